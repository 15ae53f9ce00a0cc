/*
 * Tests the settings screens: showing and clearing the image cache size, the entries that open web
 * pages and other screens, feedback with photos reaching the stub server, refusal of empty
 * feedback, and the help, about and second settings menu with logout. Tests log in through the
 * inherited helpers, click views, relay picker results and then check toasts, started intents or
 * the server's stored feedback. pickPhoto lays out the photo grid so its add tile can be tapped,
 * then answers the picker with a small saved image.
 */
package com.evvatec.onedegreehoney.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.mine.AboutUsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.FeedbackActivity;
import com.evvatec.onedegreehoney.views.activity.mine.ModifyPwdActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SettingActivity;
import com.evvatec.onedegreehoney.views.activity.setting.FixPassWordActivity;
import com.evvatec.onedegreehoney.views.activity.setting.HelpCenterActivity;
import com.evvatec.onedegreehoney.views.activity.setting.SettingMainActivity;
import com.evvatec.onedegreehoney.views.activity.web.SysetmWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    @Test
    public void clearImageCacheShowsSizeBeforeAndAfter() throws Exception {
        login();
        // A 2048-byte file in Glide's default disk cache folder under the app cache makes the size
        // read 2048 / 1024 = 2.00KB.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("2.00KB", text(setting.getWindow().getDecorView(), R.id.tv_cache));
        assertEquals(DEMO_PHONE, text(setting.getWindow().getDecorView(), R.id.tv_tel));
        setting.findViewById(R.id.iv_remove).performClick();
        // After clearing, the size label switches to the no-cache text and a success toast is
        // shown.
        assertEquals("无缓存", text(setting.getWindow().getDecorView(), R.id.tv_cache));
        assertEquals("缓存清理成功", toast());
    }

    @Test
    public void settingEntriesOpenTheirScreens() throws Exception {
        login();
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.about_us_rel).performClick();
        Intent about = nextStarted(setting);
        // About opens SysetmWebActivity with the page title in the title extra, and the web view
        // loads a URL containing m-about.html.
        assertEquals("关于我们", about.getStringExtra("title"));
        SysetmWebActivity web = start(SysetmWebActivity.class, about);
        assertEquals("关于我们", text(web.getWindow().getDecorView(), R.id.tv_pagetitle));
        assertTrue(shadowOf(((android.webkit.WebView) web.findViewById(R.id.wv_webView))).getLastLoadedUrl().contains("m-about.html"));
        setting.findViewById(R.id.contact_customer_service_rel).performClick();
        // Contact customer service passes its page as a url extra instead of a title.
        assertTrue(nextStarted(setting).getStringExtra("url").endsWith("m-contact.html"));
        setting.findViewById(R.id.feedback_rel).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        setting.findViewById(R.id.modify_pwd_rel).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
    }

    @Test
    public void feedbackWithPhotosReachesServer() throws Exception {
        login();
        // Camera and storage permissions are granted up front, so tapping the add tile goes
        // straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final FeedbackActivity feedback = start(FeedbackActivity.class);
        android.support.v7.widget.RecyclerView photos = feedback.findViewById(R.id.recyclerview);
        for (int i = 0; i < 2; i++) {
            // The tile count is taken before each pick because each picked photo adds exactly one
            // tile.
            final int tiles = photos.getAdapter().getItemCount();
            pickPhoto(feedback, photos);
            waitUntil(() -> photos.getAdapter().getItemCount() == tiles + 1);
        }
        ((EditText) feedback.findViewById(R.id.et_content)).setText("图片加载太慢");
        feedback.findViewById(R.id.tv_right).performClick();
        // Content without a contact is refused with the contact prompt.
        assertEquals("请输入联系方式", toast());
        ((EditText) feedback.findViewById(R.id.et_title)).setText("13900000000");
        feedback.findViewById(R.id.tv_right).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", toast());
        synchronized (server.store()) {
            // The first stored feedback holds the typed suggestion and two file ids, one for each
            // uploaded photo.
            Map<?, ?> sent = (Map<?, ?>) server.store().feedbacks.get(0);
            assertEquals("图片加载太慢", sent.get("suggestion"));
            assertEquals(2, ((List<?>) sent.get("fileIds")).size());
        }
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        login();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_title)).setText("13900000000");
        feedback.findViewById(R.id.tv_right).performClick();
        // settle() runs pending work so the refusal toast is showing, and the store stays empty.
        settle();
        assertEquals("请输入意见内容", toast());
        synchronized (server.store()) {
            assertTrue(server.store().feedbacks.isEmpty());
        }
    }

    @Test
    public void helpAboutAndSecondSettingsMenu() throws Exception {
        HelpCenterActivity help = start(HelpCenterActivity.class);
        help.findViewById(R.id.iv_help_back).performClick();
        assertTrue(help.isFinishing());
        AboutUsActivity about = start(AboutUsActivity.class);
        // The about screen shows a fixed version line.
        assertEquals("当前版本 v 1.0", text(about.getWindow().getDecorView(), R.id.current_version_name_tv));
        login();
        // 清单里登记了本页 (在打开它之前查: 打开时 Robolectric 会补登记)
        assertNotNull(about.getPackageManager().resolveActivity(new Intent(about, SettingMainActivity.class), 0));
        SettingMainActivity menu = start(SettingMainActivity.class);
        menu.findViewById(R.id.rl_setting_fix_password).performClick();
        assertEquals(FixPassWordActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
        menu.findViewById(R.id.rl_setting_help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
        menu.findViewById(R.id.bt_exit_login).performClick();
        assertTrue(menu.isFinishing());
        // Logging out finishes the menu and leaves no stored user.
        assertNull(com.evvatec.onedegreehoney.utils.UserDataUtil.getUser(menu));
    }

    /** Taps the add tile and hands the picker's answer back, as the system picker would. */
    private void pickPhoto(Activity activity, android.support.v7.widget.RecyclerView photos) throws Exception {
        // Without measure and layout the RecyclerView binds no view holders, so the add tile could
        // not be found.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        // The add tile is always the last item, so its position is the item count minus one.
        int last = photos.getAdapter().getItemCount() - 1;
        photos.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.upload_image).performClick();
        Intent pick = nextStarted(activity);
        File file = File.createTempFile("photo", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x40 image is enough to stand for a photo.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
