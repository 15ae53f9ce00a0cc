package com.evvatec.onedegreehoney.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.OrderDetailsForWaitPayActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;
import com.evvatec.onedegreehoney.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PaymentTest extends AppTestCase {

    /**
     * Order number of the order the tests pay; the store is read for it under id 701.
     */
    private static final String UNPAID = "202403160001";

    private int status(int orderId) {
        // Reads under the same monitor that every other store access in these tests uses.
        synchronized (server.store()) {
            return server.store().orders.get(orderId).status;
        }
    }

    /** The order list's row of that order, laid out so that its buttons take taps. */
    private View orderRow(MyOrderActivity orders, String number) throws Exception {
        RecyclerView rv = orders.findViewById(R.id.shop_cart_goods_rv_list);
        // Rows arrive asynchronously, so this waits for data before laying anything out.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // RecyclerView makes child rows only during layout and only for the visible height, so an
        // exact 1080×20000 pass lays out every row of a short list; without it getChildCount stays
        // 0 and the search below always fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (number.equals(text(rv.getChildAt(i), R.id.tv_ordernumber))) return rv.getChildAt(i);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no row " + number);
        return null;
    }

    /** Taps pay and follows WeChat's answer to the pay-result activity. */
    private void payByWeChat(SelectPayWayActivity pay) throws Exception {
        pay.findViewById(R.id.bottom_bt_rel).performClick();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] answer = new Intent[1];
        waitUntil(() -> (answer[0] = nextStarted(pay)) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // Starting WXPayEntryActivity with the app's own intent runs its result handling, which
        // shows the toast checked next.
        start(WXPayEntryActivity.class, answer[0]);
    }

    @Test
    public void payWithWeChatFromOrderList() throws Exception {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        // afford_tv is the row's pay button, not the row itself; a tap on the row opens the
        // details instead, as the next test does.
        orderRow(orders, UNPAID).findViewById(R.id.afford_tv).performClick();
        SelectPayWayActivity pay = start(SelectPayWayActivity.class, nextStarted(orders));
        pay.findViewById(R.id.pay_by_wechat_rel).performClick();

        payByWeChat(pay);
        assertEquals("支付已取消", toast());
        assertFalse(pay.isFinishing());
        assertEquals(0, status(701));

        // Applies to the next payment only; 0 is the WeChat pay API's success code.
        WXAPIFactory.setNextPayResult(0);
        payByWeChat(pay);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        Intent next = nextStarted(pay);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // Expected to return true, which shows the order was still unpaid on the server when the
        // app reported success.
        assertTrue(server.markOrderPaid(UNPAID));
        MyOrderActivity after = start(MyOrderActivity.class, next);
        // The row is looked up again on each poll because the reopened list loads its rows
        // asynchronously.
        waitUntil(() -> "待发货".equals(text(orderRow(after, UNPAID), R.id.type_tv)));
        synchronized (server.store()) {
            assertEquals("微信支付", server.store().orders.get(701).payMethod);
        }
    }

    @Test
    public void payWithAlipayFromOrderDetails() throws Exception {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        orderRow(orders, UNPAID).performClick();
        OrderDetailsForWaitPayActivity details = start(OrderDetailsForWaitPayActivity.class, nextStarted(orders));
        // The details page fills its fields asynchronously, and pay is only tapped once the number
        // has arrived.
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_ordernumber).equals(UNPAID));
        details.findViewById(R.id.pay_order_tv).performClick();
        SelectPayWayActivity pay = start(SelectPayWayActivity.class, nextStarted(details));

        // No way is tapped before pay, so the page's preselected way is used; the final assertion
        // shows that way is Alipay.
        pay.findViewById(R.id.bottom_bt_rel).performClick();
        waitUntil(() -> "支付失败：用户取消支付".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, status(701));

        // out_trade_no repeats the paid order's number inside the result JSON that the app parses.
        PayTask.setNextResult("9000", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + UNPAID + "\"}}");
        pay.findViewById(R.id.bottom_bt_rel).performClick();
        waitUntil(() -> "支付成功".equals(toast()));
        assertTrue(pay.isFinishing());
        assertTrue(server.markOrderPaid(UNPAID));
        synchronized (server.store()) {
            assertEquals("支付宝", server.store().orders.get(701).payMethod);
        }
    }

    @Test
    public void payingAnOrderNoLongerUnpaidShowsTheServerAnswer() throws Exception {
        login();
        // 705 was cancelled
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectPayWayActivity.class)
                .putExtra("REQUEST_CODE_ORDER_NUMBER", "202403040005");
        SelectPayWayActivity pay = start(SelectPayWayActivity.class, open);
        pay.findViewById(R.id.pay_by_wechat_rel).performClick();
        pay.findViewById(R.id.bottom_bt_rel).performClick();
        waitUntil(() -> "订单状态已变更".equals(toast()));
        // Lets pending work finish, so the null below means no activity was started, not that none
        // had been started yet.
        settle();
        assertNull(nextStarted(pay));
        // The refused payment leaves the cancelled status 4 unchanged.
        assertEquals(4, status(705));
    }
}
