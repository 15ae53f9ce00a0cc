/*
 * Checks collect and follow actions made on detail screens and how the counts and icons mirror
 * back onto the home feed rows. The feed and detail activities stay alive together, so a change
 * made on the detail screen is read straight off the feed row without navigating back. Store
 * checks are fixed to user 2, the account login() signs in as. The collect type is compared as a
 * string: "1" for articles and "2" for how-to videos in these tests.
 */
package com.evvatec.onedegreehoney.content;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.fragment.main.CanuseFragment;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectFollowTest extends AppTestCase {

    /**
     * Same layout trick as the circle tests: an exact 1080 by 20000 pass binds every row, so a
     * position can be read without scrolling.
     */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Adapter position of the row showing this title (position 0 is the header). */
    static int rowOf(RecyclerView list, String title) {
        // The search starts at 1 to skip the header and lays out the list on every step. A missing
        // title fails with an AssertionError that names the title.
        for (int p = 1; p < list.getAdapter().getItemCount(); p++) {
            if (title.equals(text(row(list, p), R.id.tv_title))) return p;
        }
        throw new AssertionError("no row " + title);
    }

    static int icon(View root, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so tests can
        // compare the icon with R.mipmap constants.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean collected(String type, int id) {
        synchronized (server.store()) {
            // The return sits inside the synchronized block, so the whole scan runs under the
            // store lock.
            for (Store.Collect c : server.store().collects) if (c.userId == 2 && c.objType.equals(type) && c.objId == id) return true;
            return false;
        }
    }

    private boolean follows(int to) {
        synchronized (server.store()) {
            for (Store.Follow f : server.store().follows) if (f.from == 2 && f.to == to) return true;
            return false;
        }
    }

    /** Taps the feed row with this title and starts the detail screen it asks for. */
    private InfoDetailsActivity openArticle(MainActivity main, String title) throws Exception {
        final RecyclerView feed = main.findViewById(R.id.infos_rv_list);
        // More than 2 items means the feed has its header plus real rows before rowOf starts
        // scanning.
        waitUntil(() -> feed.getAdapter().getItemCount() > 2);
        row(feed, rowOf(feed, title)).performClick();
        final InfoDetailsActivity detail = start(InfoDetailsActivity.class, nextStarted(main));
        final RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // The detail header must show the requested title, which proves this detail screen loaded
        // the tapped article.
        waitUntil(() -> title.equals(text(row(list, 0), R.id.tv_title)));
        return detail;
    }

    @Test
    public void collectAndUncollectArticleFromFeed() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.infos_rv_list);
        InfoDetailsActivity detail = openArticle(main, "春季百花蜜怎么挑");
        int pos = rowOf(feed, "春季百花蜜怎么挑");
        // The feed count is read before collecting. If it reads 12, it must show 13 after
        // collecting and 12 again after cancelling, and the row's praise icon flips along with it.
        int favorite = Integer.parseInt(text(row(feed, pos), R.id.tv_common_num));
        assertEquals(R.mipmap.collection_no_ic, icon(detail.getWindow().getDecorView(), R.id.iv_collection));

        detail.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "添加收藏成功".equals(toast()));
        assertTrue(collected("1", 101));
        assertEquals(R.mipmap.collection_yes_ic, icon(detail.getWindow().getDecorView(), R.id.iv_collection));
        assertEquals(String.valueOf(favorite + 1), text(row(feed, pos), R.id.tv_common_num));
        assertEquals(R.mipmap.info_praise_clicked_iv, icon(row(feed, pos), R.id.iv_image_tag));

        detail.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "取消收藏成功".equals(toast()));
        assertFalse(collected("1", 101));
        assertEquals(R.mipmap.collection_no_ic, icon(detail.getWindow().getDecorView(), R.id.iv_collection));
        assertEquals(String.valueOf(favorite), text(row(feed, pos), R.id.tv_common_num));
        assertEquals(R.mipmap.info_praise_iv, icon(row(feed, pos), R.id.iv_image_tag));
    }

    /** A how-to video is cancelled under the type it was collected with; only its own row follows. */
    @Test
    public void collectAndUncollectHowToVideo() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        Fragment canuse = null;
        // The how-to list belongs to CanuseFragment, while the videos list is found on the main
        // screen; both must have loaded before reading.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CanuseFragment) canuse = f;
        final RecyclerView uses = canuse.getView().findViewById(R.id.canuses_rv_list);
        final RecyclerView videos = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> uses.getAdapter().getItemCount() > 2 && videos.getAdapter().getItemCount() > 2);
        // The count on videos row 1 is saved so the test can show that collecting the how-to item
        // leaves that row untouched.
        String otherRow = text(row(videos, 1), R.id.tv_common_num);
        int pos = rowOf(uses, "蜂箱消毒三步走");
        int favorite = Integer.parseInt(text(row(uses, pos), R.id.tv_common_num));
        row(uses, pos).performClick();
        Intent intent = nextStarted(main);
        // The row tap must mark the intent as a how-to item; the collect is then stored as type
        // "2", id 204.
        assertTrue(intent.getBooleanExtra(VideoDetailsActivity.REQEUST_CODE_USE, false));
        VideoDetailsActivity detail = start(VideoDetailsActivity.class, intent);
        final RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        waitUntil(() -> "蜂箱消毒三步走".equals(text(row(list, 0), R.id.tv_title)));

        detail.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "添加收藏成功".equals(toast()));
        assertTrue(collected("2", 204));
        assertEquals(R.mipmap.collection_yes_ic, icon(detail.getWindow().getDecorView(), R.id.iv_collection));
        assertEquals(String.valueOf(favorite + 1), text(row(uses, pos), R.id.tv_common_num));
        assertEquals(otherRow, text(row(videos, 1), R.id.tv_common_num));
        assertEquals(R.mipmap.info_praise_iv, icon(row(videos, 1), R.id.iv_image_tag));

        detail.findViewById(R.id.iv_collection).performClick();
        waitUntil(() -> "取消收藏成功".equals(toast()));
        assertFalse(collected("2", 204));
        assertEquals(String.valueOf(favorite), text(row(uses, pos), R.id.tv_common_num));
    }

    @Test
    public void followAndUnfollowArticleAuthor() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        InfoDetailsActivity detail = openArticle(main, "高山野花与蜜源");
        final View header = row((RecyclerView) detail.findViewById(R.id.inforeply_rv_list), 0);
        assertEquals("关注", text(header, R.id.tv_follow));

        header.findViewById(R.id.tv_follow).performClick();
        // The author of this article is user 5. Both the toast and the button text are awaited,
        // since the toast alone could come before the header rebinds.
        waitUntil(() -> "关注成功".equals(toast()) && "取消关注".equals(text(header, R.id.tv_follow)));
        assertTrue(follows(5));

        header.findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> "取消关注成功".equals(toast()) && "关注".equals(text(header, R.id.tv_follow)));
        assertFalse(follows(5));
    }

    @Test
    public void collectAndFollowAskForLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        InfoDetailsActivity detail = openArticle(main, "高山野花与蜜源");
        View header = row((RecyclerView) detail.findViewById(R.id.inforeply_rv_list), 0);
        detail.findViewById(R.id.iv_collection).performClick();
        // Logged out, both taps start LoginActivity at once with no wait. settle() then lets
        // pending work finish before the store is checked for collect 108 and a follow of user 5.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        header.findViewById(R.id.tv_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        settle();
        assertFalse(collected("1", 108));
        assertFalse(follows(5));
    }

    /** Admin authors show no follow button; following oneself is refused by the server. */
    @Test
    public void followButtonRules() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        InfoDetailsActivity official = openArticle(main, "如何辨别真假蜂蜜");
        // On the official article the follow button is gone. On the user's own article the button
        // is shown, but the server replies with "不能关注自己" and no follow row is stored.
        assertEquals(View.GONE, row((RecyclerView) official.findViewById(R.id.inforeply_rv_list), 0).findViewById(R.id.tv_follow).getVisibility());

        InfoDetailsActivity own = openArticle(main, "蜂蜜柠檬茶的做法");
        row((RecyclerView) own.findViewById(R.id.inforeply_rv_list), 0).findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> "不能关注自己".equals(toast()));
        assertFalse(follows(2));
    }
}
