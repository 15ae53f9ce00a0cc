package com.evvatec.onedegreehoney.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.shopping.AddressManagerActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.OrderInvoiceInfoActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.SelectPayWayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFillTest extends AppTestCase {

    @Test
    public void cartOrderWithChosenAddressAndInvoiceIsSubmittedAndPaymentOpens() throws Exception {
        login();
        int a = line(3011, 2), b = line(3031, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ButNowActivity.class);
        intent.putExtra("REQUEST_CODE_CARLISTID", new ArrayList<>(Arrays.asList(a, b)));
        intent.putExtra("REQUEST_CODE_TYPE", 2);
        ButNowActivity buy = start(ButNowActivity.class, intent);
        RecyclerView rows = buy.findViewById(R.id.recommends_rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && "小蜜".equals(text(buy, R.id.tv_username)));
        assertEquals("体育西路 1 号", text(buy, R.id.tv_address));
        assertEquals("¥ 143.00", text(buy, R.id.tv_price));
        assertEquals("¥ 0.00", text(buy, R.id.tv_yprice));
        assertEquals("143.00", text(buy, R.id.tv_price_count));

        // 换一个地址 (浙江, 运费 10 元), 运费由服务器重算
        buy.findViewById(R.id.receive_goods_address_rel).performClick();
        Intent pick = shadowOf(buy).getNextStartedActivityForResult().intent;
        AddressManagerActivity mgr = start(AddressManagerActivity.class, pick);
        RecyclerView addresses = mgr.findViewById(R.id.address_rv_list);
        waitUntil(() -> addresses.getAdapter().getItemCount() == 2);
        row(addresses, 1).findViewById(R.id.title_base_ll).performClick();
        assertTrue(mgr.isFinishing());
        shadowOf(buy).receiveResult(pick, shadowOf(mgr).getResultCode(), shadowOf(mgr).getResultIntent());
        assertEquals("文三路 2 号", text(buy, R.id.tv_address));
        waitUntil(() -> "¥ 10.00".equals(text(buy, R.id.tv_yprice)));
        assertEquals("153.00", text(buy, R.id.tv_price_count));

        buy.findViewById(R.id.iv_select_fapiao).performClick();
        buy.findViewById(R.id.to_pay_tv).performClick();
        assertEquals("请填写发票信息", toast());

        buy.findViewById(R.id.tv_go_add_fapiao).performClick();
        Intent ask = shadowOf(buy).getNextStartedActivityForResult().intent;
        OrderInvoiceInfoActivity invoice = start(OrderInvoiceInfoActivity.class, ask);
        assertEquals("143.00", text(invoice, R.id.tv_price));
        assertEquals("联系客服: 400-800-1234", text(invoice, R.id.tv_tel));
        invoice.findViewById(R.id.invoice_company_tv).performClick();
        ((EditText) invoice.findViewById(R.id.et_username)).setText("一度蜂业有限公司");
        invoice.findViewById(R.id.commit_rel).performClick();
        assertEquals("请输入纳税人识别号", toast());
        ((EditText) invoice.findViewById(R.id.et_number)).setText("91440101MA59");
        invoice.findViewById(R.id.invoice_goodstype_tv).performClick();
        invoice.findViewById(R.id.commit_rel).performClick();
        shadowOf(buy).receiveResult(ask, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertEquals("单位   一度蜂业有限公司", text(buy, R.id.tv_fapiao));

        buy.findViewById(R.id.to_pay_tv).performClick();
        waitUntil(() -> "订单提交成功".equals(toast()));
        Intent pay = nextStarted(buy);
        assertEquals(SelectPayWayActivity.class.getName(), pay.getComponent().getClassName());
        String number = pay.getStringExtra("REQUEST_CODE_ORDER_NUMBER");
        synchronized (server.store()) {
            Store.Order o = null;
            for (Store.Order x : server.store().orders.values()) if (x.orderNumber.equals(number)) o = x;
            assertEquals(0, o.status);
            assertEquals(2, o.lines.size());
            assertEquals(1000, o.carriage);
            assertEquals("浙江省 杭州市 西湖区 文三路 2 号", o.address);
            assertEquals("单位|一度蜂业有限公司|91440101MA59|商品类别", o.invoiceTitle + "|" + o.unitName + "|" + o.taxpayerIdNo + "|" + o.invoiceContent);
            for (Store.Line l : server.store().lines.values()) assertTrue(!"cart".equals(l.kind));
        }
        assertTrue(buy.isFinishing());
        SelectPayWayActivity payment = start(SelectPayWayActivity.class, pay);
        assertEquals("选择支付方式", text(payment, R.id.tv_pagetitle));
    }

    @Test
    public void buyNowWithoutAddressIsRefused() throws Exception {
        int orders;
        synchronized (server.store()) {
            server.store().addresses.values().removeIf(x -> x.userId == 2);
            orders = server.store().orders.size();
        }
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ButNowActivity.class);
        intent.putExtra("REQUEST_CODE_ID", 302);
        intent.putExtra("REQUEST_CODE_NUMBSER", "2");
        intent.putExtra("REQUEST_CODE_SPECIFICATIONID", 3021);
        ButNowActivity buy = start(ButNowActivity.class, intent);
        waitUntil(() -> "请添加收货地址".equals(text(buy, R.id.tv_username)) && "¥ 176.00".equals(text(buy, R.id.tv_price)));
        assertEquals("¥ 10.00", text(buy, R.id.tv_yprice));
        buy.findViewById(R.id.to_pay_tv).performClick();
        assertEquals("请选择收货地址", toast());
        settle();
        synchronized (server.store()) {
            assertEquals(orders, server.store().orders.size());
        }
    }

    /** Text of a view of the screen itself, not of a list row reusing its id. */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) outsideLists(a.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = outsideLists(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int line(int specId, int number) {
        synchronized (server.store()) {
            Store.Line l = new Store.Line();
            l.id = 9000 + server.store().lines.size();
            l.userId = 2;
            l.specId = specId;
            l.goodsId = server.store().specs.get(specId).goodsId;
            l.number = number;
            l.kind = "cart";
            server.store().lines.put(l.id, l);
            return l.id;
        }
    }
}
