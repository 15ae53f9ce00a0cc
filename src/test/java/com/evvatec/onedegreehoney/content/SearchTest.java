/*
 * Robolectric tests of SearchActivity: keyword entry, paged results, one tab per kind, the
 * no-result view, hot keywords, and search history kept on the server. enter types a keyword and
 * fires the keyboard search action. history reads the server's history endpoint over HTTP, so
 * assertions check what the app recorded there, newest first. row is borrowed from
 * CollectFollowTest, and first tolerates stale rows while a tab switch reloads.
 */
package com.evvatec.onedegreehoney.content;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.donkingliang.labels.LabelsView;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.SearchActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.evvatec.onedegreehoney.content.CollectFollowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestCase {

    private static void enter(SearchActivity s, String keyword) {
        EditText edt = s.findViewById(R.id.search_content_edt);
        edt.setText(keyword);
        // Fires the same path as the keyboard's search key.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The server's search history for this device (the push stand-in's id is ""). */
    private List<String> history() throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/miwebproj/api/search/skey/history?deviceId=").openStream()) {
            // The response's data array holds objects whose name fields are collected in server
            // order; the stream is closed by the try.
            JSONArray rows = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) names.add(rows.getJSONObject(i).getString("name"));
            return names;
        }
    }

    /** The first row on screen, with the list laid out 200 pixels high. */
    private static int firstShown(RecyclerView list) {
        // Measuring and laying out at exactly 1080 by 200 makes the layout manager apply the
        // pending scroll, so the first visible position is current.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Returns false, instead of throwing, while the list is empty or still shows rows of the
     * previous kind, so it can be polled inside waitUntil.
     */
    private static boolean first(RecyclerView list, int id, String text) {
        // 切换类型时旧行可能仍在列表中，没有该 id
        return list.getAdapter().getItemCount() > 0 && row(list, 0).findViewById(id) != null
                && text.equals(text(row(list, 0), id));
    }

    @Test
    public void searchArticlesPageByPageAndOpenOne() throws Exception {
        // Twelve matching articles with earlier times than the seeds are added, giving 14 matches:
        // a first page of 10, then 4 more.
        synchronized (server.store()) {
            for (int i = 0; i < 12; i++) {
                Store.Content c = new Store.Content();
                c.id = 900 + i;
                c.kind = 1;
                c.authorId = 3;
                c.state = "approved";
                c.title = "蜂蜜测评 " + i;
                c.time = "2023-01-01 10:00:" + (10 + i);
                server.store().contents.put(c.id, c);
            }
        }
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.search_rel).performClick();
        final SearchActivity s = start(SearchActivity.class, nextStarted(main));
        enter(s, "蜂蜜");
        final RecyclerView list = s.findViewById(R.id.list_content_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, s.findViewById(R.id.list_content_ll).getVisibility());
        assertEquals("如何辨别真假蜂蜜", text(row(list, 0), R.id.tv_title));

        list.scrollToPosition(9);
        // After scrolling to position 9, the first visible row is past 0.
        assertTrue(firstShown(list) > 0);
        ((SmartRefreshLayout) s.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // 下一页加在后面，列表停在原处
        assertTrue(firstShown(list) > 0);
        // Row 13 is the oldest added article, the one with seconds 10.
        assertEquals("蜂蜜测评 0", text(row(list, 13), R.id.tv_title));
        // Paging did not record the keyword a second time.
        assertEquals(Arrays.asList("蜂蜜"), history());
        // 搜索按钮从第一页重新搜索
        s.findViewById(R.id.iv_search).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Row 1 opens InfoDetailsActivity, and the wait confirms the opened article loaded.
        row(list, 1).performClick();
        InfoDetailsActivity detail = start(InfoDetailsActivity.class, nextStarted(s));
        final RecyclerView comments = detail.findViewById(R.id.inforeply_rv_list);
        waitUntil(() -> "蜂蜜柠檬茶的做法".equals(text(row(comments, 0), R.id.tv_title)));
    }

    /** Each tab searches its own kind, newest content first, and a row opens that kind's screen. */
    @Test
    public void eachTabSearchesItsKindAndOpensItsScreen() throws Exception {
        // "蜂" matches 3 articles; each tab then repeats the same keyword for its own kind.
        final SearchActivity s = start(SearchActivity.class);
        enter(s, "蜂");
        final RecyclerView list = s.findViewById(R.id.list_content_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && first(list, R.id.tv_title, "如何辨别真假蜂蜜"));

        int[] tabs = {R.id.search_vadio_tv, R.id.search_cricle_tv, R.id.search_shopping_tv, R.id.search_user_tv};
        // counts, names, screens, keys and ids line up by tab index; the user tab checks
        // tv_username instead of tv_title.
        final int[] counts = {4, 2, 2, 2};
        final String[] names = {"蜂蜜面膜教程", "蜂蜜爱好者", "天然蜂蜡块", "一度蜂蜜官方"};
        Class<?>[] screens = {VideoDetailsActivity.class, CircleHomepageActivity.class, GoodsDetailsActivity.class, PersonHomePageActivity.class};
        String[] keys = {"REQUEST_CODE_ID", "INTENT_REQUEST_CODE_ID", "REQUEST_CODE_ID", "REQUEST_TETENT_COD_USERID"};
        int[] ids = {206, 401, 303, 1};
        for (int i = 0; i < tabs.length; i++) {
            // k is a final copy of i, so the lambda can use it.
            final int k = i;
            s.findViewById(tabs[i]).performClick();
            waitUntil(() -> list.getAdapter().getItemCount() == counts[k]
                    && first(list, k == 3 ? R.id.tv_username : R.id.tv_title, names[k]));
            row(list, 0).performClick();
            Intent intent = nextStarted(s);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getIntExtra(keys[i], 0));
        }
    }

    @Test
    public void keywordWithoutMatchShowsNoData() throws Exception {
        final SearchActivity s = start(SearchActivity.class);
        // With no match, the no-data view shows and the list container is gone.
        enter(s, "没有这个词");
        waitUntil(() -> s.findViewById(R.id.nodata_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.list_content_ll).getVisibility());
    }

    @Test
    public void hotKeywordThenHistoryRowDeleteAndClear() throws Exception {
        final SearchActivity s = start(SearchActivity.class);
        final LabelsView labels = s.findViewById(R.id.labels);
        // The hot keyword labels load from the server; tapping label 2 fills the box and searches
        // it.
        waitUntil(() -> labels.getChildCount() == 5);
        labels.getChildAt(2).performClick();
        assertEquals("蜂箱", text(s.getWindow().getDecorView(), R.id.search_content_edt));
        final RecyclerView list = s.findViewById(R.id.list_content_rv);
        waitUntil(() -> first(list, R.id.tv_title, "蜂箱开春管理要点"));
        enter(s, "百花");
        waitUntil(() -> first(list, R.id.tv_title, "春季百花蜜怎么挑"));
        // History is newest first, so the typed keyword comes before the tapped one.
        assertEquals(Arrays.asList("百花", "蜂箱"), history());

        final SearchActivity again = start(SearchActivity.class);
        final RecyclerView hist = again.findViewById(R.id.history_recyclerView);
        // A fresh SearchActivity loads the 2 history rows and shows the history section.
        waitUntil(() -> hist.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.is_have_history_ll).getVisibility());
        assertEquals("百花", text(row(hist, 0), R.id.item_history_title_tv));
        // Tapping a history row searches it again and moves it to the top, both on screen and on
        // the server.
        row(hist, 1).performClick();
        waitUntil(() -> first(hist, R.id.item_history_title_tv, "蜂箱"));
        assertEquals(Arrays.asList("蜂箱", "百花"), history());

        // Deleting row 0 removes it on the server and leaves one row.
        row(hist, 0).findViewById(R.id.item_delete_history_iv).performClick();
        waitUntil(() -> "删除成功".equals(toast()) && hist.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("百花"), history());
        // The clear-all button empties the server's history and hides the section.
        again.findViewById(R.id.bottom_bt_rels).performClick();
        waitUntil(() -> again.findViewById(R.id.is_have_history_ll).getVisibility() == View.GONE);
        assertEquals(new ArrayList<String>(), history());
    }
}
