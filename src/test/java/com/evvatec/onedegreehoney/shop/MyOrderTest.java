/*
 * Robolectric tests for the order list, the order detail screens and logistics, run against the
 * stub server's Store. Each test starts from orders(), which logs in and waits until all seven
 * seeded orders are listed. Rows are found by order number and tapped, and the started Intent is
 * followed to the detail screen that the order's state selects. Tests then change the Store under
 * its lock to mimic changes made elsewhere, and read Store orders back to check status, reminders,
 * reasons and amounts the app sent.
 */
package com.evvatec.onedegreehoney.shop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForFinishActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForShouHuoActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForWaitPayActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SeeLogisticsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AddressManagerActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends AppTestCase {

    private Store.Order order(int id) {
        synchronized (server.store()) {
            // The lock is the same one the server thread holds, so the returned order is read
            // consistently even while a request is running.
            return server.store().orders.get(id);
        }
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The rows of a list, laid out so that their buttons take taps. */
    private static List<View> rows(RecyclerView rv) {
        // The list is measured and laid out at a fixed 1080×20000 px so every row that fits is
        // attached and can receive taps; rows beyond that height are not returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static int count(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Before the first load sets an adapter the count is 0, so waitUntil can poll this without
        // a null check.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private View orderRow(MyOrderActivity orders, String number) {
        for (View row : rows(orders.findViewById(R.id.shop_cart_goods_rv_list))) {
            if (number.equals(text(row, R.id.tv_ordernumber))) return row;
        }
        // fail throws, so the null return after it is never reached.
        fail("no row " + number);
        return null;
    }

    private MyOrderActivity orders() throws Exception {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        // Seven is the number of orders the demo user has before any test changes the Store.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 7);
        return orders;
    }

    /** Follows the Intent the activity started to the screen it names. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Fails fast if the screen started is not the expected type, before it is launched.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Opens an order's detail screen from its row in the order list. */
    private <T extends Activity> T details(MyOrderActivity orders, String number, Class<T> type) throws Exception {
        orderRow(orders, number).performClick();
        T d = open(orders, type);
        // A non-empty address shows the order details came back, since every detail screen here
        // fills it from the server.
        waitUntil(() -> !text(root(d), R.id.tv_address).isEmpty());
        return d;
    }

    private static void tapInDialog(int id) {
        // Dialogs are looked up through the latest one shown, so this must run right after the tap
        // that opens the dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void ordersByStatusAndKeywordThenCollectedGoods() throws Exception {
        MyOrderActivity orders = orders();
        orders.findViewById(R.id.lly_state).performClick();
        // Row 4 of the state dialog selects finished orders, which leaves two of the seven.
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv)).get(4).performClick();
        assertEquals("已完成", text(root(orders), R.id.tv_state));
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 2);
        assertEquals("已完成", text(orderRow(orders, "202403050004"), R.id.type_tv));
        assertEquals("已完成", text(orderRow(orders, "202402280007"), R.id.type_tv));

        EditText search = orders.findViewById(R.id.et_search);
        search.setText("蜂箱");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 1);
        // orderRow fails when the row is missing, so the call alone checks that the keyword result
        // is that order.
        orderRow(orders, "202402280007");
        // an empty keyword is not sent: all finished orders again
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the keyword brings the two finished orders back, which shows an empty keyword
        // is dropped and does not filter.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 2);

        synchronized (server.store()) {
            Store.Collect c = new Store.Collect();
            c.userId = 2;
            c.objType = "3";
            c.objId = 304;
            // seq 1000 puts this collect above the one the demo user already has, so it comes
            // first in the goods list.
            c.seq = 1000;
            server.store().collects.add(c);
        }
        // Before the tab change the list already holds two finished orders, so the count alone
        // cannot show the switch; the wait also needs a goods-row view in the first row.
        orders.findViewById(R.id.order_cellect_tv).performClick();
        // 订单行换成收藏商品行后才读
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 2
                && rows(orders.findViewById(R.id.shop_cart_goods_rv_list)).get(0).findViewById(R.id.centent_tv) != null);
        List<View> goods = rows(orders.findViewById(R.id.shop_cart_goods_rv_list));
        assertEquals("蜂箱套装（十框）", text(goods.get(0), R.id.centent_tv));
        assertEquals("枣花蜜 1kg", text(goods.get(1), R.id.centent_tv));
        goods.get(1).performClick();
        // Tapping a collected goods opens its details with the goods id in REQUEST_CODE_ID.
        assertEquals(302, nextStarted(orders).getIntExtra("REQUEST_CODE_ID", 0));
    }

    @Test
    public void detailsByStatusAndCopyOrderNumber() throws Exception {
        MyOrderActivity orders = orders();
        // Each case gives an order number, the detail screen its state leads to, and the id of
        // that screen's order-number view, which differs on OrderDetailsActivity.
        Object[][] cases = {
                {"202403160001", OrderDetailsForWaitPayActivity.class, R.id.tv_ordernumber},
                {"202403150002", OrderDetailsActivity.class, R.id.tv_order_number},
                {"202403120003", OrderDetailsForShouHuoActivity.class, R.id.tv_ordernumber},
                {"202403050004", OrderDetailsForFinishActivity.class, R.id.tv_ordernumber},
                {"202403040005", OrderDetailsForWaitPayActivity.class, R.id.tv_ordernumber}};
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        for (Object[] c : cases) {
            String number = (String) c[0];
            @SuppressWarnings("unchecked")
            Activity d = details(orders, number, (Class<Activity>) c[1]);
            // The order number on the details must equal the one tapped in the list.
            assertEquals(number, text(root(d), (Integer) c[2]));
            d.findViewById(R.id.tv_cp_ordernumber).performClick();
            assertEquals("复制成功", toast());
            assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        OrderDetailsForWaitPayActivity cancelled = details(orders, "202403040005", OrderDetailsForWaitPayActivity.class);
        assertEquals("已取消", text(root(cancelled), R.id.tv_order_state));
        // A cancelled order reuses the wait-for-payment screen but shows the delivered-goods block
        // and hides the pay block.
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.take_delivery_goods_ll).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.lly_play).getVisibility());
        OrderDetailsForFinishActivity finished = details(orders, "202403050004", OrderDetailsForFinishActivity.class);
        assertEquals(2, count(finished, R.id.order_goods_rv_list));
        // The finished order's goods total is shown over its two goods rows.
        assertEquals("109.00", text(root(finished), R.id.tv_goods_count_price));

        // deleted elsewhere while listed: nothing loads, nothing to copy
        synchronized (server.store()) {
            // The order is deleted after it was listed, so its row is still there to tap.
            server.store().orders.get(707).deleted = true;
        }
        orderRow(orders, "202402280007").performClick();
        OrderDetailsForFinishActivity gone = open(orders, OrderDetailsForFinishActivity.class);
        // The not-found toast comes from the detail load.
        waitUntil(() -> "订单不存在".equals(toast()));
        gone.findViewById(R.id.tv_cp_ordernumber).performClick();
        // With nothing loaded the copy tap only answers with the wait toast, and nothing is
        // copied.
        assertEquals("请稍后", toast());
    }

    @Test
    public void rowsRedrawnAfterLoadingMoreShowDeleteOnlyOnFinishedOrCancelledOrders() throws Exception {
        MyOrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.shop_cart_goods_rv_list);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        // 看到列表底部再上拉加载更多: 各行重新绑定
        rows(list);
        // autoLoadmore is retried until the layout accepts it; the load rebinds every row, so the
        // check below runs on redrawn rows.
        waitUntil(refresh::autoLoadmore);
        for (View row : rows(list)) {
            String state = text(row, R.id.type_tv);
            boolean done = "已完成".equals(state) || "已取消".equals(state);
            // The row's state is the assertion message, so a failure shows which order has the
            // wrong delete button.
            assertEquals(state, done ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_del_order).getVisibility());
        }
    }

    @Test
    public void loadingMoreCollectedGoodsKeepsTheGridWhereItWas() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 11; i++) {
                Store.Collect c = new Store.Collect();
                c.userId = 2;
                c.objType = "3";
                // i % 4 cycles the ids 301–304, and seq 1000–1010 keeps the 11 collects in a fixed
                // order.
                c.objId = 301 + i % 4;
                c.seq = 1000 + i;
                server.store().collects.add(c);
            }
        }
        MyOrderActivity orders = orders();
        orders.findViewById(R.id.order_cellect_tv).performClick();
        RecyclerView grid = orders.findViewById(R.id.shop_cart_goods_rv_list);
        // Once the grid manager is in place, the first page holds 10 goods, so more are left for
        // load-more.
        waitUntil(() -> grid.getLayoutManager() instanceof GridLayoutManager && count(orders, R.id.shop_cart_goods_rv_list) == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 画面排好
        // 往下滑到底再上拉加载更多: 列表留在原处
        grid.scrollBy(0, 5000);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        waitUntil(refresh::autoLoadmore);
        // The second page brings the total to 12, the 11 added here plus the one already
        // collected.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first visible position is unchanged after loading more, so the grid did not jump
        // back to the top.
        assertEquals(first, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void remindSellerToShip() throws Exception {
        MyOrderActivity orders = orders();
        orderRow(orders, "202403150002").findViewById(R.id.prompt_tv).performClick();
        // The list's remind button sends the first reminder.
        waitUntil(() -> "催单成功".equals(toast()));
        OrderDetailsActivity d = details(orders, "202403150002", OrderDetailsActivity.class);
        d.findViewById(R.id.cuidan_tv).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        assertEquals("小蜜已收到您的请求，正在为你抓紧处理!还请稍安勿躁~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        // Two reminders are recorded: one from the list and one from the details.
        assertEquals(2, order(702).reminders);
        // meanwhile the seller shipped it
        synchronized (server.store()) {
            // Status 2 is the shipped state in the Store, so a further reminder is refused.
            server.store().orders.get(702).status = 2;
        }
        d.findViewById(R.id.cuidan_tv).performClick();
        waitUntil(() -> "当前订单无需催单".equals(toast()));
        // The refused reminder leaves the count at 2.
        assertEquals(2, order(702).reminders);
    }

    @Test
    public void confirmReceiptFromList() throws Exception {
        MyOrderActivity orders = orders();
        orderRow(orders, "202403120003").findViewById(R.id.goods_receipt_tv).performClick();
        // The first dialog is closed without confirming, and after settle() the order is still in
        // status 2.
        tapInDialog(R.id.delete_white_iv);
        settle();
        assertEquals(2, order(703).status);
        orderRow(orders, "202403120003").findViewById(R.id.goods_receipt_tv).performClick();
        tapInDialog(R.id.commit_iv);
        waitUntil(() -> "确认订单成功".equals(toast()));
        waitUntil(() -> "已完成".equals(text(orderRow(orders, "202403120003"), R.id.type_tv)));
        assertEquals(3, order(703).status);
        // Confirming moves the order to status 3 and sets a receipt time in the Store.
        assertNotNull(order(703).receiveTime);
    }

    @Test
    public void confirmReceiptFromDetails() throws Exception {
        MyOrderActivity orders = orders();
        OrderDetailsForShouHuoActivity d = details(orders, "202403120003", OrderDetailsForShouHuoActivity.class);
        d.findViewById(R.id.confirm_receipt_goods_tv).performClick();
        tapInDialog(R.id.commit_iv);
        waitUntil(() -> "确认收货成功".equals(toast()));
        // Confirming on the details finishes that screen, and the list still shows the new state
        // when it refreshes.
        assertTrue(d.isFinishing());
        assertEquals(3, order(703).status);
        waitUntil(() -> "已完成".equals(text(orderRow(orders, "202403120003"), R.id.type_tv)));
    }

    @Test
    public void deleteOrders() throws Exception {
        MyOrderActivity orders = orders();
        orderRow(orders, "202403040005").findViewById(R.id.tv_del_order).performClick();
        tapInDialog(R.id.commit_iv);
        // Deleting from the list removes the row, 7 to 6.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 6);
        assertTrue(order(705).deleted);

        OrderDetailsForFinishActivity finished = details(orders, "202403050004", OrderDetailsForFinishActivity.class);
        finished.findViewById(R.id.tv_del_order).performClick();
        tapInDialog(R.id.commit_iv);
        waitUntil(() -> "删除订单成功".equals(toast()));
        assertTrue(finished.isFinishing());
        assertTrue(order(704).deleted);
        // Deleting from the details finishes that screen, and the list drops to 5 when it
        // refreshes.
        waitUntil(() -> count(orders, R.id.shop_cart_goods_rv_list) == 5);
    }

    @Test
    public void cancelUnpaidOrderWithReason() throws Exception {
        MyOrderActivity orders = orders();
        OrderDetailsForWaitPayActivity d = details(orders, "202403160001", OrderDetailsForWaitPayActivity.class);
        d.findViewById(R.id.cancel_order_tv).performClick();
        // The fourth reason asks for free text, so confirming without text only shows the
        // enter-a-reason toast.
        tapInDialog(R.id.rly_yy4);
        tapInDialog(R.id.commit_rel);
        assertEquals("请输入理由", toast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_yy_content)).setText("地址写错了");
        tapInDialog(R.id.commit_rel);
        waitUntil(() -> "订单取消成功".equals(toast()));
        assertTrue(d.isFinishing());
        assertEquals(4, order(701).status);
        // The typed text is stored as the cancel reason with status 4.
        assertEquals("地址写错了", order(701).reason);
        waitUntil(() -> "已取消".equals(text(orderRow(orders, "202403160001"), R.id.type_tv)));
    }

    @Test
    public void unpaidOrderIsCancelledWhenPayTimeRunsOut() throws Exception {
        MyOrderActivity orders = orders();
        orderRow(orders, "202403160001").performClick();
        // The controller is built by hand so the lifecycle can be driven around the trip to the
        // payment screen.
        ActivityController<OrderDetailsForWaitPayActivity> c = Robolectric.buildActivity(OrderDetailsForWaitPayActivity.class, nextStarted(orders)).setup();
        OrderDetailsForWaitPayActivity d = c.get();
        waitUntil(() -> !text(root(d), R.id.tv_address).isEmpty());
        // 去付款再返回, 倒计时仍只有一个
        d.findViewById(R.id.pay_order_tv).performClick();
        open(d, SelectPayWayActivity.class);
        // Pausing through resuming mimics coming back from payment, which is where a second
        // countdown could start.
        c.pause().stop().restart().start().resume();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the remaining time already shows "01:" for its hours.
        assertTrue(text(root(d), R.id.tv_add_sy_time).startsWith("剩余01:"));
        // The toast count is reset so that only toasts from the expiry are counted below.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        waitUntil(() -> "订单取消成功".equals(toast()));
        // A single success toast shows only one countdown ran; a second timer would cancel the
        // order twice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(4, order(701).status);
        // The expiry stores status 4 with the pay-timeout reason.
        assertEquals("支付订单超时", order(701).reason);
    }

    @Test
    public void buyTheGoodsOfAnOrderAgain() throws Exception {
        MyOrderActivity orders = orders();
        OrderDetailsForFinishActivity finished = details(orders, "202403050004", OrderDetailsForFinishActivity.class);
        finished.findViewById(R.id.agin_buy_tv).performClick();
        ButNowActivity buy = open(finished, ButNowActivity.class);
        // Buying again brings both goods of the finished order onto the buy screen, with the
        // 109.00 subtotal.
        waitUntil(() -> count(buy, R.id.recommends_rv_list) == 2);
        assertEquals("109.00", text(root(buy), R.id.tv_price_count));
        waitUntil(() -> text(root(buy), R.id.tv_username).equals("小蜜"));
        // 换成浙江的地址: 运费按整单重算
        buy.findViewById(R.id.receive_goods_address_rel).performClick();
        // The address screen is opened for a result, so it is taken from the pending for-result
        // Intent.
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        AddressManagerActivity mgr = start(AddressManagerActivity.class, pick);
        waitUntil(() -> count(mgr, R.id.address_rv_list) == 2);
        GoodsDetailsTest.row(mgr.findViewById(R.id.address_rv_list), 1).findViewById(R.id.title_base_ll).performClick();
        // Robolectric does not pass results between screens by itself, so the chosen address is
        // handed back with receiveResult.
        shadowOf(buy).receiveResult(pick, shadowOf(mgr).getResultCode(), shadowOf(mgr).getResultIntent());
        waitUntil(() -> "¥ 10.00".equals(text(root(buy), R.id.tv_yprice)));
        // The second address costs 10.00 in carriage, so the total is 109.00 + 10.00 = 119.00.
        assertEquals("119.00", text(root(buy), R.id.tv_price_count));
        buy.findViewById(R.id.to_pay_tv).performClick();
        waitUntil(() -> "订单提交成功".equals(toast()));
        SelectPayWayActivity pay = open(buy, SelectPayWayActivity.class);
        String number = pay.getIntent().getStringExtra("REQUEST_CODE_ORDER_NUMBER");
        synchronized (server.store()) {
            Store.Order o = null;
            // The new order is found by the number that the payment screen received.
            for (Store.Order x : server.store().orders.values()) if (x.orderNumber.equals(number)) o = x;
            assertEquals(0, o.status);
            assertEquals(2, o.lines.size());
            assertEquals(301, o.lines.get(0).goodsId);
            assertEquals(2, o.lines.get(1).number);
            // Store amounts are in hundredths, so 11900 is the 119.00 total including carriage.
            assertEquals(11900, o.payAmount() + o.carriage);
        }

        // 天然蜂蜡块 is no longer on sale
        synchronized (server.store()) {
            // Goods 303 is taken off sale before order 705 is bought again.
            server.store().goods.get(303).onSale = false;
        }
        orderRow(orders, "202403040005").findViewById(R.id.agin_buy_tv).performClick();
        ButNowActivity again = open(orders, ButNowActivity.class);
        waitUntil(() -> "商品已下架".equals(toast()));
        // The off-sale toast appears and the buy list stays empty.
        assertEquals(0, count(again, R.id.recommends_rv_list));
    }

    @Test
    public void logisticsPages() throws Exception {
        MyOrderActivity orders = orders();
        orderRow(orders, "202403120003").findViewById(R.id.see_logistics_tv).performClick();
        // The list button opens the logistics web page, and its served HTML contains the carrier
        // and waybill line.
        assertTrue(page(open(orders, SysetmWebActivity.class)).contains("顺丰速运 运单号：SF1234567890"));

        OrderDetailsForFinishActivity finished = details(orders, "202403050004", OrderDetailsForFinishActivity.class);
        finished.findViewById(R.id.rlly_wuliu).performClick();
        String trace = page(open(finished, SysetmWebActivity.class));
        assertTrue(trace.contains("中通快递 运单号：ZT9876543210"));
        assertTrue(trace.contains("2024-03-08 18:00:00 已签收"));

        SeeLogisticsActivity see = start(SeeLogisticsActivity.class);
        // SeeLogisticsActivity is started with no extras and lists three steps; only the row at
        // index 2 is checked for the check-mark view.
        assertEquals("物流详情", text(root(see), R.id.tv_pagetitle));
        List<View> steps = rows(see.findViewById(R.id.mRecyclerView));
        assertEquals(3, steps.size());
        assertNotNull(steps.get(2).findViewById(R.id.is_checked_iv));
    }

    /** The page the web screen loads, as the server answers it. */
    private String page(SysetmWebActivity web) throws Exception {
        assertEquals("物流信息", text(root(web), R.id.tv_pagetitle));
        // The WebView shadow only records the URL, so its path is fetched from the stub server to
        // get the HTML the screen would show.
        URL url = new URL(shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl());
        assertFalse(url.getPath().isEmpty());
        try (InputStream in = new URL(server.baseUrl() + url.getPath()).openStream()) {
            // The \A delimiter makes the whole body one token, so next() returns all of it and
            // throws on an empty body.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
