/*
 * Drives the main screen end to end: the home feed and banner loaded from the server, the bottom
 * tabs, the side drawer when logged out and logged in, the publish popup, and pressing back twice
 * to leave. Drawer opening and closing only advance through slide(), because nothing draws on its
 * own under Robolectric.
 */
package com.evvatec.onedegreehoney;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishArticleActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.fragment.main.CircleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsTabsAndHomeFeedFromServer() throws Exception {
        final MainActivity main = start(MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.infos_rv_list);
        // 图片的渐显推进 Robolectric 的时钟，轮播会翻页：停住它
        ((ConvenientBanner<?>) list.findViewById(R.id.convenientBanner)).stopTurning();
        // Waits for both the feed and the banner caption before any assertion reads them.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && text(main.getWindow().getDecorView(), R.id.banner_content_tv).length() > 0);
        ViewGroup tabs = main.findViewById(R.id.tl_2);
        String titles = "";
        // Concatenating the titles in order means one assertion checks both the five labels and
        // their order.
        for (int i = 0; i < tabs.getChildCount(); i++) titles += ((TextView) tabs.getChildAt(i)).getText();
        assertEquals("首页会用发布圈子购物", titles);
        // Index 1 of the compound drawables is the top one, so each tab has an icon above its
        // label.
        assertTrue(((TextView) tabs.getChildAt(0)).getCompoundDrawables()[1] != null);
        assertEquals("如何辨别真假蜂蜜", text(main.getWindow().getDecorView(), R.id.banner_content_tv));
        // Reads a row of the laid-out list; the earlier wait ensures the rows exist.
        assertEquals("高山野花与蜜源", text(list.getChildAt(1), R.id.tv_title));
        // 封面图从服务器取到
        waitUntil(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.bg_img_iv)).getDrawable() instanceof GlideDrawable);
        // Only checks that something was logged under this tag while the screen started.
        assertFalse(ShadowLog.getLogsForTag("UpdateHelper").isEmpty());
    }

    @Test
    public void tabsPublishPopupAndDrawerWhenLoggedOut() throws Exception {
        MainActivity main = start(MainActivity.class);
        ViewPager pages = main.findViewById(R.id.vp_2);
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(3).performClick();
        assertEquals(3, pages.getCurrentItem());
        // Opens the drawer from the circle page's setting icon, not by a swipe.
        circlePage(main).findViewById(R.id.icon_setting_rel).performClick();
        DrawerLayout drawer = main.findViewById(R.id.dl_root);
        slide(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_login_rl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.is_login_rl).getVisibility());
        // 菜单项要先登录
        main.findViewById(R.id.menu_my_order_rel).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.publish_iv).performClick();
        // The popup is not part of the activity's view tree; Robolectric keeps the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.publish_article_ll).performClick();
        // Choosing an entry dismisses the popup before the login screen is started.
        assertFalse(popup.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void drawerShowsUserAndMenuOpensScreensWhenLoggedIn() throws Exception {
        // Logging in first stores the user, and MainActivity shows that user in its drawer.
        login();
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.is_login_rl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.not_login_rl).getVisibility());
        assertEquals("小蜜", text(main.getWindow().getDecorView(), R.id.tv_username));
        assertEquals("Lv2", text(main.getWindow().getDecorView(), R.id.tv_lable));
        ImageView sex = main.findViewById(R.id.iv_sex);
        // Compares the resource the drawable was created from, which shows the seed user's sex
        // selected the woman icon.
        assertEquals(R.mipmap.sex_woman_ic, shadowOf(sex.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.menu_my_order_rel).performClick();
        assertEquals(MyOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.publish_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.publish_video_ll).performClick();
        Intent publish = nextStarted(main);
        assertEquals(PublishArticleActivity.class.getName(), publish.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing extra fails this check.
        assertEquals(1, publish.getIntExtra("REQUEST_INTETN_CODE_TYPE", 0));
    }

    @Test
    public void backTwiceLeavesAndFirstBackClosesDrawer() throws Exception {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.dl_root);
        // openDrawer only starts the slide; slide() runs it through.
        drawer.openDrawer(Gravity.START);
        slide(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back both closes the drawer and shows the toast, without finishing.
        main.onBackPressed();
        slide(main);
        assertEquals("再按一次退出", toast());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        // The second back comes after the 1 s of looper time that slide() adds, and it still
        // finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Runs the drawer's slide: Robolectric draws nothing by itself, and the slide moves on each draw. */
    private static void slide(MainActivity main) {
        // A 1×1 bitmap is enough, because only the draw pass matters, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms give the drawer 1 s of looper time, with a draw after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View circlePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CircleFragment) return f.getView();
        // Thrown when no CircleFragment is among the activity's fragments.
        throw new AssertionError("no circle page");
    }
}
