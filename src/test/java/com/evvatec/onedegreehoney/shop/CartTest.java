/*
 * Exercises adding goods to the cart from the details popup and the cart screen's selection,
 * totals, deletion and checkout, checking both the UI and the stub server's cart lines. goods
 * opens a details screen and waits until it has loaded. addToCart taps a spec label and the
 * increment button in the popup, then waits for the success toast. Some tests seed cart lines
 * straight into the store with cartLine before the cart screen starts. cart() reads user 2's cart
 * lines newest first, so the expected lists read in that order.
 */
package com.evvatec.onedegreehoney.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.shopping.ButNowActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.ShopCarActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.cartLine;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.goodsIntent;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.own;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.popup;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.shown;
import static org.junit.Assert.assertEquals;

public class CartTest extends AppTestCase {

    @Test
    public void addedGoodsShowInTheCartWithTheirCount() throws Exception {
        login();
        GoodsDetailsActivity d = goods(301);
        // Spec index 1 with a count of 2, then index 0 with a count of 1. cart() reverses the
        // store order, so the list reads 3011x1 before 3012x2.
        addToCart(d, 1, 2);
        addToCart(d, 0, 1);
        assertEquals(Arrays.asList("3011x1", "3012x2"), cart());

        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        // The popup's cart icon opens the cart screen.
        popup().findViewById(R.id.iv_car).performClick();
        ShopCarActivity car = start(ShopCarActivity.class, nextStarted(d));
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("500g 瓶装x 1", text(row(list, 0), R.id.goods_format_tv));
        assertEquals("500g×2 礼盒装x 2", text(row(list, 1), R.id.goods_format_tv));
    }

    @Test
    public void addingPastTheStockIsRefusedAndLoggedOutOpensLogin() throws Exception {
        // Logged out, adding to the cart opens the login screen instead of calling the server.
        GoodsDetailsActivity out = goods(303);
        out.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        popup().findViewById(R.id.add_shop_cart_rel).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(out).getComponent().getClassName());

        login();
        GoodsDetailsActivity d = goods(303);
        // After 5 of spec index 1 (3032), one more of the same spec is refused with the stock
        // toast, and the cart keeps 3032x5.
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
        // The return value is kept so checkout can be shown to send only this line's id.
        int a = cartLine(server.store(), 3011, 2);
        cartLine(server.store(), 3031, 1);
        cartLine(server.store(), 3021, 1);
        ShopCarActivity car = start(ShopCarActivity.class);
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        car.findViewById(R.id.confirm_tv).performClick();
        // Checkout with nothing selected only shows a toast.
        assertEquals("请选择商品", toast());

        // 新的在前; 长按删除第一行 (3021)
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_iv).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("3031x1", "3011x2"), cart());

        row(list, 1).performClick();
        // Row 1 is 3011 with a count of 2, totalling 118.00. Adding row 0 (3031 with a count of 1)
        // gives 143.00, so that line adds 25.00. Tapping row 0 again deselects it.
        assertEquals("118.00", shown(car, R.id.tv_price));
        row(list, 0).performClick();
        assertEquals("143.00", shown(car, R.id.tv_price));
        row(list, 0).performClick();
        assertEquals("118.00", shown(car, R.id.tv_price));

        car.findViewById(R.id.confirm_tv).performClick();
        Intent buy = nextStarted(car);
        assertEquals(ButNowActivity.class.getName(), buy.getComponent().getClassName());
        // Checkout from the cart passes type 2 and only the selected line id.
        assertEquals(2, buy.getIntExtra("REQUEST_CODE_TYPE", 0));
        assertEquals(Arrays.asList(a), buy.getIntegerArrayListExtra("REQUEST_CODE_CARLISTID"));
    }

    @Test
    public void selectAllFollowsSingleSelectionsAndReloads() throws Exception {
        login();
        // 9.90 + 12.80 显示两位小数
        synchronized (server.store()) {
            // Spec prices are stored in cents: 990 plus 1280 is 2270, which shows as 22.70 and
            // tests the two-decimal display.
            server.store().specs.get(3011).price = 990;
            server.store().specs.get(3021).price = 1280;
        }
        cartLine(server.store(), 3011, 1);
        cartLine(server.store(), 3021, 1);
        ShopCarActivity car = start(ShopCarActivity.class);
        RecyclerView list = car.findViewById(R.id.shop_cart_goods_rv_list);
        View all = own(car.getWindow().getDecorView(), R.id.if_selected_iv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The select-all icon toggles: the first tap selects both lines and the second clears them
        // to 0.00.
        all.performClick();
        assertEquals("22.70", shown(car, R.id.tv_price));
        all.performClick();
        assertEquals("0.00", shown(car, R.id.tv_price));

        // 逐个选满后, 全选按钮取消全部
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("22.70", shown(car, R.id.tv_price));
        all.performClick();
        assertEquals("0.00", shown(car, R.id.tv_price));

        // 全选后重新加载清空选择, 下一次全选选中全部
        all.performClick();
        // autoRefresh is retried until it returns true, starting a reload that drops the current
        // selection.
        waitUntil(((SmartRefreshLayout) car.findViewById(R.id.refreshLayout))::autoRefresh);
        waitUntil(() -> "0.00".equals(shown(car, R.id.tv_price)));
        // settle lets the reload finish, so the next select-all acts on the reloaded rows and
        // selects both.
        settle();
        all.performClick();
        assertEquals("22.70", shown(car, R.id.tv_price));
    }

    private GoodsDetailsActivity goods(int id) throws Exception {
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class, goodsIntent(id));
        waitUntil(() -> shown(d, R.id.tv_goods_name).length() > 0);
        // settle lets the remaining loads finish before the popup is used.
        settle();
        return d;
    }

    private void addToCart(GoodsDetailsActivity d, int spec, int number) throws Exception {
        // Toasts are cleared so that a success toast from an earlier add cannot satisfy this add's
        // wait.
        ShadowToast.reset();
        d.findViewById(R.id.detail_add_shop_cart_rel).performClick();
        View popup = popup();
        ((ViewGroup) popup.findViewById(R.id.labels)).getChildAt(spec).performClick();
        // The popup's count starts at 1, so reaching number needs number minus 1 taps: number 2
        // needs one tap.
        for (int i = 1; i < number; i++) popup.findViewById(R.id.tv_goods_number_jia).performClick();
        popup.findViewById(R.id.add_shop_cart_rel).performClick();
        waitUntil(() -> "购物车添加成功".equals(toast()));
    }

    /** The demo user's cart lines as "specIdxnumber", newest first. */
    private List<String> cart() {
        List<String> out = new ArrayList<>();
        synchronized (server.store()) {
            // Inserting at 0 reverses the store's iteration order, which puts the newest line
            // first.
            for (Store.Line l : server.store().lines.values()) if (l.userId == 2 && "cart".equals(l.kind)) out.add(0, l.specId + "x" + l.number);
        }
        return out;
    }
}
