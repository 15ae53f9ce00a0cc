/*
 * Robolectric tests that drive the article detail screen and the comment reply screen against the
 * in-process stub server, checking both the rows on screen and what landed in the server's Store.
 * Each test reaches article 101 through openArticle101, then acts with row, send and popupItem.
 * Server state is always read inside a block synchronized on server.store(), since the server
 * changes it from its own thread. A test must call login() before any action that needs a user;
 * without it, every gated action starts LoginActivity instead.
 */
package com.evvatec.onedegreehoney.content;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.MainActivity;
import com.evvatec.onedegreehoney.views.activity.main.CommentDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends AppTestCase {

    /**
     * Set by openArticle101 and null before it; kept so a test can check the home feed after
     * posting.
     */
    private MainActivity main;

    @Test
    public void commentOnArticleAppearsAndCountsGrow() throws Exception {
        // Logged in first, so posting reaches the server instead of starting LoginActivity.
        login();
        InfoDetailsActivity detail = openArticle101();
        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // Opens the comment dialog fragment under the tag "custom", which send looks up.
        detail.findViewById(R.id.comment_tv).performClick();
        // Empty text is stopped on the client: a toast is shown, and the dialog fragment is still
        // attached afterwards.
        send(detail, "");
        assertEquals("内容不能为空", toast());
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("custom"));

        send(detail, "很实用，收藏了");
        // The adapter starts at 2 items (header plus comment 501), so 3 means the new comment
        // arrived; it is listed first, at row 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("评论发布成功", toast());
        assertEquals("很实用，收藏了", text(row(list, 0), R.id.content_tv));
        // With position -1, row adds the header count and lands on the last header, which shows
        // the top-level comment count, now 2.
        assertEquals("(2)", text(row(list, -1), R.id.tv_content_count));
        synchronized (server.store()) {
            Store.Comment c = last();
            assertEquals("很实用，收藏了", c.text);
            assertEquals(2, c.userId);
            assertEquals(101, c.contentId);
            // A parentId of 0 marks a top-level comment, unlike the reply test, where it is 501.
            assertEquals(0, c.parentId);
        }
        // 首页列表里这篇资讯的评论数跟着加一
        assertEquals("3", text(row(main.findViewById(R.id.infos_rv_list), 4), R.id.tv_apprise_num));
    }

    /**
     * Logged out, each gated action must start LoginActivity and leave the store at its seeded
     * counts; logged in, an article that failed to load refuses comments.
     */
    @Test
    public void commentActionsNeedLoginAndALoadedArticle() throws Exception {
        InfoDetailsActivity detail = openArticle101();
        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // Tapping a row's text (reply) and its like area are both gated.
        for (int id : new int[]{R.id.content_tv, R.id.lly_add_linke}) {
            row(list, 0).findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        }
        detail.findViewById(R.id.comment_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // The report menu still opens its reason dialog while logged out; only picking a reason is
        // gated. The idle lets the dialog's list lay out.
        popupItem(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.jubao_rv_list)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        synchronized (server.store()) {
            // 6 comments, 2 likes and 0 reports are the seeded counts, so none of the gated taps
            // reached the server.
            assertEquals(6, server.store().comments.size());
            assertEquals(2, server.store().likes.size());
            assertEquals(0, server.store().reports.size());
        }

        login();
        // Content 999 does not exist, so the screen shows the not-found toast and never holds an
        // article; the comment bar then answers with the try-later toast, even though the user is
        // logged in.
        InfoDetailsActivity missing = start(InfoDetailsActivity.class, new Intent(detail, InfoDetailsActivity.class).putExtra("REQUEST_CODE_ID", 999));
        waitUntil(() -> "内容不存在".equals(toast()));
        missing.findViewById(R.id.comment_tv).performClick();
        assertEquals("请稍后数据在加载请稍后重试", toast());
    }

    @Test
    public void replyFromArticleAndFromTheCommentScreen() throws Exception {
        login();
        InfoDetailsActivity detail = openArticle101();
        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // Tapping a comment's text opens the dialog in reply mode, aimed at that comment (501).
        row(list, 0).findViewById(R.id.content_tv).performClick();
        send(detail, "同意");
        // The reply shows as a nested line under the comment, written as replier, 回复, target name,
        // then the text.
        waitUntil(() -> text(row(list, 0), R.id.tv_rl_content).equals("小蜜 回复 小蜜 同意"));
        synchronized (server.store()) {
            assertEquals(501, last().parentId);
        }

        // The more link starts CommentDetailsActivity with the comment id. The test starts it
        // itself from the captured intent.
        row(list, 0).findViewById(R.id.tv_more).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(501, intent.getIntExtra("REQUEST_CODE_ID", 0));
        CommentDetailsActivity replies = start(CommentDetailsActivity.class, intent);
        RecyclerView rl = replies.findViewById(R.id.inforeply_rv_list);
        // 2 items: the seeded reply plus "同意", with the newest at row 0.
        waitUntil(() -> rl.getAdapter().getItemCount() == 2);
        assertEquals("学到了，原来要看结晶。", text(replies.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("回复", text(replies.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("同意", text(row(rl, 0), R.id.content_tv));

        // Row 1 is the seeded reply; replying to it stores parentId 502, the reply's own id rather
        // than the comment's.
        row(rl, 1).findViewById(R.id.content_tv).performClick();
        send(replies, "收到");
        waitUntil(() -> text(row(rl, 1), R.id.tv_rl_content).equals("小蜜 回复 一度蜂蜜官方 收到"));
        synchronized (server.store()) {
            assertEquals(502, last().parentId);
        }
        // 回复某条回复时取消，再用底部评论框：回复的是本条评论
        row(rl, 1).findViewById(R.id.content_tv).performClick();
        // The idle lets the dialog fragment attach, so its close button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        replies.getSupportFragmentManager().findFragmentByTag("custom").getView().findViewById(R.id.cloce_comment_tv).performClick();
        // Once the dialog is closed, the bottom bar goes back to aiming at comment 501, which the
        // parentId check below confirms.
        replies.findViewById(R.id.comment_tv).performClick();
        send(replies, "再问一句");
        waitUntil(() -> rl.getAdapter().getItemCount() == 3);
        assertEquals("再问一句", text(row(rl, 0), R.id.content_tv));
        synchronized (server.store()) {
            assertEquals(501, last().parentId);
            assertEquals(101, last().contentId);
        }
        // 空白回复被服务端拒绝: 加载框随之关闭
        replies.findViewById(R.id.comment_tv).performClick();
        // A single space passes the client's empty check but the server rejects it; once the error
        // toast shows, the latest dialog, which is the loading dialog, must be closed.
        send(replies, " ");
        waitUntil(() -> "内容不能为空".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Comment 501 is seeded with 1 like. The first tap stores a like by user 2 and shows 2; the
     * second removes it and shows 1.
     */
    @Test
    public void likeTogglesOnServerAndInTheRow() throws Exception {
        login();
        InfoDetailsActivity detail = openArticle101();
        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        assertEquals("1", text(row(list, 0), R.id.tv_number));
        row(list, 0).findViewById(R.id.lly_add_linke).performClick();
        waitUntil(() -> "2".equals(text(row(list, 0), R.id.tv_number)));
        synchronized (server.store()) {
            assertTrue(server.store().likes.stream().anyMatch(l -> l.userId == 2 && l.commentId == 501));
        }
        row(list, 0).findViewById(R.id.lly_add_linke).performClick();
        waitUntil(() -> "1".equals(text(row(list, 0), R.id.tv_number)));
        synchronized (server.store()) {
            assertTrue(server.store().likes.stream().noneMatch(l -> l.userId == 2));
        }
    }

    /**
     * Copying needs no login. Item 0 of the long-press menu puts comment 501's text on the
     * clipboard.
     */
    @Test
    public void longPressCopiesCommentText() throws Exception {
        InfoDetailsActivity detail = openArticle101();
        popupItem(detail.findViewById(R.id.inforeply_rv_list), 0);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("学到了，原来要看结晶。", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    /**
     * Picking a reason from the 5 loaded into mJuBaoList stores one report with the comment id,
     * the user id and the reason text.
     */
    @Test
    public void reportCommentWithAServerReason() throws Exception {
        login();
        InfoDetailsActivity detail = openArticle101();
        popupItem(detail.findViewById(R.id.inforeply_rv_list), 1);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The idle lays out the reason list, so getChildAt returns rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rl = reasons.findViewById(R.id.jubao_rv_list);
        assertEquals(5, rl.getAdapter().getItemCount());
        assertEquals("色情低俗", text(rl.getChildAt(1), R.id.tip_tv));
        rl.getChildAt(1).performClick();
        waitUntil(() -> "举报成功".equals(toast()));
        synchronized (server.store()) {
            assertEquals(1, server.store().reports.size());
            assertEquals(501, server.store().reports.get(0).getIntValue("commentId"));
            assertEquals(2, server.store().reports.get(0).getIntValue("userId"));
            assertEquals("色情低俗", server.store().reports.get(0).getString("reason"));
        }
    }

    /** From the home feed into article 101 (its comment 501 has one reply), comments loaded. */
    private InfoDetailsActivity openArticle101() throws Exception {
        // The home feed holds 6 adapter items (banner header plus 5 articles); row 4 goes through
        // row's header offset, so it is the fifth article.
        main = start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.infos_rv_list);
        waitUntil(() -> feed.getAdapter().getItemCount() == 6);
        row(feed, 4).performClick();
        InfoDetailsActivity detail = start(InfoDetailsActivity.class, nextStarted(main));
        RecyclerView list = detail.findViewById(R.id.inforeply_rv_list);
        // The report reasons live in a private field, read here by reflection. Waiting until its
        // size is 5 ensures the report dialog has its reasons.
        Field reasons = InfoDetailsActivity.class.getDeclaredField("mJuBaoList");
        reasons.setAccessible(true);
        // 评论和举报原因都已到
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0 && ((List<?>) reasons.get(detail)).size() == 5);
        return detail;
    }

    /** Long-presses the first comment and picks an item of its menu: 0 复制, 1 举报. */
    private static void popupItem(RecyclerView list, int item) {
        // The long press shows a PopupWindow; the Robolectric shadow returns the latest one, and
        // its content children are the menu items in order.
        row(list, 0).performLongClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(item).performClick();
    }

    /** Types the text into the comment dialog the screen opened and taps 发布. */
    private static void send(FragmentActivity screen, String text) {
        // Running the main looper commits the dialog fragment first; without it,
        // findFragmentByTag("custom") returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("custom").getView();
        ((EditText) dialog.findViewById(R.id.et_comment_popup)).setText(text);
        dialog.findViewById(R.id.pop_comment_tv).performClick();
    }

    /**
     * Returns the comment with the highest id, relying on ids growing with each post. The map's
     * value order is not used, and null comes back when there are no comments. The caller must
     * hold the store's lock.
     */
    private Store.Comment last() {
        Store.Comment last = null;
        for (Store.Comment c : server.store().comments.values()) if (last == null || c.id > last.id) last = c;
        return last;
    }

    private static View row(RecyclerView list, int position) {
        // Positions count data rows only, so the header count is added. For example, with one
        // header, position 0 becomes adapter position 1.
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        // Scrolling and then idling make sure a view holder is bound at that position; otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
