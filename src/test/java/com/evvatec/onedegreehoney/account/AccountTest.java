/*
 * Drives the account screens end to end. Each test starts activities, types with set and presses
 * views with click, and follows a screen change by starting the activity recorded by nextStarted.
 * Results are checked in three places: the latest toast, the user that UserDataUtil saved locally,
 * and the server's Store, which is always read inside a block synchronized on it. Steps that reach
 * the server answer asynchronously, so they are followed by waitUntil, while local input checks
 * assert their toast straight away. The static helpers at the end are also used by ProfileTest.
 */
package com.evvatec.onedegreehoney.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.mine.ModifyPwdActivity;
import com.evvatec.onedegreehoney.views.activity.setting.FixPassWordActivity;
import com.evvatec.onedegreehoney.views.activity.setting.SettingMainActivity;
import com.evvatec.onedegreehoney.views.activity.user.CompleteUserBaseInfoActivity;
import com.evvatec.onedegreehoney.views.activity.user.ForgetPasswordActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.activity.user.RegistActivity;
import com.evvatec.onedegreehoney.views.activity.user.ResetPasswordsActivity;
import com.evvatec.onedegreehoney.views.activity.user.SelectLikeActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    @Test
    public void registerWithSmsCode() throws Exception {
        // Collects users posted under the REGISTER_OK tag; the subscriber is registered before any
        // click, so the post happens while it is listening.
        final List<UserPro> posted = new ArrayList<>();
        EventBus.getDefault().register(new Object() {
            @Subscriber(tag = "REGISTER_OK")
            private void registered(UserPro user) {
                posted.add(user);
            }
        });
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_to_register_tv);
        // Registration opens from the login screen, so the intent that login fired is replayed to
        // start the same RegistActivity.
        final RegistActivity reg = start(RegistActivity.class, nextStarted(login));
        set(reg, R.id.et_phone, "13900000011");
        click(reg, R.id.rl_to_complete_rl);
        // The code is read from the server only after the success toast shows that the request was
        // answered.
        waitUntil(() -> "获取验证码成功".equals(toast()));
        set(reg, R.id.et_code, server.smsCode("13900000011"));
        set(reg, R.id.et_password, "abcdefgh9012345678");
        click(reg, R.id.next_iv);
        // Saving the user locally happens asynchronously, so it is polled instead of asserted.
        waitUntil(() -> UserDataUtil.getUser(reg) != null);
        UserPro user = UserDataUtil.getUser(reg);
        assertEquals("13900000011", user.getMobilePhone());
        assertEquals(user.getToken(), posted.get(0).getToken());
        // A successful sign-up moves on to the base-info screen and finishes both the registration
        // and the login screens.
        assertEquals(CompleteUserBaseInfoActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertTrue(reg.isFinishing() && login.isFinishing());
        // On the server the chosen password is stored, and the returned token maps back to the new
        // user's id.
        synchronized (server.store()) {
            Store.User u = server.store().users.get(user.getId());
            assertEquals("abcdefgh9012345678", u.password);
            assertEquals((Integer) u.id, server.store().tokens.get(user.getToken()));
        }
    }

    @Test
    public void registerChecksFieldsAndCode() throws Exception {
        final RegistActivity reg = start(RegistActivity.class);
        // The local checks run in the order phone, code, password present, password length; each
        // answers with a toast and no request, so those toasts are asserted at once.
        click(reg, R.id.rl_to_complete_rl);
        assertEquals("请输入手机号", toast());
        set(reg, R.id.et_phone, DEMO_PHONE);
        click(reg, R.id.rl_to_complete_rl);
        // The demo phone is already registered, and only the server can say so, hence the wait.
        waitUntil(() -> "该手机号已注册".equals(toast()));
        set(reg, R.id.et_phone, "13900000013");
        click(reg, R.id.next_iv);
        assertEquals("请输入验证码", toast());
        set(reg, R.id.et_code, "123456");
        click(reg, R.id.next_iv);
        assertEquals("请输入密码", toast());
        set(reg, R.id.et_password, "short");
        click(reg, R.id.next_iv);
        // "short" has five characters, below the eight the message asks for.
        assertEquals("请输入8-20位密码", toast());
        // The code is requested only now, after the local checks have passed with an unused
        // number.
        click(reg, R.id.rl_to_complete_rl);
        waitUntil(() -> "获取验证码成功".equals(toast()));
        set(reg, R.id.et_code, wrong(server.smsCode("13900000013")));
        set(reg, R.id.et_password, "abcdefgh9");
        click(reg, R.id.next_iv);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A rejected code leaves no user saved locally.
        assertNull(UserDataUtil.getUser(reg));
    }

    @Test
    public void completeBaseInfoThenChooseInterests() throws Exception {
        // Needs a freshly registered user, whose finished registration screen recorded the intent
        // for the base-info screen.
        RegistActivity reg = register("13900000012");
        final CompleteUserBaseInfoActivity info = start(CompleteUserBaseInfoActivity.class, nextStarted(reg));
        set(info, R.id.et_username, "花蜜");
        click(info, R.id.next_btn);
        // A name without a birthday is refused locally.
        assertEquals("请选择您的生日", toast());
        // A date in 2100 lies after today and is rejected without closing the form.
        pickDate(info, R.id.select_year_tv, 2100, 0, 1);
        assertEquals("时间应该小于当天", toast());
        click(info, R.id.select_woman_ll);
        // DatePickerDialog months start at zero, so month 6 is July and the Store holds
        // 1992-07-15.
        pickDate(info, R.id.select_year_tv, 1992, 6, 15);
        click(info, R.id.next_btn);
        waitUntil(() -> nextStarted(info) != null);
        int id = UserDataUtil.getUser(info).getId();
        synchronized (server.store()) {
            Store.User u = server.store().users.get(id);
            // Joined into one string so that a mismatch shows all three fields at once.
            assertEquals("花蜜 女 1992-07-15", u.nickname + " " + u.sexy + " " + u.birthday);
        }
        assertEquals("花蜜", UserDataUtil.getUser(info).getNickname());

        final SelectLikeActivity like = start(SelectLikeActivity.class, new Intent(info, SelectLikeActivity.class));
        final RecyclerView rv = like.findViewById(R.id.RecyclerView);
        // Waits for the label rows to arrive from the server before any row is clicked.
        waitUntil(() -> rv.getAdapter().getItemCount() > 2);
        click(like, R.id.next_btn);
        assertEquals("请选择", toast());
        // Rows 0 and 2 end up as label ids 1 and 3 in the stored list.
        clickRow(rv, 0);
        clickRow(rv, 2);
        click(like, R.id.next_btn);
        waitUntil(like::isFinishing);
        assertEquals("提交成功", toast());
        // Finishing the interest screen also finishes the base-info screen that came before it.
        assertTrue(info.isFinishing());
        synchronized (server.store()) {
            assertEquals("[1, 3]", server.store().users.get(id).labelIds.toString());
        }
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rl_to_complete_rl);
        assertEquals("请输入手机号", toast());
        set(login, R.id.et_phone, DEMO_PHONE);
        click(login, R.id.rl_to_complete_rl);
        assertEquals("请输入密码", toast());
        set(login, R.id.et_password, "wrongpass");
        click(login, R.id.rl_to_complete_rl);
        // A wrong password and an unknown phone are both judged by the server, so both toasts are
        // waited for.
        waitUntil(() -> "密码错误".equals(toast()));
        set(login, R.id.et_phone, "13900000099");
        click(login, R.id.rl_to_complete_rl);
        waitUntil(() -> "该手机号未注册".equals(toast()));
        assertNull(UserDataUtil.getUser(login));

        // login() signs in the demo account, which the token map ties to user id 2.
        UserPro user = login();
        assertEquals("小蜜", user.getNickname());
        synchronized (server.store()) {
            assertEquals((Integer) 2, server.store().tokens.get(user.getToken()));
        }
    }

    @Test
    public void thirdPartyLoginRegistersUnknownAccountThenLogsIn() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        // With the client package not installed, the button refuses at once.
        click(login, R.id.iv_qq);
        assertEquals("请安装qq客户端", toast());
        install("com.tencent.mobileqq");
        click(login, R.id.iv_qq);
        // With the package present but no profile supplied, authorization ends as cancelled.
        assertEquals("授权取消", toast());
        // A profile with an unknown uid sends the user to registration instead of logging in.
        UMShareAPI.setProfile(Collections.singletonMap("uid", "qq-77"));
        click(login, R.id.iv_qq);
        waitUntil(() -> "该账号尚未绑定手机号，请先注册".equals(toast()));
        final RegistActivity reg = start(RegistActivity.class, nextStarted(login));
        // The registration screen shows its bind notice when reached from a third-party login.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_reg_tag).getVisibility());
        fillRegister(reg, "13900000014");
        String token = UserDataUtil.getUser(reg).getToken();
        synchronized (server.store()) {
            // The uid from the profile is stored in slot 1 of the new user's binds.
            assertEquals("qq-77", server.store().users.get(UserDataUtil.getUser(reg).getId()).binds[1]);
        }

        // A second login with the same uid now finds the bound account and is issued a token
        // different from the one registration gave.
        final LoginActivity again = start(LoginActivity.class);
        UMShareAPI.setProfile(Collections.singletonMap("uid", "qq-77"));
        click(again, R.id.iv_qq);
        waitUntil(again::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("13900000014", UserDataUtil.getUser(again).getMobilePhone());
        assertTrue(!token.equals(UserDataUtil.getUser(again).getToken()));
    }

    @Test
    public void resetForgottenPasswordBySms() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_to_forgetPassword_tv);
        final ResetPasswordsActivity reset = start(ResetPasswordsActivity.class, nextStarted(login));
        click(reset, R.id.rl_to_complete_rl);
        assertEquals("请输入手机号", toast());
        set(reset, R.id.phone_edt, DEMO_PHONE);
        click(reset, R.id.rl_to_complete_rl);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        click(reset, R.id.find_btn);
        assertEquals("请输入验证码", toast());
        set(reset, R.id.code_edt, wrong(server.smsCode(DEMO_PHONE)));
        click(reset, R.id.find_btn);
        // A wrong code still opens the new-password section; the code is judged only when the form
        // is committed.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.input_password_ll).getVisibility());
        set(reset, R.id.new_password_edt, "newpass88");
        click(reset, R.id.commit_btn);
        waitUntil(() -> "验证码错误".equals(toast()));
        set(reset, R.id.code_edt, server.smsCode(DEMO_PHONE));
        click(reset, R.id.commit_btn);
        waitUntil(reset::isFinishing);
        assertEquals("密码找回成功", toast());
        // A successful reset finishes the screen and opens login.
        assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        assertEquals("newpass88", password(2));
        // The old demo password is now refused and the new one accepted.
        assertEquals("密码错误", loginToast(DEMO_PHONE, DEMO_PASSWORD));
        assertEquals("登录成功", loginToast(DEMO_PHONE, "newpass88"));
    }

    @Test
    public void resetPasswordTellsWhenServerCannotBeReached() throws Exception {
        final ResetPasswordsActivity reset = start(ResetPasswordsActivity.class);
        set(reset, R.id.phone_edt, DEMO_PHONE);
        // Stopped once the screen is up, so the failure comes from the send-code request itself.
        server.stop();
        click(reset, R.id.rl_to_complete_rl);
        waitUntil(() -> "数据获取失败".equals(toast()));
    }

    @Test
    public void forgetPasswordSendCodeCountsDown() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.tv_sendCode);
        // Runs the tasks the click posted, which starts the countdown.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = forget.getWindow().getDecorView();
        assertFalse(forget.findViewById(R.id.tv_sendCode).isEnabled());
        assertEquals("60秒", text(screen, R.id.show_munit_tv));
        // Advances the paused main looper by 60 seconds, so the whole countdown runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(screen, R.id.tv_sendCode));
        assertTrue(forget.findViewById(R.id.tv_sendCode).isEnabled());
    }

    @Test
    public void fixPasswordFromSettingsMenu() throws Exception {
        SettingMainActivity menu = start(SettingMainActivity.class);
        click(menu, R.id.rl_setting_fix_password);
        final FixPassWordActivity fix = start(FixPassWordActivity.class, nextStarted(menu));
        set(fix, R.id.et_fixpsw_phonenum, "1380000000");
        click(fix, R.id.bt_fixpsw_get_verify);
        assertEquals("手机号无效，请重新输入", toast());
        set(fix, R.id.et_fixpsw_phonenum, DEMO_PHONE);
        click(fix, R.id.bt_fixpsw_get_verify);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        set(fix, R.id.et_fixpsw_verify, server.smsCode(DEMO_PHONE));
        set(fix, R.id.et_fixpsw_newpsw, "fixpass99");
        set(fix, R.id.et_fixpsw_queren_newpsw, "fixpass98");
        click(fix, R.id.bt_fixpsw_confirm);
        assertEquals("输入两次密码不一致", toast());
        set(fix, R.id.et_fixpsw_queren_newpsw, "fixpass99");
        click(fix, R.id.bt_fixpsw_confirm);
        waitUntil(fix::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("fixpass99", password(2));
    }

    @Test
    public void expiredLoginLogsOutAndOpensLogin() throws Exception {
        // Logs in, then drops every server token, so the next authenticated request is refused.
        login();
        // A login screen opened beforehand must be closed by the forced logout.
        LoginActivity earlier = start(LoginActivity.class);
        synchronized (server.store()) {
            server.store().tokens.clear();
        }
        final ModifyPwdActivity pwd = start(ModifyPwdActivity.class);
        set(pwd, R.id.et_old_password, DEMO_PASSWORD);
        set(pwd, R.id.et_new_password, "another8");
        click(pwd, R.id.submit_rel);
        waitUntil(() -> UserDataUtil.getUser(pwd) == null);
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        assertTrue(earlier.isFinishing());
        // The refused request left the stored password unchanged.
        assertEquals(DEMO_PASSWORD, password(2));
    }

    private RegistActivity register(String phone) throws Exception {
        RegistActivity reg = start(RegistActivity.class);
        fillRegister(reg, phone);
        return reg;
    }

    /**
     * Follows the same path as registerWithSmsCode with a fixed valid password, and returns once
     * the registration screen finishes, which it does on success.
     */
    private void fillRegister(final RegistActivity reg, String phone) throws Exception {
        set(reg, R.id.et_phone, phone);
        click(reg, R.id.rl_to_complete_rl);
        waitUntil(() -> "获取验证码成功".equals(toast()));
        set(reg, R.id.et_code, server.smsCode(phone));
        set(reg, R.id.et_password, "abcdefgh9");
        click(reg, R.id.next_iv);
        waitUntil(reg::isFinishing);
    }

    private String loginToast(String phone, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        set(login, R.id.et_phone, phone);
        set(login, R.id.et_password, password);
        // Clears earlier toasts so that the returned text comes from this attempt.
        ShadowToast.reset();
        click(login, R.id.rl_to_complete_rl);
        // Ends on either outcome: success finishes the screen, and a failure shows the
        // wrong-password toast. The latest toast is returned.
        waitUntil(() -> login.isFinishing() || "密码错误".equals(toast()));
        return toast();
    }

    private String password(int userId) {
        synchronized (server.store()) {
            return server.store().users.get(userId).password;
        }
    }

    static String wrong(String code) {
        // Returns one of two fixed codes, whichever differs from the given one.
        return code.equals("000000") ? "111111" : "000000";
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package with Robolectric's package manager so the app's check for an
        // installed client passes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Opens the picker through the view, sets the date on the latest dialog, confirms it, and
     * drains the main looper so the date handler has run before the caller reads toasts.
     */
    static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView rv, int position) {
        // Forces measure and layout over a 1080 by 4000 area so rows get bound; a position outside
        // the laid-out rows yields null and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void click(Activity a, int id) {
        // Throws NullPointerException if the id is not in the activity's layout.
        a.findViewById(id).performClick();
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
