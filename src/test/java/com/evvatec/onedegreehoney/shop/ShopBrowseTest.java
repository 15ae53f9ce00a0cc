/*
 * Checks the shop tab of MainActivity, the review summary on the goods details and the paged
 * review list against the stub server. Data is put straight into server.store() under its lock
 * before the activities start. The first test lays out the goods grid, stops the banner's timer
 * and waits for the banner, the pinned list and the first goods page before paging and tapping.
 * The review tests share addReviews and static helpers from GoodsDetailsTest. Paging is driven by
 * SmartRefreshLayout's autoLoadmore and autoRefresh inside waitUntil, and counts are read from the
 * adapters.
 */
package com.evvatec.onedegreehoney.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.AllGoodsDetailCommentActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.fragment.main.ShoppingFragment;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.assertStarted;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.goodsIntent;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.row;
import static com.evvatec.onedegreehoney.shop.GoodsDetailsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ShopBrowseTest extends AppTestCase {

    @Test
    public void shopTabShowsBannerPinnedGoodsAndPagedListAndOpensGoods() throws Exception {
        synchronized (server.store()) {
            // Eight more goods, ids 900 to 907, each with one spec whose id is ten times the goods
            // id (900 gives 9000).
            for (int id = 900; id < 908; id++) {
                Store.Goods g = new Store.Goods();
                Store.Spec sp = new Store.Spec();
                // The spec's goodsId is set along with the goods id so the spec points back to its
                // goods.
                g.id = sp.goodsId = id;
                g.name = "测试蜜" + id;
                sp.id = id * 10;
                sp.price = 1000;
                sp.color = "瓶装";
                g.specs.add(sp);
                server.store().goods.put(id, g);
                server.store().specs.put(sp.id, sp);
            }
        }
        MainActivity main = start(MainActivity.class);
        View root = null;
        // root stays null if no ShoppingFragment is attached, and the next line then throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShoppingFragment) root = f.getView();
        RecyclerView grid = root.findViewById(R.id.goods_rv_list);
        // 页头在列表首次排版后才是它的子视图：先排一次
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView pinned = root.findViewById(R.id.recommend_goods_rv_list);
        // 图片的渐显推进 Robolectric 的时钟，轮播会翻页：停住它
        ((ConvenientBanner<?>) root.findViewById(R.id.convenientBanner)).stopTurning();
        // In this banner the ViewPager is the first child, so its adapter and pages can be read
        // directly.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.convenientBanner)).getChildAt(0);
        // 1 + 10 is the header plus a first page of ten goods; the pinned list must show 3 goods
        // and the banner 2 pages.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1 + 10 && pinned.getAdapter().getItemCount() == 3
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        assertEquals("一度百花蜜 新蜜上市", text(root, R.id.banner_content_tv));
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        waitUntil(refresh::autoLoadmore);
        // One load-more adds two rows, giving 12 goods after the header.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1 + 12);

        banner.getChildAt(0).performClick();
        assertStarted(nextStarted(main), GoodsDetailsActivity.class, 301);
        row(pinned, 1).performClick();
        assertStarted(nextStarted(main), GoodsDetailsActivity.class, 302);
        // Position 12 is the last goods row because the header takes position 0; that row is goods
        // 907, the last one added.
        row(grid, 12).performClick();
        assertStarted(nextStarted(main), GoodsDetailsActivity.class, 907);
    }

    @Test
    public void recycledGoodsRowWithoutSpecificationsShowsNoPrice() throws Exception {
        synchronized (server.store()) {
            // Goods 302 loses every spec, so its row has no price to show.
            server.store().goods.get(302).specs.clear();
        }
        MainActivity main = start(MainActivity.class);
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShoppingFragment) root = f.getView();
        RecyclerView grid = root.findViewById(R.id.goods_rv_list);
        waitUntil(() -> grid.getAdapter().getItemCount() > 2);
        // Binding position 1 first leaves text in the price field, so an empty field after
        // rebinding to position 2 shows that the adapter clears the price instead of keeping the
        // recycled row's text.
        assertEquals("", text(rebound(grid, 1, 2), R.id.tv_goods_price));
    }

    @Test
    public void allReviewsOfGoodsPageByTen() throws Exception {
        addReviews();
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class, goodsIntent(301));
        // 13 is the reviews already in the store plus the eleven that addReviews adds.
        waitUntil(() -> "(13)".equals(shown(d, R.id.tv_user_rep_number)));
        d.findViewById(R.id.all_comment_rl).performClick();
        AllGoodsDetailCommentActivity all = start(AllGoodsDetailCommentActivity.class, nextStarted(d));
        RecyclerView list = all.findViewById(R.id.infos_rv_list);
        // The first page holds ten of the thirteen.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("蜜友评价(13) 推荐指数46%", shown(all, R.id.tv_pagetitle) + " " + shown(all, R.id.tv_haop));
        // Review i = 10 has the latest created time, so it comes first when the newest is shown on
        // top.
        assertEquals("评价10", text(row(list, 0), R.id.tv_content));
        // The title joins the goods name and the spec text: "一度百花蜜 500g" + " " + "500g 瓶装".
        assertEquals("一度百花蜜 500g 500g 瓶装", text(row(list, 0), R.id.tv_title));
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        waitUntil(refresh::autoLoadmore);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // A third load-more finds nothing more, so the count must stay at 13.
        waitUntil(refresh::autoLoadmore);
        assertEquals(13, list.getAdapter().getItemCount());
        // A refresh starts again from the first page, going back to ten rows.
        waitUntil(refresh::autoRefresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        GoodsDetailsActivity none = start(GoodsDetailsActivity.class, goodsIntent(303));
        waitUntil(() -> "(0)".equals(shown(none, R.id.tv_user_rep_number)));
        none.findViewById(R.id.all_comment_rl).performClick();
        // With no reviews, the tap gives a toast and starts nothing.
        waitUntil(() -> "暂无评论".equals(toast()));
        assertNull(nextStarted(none));
    }

    @Test
    public void failedLoadMoreOfReviewsIsFetchedAgain() throws Exception {
        addReviews();
        AllGoodsDetailCommentActivity all = start(AllGoodsDetailCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllGoodsDetailCommentActivity.class).putExtra("REQUEST_CODE_ID", 301));
        RecyclerView list = all.findViewById(R.id.infos_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // 网络断开：请求发往无人监听的端口
        System.setProperty(OkGo.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        // This load-more fails because no server answers on that port.
        waitUntil(refresh::autoLoadmore);
        System.setProperty(OkGo.BASE_URL_PROPERTY, server.baseUrl());
        // The retry must fetch the second page again: had the failed attempt moved the page
        // counter on, the retry would ask for an empty third page and the count would stay 10.
        waitUntil(refresh::autoLoadmore);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
    }

    /** Eleven more reviews of goods 301, thirteen with the seed's. */
    private void addReviews() {
        synchronized (server.store()) {
            for (int i = 0; i < 11; i++) {
                Store.Review r = new Store.Review();
                // Ids run from 7000 to 7010, and users alternate between 3 and 4.
                r.id = 7000 + i;
                r.goodsId = 301;
                r.userId = 3 + i % 2;
                // Grades cycle from 1 to 5: i = 0 gives 1, i = 4 gives 5 and i = 5 gives 1 again.
                r.grade = i % 5 + 1;
                r.text = "评价" + i;
                // %02d pads to two digits, so the created strings sort in the same order as i.
                r.created = String.format("2024-04-%02d 10:00:00", i + 1);
                r.specAndCol = "500g 瓶装";
                r.goodsName = "一度百花蜜 500g";
                server.store().reviews.add(r);
            }
        }
    }

    /** A row view bound to one position and then to another, as a recycled row is. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView rv, int first, int then) {
        RecyclerView.Adapter a = rv.getAdapter();
        // The holder is made for the first position's view type, so both positions must share a
        // view type; binding twice with no recycler imitates reuse of a scrolled-off row.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(first));
        a.bindViewHolder(h, first);
        a.bindViewHolder(h, then);
        return h.itemView;
    }
}
