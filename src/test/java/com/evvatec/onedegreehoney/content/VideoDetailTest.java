/*
 * Opens the third video in the home video feed and checks everything its detail screen loads:
 * title, text, comment count, player title, cover image, recommendations, goods button and
 * comments. Row 0 of the detail list is a header holding the player and the recommendations list,
 * and later rows are comments. The test also confirms that the server counted the view, and that
 * going back refreshes the browse count shown in the feed row.
 */
package com.evvatec.onedegreehoney.content;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailTest extends AppTestCase {

    @Test
    public void videoShowsTitleCoverRecommendationsGoodsAndComments() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> feed.getAdapter().getItemCount() == 3);
        // Position 2 may lie below the visible area; scrolling and idling the main looper lets
        // RecyclerView lay it out so findViewHolderForAdapterPosition returns a holder.
        feed.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(2).itemView.performClick();
        VideoDetailsActivity detail = start(VideoDetailsActivity.class, nextStarted(main));

        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView recs = header.findViewById(R.id.recommends_rv_list);
        // Several requests fill this screen, so one wait covers them all: four recommendations, a
        // list of 2 (header plus one comment), and the show-more-goods button made visible.
        waitUntil(() -> "走进百花蜂场".equals(text(header, R.id.tv_title)) && recs.getAdapter().getItemCount() == 4
                && list.getAdapter().getItemCount() == 2 && detail.findViewById(R.id.show_more_goods_iv).getVisibility() == View.VISIBLE);
        assertEquals("带你看一座百花蜂场的一天。", text(header, R.id.tv_content));
        assertEquals("(1)", text(header, R.id.tv_content_count));
        GSYVideoPlayer player = header.findViewById(R.id.video_item_player);
        assertEquals("走进百花蜂场", player.getTitleTextView().getText().toString());
        // The cover is the first child of the player's first child, and its tag is the image
        // request; its private `model` field is read reflectively to get the URL the image loader
        // was given.
        View cover = ((ViewGroup) player.getChildAt(0)).getChildAt(0);
        Field model = cover.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://www.video-host.example/miwebproj/seed/cover/201.jpg", model.get(cover.getTag()));
        // The comment row is bound only after it is scrolled into range and the looper has run.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("蜂场真漂亮。", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.content_tv));
        // The store is shared with the server thread, so it is read under its own lock.
        synchronized (server.store()) {
            assertEquals(401, server.store().contents.get(201).browse);
        }
        // 返回首页: 行里的浏览数与服务端相同
        detail.findViewById(R.id.ib_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("401", text(feed.findViewHolderForAdapterPosition(2).itemView, R.id.tv_ls_number));
    }
}
