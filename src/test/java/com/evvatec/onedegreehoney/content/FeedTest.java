/*
 * Robolectric tests of the home screen's feed tabs (articles, videos, how-to videos, goods)
 * against the stub server: paging, refresh, banner targets, author lines and the offline view.
 * Tests add content with article() while holding the store's lock, then start MainActivity and
 * wait on the lists. rows and row assume each list has exactly one header, the banner, so data row
 * n sits at adapter position n+1. Banner pages are reached through pages, and tapPages records
 * what each page starts.
 */
package com.evvatec.onedegreehoney.content;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends AppTestCase {

    @Test
    public void articleFeedShowsBannerLoadsMoreAndRefreshes() throws Exception {
        synchronized (server.store()) {
            // Eight articles dated later than the seeds are added; with 5 seeded there are 13, so
            // the first page stops at 10 rows, newest first.
            for (int i = 1; i <= 8; i++) article(900 + i, "新文章" + i, "2025-01-0" + i + " 10:00:00");
        }
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.infos_rv_list);
        waitUntil(() -> rows(list) == 10 && "如何辨别真假蜂蜜".equals(text(list, R.id.banner_content_tv))
                && pages(list).getChildCount() == 2);
        assertEquals("新文章8", text(row(list, 0), R.id.tv_title));

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Loading more appends the remaining 3 for 13 rows; row 12 is the oldest seeded article.
        refresh.autoLoadmore();
        waitUntil(() -> rows(list) == 13);
        assertEquals("春季百花蜜怎么挑", text(row(list, 12), R.id.tv_title));

        synchronized (server.store()) {
            article(920, "刚发布的文章", "2025-02-01 10:00:00");
        }
        // A refresh reloads from the first page, back to 10 rows with the newly added article on
        // top, rather than appending.
        refresh.autoRefresh();
        waitUntil(() -> rows(list) == 10 && "刚发布的文章".equals(text(row(list, 0), R.id.tv_title)));
    }

    @Test
    public void videoFeedListsOrdinaryVideosWithBanner() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Switching to the video tab triggers its first load: 2 ordinary videos under a video
        // banner.
        main.findViewById(R.id.top_menu_video_rel).performClick();
        RecyclerView list = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> rows(list) == 2 && "走进百花蜂场".equals(text(list, R.id.banner_content_tv)));
        assertEquals("摇蜜全过程", text(row(list, 0), R.id.tv_title));

        row(list, 1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(VideoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(201, intent.getIntExtra("REQUEST_CODE_ID", 0));
        // Ordinary videos open without the use extra, unlike the how-to feed below.
        assertFalse(intent.hasExtra("REQEUST_CODE_USE"));
    }

    @Test
    public void authorWithoutTypeShowsGradeLine() throws Exception {
        synchronized (server.store()) {
            // With user 3's type cleared, the author row must show the tv_constellation line.
            server.store().users.get(3).type = null;
        }
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.top_menu_video_rel).performClick();
        RecyclerView list = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> rows(list) == 2);
        assertEquals("蜂农老王", text(row(list, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_constellation).getVisibility());
    }

    /**
     * Rebinding a row to an item with authorId 0 must clear the name to "", rather than leave the
     * previous author's name in the reused view.
     */
    @Test
    public void rowRefreshedToItemWithoutAuthorShowsNoAuthor() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView articles = main.findViewById(R.id.infos_rv_list);
        RecyclerView videos = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> rows(articles) == 5 && rows(videos) == 2);
        assertEquals("山野行者", text(row(articles, 0), R.id.tv_name));
        synchronized (server.store()) {
            article(920, "佚名文章", "2025-02-01 10:00:00");
            article(921, "佚名视频", "2025-02-01 10:00:00");
            server.store().contents.get(920).authorId = 0;
            server.store().contents.get(921).authorId = 0;
            // Kind 2 turns 921 into a video, so it appears only in the video feed.
            server.store().contents.get(921).kind = 2;
        }
        ((SmartRefreshLayout) articles.getParent()).autoRefresh();
        waitUntil(() -> "佚名文章".equals(text(row(articles, 0), R.id.tv_title)));
        assertEquals("", text(row(articles, 0), R.id.tv_name));

        main.findViewById(R.id.top_menu_video_rel).performClick();
        // The video tab keeps its old rows until it is refreshed itself.
        assertEquals("蜂农老王", text(row(videos, 0), R.id.tv_name));
        ((SmartRefreshLayout) videos.getParent()).autoRefresh();
        waitUntil(() -> "佚名视频".equals(text(row(videos, 0), R.id.tv_title)));
        assertEquals("", text(row(videos, 0), R.id.tv_name));
    }

    @Test
    public void howToFeedListsUseVideosAndOpensThemInUseMode() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(1).performClick();
        RecyclerView list = main.findViewById(R.id.canuses_rv_list);
        waitUntil(() -> rows(list) == 3 && "蜂蜜水的正确冲法".equals(text(list, R.id.banner_content_tv)));
        assertEquals("蜂蜜面膜教程", text(row(list, 0), R.id.tv_title));

        row(list, 2).performClick();
        Intent intent = nextStarted(main);
        assertEquals(203, intent.getIntExtra("REQUEST_CODE_ID", 0));
        // How-to videos open VideoDetailsActivity with the use flag set to true.
        assertTrue(intent.getBooleanExtra("REQEUST_CODE_USE", false));
    }

    @Test
    public void bannersOpenArticleWebPageVideoAndGoods() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView articles = main.findViewById(R.id.infos_rv_list);
        RecyclerView videos = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> pages(articles).getChildCount() == 2 && pages(videos).getChildCount() == 2);
        // Each banner has 2 pages. Keys are compared as sets, so page order does not matter.
        Map<String, Intent> opened = tapPages(main, articles);
        assertEquals(new HashSet<>(Arrays.asList("InfoDetailsActivity 107",
                "SysetmWebActivity http://www.app.example/miwebproj/h5/page/spring")), opened.keySet());
        assertEquals("春季蜂蜜节", opened.get("SysetmWebActivity http://www.app.example/miwebproj/h5/page/spring").getStringExtra("title"));
        assertEquals(new HashSet<>(Arrays.asList("VideoDetailsActivity 201", "VideoDetailsActivity 202")), tapPages(main, videos).keySet());

        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        RecyclerView goods = main.findViewById(R.id.goods_rv_list);
        waitUntil(() -> pages(goods).getChildCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("GoodsDetailsActivity 301", "GoodsDetailsActivity 304")), tapPages(main, goods).keySet());

        // 跟着资讯轮播进入详情，再点推荐里的视频
        InfoDetailsActivity detail = start(InfoDetailsActivity.class, opened.get("InfoDetailsActivity 107"));
        RecyclerView recs = detail.findViewById(R.id.recommends_rv_list);
        waitUntil(() -> "如何辨别真假蜂蜜".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)) && recs.getAdapter().getItemCount() == 4);
        settle();
        recs.getChildAt(0).performClick();
        Intent rec = nextStarted(detail);
        assertEquals(VideoDetailsActivity.class.getName(), rec.getComponent().getClassName());
        assertEquals(201, rec.getIntExtra("REQUEST_CODE_ID", 0));
    }

    @Test
    public void feedWithoutNetworkShowsNoNetworkViewAndRetries() throws Exception {
        // The current network info is saved so it can be restored after forcing offline with a
        // null active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.infos_rv_list);
        // The no-network view and retry button are found from the list's grandparent, which holds
        // both the refresh layout and that view.
        View parent = (View) list.getParent().getParent();
        settle();
        assertEquals(View.VISIBLE, parent.findViewById(R.id.view_no_wifi).getVisibility());
        assertEquals(0, rows(list));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry loads the 5 seeded articles once online, hides the no-network view and shows the
        // refresh layout again.
        parent.findViewById(R.id.tv_retry).performClick();
        waitUntil(() -> rows(list) == 5);
        assertEquals(View.GONE, parent.findViewById(R.id.view_no_wifi).getVisibility());
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
    }

    /** Taps every banner page of the list's header; what each started, as "Screen id-or-url". */
    private static Map<String, Intent> tapPages(MainActivity main, RecyclerView list) {
        Map<String, Intent> out = new HashMap<>();
        ViewPager pager = pages(list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page is tapped in turn, and nextStarted takes the intent it started.
            pager.getChildAt(i).performClick();
            Intent intent = nextStarted(main);
            // The key ends in the url extra when there is one, otherwise in the REQUEST_CODE_ID
            // number.
            String target = intent.hasExtra("url") ? intent.getStringExtra("url") : "" + intent.getIntExtra("REQUEST_CODE_ID", 0);
            // The regex strips everything up to the last dot, leaving the simple class name. Pages
            // starting the same screen and target share one key, so the later one overwrites the
            // earlier.
            out.put(intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + target, intent);
        }
        return out;
    }

    private void article(int id, String title, String time) {
        // Builds an approved article by author 3 with label 2, set both as the single label and in
        // the label list, and a shared cover. The caller must hold the store's lock.
        Store.Content c = new Store.Content();
        c.id = id;
        c.kind = 1;
        c.title = title;
        c.time = time;
        c.state = "approved";
        c.authorId = 3;
        c.labelId = 2;
        c.labelIds.add(2);
        c.cover = "/miwebproj/seed/cover/102.jpg";
        server.store().contents.put(id, c);
    }

    private static ViewPager pages(RecyclerView list) {
        // The banner widget's first child is the ViewPager whose children are the pages.
        return (ViewPager) ((ViewGroup) list.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    private static int rows(RecyclerView list) {
        // Minus one for the banner header.
        return list.getAdapter().getItemCount() - 1;
    }

    private static View row(RecyclerView list, int position) {
        // Plus one skips the banner header; the scroll and idle get the row bound before it is
        // looked up.
        list.scrollToPosition(position + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }
}
