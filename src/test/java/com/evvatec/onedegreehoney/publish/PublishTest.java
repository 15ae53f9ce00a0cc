/*
 * Exercises the publishing flows end to end under Robolectric by clicking real views, answering
 * the pickers the screens start with local files, and then checking toasts, the stub server's
 * Store and the lists that should show the new content. Most tests log in, reach a publish screen
 * from the main page, a popup or a circle page, fill in the title and body, and tap commit. Every
 * read of the Store is done while holding its monitor. The helpers at the end write fixture files
 * into the app cache, find stored records by bytes or by title, and inspect view trees and list
 * adapters.
 */
package com.evvatec.onedegreehoney.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyCreationActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishArticleActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishChaoGaoArticleActivity;
import com.evvatec.onedegreehoney.views.activity.publish.SelectCircleActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sendtion.xrichtext.RichTextEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, activity start, intent capture, waiting, toast and view-text helpers come from
 * AppTestCase, along with the server field; this class adds only picker and lookup helpers.
 */
public class PublishTest extends AppTestCase {

    @Test
    public void publishArticleWithPicturesFromMainPopup() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_iv).performClick();
        // The publish button opens a PopupWindow, not an activity, so the test takes the most
        // recent popup from the shadow application and clicks inside its content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.publish_article_ll).performClick();
        // nextStarted(main) gives the intent the popup item fired, so the publish screen starts
        // with whatever extras that entry point set.
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(main));
        assertEquals("发表文章", text(pub.getWindow().getDecorView(), R.id.tv_pagetitle));

        ((EditText) pub.findViewById(R.id.title_edt)).setText("蜂蜜面膜");
        // Each png gets one pixel coloured from its name's hashCode, so the three files have
        // different bytes and file(File) can tell their uploads apart.
        File cover = png("cover.png"), pic1 = png("pic1.png"), pic2 = png("pic2.png");
        pub.findViewById(R.id.select_img_rel).performClick();
        // pick answers the picker that select_img_rel just started; the label change awaited next
        // shows the screen has taken the cover.
        pick(pub, cover);
        waitUntil(() -> "更换封面".equals(text(pub.getWindow().getDecorView(), R.id.add_img_tv)));
        RichTextEditor editor = pub.findViewById(R.id.content_edt);
        // The editor always ends in an EditText, and each inserted image adds an ImageView plus a
        // new EditText, so the child count goes 1, then 3, then 5.
        lastText(editor).setText("第一段");
        pub.findViewById(R.id.iv_add_image).performClick();
        pick(pub, pic1);
        waitUntil(() -> editor.getChildCount() == 3);
        lastText(editor).setText("第二段");
        // The second image goes through tv_add_image rather than iv_add_image, so both add-image
        // controls are covered.
        pub.findViewById(R.id.tv_add_image).performClick();
        pick(pub, pic2);
        waitUntil(() -> editor.getChildCount() == 5);
        assertTrue(editor.getChildAt(1) instanceof ImageView);
        pub.findViewById(R.id.commit_rel).performClick();
        // Waiting for isFinishing before reading the toast ensures the toast is the publish
        // result, not an earlier message.
        waitUntil(pub::isFinishing);
        assertEquals("发布成功", toast());

        synchronized (server.store()) {
            Store.Content c = content("蜂蜜面膜");
            Store.FileRec fc = file(cover), f1 = file(pic1), f2 = file(pic2);
            // An article published from the main popup with no circle chosen is stored with kind
            // 1, circleId 0 and authorId 2.
            assertEquals(1, c.kind);
            assertEquals("approved", c.state);
            assertEquals(2, c.authorId);
            assertEquals(0, c.circleId);
            assertEquals(fc.path, c.cover);
            // The stored html keeps editor order, with each picture replaced by an img tag whose
            // src is the server path of its upload: text, pic1, text, pic2.
            assertEquals("第一段<img src=\"" + f1.path + "\"/>第二段<img src=\"" + f2.path + "\"/>", c.html);
            assertEquals(1, fc.fs);
            assertEquals(2, f1.fs);
        }
        // A freshly started MainActivity loads the feed again, and that feed must list the new
        // title.
        MainActivity feed = start(MainActivity.class);
        waitUntil(() -> shows(feed.getWindow().getDecorView(), "蜂蜜面膜"));
        // The same post must also show on the profile's article tab and in My Creation, where its
        // review status reads approved.
        main.findViewById(R.id.person_img_iv).performClick();
        PersonHomePageActivity profile = start(PersonHomePageActivity.class, nextStarted(main));
        profile.findViewById(R.id.homepage_art_tv).performClick();
        waitUntil(() -> shows(profile.getWindow().getDecorView(), "蜂蜜面膜"));
        main.findViewById(R.id.menu_my_creation_rel).performClick();
        MyCreationActivity mine = start(MyCreationActivity.class, nextStarted(main));
        waitUntil(() -> shows(mine.getWindow().getDecorView(), "蜂蜜面膜"));
        assertTrue(shows(mine.getWindow().getDecorView(), "审核状态:审核通过"));
    }

    @Test
    public void publishVideoIntoCircleFromCircleHomePage() throws Exception {
        login();
        // The circle page is opened the way a circle list would open it, with id 402 and the
        // circle's title as extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleHomepageActivity.class)
                .putExtra("INTENT_REQUEST_CODE_ID", 402).putExtra("INTENT_REQUEST_CODE_TITLE", "蜂农交流");
        CircleHomepageActivity circle = start(CircleHomepageActivity.class, open);
        circle.findViewById(R.id.publish_circle_rl).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.vadio_iv).performClick();
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(circle));
        // In video mode the circle picker and rich editor are hidden, so the circle can only come
        // from the page that opened the screen.
        assertEquals("上传视频", text(pub.getWindow().getDecorView(), R.id.tv_pagetitle));
        assertEquals(View.GONE, pub.findViewById(R.id.select_circle_rel).getVisibility());
        assertEquals(View.GONE, pub.findViewById(R.id.content_edt).getVisibility());

        // A short byte array saved under an .mp4 name stands in for the clip; the test checks only
        // that the same bytes reach the store.
        File video = file("clip.mp4", "....ftypisom-small-video".getBytes()), cover = png("vcover.png");
        pub.findViewById(R.id.select_video_rel).performClick();
        pick(pub, video);
        waitUntil(() -> "视频上传成功".equals(text(pub.getWindow().getDecorView(), R.id.tv_load)));
        pub.findViewById(R.id.select_img_rel).performClick();
        pick(pub, cover);
        waitUntil(() -> "更换封面".equals(text(pub.getWindow().getDecorView(), R.id.add_img_tv)));
        ((EditText) pub.findViewById(R.id.title_edt)).setText("摇蜜现场");
        pub.findViewById(R.id.commit_rel).performClick();
        waitUntil(pub::isFinishing);
        assertEquals("发布成功", toast());

        synchronized (server.store()) {
            Store.Content c = content("摇蜜现场");
            // kind 2 marks the video post, and circleId 402 comes from the circle page's intent,
            // not from any choice on the publish screen.
            assertEquals(2, c.kind);
            assertEquals(402, c.circleId);
            assertEquals(file(video).path, c.video);
            assertEquals(file(cover).path, c.cover);
            assertEquals("approved", c.state);
        }
        // Reopening with the same intent reloads the circle's feed, which must now include the
        // video title.
        CircleHomepageActivity again = start(CircleHomepageActivity.class, open);
        waitUntil(() -> shows(again.getWindow().getDecorView(), "摇蜜现场"));
    }

    @Test
    public void saveDraftThenContinueEditingAndPublish() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        // Here the article entry on the main page is clicked directly instead of going through the
        // popup.
        main.findViewById(R.id.publish_article_ll).performClick();
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(main));
        ((EditText) pub.findViewById(R.id.title_edt)).setText("草稿里的蜂蜜");
        RichTextEditor editor = pub.findViewById(R.id.content_edt);
        lastText(editor).setText("还没写完");
        File pic = png("draft.png");
        pub.findViewById(R.id.iv_add_image).performClick();
        pick(pub, pic);
        waitUntil(() -> editor.getChildCount() == 3);
        // Leaving with a title entered raises the save-as-draft dialog; the positive button stores
        // the post as a draft and closes the screen.
        pub.findViewById(R.id.ib_backs).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存为草稿？", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(pub::isFinishing);
        assertEquals("已保存到草稿箱", toast());
        int id;
        synchronized (server.store()) {
            Store.Content c = content("草稿里的蜂蜜");
            assertEquals("draft", c.state);
            // The id is kept so the same record can be found after publishing, when its title will
            // have changed.
            id = c.id;
        }

        main.findViewById(R.id.menu_my_creation_rel).performClick();
        MyCreationActivity mine = start(MyCreationActivity.class, nextStarted(main));
        // The drafts tab is chosen only after settle(), so the screen's first load cannot
        // overwrite the drafts list.
        settle();
        mine.findViewById(R.id.mycreation_drafts_tv).performClick();
        RecyclerView list = mine.findViewById(R.id.infos_rv_list);
        // Newest first: the new draft is followed by the draft the stub store already holds.
        waitUntil(() -> titles(list).equals(Arrays.asList("草稿里的蜂蜜", "我的第一篇草稿")));
        row(list, "草稿里的蜂蜜").performClick();
        Intent edit = nextStarted(mine);
        // Tapping a draft row opens the draft editor with the draft's id in
        // INTENT_REQUEST_CODE_ID.
        assertEquals(id, edit.getIntExtra("INTENT_REQUEST_CODE_ID", 0));
        PublishChaoGaoArticleActivity draft = start(PublishChaoGaoArticleActivity.class, edit);
        EditText title = draft.findViewById(R.id.title_edt);
        // The draft screen fills its fields after loading by id, so the title appears some time
        // after start.
        waitUntil(() -> "草稿里的蜂蜜".equals(title.getText().toString()));
        RichTextEditor again = draft.findViewById(R.id.content_edt);
        // The restored editor mirrors the saved body: text, image, then the trailing EditText,
        // three children in all.
        assertEquals(3, again.getChildCount());
        assertEquals("还没写完", ((EditText) again.getChildAt(0)).getText().toString());
        assertTrue(again.getChildAt(1) instanceof ImageView);
        lastText(again).setText("写完了");
        title.setText("蜂蜜写完了");
        draft.findViewById(R.id.commit_rel).performClick();
        waitUntil(draft::isFinishing);
        assertEquals("发布成功", toast());
        synchronized (server.store()) {
            // The record is looked up by id, not by title, because the title was just edited.
            Store.Content c = server.store().contents.get(id);
            assertEquals("approved", c.state);
            assertEquals("蜂蜜写完了", c.title);
            // The stored html keeps the first paragraph and the original upload path, and the new
            // trailing text replaces the empty last field.
            assertEquals("还没写完<img src=\"" + file(pic).path + "\"/>写完了", c.html);
        }
        // 回到草稿箱: 发布的草稿已不在列表里
        waitUntil(() -> titles(list).equals(Arrays.asList("我的第一篇草稿")));
        // The public tab lists newest first, so the just-published draft is row 0 and shows the
        // approved status.
        mine.findViewById(R.id.mycreation_public_tv).performClick();
        waitUntil(() -> "蜂蜜写完了".equals(titles(list).get(0)));
        assertTrue(shows(row(list, 0), "审核状态:审核通过"));
    }

    @Test
    public void pickCircleForPost() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_article_ll).performClick();
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(main));
        pub.findViewById(R.id.select_circle_rel).performClick();
        // select_circle_rel starts SelectCircleActivity for a result; the test plays both sides by
        // starting it and relaying its result back.
        ShadowActivity.IntentForResult asked = shadowOf(pub).getNextStartedActivityForResult();
        SelectCircleActivity cancelled = start(SelectCircleActivity.class, asked.intent);
        // Backing out of the picker sends its result code and intent back unchanged, and the
        // circle name on the publish screen stays empty.
        cancelled.onBackPressed();
        shadowOf(pub).receiveResult(asked.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        assertEquals("", text(pub.getWindow().getDecorView(), R.id.tv_quan_name));
        pub.findViewById(R.id.select_circle_rel).performClick();
        asked = shadowOf(pub).getNextStartedActivityForResult();
        SelectCircleActivity select = start(SelectCircleActivity.class, asked.intent);
        RecyclerView list = select.findViewById(R.id.circles_rv_list);
        // The stub server offers three circles.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // 没有第二页: 再加载不会重复
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) select.findViewById(R.id.refreshLayout)).autoLoadmore();
        settle();
        // The count is still 3 after the extra load, so the load did not append duplicates.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is the circle with id 402, the same circle the video test opens directly.
        View second = row(list, 1);
        assertTrue(shows(second, "蜂农交流"));
        second.performClick();
        // Tapping a row sets the result and finishes at once, so the result can be relayed without
        // waiting.
        assertTrue(select.isFinishing());
        shadowOf(pub).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("蜂农交流", text(pub.getWindow().getDecorView(), R.id.tv_quan_name));

        ((EditText) pub.findViewById(R.id.title_edt)).setText("圈子里的蜂蜜");
        lastText(pub.findViewById(R.id.content_edt)).setText("分享给蜂农");
        pub.findViewById(R.id.commit_rel).performClick();
        waitUntil(pub::isFinishing);
        synchronized (server.store()) {
            // The circle picked through the picker is saved as the post's circleId.
            assertEquals(402, content("圈子里的蜂蜜").circleId);
        }
    }

    @Test
    public void publishChecksTitleTextAndVideo() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_article_ll).performClick();
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(main));
        // Taking the count first lets the last assertion prove that none of the refused attempts
        // stored anything.
        int before = contentCount();
        pub.findViewById(R.id.commit_rel).performClick();
        waitUntil(() -> "请输入标题".equals(toast()));
        EditText title = pub.findViewById(R.id.title_edt);
        // The typed title is 33 characters, three tens plus three extra; the field keeps only 30,
        // and the counter shows 30/30.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来");
        assertEquals(30, title.length());
        assertEquals("30/30", text(pub.getWindow().getDecorView(), R.id.count_text_mun_tv));
        pub.findViewById(R.id.commit_rel).performClick();
        // With a valid title but an empty body, commit is refused with the content prompt and the
        // screen stays open.
        waitUntil(() -> "请输入内容".equals(toast()));
        assertFalse(pub.isFinishing());

        // The video entry on main opens the same publish screen in video mode.
        main.findViewById(R.id.publish_video_ll).performClick();
        PublishArticleActivity video = start(PublishArticleActivity.class, nextStarted(main));
        ((EditText) video.findViewById(R.id.title_edt)).setText("没有视频");
        // The toast history is reset because the expected message equals the one shown before;
        // without this, waitUntil would match the old toast.
        ShadowToast.reset();
        video.findViewById(R.id.commit_rel).performClick();
        waitUntil(() -> "请输入内容".equals(toast()));
        assertFalse(video.isFinishing());
        assertEquals(before, contentCount());
    }

    @Test
    public void leavingAsksToKeepDraftOnlyWithTitle() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_article_ll).performClick();
        PublishArticleActivity empty = start(PublishArticleActivity.class, nextStarted(main));
        // Resetting dialogs first ensures the null check below cannot be answered by a dialog from
        // earlier code.
        ShadowAlertDialog.reset();
        empty.findViewById(R.id.ib_backs).performClick();
        // With no title entered, back closes the screen at once without asking.
        assertTrue(empty.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.findViewById(R.id.publish_article_ll).performClick();
        PublishArticleActivity pub = start(PublishArticleActivity.class, nextStarted(main));
        ((EditText) pub.findViewById(R.id.title_edt)).setText("不要了");
        int before = contentCount();
        pub.findViewById(R.id.ib_backs).performClick();
        // The negative button discards the post: the screen finishes and the content count is
        // unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(pub.isFinishing());
        assertEquals(before, contentCount());
    }

    @Test
    public void publishEntriesNeedLogin() throws Exception {
        // No login here, so each publish entry, on the main page or in the popup, must start
        // LoginActivity instead.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_article_ll).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.publish_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.publish_video_ll).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        login();
        main.findViewById(R.id.publish_video_ll).performClick();
        Intent intent = nextStarted(main);
        assertEquals(PublishArticleActivity.class.getName(), intent.getComponent().getClassName());
        // After login the video entry starts the publish screen with REQUEST_INTETN_CODE_TYPE set
        // to 1.
        assertEquals(1, intent.getIntExtra("REQUEST_INTETN_CODE_TYPE", -1));
    }

    @Test
    public void createNewCircleOpensEmptyCirclePage() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.publish_circle_ll).performClick();
        Intent intent = nextStarted(main);
        // Creating a circle opens the circle page with no id extra.
        assertFalse(intent.hasExtra("INTENT_REQUEST_CODE_ID"));
        CircleHomepageActivity circle = start(CircleHomepageActivity.class, intent);
        // With no id the page reports that the circle does not exist, yet its list still holds a
        // single item.
        waitUntil(() -> "圈子不存在".equals(toast()));
        settle();
        assertEquals(1, ((RecyclerView) circle.findViewById(R.id.dynamics_rv_list)).getAdapter().getItemCount());
        synchronized (server.store()) {
            // Opening the empty page creates nothing, so the store keeps its three circles.
            assertEquals(3, server.store().circles.size());
        }
    }

    // ---- helpers ----

    /** Answers the picker the screen started last with one file, as the system picker would. */
    private void pick(Activity activity, File file) {
        // Each call takes the next recorded request, so it must follow the click that started the
        // picker and answers only that one, with RESULT_OK and a file URI.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 4x4 RGB image is enough for upload; the single coloured pixel is what makes files with
        // different names differ, for example cover.png and pic1.png.
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, name.hashCode());
        ImageIO.write(img, "png", f);
        return f;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Files.write replaces any earlier file of the same name, so reruns start from the given
        // bytes.
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** The stored upload with the same bytes as the local file. */
    private Store.FileRec file(File local) throws Exception {
        byte[] bytes = Files.readAllBytes(local.toPath());
        // Uploads are matched by content because the store does not keep the local file name, and
        // the first match wins; callers hold the store's monitor while this runs.
        for (Store.FileRec f : server.store().files.values()) if (Arrays.equals(bytes, f.bytes)) return f;
        throw new AssertionError("not uploaded: " + local);
    }

    private Store.Content content(String title) {
        // Returns the first record with an exactly equal title, so tests use titles that occur
        // only once.
        for (Store.Content c : server.store().contents.values()) if (title.equals(c.title)) return c;
        throw new AssertionError("not stored: " + title);
    }

    private int contentCount() {
        synchronized (server.store()) {
            return server.store().contents.size();
        }
    }

    private static EditText lastText(ViewGroup editor) {
        // Casts the editor's last child, which holds only when the editor ends in a text field, as
        // it does after every image insert.
        return (EditText) editor.getChildAt(editor.getChildCount() - 1);
    }

    static boolean shows(View v, String text) {
        // Searches depth first for a TextView with exactly this text; isShown also requires every
        // ancestor to be visible, so text on hidden tabs does not count.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Row pos of a list, scrolled into view. */
    static View row(RecyclerView list, int pos) {
        // Scrolling alone does not bind the row; idling the main looper lets the layout pass
        // create its view holder before it is looked up.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Titles of the content rows of a list, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to ActiclePro, so this works only on lists whose
        // BaseQuickAdapter holds that type.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((ActiclePro) o).getTitle());
        return out;
    }

    static View row(RecyclerView list, String title) {
        // A missing title gives index -1, for which no view holder exists, so the lookup fails
        // instead of returning some other row.
        return row(list, titles(list).indexOf(title));
    }
}
