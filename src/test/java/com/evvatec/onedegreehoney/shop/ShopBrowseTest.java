package com.evvatec.onedegreehoney.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AllGoodsDetailCommentActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.fragment.main.ShoppingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShopBrowseTest extends AppTestCase {

    @Test
    public void shopTabShowsBannerPinnedGoodsAndPagedListAndOpensGoods() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 8; i++) addGoods(900 + i, "测试蜜" + i);
        }
        MainActivity main = start(MainActivity.class);
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShoppingFragment) root = f.getView();
        RecyclerView grid = root.findViewById(R.id.goods_rv_list);
        RecyclerView pinned = root.findViewById(R.id.recommend_goods_rv_list);
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitUntil(() -> grid.getAdapter().getItemCount() == 11 && pinned.getAdapter().getItemCount() == 3
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals("一度百花蜜 新蜜上市", text(root, R.id.banner_content_tv));
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> grid.getAdapter().getItemCount() == 13);

        banner.getChildAt(0).performClick();
        assertGoods(nextStarted(main), 301);
        row(pinned, 1).performClick();
        assertGoods(nextStarted(main), 302);
        row(grid, 12).performClick();
        assertGoods(nextStarted(main), 907);
    }

    @Test
    public void allReviewsOfGoodsPageByTen() throws Exception {
        synchronized (server.store()) {
            for (int i = 0; i < 11; i++) {
                Store.Review r = new Store.Review();
                r.id = 7000 + i;
                r.goodsId = 301;
                r.userId = 3 + i % 2;
                r.grade = i % 5 + 1;
                r.text = "评价" + i;
                r.created = String.format("2024-04-%02d 10:00:00", i + 1);
                r.specAndCol = "500g 瓶装";
                r.goodsName = "一度百花蜜 500g";
                server.store().reviews.add(r);
            }
        }
        GoodsDetailsActivity d = goods(301);
        waitUntil(() -> "(13)".equals(text(d.getWindow().getDecorView(), R.id.tv_user_rep_number)));
        d.findViewById(R.id.all_comment_rl).performClick();
        AllGoodsDetailCommentActivity all = start(AllGoodsDetailCommentActivity.class, nextStarted(d));
        View root = all.getWindow().getDecorView();
        RecyclerView list = all.findViewById(R.id.infos_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("蜜友评价(13)", text(root, R.id.tv_pagetitle));
        assertEquals("推荐指数46%", text(root, R.id.tv_haop));
        assertEquals("评价10", text(row(list, 0), R.id.tv_content));
        assertEquals("一度百花蜜 500g 500g 瓶装", text(row(list, 0), R.id.tv_title));
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        settle();
        refresh.autoLoadmore();
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // 没有评价的商品不打开评价页
        GoodsDetailsActivity none = goods(303);
        waitUntil(() -> "(0)".equals(text(none.getWindow().getDecorView(), R.id.tv_user_rep_number)));
        none.findViewById(R.id.all_comment_rl).performClick();
        assertEquals("暂无评论", toast());
        assertNull(nextStarted(none));
    }

    private GoodsDetailsActivity goods(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("REQUEST_CODE_ID", id);
        return start(GoodsDetailsActivity.class, intent);
    }

    private static void assertGoods(Intent intent, int id) {
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("REQUEST_CODE_ID", 0));
    }

    private void addGoods(int id, String name) {
        Store st = server.store();
        Store.Goods g = new Store.Goods();
        g.id = id;
        g.name = name;
        g.labelId = 1;
        Store.Spec sp = new Store.Spec();
        sp.id = id * 10;
        sp.goodsId = id;
        sp.price = 1000;
        sp.inventory = 5;
        sp.color = "瓶装";
        g.specs.add(sp);
        st.goods.put(id, g);
        st.specs.put(sp.id, sp);
    }
}
