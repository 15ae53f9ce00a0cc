/*
 * Drives the share sheet on article and video detail screens through a running app and checks its
 * outcomes against the test server. Each test opens the main feed, finds a row by title and clicks
 * it, then starts the detail activity with the intent that click asked for. It waits until the
 * detail list's first row shows that title before touching the share button. The article test
 * follows the copied link back to the server, while the video test flips a client package between
 * missing and installed to see which sheet options work.
 */
package com.evvatec.onedegreehoney.content;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.evvatec.onedegreehoney.content.CollectFollowTest.row;
import static com.evvatec.onedegreehoney.content.CollectFollowTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestCase {

    @Test
    public void shareArticleCopiesItsLink() throws Exception {
        MainActivity main = start(MainActivity.class);
        final RecyclerView feed = main.findViewById(R.id.infos_rv_list);
        waitUntil(() -> feed.getAdapter().getItemCount() > 2);
        // rowOf locates the row by its title rather than by position, so the test does not depend
        // on feed order.
        row(feed, rowOf(feed, "春季百花蜜怎么挑")).performClick();
        InfoDetailsActivity detail = start(InfoDetailsActivity.class, nextStarted(main));
        final RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // The share button is only exercised after the header row is bound, so the shared content
        // belongs to the loaded article.
        waitUntil(() -> "春季百花蜜怎么挑".equals(text(row(list, 0), R.id.tv_title)));

        detail.findViewById(R.id.share_rel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The copy option must report success through a toast and close the sheet; clicking it
        // does not leave the dialog open.
        sheet.findViewById(R.id.share_to_copyURL_ll).performClick();
        assertEquals("复制成功", toast());
        assertFalse(sheet.isShowing());
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip joins the title and the link with no separator, as the next assertion spells
        // out in full.
        String clip = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("春季百花蜜怎么挑http://www.content.example/miwebproj/h5/share/article/101", clip);
        // 链接指向服务器给出的分享页
        String path = new URL(clip.substring(clip.indexOf("http"))).getPath();
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("春季百花蜜怎么挑"));
        }
    }

    /** A platform needs its client installed; the share service stand-in then answers cancelled. */
    @Test
    public void shareVideoToInstalledClientOnly() throws Exception {
        MainActivity main = start(MainActivity.class);
        final RecyclerView videos = main.findViewById(R.id.videos_rv_list);
        waitUntil(() -> videos.getAdapter().getItemCount() > 2);
        row(videos, rowOf(videos, "走进百花蜂场")).performClick();
        VideoDetailsActivity detail = start(VideoDetailsActivity.class, nextStarted(main));
        final RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        waitUntil(() -> "走进百花蜂场".equals(text(row(list, 0), R.id.tv_title)));

        detail.findViewById(R.id.share_rel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No client package is installed yet, so this option must refuse with an install prompt
        // and close the sheet.
        sheet.findViewById(R.id.share_to_wechat_ll).performClick();
        assertEquals("请安装微信客户端", toast());
        assertFalse(sheet.isShowing());

        // Shadow package manager only reports a package as installed if it has ApplicationInfo, so
        // both package names are set to the same value.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        shadowOf(detail.getPackageManager()).installPackage(wx);
        detail.findViewById(R.id.share_rel).performClick();
        // The share button reopens the same Dialog instance fetched earlier, so `sheet` is still
        // valid here.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_to_friends_ll).performClick();
        // With the client present, the share call goes through and its result comes back as
        // cancelled.
        assertEquals("分享取消", toast());
        detail.findViewById(R.id.share_rel).performClick();
        // This option checks for a different client, which is still not installed, so it refuses
        // even after the install above.
        sheet.findViewById(R.id.share_to_sinaweibo_ll).performClick();
        assertEquals("请安装微博客户端", toast());
    }
}
