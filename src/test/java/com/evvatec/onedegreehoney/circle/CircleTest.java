/*
 * Drives the circle screens end to end under Robolectric against a stub server: the circle tab
 * list on the main screen, a circle's homepage with its member strip and trends, and the member
 * list with search and follow. The helpers lay out a RecyclerView so its rows exist and can be
 * tapped. They start whichever activity the previous tap asked for, taken from nextStarted. They
 * poll with waitUntil until the asynchronous loads have shown on screen. Server state is read
 * straight from server.store(), always inside a block synchronized on that store object, so each
 * check scans its lists under one lock.
 */
package com.evvatec.onedegreehoney.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.circle.CircleMemberActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.fragment.main.CircleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CircleTest extends AppTestCase {

    /** Row n of a list (adapter position), laid out so its views can be tapped. */
    static View row(RecyclerView list, int position) {
        // Measuring at an exact 1080 by 20000 size and then laying out gives the list room to bind
        // every row of these small fixtures. findViewHolderForAdapterPosition then returns a
        // holder instead of null. A position that is not bound still yields null, and reading
        // itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks child 3 of the R.id.tl_2 container to switch to the circle tab, then takes the view
     * of whichever CircleFragment is attached. If none is attached, tab stays null and the
     * findViewById call throws.
     */
    private RecyclerView circleList(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(3).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CircleFragment) tab = f.getView();
        final RecyclerView list = tab.findViewById(R.id.canuses_rv_list);
        // The count of 4 is position 0, which the first test reads as the banner row, plus the
        // circles at positions 1 to 3. In this fixture row 1 is circle 401 and row 2 is circle
        // 402.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /** Opens the circle at list row n from the circle tab, as a user does. */
    private CircleHomepageActivity openCircle(int n) throws Exception {
        MainActivity main = start(MainActivity.class);
        row(circleList(main), n).performClick();
        // The homepage is started from the intent that the row tap produced. The wait needs the
        // count view to exist and its text to begin with the member-count prefix, which shows that
        // the circle detail has reached the header.
        final CircleHomepageActivity home = start(CircleHomepageActivity.class, nextStarted(main));
        waitUntil(() -> header(home).findViewById(R.id.tv_circle_user_count) != null
                && text(header(home), R.id.tv_circle_user_count).startsWith("圈子成员"));
        return home;
    }

    /**
     * Position 0 of the trends list is the header holding the description, member count, member
     * slots and the join/leave button. It is looked up again on every call, so polls always read
     * the row as currently bound.
     */
    private static View header(CircleHomepageActivity home) {
        return row(home.findViewById(R.id.dynamics_rv_list), 0);
    }

    /**
     * Both lookups scan the store list linearly and return true on the first matching pair; an
     * empty list gives false.
     */
    private boolean member(int circleId, int userId) {
        synchronized (server.store()) {
            for (Store.Member m : server.store().members) if (m.circleId == circleId && m.userId == userId) return true;
        }
        return false;
    }

    private boolean follows(int from, int to) {
        synchronized (server.store()) {
            for (Store.Follow f : server.store().follows) if (f.from == from && f.to == to) return true;
        }
        return false;
    }

    /**
     * A null intent, meaning nothing has been started yet, gives false, so waitUntil keeps polling
     * instead of failing on getComponent.
     */
    private static boolean starts(Activity a, Class<?> type) {
        Intent i = nextStarted(a);
        return i != null && type.getName().equals(i.getComponent().getClassName());
    }

    @Test
    public void circleListWithBannerCollectAndOpen() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        final RecyclerView list = circleList(main);
        waitUntil(() -> "蜂农交流：开春管理".equals(text(row(list, 0), R.id.banner_content_tv)));
        View second = row(list, 2);
        assertEquals("蜂农交流", text(second, R.id.tv_name));
        second.findViewById(R.id.tv_qz_sc).performClick();
        // After the toast, the latest dialog must be closed, so the request's dialog is dismissed
        // on success.
        waitUntil(() -> "添加收藏成功".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The collect is stored for user 2, the account login() signs in as. The test then removes
        // that user's membership of circle 402, so the join tap that follows starts from a
        // non-member state and member(402, 2) proves the join.
        synchronized (server.store()) {
            assertTrue(server.store().collects.stream().anyMatch(c -> c.userId == 2 && c.objId == 402));
            server.store().members.removeIf(m -> m.circleId == 402 && m.userId == 2);
        }
        row(list, 2).findViewById(R.id.tv_qz_add).performClick();
        waitUntil(() -> "加入圈子成功".equals(toast()));
        assertTrue(member(402, 2));
        row(list, 2).performClick();
        // Tapping the row itself opens the homepage, passing id 402 and the row's title as extras.
        Intent open = nextStarted(main);
        assertEquals(402, open.getIntExtra(CircleHomepageActivity.INTENT_REQUEST_CODE_ID, 0));
        assertEquals("蜂农交流", open.getStringExtra(CircleHomepageActivity.INTENT_REQUEST_CODE_TITLE));
    }

    @Test
    public void collectWithoutLoginOpensLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        // No login() here: collecting on row 1 must open LoginActivity and store nothing for
        // circle 401.
        row(circleList(main), 1).findViewById(R.id.tv_qz_sc).performClick();
        waitUntil(() -> starts(main, LoginActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        synchronized (server.store()) {
            assertTrue(server.store().collects.stream().noneMatch(c -> c.objId == 401));
        }
    }

    @Test
    public void circleHomepageShowsInfoMembersAndTrends() throws Exception {
        login();
        final CircleHomepageActivity home = openCircle(1);
        assertEquals("蜂蜜爱好者", text(home.getWindow().getDecorView(), R.id.tv_pagetitle));
        final RecyclerView trends = home.findViewById(R.id.dynamics_rv_list);
        // Trend count 4 is the header at position 0 plus three trends; the first trend is at
        // position 1 and opens content 107.
        waitUntil(() -> trends.getAdapter().getItemCount() == 4);
        View head = header(home);
        assertEquals("分享吃蜜、选蜜的心得。", text(head, R.id.banner_content_tv));
        assertEquals("圈子成员4人", text(head, R.id.tv_circle_user_count));
        assertEquals("退出圈子", text(head, R.id.follow_tv));
        // Four members fill slots cl_user1 to cl_user4 and leave cl_user5 gone, so one slot is
        // shown per member.
        assertEquals(View.VISIBLE, head.findViewById(R.id.cl_user4).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.cl_user5).getVisibility());
        // 最新加入的成员在前
        head.findViewById(R.id.cl_user1).performClick();
        Intent person = nextStarted(home);
        assertEquals(PersonHomePageActivity.class.getName(), person.getComponent().getClassName());
        // Slot 1 opens the person page for user 5; slot 3 instead opens with isUserPage set to
        // true.
        assertEquals(5, person.getIntExtra(PersonHomePageActivity.REQUEST_TETENT_COD_USERID, 0));
        head.findViewById(R.id.cl_user3).performClick();
        assertTrue(nextStarted(home).getBooleanExtra("isUserPage", false));
        View first = row(trends, 1);
        assertEquals("如何辨别真假蜂蜜", text(first, R.id.tv_title));
        first.performClick();
        Intent info = nextStarted(home);
        assertEquals(InfoDetailsActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(107, info.getIntExtra("REQUEST_CODE_ID", 0));
    }

    @Test
    public void leaveAndJoinCircle() throws Exception {
        login();
        final CircleHomepageActivity home = openCircle(1);
        // Leaving takes the count from 4 to 3 and flips the button to join; joining takes it back
        // to 4. Each store check runs only after the UI wait, since the header changes only once
        // the server has answered.
        waitUntil(() -> "退出圈子".equals(text(header(home), R.id.follow_tv)));
        header(home).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> "圈子成员3人".equals(text(header(home), R.id.tv_circle_user_count)));
        assertEquals("退出圈子成功", toast());
        assertEquals("加入圈子", text(header(home), R.id.follow_tv));
        assertFalse(member(401, 2));
        header(home).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> "圈子成员4人".equals(text(header(home), R.id.tv_circle_user_count)));
        assertEquals("加入圈子成功", toast());
        assertEquals("退出圈子", text(header(home), R.id.follow_tv));
        assertTrue(member(401, 2));
    }

    @Test
    public void joinWithoutLoginOpensLoginAndUnknownCircleIsReported() throws Exception {
        // Logged out, the circle at row 3 shows the join button. Tapping it opens login, closes
        // the dialog and leaves the count at 2.
        final CircleHomepageActivity home = openCircle(3);
        assertEquals("加入圈子", text(header(home), R.id.follow_tv));
        header(home).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> starts(home, LoginActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("圈子成员2人", text(header(home), R.id.tv_circle_user_count));
        // “创建新圈子”菜单不带圈子 id
        login();
        // Started with no extras, the homepage has no circle id, so it reports the circle missing
        // both on load and on a join tap. The store must then hold no membership with circleId 0.
        CircleHomepageActivity none = start(CircleHomepageActivity.class);
        waitUntil(() -> "圈子不存在".equals(toast()));
        header(none).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("圈子不存在", toast());
        synchronized (server.store()) {
            assertTrue(server.store().members.stream().noneMatch(m -> m.circleId == 0));
        }
    }

    @Test
    public void searchMembersAndFollowOne() throws Exception {
        login();
        CircleHomepageActivity home = openCircle(1);
        header(home).findViewById(R.id.lly_more_userlist).performClick();
        final CircleMemberActivity members = start(CircleMemberActivity.class, nextStarted(home));
        final RecyclerView list = members.findViewById(R.id.members_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Row 0 is a member user 2 already follows, while row 1 shows no follow button at all.
        assertEquals("取消关注", text(row(list, 0), R.id.follow_tv));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.follow_tv).getVisibility());
        EditText search = members.findViewById(R.id.et_content);
        search.setText("甜");
        // The search runs on the IME search action, not on text change. "甜" narrows the list to
        // user 4, whose follow toggles follows(2, 4) on and off again.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("甜甜", text(row(list, 0), R.id.tv_nickename));
        assertEquals("+关注", text(row(list, 0), R.id.follow_tv));
        row(list, 0).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> "取消关注".equals(text(row(list, 0), R.id.follow_tv)));
        assertEquals("关注成功", toast());
        assertTrue(follows(2, 4));
        row(list, 0).findViewById(R.id.follow_tv).performClick();
        waitUntil(() -> "+关注".equals(text(row(list, 0), R.id.follow_tv)));
        assertEquals("取消关注成功", toast());
        assertFalse(follows(2, 4));
        row(list, 0).performClick();
        Intent person = nextStarted(members);
        // Tapping the member row passes both the user id and the nickname to the person page.
        assertEquals(4, person.getIntExtra(PersonHomePageActivity.REQUEST_TETENT_COD_USERID, 0));
        assertEquals("甜甜", person.getStringExtra(PersonHomePageActivity.REQUEST_TETENT_COD_USERNAME));
    }

    @Test
    public void memberSearchWithoutMatchThenBlankSearchShowsAll() throws Exception {
        CircleHomepageActivity home = openCircle(1);
        header(home).findViewById(R.id.lly_more_userlist).performClick();
        final CircleMemberActivity members = start(CircleMemberActivity.class, nextStarted(home));
        final RecyclerView list = members.findViewById(R.id.members_rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // 未登录时不显示关注按钮
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.follow_tv).getVisibility());
        EditText search = members.findViewById(R.id.et_content);
        search.setText("没有这个人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match empties the list, and a blank query brings all 4 members back.
        // nextStarted staying null shows that searching started no activity.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertNull(nextStarted(members));
    }
}
