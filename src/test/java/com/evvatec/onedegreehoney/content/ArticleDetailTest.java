/*
 * Follows one article from the home feed into its detail screen. Before anything starts, 11 more
 * comments are seeded on content 101 so that comment paging has data. The test then checks
 * everything the detail header loads: page title, time, web body, labels, author, recommendations,
 * goods button and the first page of comments. It goes on to load the next page, open a goods item
 * from the dialog and return to the feed to compare the browse count.
 */
package com.evvatec.onedegreehoney.content;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticleDetailTest extends AppTestCase {

    @Test
    public void articleShowsPageAuthorRecommendationsGoodsAndPagedComments() throws Exception {
        synchronized (server.store()) {
            // The seeded comments get ids 601 to 611, all kind 1 and by user 3, keyed by id in the
            // store map.
            for (int i = 1; i <= 11; i++) {
                Store.Comment c = new Store.Comment();
                c.id = 600 + i;
                c.contentId = 101;
                c.kind = 1;
                c.userId = 3;
                c.text = "评论" + i;
                c.created = String.format("2024-04-%02d 08:00:00", i);
                server.store().comments.put(c.id, c);
            }
        }
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.infos_rv_list);
        waitUntil(() -> feed.getAdapter().getItemCount() == 6);
        // Feed row 5 is the article. Scrolling to it and idling the main looper binds its holder
        // before the click.
        feed.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(5).itemView.performClick();
        InfoDetailsActivity detail = start(InfoDetailsActivity.class, nextStarted(main));

        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView recs = header.findViewById(R.id.recommends_rv_list);
        // Waits on all four conditions together, because any of the separate loads could land
        // last.
        waitUntil(() -> "春季百花蜜怎么挑".equals(text(header, R.id.tv_title)) && recs.getAdapter().getItemCount() == 4
                && list.getAdapter().getItemCount() == 11 && detail.findViewById(R.id.show_more_goods_iv).getVisibility() == View.VISIBLE);
        assertEquals("春季百花蜜怎么挑", text(detail.getWindow().getDecorView(), R.id.tv_pagetitle));
        assertEquals("2024-03-01 10:00:00", text(header, R.id.tv_time));
        assertEquals("http://www.content.example/miwebproj/h5/article/101",
                shadowOf((WebView) header.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("百花蜜", ((TextView) ((ViewGroup) header.findViewById(R.id.labels)).getChildAt(1)).getText().toString());
        assertEquals("一度蜂蜜官方", text(header, R.id.tv_username));
        assertEquals("Lv3", text(header, R.id.tv_user_lable));
        assertEquals(View.GONE, header.findViewById(R.id.tv_follow).getVisibility());
        // "(12)" counts the 11 seeded comments plus one already stored. The list count of 11 is
        // the header plus a first page of 10 comments, and after load-more, 13 is the header plus
        // all 12.
        assertEquals("(12)", text(header, R.id.tv_content_count));
        synchronized (server.store()) {
            // Opening the detail raised the stored browse count to 321. The same number must show
            // on the feed row after going back.
            assertEquals(321, server.store().contents.get(101).browse);
        }

        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.findViewHolderForAdapterPosition(12).itemView;
        assertEquals("学到了，原来要看结晶。", text(last, R.id.content_tv));
        // The last row shows a reply nested under its comment, formatted as replier, "回复", the
        // replied-to user, then the text.
        assertEquals("一度蜂蜜官方 回复 小蜜 谢谢支持！", text(last, R.id.tv_rl_content));

        detail.findViewById(R.id.show_more_goods_iv).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's goods list bind before child 0 is tapped; that item opens goods
        // 301.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) goods.findViewById(R.id.more_goodsList_lv)).getChildAt(0).performClick();
        Intent item = nextStarted(detail);
        assertEquals(GoodsDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(301, item.getIntExtra("REQUEST_CODE_ID", 0));
        // 返回首页: 行里的浏览数与服务端相同
        detail.findViewById(R.id.ib_back).performClick();
        // After back and idle, the feed row is still bound at position 5 and shows the server's
        // browse count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("321", text(feed.findViewHolderForAdapterPosition(5).itemView, R.id.tv_watch_num));
    }
}
