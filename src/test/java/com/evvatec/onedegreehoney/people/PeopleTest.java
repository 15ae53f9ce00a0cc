/*
 * Tests the people features: follow and fan lists, profile pages for the logged-in user and for
 * others, the single-user profile variant, and the messages screen. Small helpers do the repeated
 * work: they lay a list out large enough that every adapter item becomes a child view, read or
 * find rows by text, and check follow pairs in the server store under its lock. They also check
 * what intent an activity started, and open a profile either from the drawer avatar or from a
 * circle's member list. Several tests depend on that ordering: an action must be clicked before
 * starts or nextStarted is checked. Login must be done first for pages that need a session.
 */
package com.evvatec.onedegreehoney.people;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.adapter.MyNesPickAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.MyNesSystemAdapter;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.circle.CircleMemberActivity;
import com.evvatec.onedegreehoney.views.activity.circle.FansMemberActivity;
import com.evvatec.onedegreehoney.views.activity.circle.FollowMemberActivity;
import com.evvatec.onedegreehoney.views.activity.main.CommentDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyNewsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageOneActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeopleTest extends AppTestCase {

    /**
     * The list is measured and laid out at a fixed 1080 by 20000 size so every adapter item is
     * bound to a child view; row-reading helpers walk getChildAt and would otherwise see only rows
     * laid out so far.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The text of view id in every row of the list, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Returns the first laid-out row whose given view shows the value, or fails the test with an
     * AssertionError naming the missing value.
     */
    private static View row(RecyclerView list, int id, String value) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), id).equals(value)) return list.getChildAt(i);
        throw new AssertionError("no row " + value);
    }

    private static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Scans the server's follow records under the store's lock, since the server thread changes
     * them; true if any record goes from `from` to `to`.
     */
    private boolean follows(int from, int to) {
        synchronized (server.store()) {
            for (Store.Follow f : server.store().follows) if (f.from == from && f.to == to) return true;
        }
        return false;
    }

    /**
     * Consumes the next intent the activity started and is false when none is queued, so each call
     * checks a different start.
     */
    private static boolean starts(Activity a, Class<?> type) {
        Intent i = nextStarted(a);
        return i != null && type.getName().equals(i.getComponent().getClassName());
    }

    /** My own profile page, opened from the drawer's avatar. */
    private PersonHomePageActivity myPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.person_img_iv).performClick();
        final PersonHomePageActivity me = start(PersonHomePageActivity.class, nextStarted(main));
        // The wait ends once the name view is non-empty, which is when the profile request has
        // answered.
        waitUntil(() -> text(me.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return me;
    }

    /** Another user's profile page, opened from a circle's member list. */
    private PersonHomePageActivity pageOf(int circleId, String nickname) throws Exception {
        // A member list for the given circle id is opened directly; the profile then comes from
        // clicking the member whose nickname matches.
        Intent members = new Intent(RuntimeEnvironment.getApplication(), CircleMemberActivity.class).putExtra("INTENT_REQUEST_CODE_ID", circleId);
        final CircleMemberActivity list = start(CircleMemberActivity.class, members);
        waitUntil(() -> count(list, R.id.members_rv_list) > 0);
        row(list.findViewById(R.id.members_rv_list), R.id.tv_nickename, nickname).performClick();
        final PersonHomePageActivity page = start(PersonHomePageActivity.class, nextStarted(list));
        // Other users' pages fill tv_name1 instead of tv_name, so that is the view the wait
        // watches.
        waitUntil(() -> text(page.getWindow().getDecorView(), R.id.tv_name1).length() > 0);
        return page;
    }

    /**
     * Sets the keyword and fires the search editor action as a keyboard would; an empty keyword
     * brings back the full list, as the fans test shows.
     */
    private static void search(Activity a, String keyword) {
        EditText box = a.findViewById(R.id.et_content);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void myFollowsAndFansWithUnfollowAndFollowBack() throws Exception {
        login();
        final PersonHomePageActivity me = myPage();
        assertEquals("关注 2", text(me.getWindow().getDecorView(), R.id.tv_guanzhunumber1));
        assertEquals("粉丝 2", text(me.getWindow().getDecorView(), R.id.tv_fansnumber1));
        me.findViewById(R.id.tv_guanzhunumber1).performClick();
        final FollowMemberActivity follow = start(FollowMemberActivity.class, nextStarted(me));
        final RecyclerView follows = follow.findViewById(R.id.members_rv_list);
        waitUntil(() -> count(follow, R.id.members_rv_list) == 2);
        assertEquals(Arrays.asList("取消关注", "取消关注"), texts(follows, R.id.follow_tv));
        // Unfollowing from this list removes the row, so the wait is on the list shrinking from 2
        // to 1.
        row(follows, R.id.tv_nickename, "蜂农老王").findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> count(follow, R.id.members_rv_list) == 1);
        assertEquals("取消关注成功", toast());
        assertEquals(Arrays.asList("一度蜂蜜官方"), texts(follows, R.id.tv_nickename));
        // The logged-in user is id 2, and the removed follow must be gone from the store, not just
        // from the screen.
        assertFalse(follows(2, 3));

        me.findViewById(R.id.tv_fansnumber1).performClick();
        final FansMemberActivity fan = start(FansMemberActivity.class, nextStarted(me));
        final RecyclerView fans = fan.findViewById(R.id.members_rv_list);
        waitUntil(() -> count(fan, R.id.members_rv_list) == 2);
        // A fan the user does not follow back shows the follow button text, not the unfollow text.
        assertEquals("+关注", text(row(fans, R.id.tv_nickename, "蜂农老王"), R.id.follow_tv));
        search(fan, "甜");
        waitUntil(() -> count(fan, R.id.members_rv_list) == 1);
        row(fans, R.id.tv_nickename, "甜甜").findViewById(R.id.follow_tv).performClick();
        // After following back, the same row must switch to the unfollow text; the store then
        // holds the pair 2 to 4.
        waitUntil(() -> "取消关注".equals(text(row(fans, R.id.tv_nickename, "甜甜"), R.id.follow_tv)));
        assertEquals("关注成功", toast());
        assertTrue(follows(2, 4));
        search(fan, "");
        waitUntil(() -> count(fan, R.id.members_rv_list) == 2);
    }

    @Test
    public void expiredSessionOnMyPageOpensLogin() throws Exception {
        login();
        synchronized (server.store()) {
            // Clearing tokens on the server ends the session while the app still holds its login,
            // so the next authed request is rejected.
            server.store().tokens.clear();
        }
        final PersonHomePageActivity me = start(PersonHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class).putExtra("isUserPage", true));
        waitUntil(() -> starts(me, LoginActivity.class));
        settle();
        while (nextStarted(me) != null) ;
        me.findViewById(R.id.tv_fansnumber1).performClick();
        assertTrue(starts(me, LoginActivity.class));
    }

    @Test
    public void myProfileWithCountsAndTabs() throws Exception {
        login();
        final PersonHomePageActivity me = myPage();
        View root = me.getWindow().getDecorView();
        assertEquals("个人主页", text(root, R.id.tv_pagetitle));
        assertEquals(View.GONE, me.findViewById(R.id.head_otherPersonPage_rl).getVisibility());
        assertEquals("小蜜", text(root, R.id.tv_name));
        assertEquals("Lv2", text(root, R.id.tv_dengji));
        // The expected age is worked out from today's date, so the assertion stays correct as
        // years pass.
        assertEquals(Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears() + "岁", text(root, R.id.tv_useryear));
        waitUntil(() -> count(me, R.id.person_dynamics_rv_list) == 3 && count(me, R.id.infos_rv_list) == 3
                && count(me, R.id.videos_rv_list) == 1);
        assertEquals(Arrays.asList("蜂蜜爱好者", "蜂农交流", "蜜食厨房"), texts(me.findViewById(R.id.person_dynamics_rv_list), R.id.tv_name));
        me.findViewById(R.id.homepage_art_tv).performClick();
        // Each tab label moves the ViewPager: the articles tab goes to page 1 and the videos tab
        // to page 2.
        assertEquals(1, ((ViewPager) me.findViewById(R.id.viewpager)).getCurrentItem());
        // 自己的列表含审核中和未通过的文章
        assertEquals(Arrays.asList("蜂蜡的十种用法", "枣花蜜与睡眠", "蜂蜜柠檬茶的做法"), texts(me.findViewById(R.id.infos_rv_list), R.id.tv_title));
        me.findViewById(R.id.homepage_vadio_tv).performClick();
        assertEquals(2, ((ViewPager) me.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("我家的小蜂箱"), texts(me.findViewById(R.id.videos_rv_list), R.id.tv_title));
    }

    @Test
    public void otherUsersProfileWithTabsAndUnknownUser() throws Exception {
        login();
        final PersonHomePageActivity page = pageOf(402, "蜂农老王");
        View root = page.getWindow().getDecorView();
        assertEquals("蜂农老王", text(root, R.id.tv_pagetitle));
        assertEquals(View.GONE, page.findViewById(R.id.head_userPersonPage_rl).getVisibility());
        assertEquals("Lv3", text(root, R.id.tv_dengji1));
        assertEquals("互相关注", text(root, R.id.tv_follow1));
        // The expected text starts with a space, which the screen shows before the match label.
        assertEquals(" 匹配度0%", text(root, R.id.tv_pipei1));
        assertEquals("关注 1", text(root, R.id.tv_guanzhunumber));
        assertEquals("粉丝 2", text(root, R.id.tv_fansnumber));
        waitUntil(() -> count(page, R.id.person_dynamics_rv_list) == 1 && count(page, R.id.infos_rv_list) == 1
                && count(page, R.id.videos_rv_list) == 2);
        assertEquals(Arrays.asList("蜂箱开春管理要点"), texts(page.findViewById(R.id.infos_rv_list), R.id.tv_title));
        assertEquals(Arrays.asList("蜂箱消毒三步走", "摇蜜全过程"), texts(page.findViewById(R.id.videos_rv_list), R.id.tv_title));
        row(page.findViewById(R.id.person_dynamics_rv_list), R.id.tv_name, "蜂农交流").performClick();
        Intent circle = nextStarted(page);
        assertEquals(CircleHomepageActivity.class.getName(), circle.getComponent().getClassName());
        // The circle's id is passed under the same extra key that CircleMemberActivity was given.
        assertEquals(402, circle.getIntExtra("INTENT_REQUEST_CODE_ID", 0));

        start(PersonHomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonHomePageActivity.class)
                .putExtra(PersonHomePageActivity.REQUEST_TETENT_COD_USERID, 999));
        // An id the server does not know ends with a toast instead of a profile.
        waitUntil(() -> "用户不存在".equals(toast()));
    }

    @Test
    public void personHomePageOneShowsTheGivenUsersTabs() throws Exception {
        login();
        final PersonHomePageOneActivity page = start(PersonHomePageOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomePageOneActivity.class)
                        .putExtra(PersonHomePageOneActivity.REQUEST_TETENT_COD_USERID, 3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.head_otherPersonPage_rl).getVisibility());
        // The list is looked up again on each poll, since it may not exist until its tab content
        // is created.
        waitUntil(() -> page.findViewById(R.id.person_dynamics_rv_list) != null && count(page, R.id.person_dynamics_rv_list) == 1);
        assertEquals(Arrays.asList("蜂农交流"), texts(page.findViewById(R.id.person_dynamics_rv_list), R.id.tv_name));
        page.findViewById(R.id.homepage_vadio_tv).performClick();
        waitUntil(() -> page.findViewById(R.id.videos_rv_list) != null && count(page, R.id.videos_rv_list) == 2);
        page.findViewById(R.id.homepage_art_tv).performClick();
        waitUntil(() -> page.findViewById(R.id.infos_rv_list) != null && count(page, R.id.infos_rv_list) == 1);
        // After switching tabs, only the selected tab's list is shown, though both lists have
        // loaded.
        assertTrue(page.findViewById(R.id.infos_rv_list).isShown());
        assertFalse(page.findViewById(R.id.videos_rv_list).isShown());
    }

    @Test
    public void personHomePageOneRecreatedKeepsOneCircleTab() throws Exception {
        login();
        ActivityController<PersonHomePageOneActivity> controller = Robolectric.buildActivity(PersonHomePageOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomePageOneActivity.class)
                        .putExtra(PersonHomePageOneActivity.REQUEST_TETENT_COD_USERID, 3)).setup();
        settle();
        // Recreation runs the activity through a configuration change; the assertion below checks
        // that content_fl still holds exactly one child afterwards, not one per creation.
        final PersonHomePageOneActivity page = controller.recreate().get();
        waitUntil(() -> count(page, R.id.person_dynamics_rv_list) == 1);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.content_fl)).getChildCount());
    }

    @Test
    public void followAndUnfollowFromProfileAndReadGrade() throws Exception {
        login();
        final PersonHomePageActivity page = pageOf(401, "甜甜");
        final View root = page.getWindow().getDecorView();
        assertEquals("+ 关注", text(root, R.id.tv_follow1));
        assertEquals("粉丝 0", text(root, R.id.tv_fansnumber));
        page.findViewById(R.id.tv_follow1).performClick();
        // The other user already follows user 2, so following her back turns the button into the
        // mutual-follow label and her fan count goes from 0 to 1.
        waitUntil(() -> "互相关注".equals(text(root, R.id.tv_follow1)));
        assertEquals("添加关注成功", toast());
        assertEquals("粉丝 1", text(root, R.id.tv_fansnumber));
        assertTrue(follows(2, 4));
        page.findViewById(R.id.tv_follow1).performClick();
        waitUntil(() -> "+ 关注".equals(text(root, R.id.tv_follow1)));
        assertEquals("取消关注成功", toast());
        assertFalse(follows(2, 4));

        PersonHomePageActivity me = myPage();
        me.findViewById(R.id.tv_dengji).performClick();
        Dialog grade = ShadowDialog.getLatestDialog();
        assertTrue(grade.isShowing());
        // The grade dialog's WebView gets a URL carrying the logged-in user's id, checked here
        // verbatim.
        String url = shadowOf((WebView) grade.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://www.app-server.example/miwebproj/h5/grade?userId=2", url);
        try (InputStream in = new URL(server.baseUrl() + url.substring(url.indexOf("/miwebproj"))).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token, so html is
            // the full page body.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html, html.contains("<b>Lv2") && html.contains("工蜂"));
        }
        // The tip view dismisses the grade dialog.
        grade.findViewById(R.id.tip_tv).performClick();
        assertFalse(grade.isShowing());
    }

    @Test
    public void followFromProfileWithoutLoginOpensLogin() throws Exception {
        // No login is done, so clicking follow must open the login screen and send nothing to the
        // server.
        final PersonHomePageActivity page = pageOf(401, "甜甜");
        page.findViewById(R.id.tv_follow1).performClick();
        assertTrue(starts(page, LoginActivity.class));
        settle();
        synchronized (server.store()) {
            // Five follow records are in the store before the click, so a size of 5 proves no
            // follow was written.
            assertEquals(5, server.store().follows.size());
        }
    }

    @Test
    public void myMessagesOpenWhatTheyPointTo() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_news_rel).performClick();
        final MyNewsActivity news = start(MyNewsActivity.class, nextStarted(main));
        final RecyclerView list = news.findViewById(R.id.RecyclerView);
        // The reply tab loads first and shows three messages, newest first, as the order of the
        // texts shows.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("好的，谢谢！", "今天就试试。", "谢谢支持！"), texts(list, R.id.tv_content));
        assertEquals("小蜜: 发表 蜂蜜柠檬茶的做法", texts(list, R.id.centent_tv).get(1));
        list.getChildAt(1).performClick();
        Intent article = nextStarted(news);
        assertEquals(InfoDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The message points to an article, so it opens the article detail with that content's id
        // as REQUEST_CODE_ID.
        assertEquals(103, article.getIntExtra("REQUEST_CODE_ID", 0));
        list.getChildAt(0).performClick();
        Intent reply = nextStarted(news);
        // A message pointing to a reply opens the comment detail screen with the reply's id, and
        // that screen shows the reply text.
        assertEquals(505, reply.getIntExtra("REQUEST_CODE_ID", 0));
        CommentDetailsActivity comment = start(CommentDetailsActivity.class, reply);
        assertEquals("好的，谢谢！", text(comment.getWindow().getDecorView(), R.id.tv_content));

        news.findViewById(R.id.tab_pick_tv).performClick();
        // Tabs swap the adapter on the same RecyclerView, so the wait checks the adapter type as
        // well as the item count.
        waitUntil(() -> list.getAdapter() instanceof MyNesPickAdapter && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("甜甜", "一度蜂蜜官方"), texts(list, R.id.name_tv));
        assertEquals("小蜜: 发表 记得用温水。", texts(list, R.id.content_tv).get(0));
        news.findViewById(R.id.tab_systemNwes_tv).performClick();
        waitUntil(() -> list.getAdapter() instanceof MyNesSystemAdapter && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("春季蜂蜜节开始啦", "欢迎加入一度蜂蜜"), texts(list, R.id.tv_title));
        list.getChildAt(0).performClick();
        // A system message click starts no activity.
        assertTrue(nextStarted(news) == null);
    }

    @Test
    public void myMessagesNeedLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.menu_my_news_rel).performClick();
        assertTrue(starts(main, LoginActivity.class));
    }
}
