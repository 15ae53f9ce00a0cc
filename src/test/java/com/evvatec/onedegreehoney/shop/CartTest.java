package com.evvatec.onedegreehoney.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ShopCarActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestCase {

    @Test
    public void addedGoodsShowInTheCartWithTheirCount() throws Exception {
        login();
        GoodsDetailsActivity d = goods(301);
        addToCart(d, 1, 2);
        addToCart(d, 0, 1);
        assertEquals(Arrays.asList("3011x1", "3012x2"), cart());

        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        popup().findViewById(R.id.iv_car).performClick();
        Intent open = nextStarted(d);
        assertEquals(ShopCarActivity.class.getName(), open.getComponent().getClassName());
        ShopCarActivity car = start(ShopCarActivity.class, open);
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("500g 瓶装x 1", text(row(list, 0), R.id.goods_format_tv));
        assertEquals("500g×2 礼盒装x 2", text(row(list, 1), R.id.goods_format_tv));
    }

    @Test
    public void addingPastTheStockIsRefusedAndLoggedOutOpensLogin() throws Exception {
        GoodsDetailsActivity out = goods(303);
        out.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        popup().findViewById(R.id.add_shop_cart_rel).performClick();
        assertEquals("com.evvatec.onedegreehoney.views.activity.user.LoginActivity", nextStarted(out).getComponent().getClassName());

        login();
        GoodsDetailsActivity d = goods(303);
        addToCart(d, 1, 5);
        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        ((ViewGroup) popup().findViewById(R.id.labels)).getChildAt(1).performClick();
        popup().findViewById(R.id.add_shop_cart_rel).performClick();
        waitUntil(() -> "库存不足".equals(toast()));
        assertEquals(Arrays.asList("3032x5"), cart());
    }

    @Test
    public void cartSelectsTotalsDeletesAndChecksOutTheSelected() throws Exception {
        login();
        int a = line(3011, 2), b = line(3031, 1), c = line(3021, 1);
        ShopCarActivity car = start(ShopCarActivity.class);
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        car.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请选择商品", toast());

        // 最新的在前: c, b, a; 长按删除 c
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_iv).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("3031x1", "3011x2"), cart());

        row(list, 1).performClick();
        assertEquals("118.0", total(car));
        row(list, 0).performClick();
        assertEquals("143.0", total(car));
        row(list, 0).performClick();
        assertEquals("118.0", total(car));

        car.findViewById(R.id.confirm_tv).performClick();
        Intent buy = nextStarted(car);
        assertEquals(ButNowActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2, buy.getIntExtra("REQUEST_CODE_TYPE", 0));
        assertEquals(new ArrayList<>(Arrays.asList(a)), buy.getIntegerArrayListExtra("REQUEST_CODE_CARLISTID"));
    }

    @Test
    public void selectAllFollowsSingleSelectionsAndReloads() throws Exception {
        login();
        line(3011, 1);
        line(3021, 1);
        ShopCarActivity car = start(ShopCarActivity.class);
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        bar(car).findViewById(R.id.if_selected_iv).performClick();
        assertEquals("147.0", total(car));
        bar(car).findViewById(R.id.if_selected_iv).performClick();
        assertEquals("0.00", total(car));

        // 逐个选满后, 全选按钮应当取消全部
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("147.0", total(car));
        bar(car).findViewById(R.id.if_selected_iv).performClick();
        assertEquals("0.00", total(car));

        // 全选后重新加载 (回到购物车), 选择清空; 下一次全选应当选中全部
        bar(car).findViewById(R.id.if_selected_iv).performClick();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) car.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> "0.00".equals(total(car)));
        settle();
        bar(car).findViewById(R.id.if_selected_iv).performClick();
        assertEquals("147.0", total(car));
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The bottom bar (select all, total, check out); rows reuse its ids. */
    private static View bar(ShopCarActivity car) {
        return (View) car.findViewById(R.id.confirm_tv).getParent();
    }

    private static String total(ShopCarActivity car) {
        return text(bar(car), R.id.tv_price);
    }

    private GoodsDetailsActivity goods(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("REQUEST_CODE_ID", id);
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class, intent);
        waitUntil(() -> text(d, R.id.tv_goods_name).length() > 0);
        settle();
        return d;
    }

    private void addToCart(GoodsDetailsActivity d, int spec, int number) throws Exception {
        org.robolectric.shadows.ShadowToast.reset();
        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        View popup = popup();
        ((ViewGroup) popup.findViewById(R.id.labels)).getChildAt(spec).performClick();
        for (int i = 1; i < number; i++) popup.findViewById(R.id.tv_goods_number_jia).performClick();
        popup.findViewById(R.id.add_shop_cart_rel).performClick();
        waitUntil(() -> "购物车添加成功".equals(toast()));
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The demo user's cart lines as "specIdxnumber", newest first. */
    private List<String> cart() {
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Line l : server.store().lines.values()) if (l.userId == 2 && "cart".equals(l.kind)) out.add(0, l.specId + "x" + l.number);
        }
        return out;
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
