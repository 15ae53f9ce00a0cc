package com.evvatec.onedegreehoney.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.fragment.main.ShoppingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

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
        Intent intent = nextStarted(main);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(301, intent.getIntExtra("REQUEST_CODE_ID", 0));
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
