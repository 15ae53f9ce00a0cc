/*
 * Exercises the can-use detail screen started bare, with no intent extras. It checks the
 * recommendation slots, the comment popup opened from two views, the share sheet's two closing
 * actions, and the link to comment details. popup() returns the latest popup window Robolectric
 * recorded for the application, so each call made after a tap sees the popup that tap opened. The
 * comment screen is started from an intent with no extras and must show its no-replies state.
 */
package com.evvatec.onedegreehoney.content;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.evvatec.onedegreehoney.AppTestCase;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.activity.canuse.CanUseDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.CommentDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evvatec.onedegreehoney.content.CollectFollowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing starts this screen and it reads no extras: it is started bare. */
public class CanUseDetailsTest extends AppTestCase {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void opensWithSlotsCommentPopupShareSheetAndCommentLink() throws Exception {
        CanUseDetailsActivity a = start(CanUseDetailsActivity.class);
        RecyclerView rec = a.findViewById(R.id.recommends_rv_list);
        // All six slots exist straight after start with no wait. row(rec, 5) throws if the last
        // slot cannot be laid out and bound.
        assertEquals(6, rec.getAdapter().getItemCount());
        row(rec, 5);

        // content_tv and comment_tv both open the popup; pop_comment_tv and top_ll each close it.
        a.findViewById(R.id.content_tv).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_comment_tv).performClick();
        assertFalse(popup().isShowing());
        a.findViewById(R.id.comment_tv).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.top_ll).performClick();
        assertFalse(popup().isShowing());

        a.findViewById(R.id.share_rel).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_to_copyURL_ll).performClick();
        assertFalse(sheet.isShowing());
        a.findViewById(R.id.share_rel).performClick();
        // The second share tap shows the very same dialog object again, so the saved sheet
        // reference is still valid.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.close_rel).performClick();
        assertFalse(sheet.isShowing());

        a.findViewById(R.id.comment_reply_ll).performClick();
        Intent intent = nextStarted(a);
        assertEquals(CommentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // No extras at all are sent, and the comment screen copes with that by showing "暂无回复".
        assertNull(intent.getExtras());
        final CommentDetailsActivity comments = start(CommentDetailsActivity.class, intent);
        assertEquals("评论详情", text(comments.getWindow().getDecorView(), R.id.tv_pagetitle));
        waitUntil(() -> "暂无回复".equals(text(comments.getWindow().getDecorView(), R.id.tv_title)));
    }
}
