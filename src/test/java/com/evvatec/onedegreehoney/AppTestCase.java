/*
 * The base for the Robolectric tests. Before each test it starts the server replacement from the
 * seed file, points the app at it and wipes static state that would otherwise carry over between
 * tests; after each test it stops the server. The app handles events on the main looper while
 * OkHttp runs requests on its own threads. So waitUntil and settle keep idling the looper with
 * short sleeps until a condition holds or everything is quiet. The remaining helpers start
 * activities, log in through the real login screen, and read views, toasts and started intents.
 */
package com.evvatec.onedegreehoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import stubserver.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server replacement, started afresh for each test and
 * named to the app through the okgo.baseUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * login() with no arguments uses these, so the seed file must contain a matching user.
     */
    protected static final String DEMO_PHONE = "13800000001";
    protected static final String DEMO_PASSWORD = "12345678";

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0, "stubs/server/seed.json");
        System.setProperty(OkGo.BASE_URL_PROPERTY, server.baseUrl());
        // 静态状态跨测试保留：文件缓存与事件订阅从空开始
        reset(UserDataUtil.class, "mFileCache");
        // EventBus keeps its subscribers in a private list on the singleton. Clearing it drops
        // those registered by earlier tests' activities, which would otherwise receive this test's
        // posts.
        Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        // Glide 与其磁盘缓存按首个应用建立：每个测试重新建立
        reset(Glide.class, "glide");
        reset(DiskLruCacheWrapper.class, "wrapper");
    }

    /**
     * Only for static fields: with a null receiver, Field.set throws for an instance field.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void stopServer() {
        // The server is stopped before the property is removed, so no request can be built against
        // a missing base URL while it is still running.
        server.stop();
        System.clearProperty(OkGo.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper until the condition holds, while the app's requests reach the server, then lets the
     * requests still in flight finish. A view or fragment that the condition reads and that is not there yet
     * (an exception) counts as "not yet".
     */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // The limit is 30 s of wall time, not looper time. The loop sleeps 10 ms between checks so
        // OkHttp's threads can make progress.
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) break;
                // A false result clears the stored exception. The timeout's cause is therefore the
                // exception from the last check, if that check threw.
                last = null;
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out", last);
            Thread.sleep(10);
        }
        // Requests started while the condition became true may still be pending; settle lets them
        // finish before the test continues.
        settle();
    }

    /** Lets pending requests finish: the main looper runs until no request is in flight and nothing is due on it. */
    protected void settle() throws Exception {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30000;
        // Needs five quiet checks in a row, and any busy check resets the count. For example,
        // quiet at checks 1 to 3 and busy at check 4 means five more quiet checks are needed.
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            boolean idle = requests.runningCallsCount() + requests.queuedCallsCount() == 0;
            // Both must hold: no call running or queued in OkHttp, and nothing due on the main
            // looper.
            quiet = idle && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) fail("requests still in flight");
        }
    }

    /** Logs in through the login screen, as a user would; the seed's demo user by default. */
    protected UserPro login(String phone, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.rl_to_complete_rl).performClick();
        // The click only sends the request. The stored user appears after the response is handled,
        // so the helper waits for that.
        waitUntil(() -> UserDataUtil.getUser(login) != null);
        return UserDataUtil.getUser(login);
    }

    protected UserPro login() throws Exception {
        return login(DEMO_PHONE, DEMO_PASSWORD);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the activity's views
        // exist and are attached when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent it returns, so each call gives the next started activity, or null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
