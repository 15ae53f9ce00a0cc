/*
 * Robolectric tests that fill in and submit an order on the buy-now screen against the stub
 * server. One test starts from two cart lines, the other from a single goods with no address on
 * file. Both change the address through the address screens, and the second adds an invoice.
 * Screens that return results are launched from the buy screen's pending Intent, and their results
 * are passed back by hand, since Robolectric does not route them. Each test checks the amounts
 * shown after the server recalculates carriage, then reads the submitted order back from the Store
 * under its lock.
 */
package com.evvatec.onedegreehoney.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.shopping.AddAddressActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AddressManagerActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.OrderInvoiceInfoActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.cartLine;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFillTest extends AppTestCase {

    @Test
    public void cartOrderWithChosenAddressAndInvoiceIsSubmittedAndPaymentOpens() throws Exception {
        login();
        // Two cart lines are added for the demo user, two of spec 3011 and one of 3031, and their
        // ids become the list the buy screen is started with.
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(cartLine(server.store(), 3011, 2), cartLine(server.store(), 3031, 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ButNowActivity.class);
        ButNowActivity buy = start(ButNowActivity.class, intent.putExtra("REQUEST_CODE_CARLISTID", ids).putExtra("REQUEST_CODE_TYPE", 2));
        RecyclerView rows = buy.findViewById(R.id.recommends_rv_list);
        // Both rows and the default address's contact must be shown before the amounts are read.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && "小蜜".equals(shown(buy, R.id.tv_username)));
        // The default address has no carriage, so the total equals the 143.00 goods subtotal.
        assertEquals("体育西路 1 号|¥ 143.00|¥ 0.00|143.00", amounts(buy));

        // 换成浙江的地址, 服务器重算运费
        buy.findViewById(R.id.receive_goods_address_rel).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        AddressManagerActivity mgr = start(AddressManagerActivity.class, pick);
        RecyclerView addresses = mgr.findViewById(R.id.address_rv_list);
        waitUntil(() -> addresses.getAdapter().getItemCount() == 2);
        row(addresses, 1).findViewById(R.id.title_base_ll).performClick();
        assertTrue(mgr.isFinishing());
        // The address screen finishes on the pick, and its result is handed back by hand.
        shadowOf(buy).receiveResult(pick, shadowOf(mgr).getResultCode(), shadowOf(mgr).getResultIntent());
        waitUntil(() -> "¥ 10.00".equals(shown(buy, R.id.tv_yprice)));
        // The new address brings 10.00 carriage, so 143.00 + 10.00 = 153.00.
        assertEquals("文三路 2 号|¥ 143.00|¥ 10.00|153.00", amounts(buy));

        buy.findViewById(R.id.iv_select_fapiao).performClick();
        // Asking for an invoice without filling it in blocks submission with a toast.
        buy.findViewById(R.id.to_pay_tv).performClick();
        assertEquals("请填写发票信息", toast());

        buy.findViewById(R.id.tv_go_add_fapiao).performClick();
        Intent ask = shadowOf(buy).getNextStartedActivityForResult().intent;
        OrderInvoiceInfoActivity invoice = start(OrderInvoiceInfoActivity.class, ask);
        // The invoice screen shows the order total and the customer-service phone number.
        assertEquals("153.00 联系客服: 400-800-1234", shown(invoice, R.id.tv_price) + " " + shown(invoice, R.id.tv_tel));
        invoice.findViewById(R.id.invoice_company_tv).performClick();
        ((EditText) invoice.findViewById(R.id.et_username)).setText("一度蜂业有限公司");
        invoice.findViewById(R.id.commit_rel).performClick();
        // A company invoice needs a taxpayer id, so submitting with only the name is refused.
        assertEquals("请输入纳税人识别号", toast());
        ((EditText) invoice.findViewById(R.id.et_number)).setText("91440101MA59");
        invoice.findViewById(R.id.invoice_goodstype_tv).performClick();
        invoice.findViewById(R.id.commit_rel).performClick();
        shadowOf(buy).receiveResult(ask, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        // The chosen title type and company name are shown on the buy screen after the result
        // comes back.
        assertEquals("单位   一度蜂业有限公司", shown(buy, R.id.tv_fapiao));

        buy.findViewById(R.id.to_pay_tv).performClick();
        waitUntil(() -> "订单提交成功".equals(toast()));
        Intent pay = nextStarted(buy);
        String number = pay.getStringExtra("REQUEST_CODE_ORDER_NUMBER");
        synchronized (server.store()) {
            Store.Order o = null;
            for (Store.Order x : server.store().orders.values()) if (x.orderNumber.equals(number)) o = x;
            // The Store keeps carriage in hundredths, 1000 for 10.00, and the address as one
            // string of its region and street parts.
            assertEquals("0 2 1000 浙江省 杭州市 西湖区 文三路 2 号", o.status + " " + o.lines.size() + " " + o.carriage + " " + o.address);
            assertEquals("单位|一度蜂业有限公司|91440101MA59|商品类别", o.invoiceTitle + "|" + o.unitName + "|" + o.taxpayerIdNo + "|" + o.invoiceContent);
            // Submitting uses up the cart lines, so no line of kind "cart" is left.
            for (Store.Line l : server.store().lines.values()) assertTrue(!"cart".equals(l.kind));
        }
        assertTrue(buy.isFinishing());
        SelectPayWayActivity payment = start(SelectPayWayActivity.class, pay);
        assertEquals("选择支付方式", shown(payment, R.id.tv_pagetitle));
    }

    @Test
    public void buyNowWithoutAddressIsRefused() throws Exception {
        int orders;
        synchronized (server.store()) {
            // Removing all of user 2's addresses makes the buy screen open with none.
            server.store().addresses.values().removeIf(x -> x.userId == 2);
            // The order count is taken before the attempt so that a refused submit can be shown to
            // create nothing.
            orders = server.store().orders.size();
        }
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ButNowActivity.class).putExtra("REQUEST_CODE_ID", 302)
                .putExtra("REQUEST_CODE_NUMBSER", "2").putExtra("REQUEST_CODE_SPECIFICATIONID", 3021);
        ButNowActivity buy = start(ButNowActivity.class, intent);
        // Two of spec 3021 cost 176.00, and carriage is 10.00 even before an address is chosen.
        waitUntil(() -> "请添加收货地址".equals(shown(buy, R.id.tv_username)) && "¥ 176.00".equals(shown(buy, R.id.tv_price)));
        assertEquals("¥ 10.00", shown(buy, R.id.tv_yprice));
        buy.findViewById(R.id.to_pay_tv).performClick();
        assertEquals("请选择收货地址", toast());
        // settle() drains any request still queued before the Store is counted again.
        settle();
        synchronized (server.store()) {
            assertEquals(orders, server.store().orders.size());
        }

        // 从地址列表添加第一个地址 (新疆), 运费随之重算
        buy.findViewById(R.id.receive_goods_address_rel).performClick();
        // The address manager is launched from the buy screen's pending for-result Intent.
        AddressManagerActivity mgr = start(AddressManagerActivity.class, shadowOf(buy).getNextStartedActivityForResult().intent);
        mgr.findViewById(R.id.add_address_rel).performClick();
        AddAddressActivity add = start(AddAddressActivity.class, nextStarted(mgr));
        ((EditText) add.findViewById(R.id.et_username)).setText("老王");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13800000002");
        for (int field : new int[]{R.id.tv_province, R.id.tv_city, R.id.tv_county}) {
            Dialog before = ShadowDialog.getLatestDialog();
            add.findViewById(field).performClick();
            // Each region dialog loads its list before showing, so the wait needs a new dialog,
            // not the previous one, and one that holds the list.
            waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv) != null);
            RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.more_goodsList_lv);
            // The last row of each list is taken, so province, city and county come out the same
            // on every run.
            row(regions, regions.getAdapter().getItemCount() - 1).performClick();
        }
        ((EditText) add.findViewById(R.id.et_address)).setText("中山路 8 号");
        add.findViewById(R.id.commit_rel).performClick();
        // Saving the first address returns straight to the buy screen, which recalculates carriage
        // to 25.00 for the new address.
        waitUntil(() -> "¥ 25.00".equals(shown(buy, R.id.tv_yprice)));
        assertEquals("中山路 8 号|¥ 176.00|¥ 25.00|201.00", amounts(buy));
        buy.findViewById(R.id.tv_go_add_fapiao).performClick();
        OrderInvoiceInfoActivity invoice = start(OrderInvoiceInfoActivity.class, shadowOf(buy).getNextStartedActivityForResult().intent);
        // The invoice screen opened next already shows the new 201.00 total.
        assertEquals("201.00", shown(invoice, R.id.tv_price));
        buy.findViewById(R.id.to_pay_tv).performClick();
        waitUntil(() -> "订单提交成功".equals(toast()));
        synchronized (server.store()) {
            // The newest order has the largest key, and 20100 hundredths equals the 201.00 on
            // screen.
            Store.Order o = server.store().orders.get(Collections.max(server.store().orders.keySet()));
            assertEquals(20100, o.payAmount() + o.carriage);
        }
    }

    /**
     * Joins address, subtotal, carriage and total with "|" so one assertion checks all four.
     */
    private static String amounts(ButNowActivity buy) {
        return shown(buy, R.id.tv_address) + "|" + shown(buy, R.id.tv_price) + "|" + shown(buy, R.id.tv_yprice) + "|" + shown(buy, R.id.tv_price_count);
    }
}
