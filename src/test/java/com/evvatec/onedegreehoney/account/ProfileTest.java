/*
 * Covers the screens for a logged-in user: logging out, editing name, birthday, gender, interests
 * and head picture, binding and unbinding third-party accounts, and changing phone and password.
 * Child screens opened for a result run as separate activities, and returnResult passes their
 * recorded result back to the parent through Robolectric's shadow, which is how edits reach the
 * parent screen. Checks combine on-screen text, the locally saved user, and the server Store read
 * under its lock.
 */
package com.evvatec.onedegreehoney.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.ModifyPwdActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonCentreActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SettingActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SettingLikeActivity;
import com.evvatec.onedegreehoney.views.activity.mine.UpdateNikeNameActivity;
import com.evvatec.onedegreehoney.views.activity.mine.UpdatePhoneActivity;
import com.evvatec.onedegreehoney.views.activity.mine.UpdatePhoneOneActivity;
import com.evvatec.onedegreehoney.views.activity.setting.SettingMainActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.activity.user.ResetPasswordsActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static com.evvatec.onedegreehoney.account.AccountTest.click;
import static com.evvatec.onedegreehoney.account.AccountTest.clickRow;
import static com.evvatec.onedegreehoney.account.AccountTest.install;
import static com.evvatec.onedegreehoney.account.AccountTest.pickDate;
import static com.evvatec.onedegreehoney.account.AccountTest.set;
import static com.evvatec.onedegreehoney.account.AccountTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    @Test
    public void logOutFromSettings() throws Exception {
        login();
        // Built with a controller instead of start, so the test can later pause and resume it and
        // watch it refresh its login state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_login_rl).getVisibility());
        assertEquals("小蜜", text(main, R.id.tv_username));
        click(main, R.id.menu_my_setting_rel);
        SettingActivity setting = start(SettingActivity.class, nextStarted(main));
        assertEquals(DEMO_PHONE, text(setting, R.id.tv_tel));
        LoginActivity open = start(LoginActivity.class);
        click(setting, R.id.exit_login_rel);
        // Logging out finishes the settings screen and also a login screen left open.
        assertTrue(setting.isFinishing() && open.isFinishing());
        assertNull(UserDataUtil.getUser(main));
        // The pause and resume make the main screen re-read the login state and show the
        // logged-out panel.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_login_rl).getVisibility());
        click(main, R.id.menu_my_order_rel);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Logs in again to test the second exit button, on SettingMainActivity.
        login();
        SettingMainActivity menu = start(SettingMainActivity.class);
        click(menu, R.id.bt_exit_login);
        assertTrue(menu.isFinishing());
        assertNull(UserDataUtil.getUser(menu));
    }

    @Test
    public void editProfile() throws Exception {
        login();
        // Camera and storage permissions are granted first so the picture chooser opens without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonCentreActivity pc = personCentre();
        assertEquals("小蜜 1990-05-20", text(pc, R.id.tv_username) + " " + text(pc, R.id.tv_birthday));

        click(pc, R.id.change_headView_ll);
        // The chooser dialog's pick button fires a GET_CONTENT intent, answered below with a real
        // file.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_piker).performClick();
        Intent pick = nextStarted(pc);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // The upload runs after the result arrives; the wait ends once the latest dialog is no
        // longer showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(pc, R.id.update_nikeName_rl);
        Intent nameRequest = nextStarted(pc);
        UpdateNikeNameActivity name = start(UpdateNikeNameActivity.class, nameRequest);
        assertEquals("小蜜", text(name, R.id.et_username));
        click(name, R.id.delete_iv);
        set(name, R.id.et_username, "蜜蜂甲");
        click(name, R.id.tv_right);
        returnResult(pc, nameRequest, name);
        assertEquals("蜜蜂甲", text(pc, R.id.tv_username));

        // Month 1 is February in DatePickerDialog, so the stored birthday becomes 1991-02-03.
        pickDate(pc, R.id.rrl_birthbay, 2100, 0, 1);
        assertEquals("时间应该小于当天", toast());
        pickDate(pc, R.id.rrl_birthbay, 1991, 1, 3);
        click(pc, R.id.person_man_rbtn);

        click(pc, R.id.setting_like_rl);
        Intent likeRequest = nextStarted(pc);
        SettingLikeActivity like = start(SettingLikeActivity.class, likeRequest);
        RecyclerView rv = like.findViewById(R.id.RecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 2);
        clickRow(rv, 0);
        clickRow(rv, 1);
        click(like, R.id.rl_commit);
        returnResult(pc, likeRequest, like);

        // Saving finishes the editor; only after that is the Store checked.
        click(pc, R.id.tv_right);
        waitUntil(pc::isFinishing);
        assertEquals("修改成功", toast());
        synchronized (server.store()) {
            Store.User u = server.store().users.get(2);
            assertEquals("蜜蜂甲 男 1991-02-03 [2, 3, 4]", u.nickname + " " + u.sexy + " " + u.birthday + " " + u.labelIds);
            // The head icon must be the path of the file the server records as uploaded by user 2.
            assertEquals(uploadedBy(2).path, u.headIcon);
        }
        // A freshly started editor reads the saved values back, including the checked gender.
        PersonCentreActivity again = start(PersonCentreActivity.class);
        assertEquals("蜜蜂甲 1991-02-03", text(again, R.id.tv_username) + " " + text(again, R.id.tv_birthday));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.person_man_rbtn)).isChecked());
        // 抽屉显示上传的头像
        MainActivity main = start(MainActivity.class);
        // The drawer's head picture is loaded by Glide, so it is polled until a GlideDrawable is
        // set.
        waitUntil(() -> ((ImageView) main.findViewById(R.id.person_img_iv)).getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void bindAndUnbindThirdPartyAccounts() throws Exception {
        login();
        synchronized (server.store()) {
            // User 3 gets the uid used later, so binding that uid to user 2 must conflict.
            server.store().users.get(3).binds[1] = "qq-3";
        }
        final PersonCentreActivity pc = start(PersonCentreActivity.class);
        assertEquals("去绑定", text(pc, R.id.tv_wx));
        click(pc, R.id.tv_wx);
        assertEquals("请安装微信客户端", toast());
        install("com.tencent.mm");
        install("com.sina.weibo");
        install("com.tencent.mobileqq");
        click(pc, R.id.tv_wx);
        assertEquals("授权取消", toast());
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-2");
        wx.put("unionid", "wx-union-2");
        // A profile carrying both openid and unionid; the Store later holds the unionid in slot 2.
        UMShareAPI.setProfile(wx);
        click(pc, R.id.tv_wx);
        waitUntil(() -> "解除绑定".equals(text(pc, R.id.tv_wx)));
        assertEquals("绑定成功", toast());
        // 退出后用绑定的微信登录
        click(start(SettingActivity.class), R.id.exit_login_rel);
        LoginActivity wxLogin = start(LoginActivity.class);
        UMShareAPI.setProfile(wx);
        click(wxLogin, R.id.iv_weixin);
        waitUntil(wxLogin::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(2, UserDataUtil.getUser(wxLogin).getId());
        UMShareAPI.setProfile(Collections.singletonMap("uid", "wb-2"));
        // The earlier editor is still open and now uses the fresh login.
        click(pc, R.id.tv_sina);
        waitUntil(() -> "解除绑定".equals(text(pc, R.id.tv_sina)));
        UMShareAPI.setProfile(Collections.singletonMap("uid", "qq-3"));
        click(pc, R.id.tv_qq);
        // The conflicting uid is refused, and the label stays on the bind prompt.
        waitUntil(() -> "该账号已绑定其他用户".equals(toast()));
        assertEquals("去绑定", text(pc, R.id.tv_qq));
        synchronized (server.store()) {
            assertEquals("wx-union-2 wb-2", server.store().users.get(2).binds[2] + " " + server.store().users.get(2).binds[3]);
        }

        // Clicking an entry that is already bound unbinds it.
        click(pc, R.id.tv_wx);
        waitUntil(() -> "去绑定".equals(text(pc, R.id.tv_wx)));
        assertEquals("解绑成功", toast());
        assertNull(UserDataUtil.getUser(pc).getWeixinBindId());
        synchronized (server.store()) {
            // Only slot 2 is cleared; the bind in slot 3 stays.
            assertEquals("null wb-2", server.store().users.get(2).binds[2] + " " + server.store().users.get(2).binds[3]);
        }
    }

    @Test
    public void profileWithoutLoginOpensLoginAndBackCloses() throws Exception {
        // Without a logged-in user, login is started at once, but the screen itself stays open
        // until back is pressed.
        PersonCentreActivity pc = start(PersonCentreActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(pc).getComponent().getClassName());
        click(pc, R.id.ib_back);
        assertTrue(pc.isFinishing());
    }

    @Test
    public void changePhoneWithSmsCodes() throws Exception {
        login();
        PersonCentreActivity pc = start(PersonCentreActivity.class);
        click(pc, R.id.lly_tel);
        final UpdatePhoneActivity verify = start(UpdatePhoneActivity.class, nextStarted(pc));
        // The current number is shown masked.
        assertEquals("解除138****0001", text(verify, R.id.et_tel));
        click(verify, R.id.tv_ok);
        assertEquals("请输入验证码", toast());
        click(verify, R.id.tv_send);
        // The send button disables itself after the code is requested.
        waitUntil(() -> !verify.findViewById(R.id.tv_send).isEnabled());
        set(verify, R.id.et_code, wrong(server.smsCode(DEMO_PHONE)));
        click(verify, R.id.tv_ok);
        waitUntil(() -> "验证码错误".equals(toast()));
        set(verify, R.id.et_code, server.smsCode(DEMO_PHONE));
        click(verify, R.id.tv_ok);
        waitUntil(verify::isFinishing);

        final UpdatePhoneOneActivity bind = start(UpdatePhoneOneActivity.class, nextStarted(verify));
        click(bind, R.id.tv_send);
        assertEquals("请输入手机号", toast());
        set(bind, R.id.et_tel, "13800000002");
        click(bind, R.id.tv_send);
        // This number already belongs to another account.
        waitUntil(() -> "该手机号已被其他账号绑定".equals(toast()));
        set(bind, R.id.et_tel, "13900000021");
        click(bind, R.id.tv_send);
        // Polls the server for the code directly instead of waiting on a toast.
        waitUntil(() -> server.smsCode("13900000021") != null);
        set(bind, R.id.et_code, server.smsCode("13900000021"));
        click(bind, R.id.tv_ok);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13900000021", UserDataUtil.getUser(bind).getMobilePhone());
        synchronized (server.store()) {
            assertEquals("13900000021", server.store().users.get(2).phone);
        }
        // Clears the locally saved user, then logs in with the new number and the unchanged
        // password.
        UserDataUtil.getmFileCache(bind).remove("LOGIN_USER_DATA");
        assertEquals(2, login("13900000021", DEMO_PASSWORD).getId());
    }

    @Test
    public void changePasswordWithOldOne() throws Exception {
        login();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.modify_pwd_rel);
        final ModifyPwdActivity pwd = start(ModifyPwdActivity.class, nextStarted(setting));
        click(pwd, R.id.tv_get_pass);
        // The forgot link opens the SMS reset screen instead of submitting.
        assertEquals(ResetPasswordsActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        click(pwd, R.id.submit_rel);
        assertEquals("请输入旧密码", toast());
        set(pwd, R.id.et_old_password, "wrongold1");
        click(pwd, R.id.submit_rel);
        assertEquals("请输入新密码", toast());
        set(pwd, R.id.et_new_password, "changed88");
        click(pwd, R.id.submit_rel);
        waitUntil(() -> "原密码错误".equals(toast()));
        set(pwd, R.id.et_old_password, DEMO_PASSWORD);
        click(pwd, R.id.submit_rel);
        waitUntil(pwd::isFinishing);
        assertEquals("密码修改成功", toast());
        // After the change the user is logged out, login is opened, and the settings screen is
        // finished.
        assertEquals(LoginActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertNull(UserDataUtil.getUser(pwd));
        synchronized (server.store()) {
            assertEquals("changed88", server.store().users.get(2).password);
        }
    }

    /** The profile editor as the app opens it: own home page, then its edit link. */
    private PersonCentreActivity personCentre() {
        PersonHomePageActivity home = start(PersonHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("isUserPage", true));
        // The isUserPage extra set above is what gives the home page its edit link.
        click(home, R.id.update_userinfo_ll);
        return start(PersonCentreActivity.class, nextStarted(home));
    }

    private Store.FileRec uploadedBy(int userId) {
        synchronized (server.store()) {
            // Scans the files and returns the first one owned by the user, in the map's iteration
            // order, or null if none.
            for (Store.FileRec f : server.store().files.values()) if (f.ownerId == userId) return f;
            return null;
        }
    }

    private static File image() throws Exception {
        // Writes a blank 40 by 40 PNG into the app cache to act as the picked picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Asserts that the child has finished, then delivers its recorded result code and intent to
     * the caller as the reply to the original request.
     */
    private static void returnResult(Activity caller, Intent request, Activity callee) {
        ShadowActivity s = shadowOf(callee);
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException unless the view is a TextView; EditText is one, so field
        // contents can be read this way.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
