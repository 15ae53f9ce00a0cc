/*
 * Tests the "my creations" screen across its published, collected and draft tabs, all shown in one
 * RecyclerView under a refresh layout. Extra content for the logged-in user is put into the server
 * store first, so paging and deletion can be checked. A long click on a published or draft item
 * opens a confirm dialog, while on a collected item it does nothing. Deletion is verified in the
 * store through `exists`, which reads under the store's lock.
 */
package com.evvatec.onedegreehoney.publish;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyCreationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Store;

import static com.evvatec.onedegreehoney.publish.PublishTest.row;
import static com.evvatec.onedegreehoney.publish.PublishTest.shows;
import static com.evvatec.onedegreehoney.publish.PublishTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyCreationTest extends AppTestCase {

    @Test
    public void myCreationsPageEachTabAndDeleteItems() throws Exception {
        login();
        synchronized (server.store()) {
            // 10 篇文章和 1 个视频, 比种子里的都新
            for (int i = 1; i <= 11; i++) {
                Store.Content c = new Store.Content();
                c.id = 900 + i;
                c.kind = i == 11 ? 2 : 1;
                c.title = i == 11 ? "我的视频" : "我的文章" + i;
                c.authorId = 2;
                c.state = "approved";
                // Zero-padding the seconds keeps the timestamps in order even when compared as
                // text.
                c.time = String.format("2030-01-01 00:00:%02d", i);
                server.store().contents.put(c.id, c);
            }
        }
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_creation_rel).performClick();
        MyCreationActivity mine = start(MyCreationActivity.class, nextStarted(main));
        RecyclerView list = mine.findViewById(R.id.infos_rv_list);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        // The first page holds 10 items, and the newest one, the video, is at the top.
        waitUntil(() -> count(list) == 10 && "我的视频".equals(titles(list).get(0)));
        assertTrue(shows(row(list, 0), "审核状态:审核通过"));
        refresh.autoLoadmore();
        // Loading more adds the remaining 5 published items by this user: 11 inserted plus the 4
        // already seeded come to 15.
        waitUntil(() -> count(list) == 15);
        refresh.autoLoadmore();
        // Nothing is left to load, so the second load more must leave the count at 15.
        settle();
        assertEquals(15, count(list));

        mine.findViewById(R.id.mycreation_cellect_tv).performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("枣花蜜 1kg", "走进百花蜂场", "如何辨别真假蜂蜜")));
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(list, "走进百花蜂场").performLongClick();
        // Long-pressing a collected item must show no dialog, so the shown-dialog count is
        // unchanged.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        mine.findViewById(R.id.mycreation_public_tv).performClick();
        waitUntil(() -> count(list) == 10 && "我的视频".equals(titles(list).get(0)));
        // 长按已处理: 松手时不再打开该条
        assertTrue(row(list, "我的视频").performLongClick());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该内容吗？删除后不可恢复", text(ask.getWindow().getDecorView(), R.id.title_tv));
        // This button dismisses without deleting, so the video is still in the store after the
        // queued work settles.
        ask.findViewById(R.id.delete_white_rel).performClick();
        settle();
        assertTrue(exists(911));
        row(list, "我的视频").performLongClick();
        // The other button confirms, and the video must leave the store and the list, and the
        // toast must report success.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_rel).performClick();
        waitUntil(() -> "删除成功".equals(toast()) && !titles(list).contains("我的视频"));
        assertFalse(exists(911));

        mine.findViewById(R.id.mycreation_drafts_tv).performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("我的第一篇草稿")));
        row(list, "我的第一篇草稿").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_rel).performClick();
        // Deleting the only draft empties the tab, and the draft's id 105 is gone from the store.
        waitUntil(() -> count(list) == 0);
        assertFalse(exists(105));
    }

    private boolean exists(int id) {
        synchronized (server.store()) {
            return server.store().contents.containsKey(id);
        }
    }

    /**
     * Counts adapter items, so rows not yet laid out still count.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
