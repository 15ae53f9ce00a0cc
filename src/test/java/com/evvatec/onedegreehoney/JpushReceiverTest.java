/*
 * Checks that opening a push notification starts the main screen and that the screen then loads
 * its feed. The opening is sent the way the push SDK delivers it, as its opened-notification
 * broadcast in the app's category.
 */
package com.evvatec.onedegreehoney;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evvatec.onedegreehoney.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JpushReceiverTest extends AppTestCase {

    @Test
    public void openedNotificationStartsMainActivityWithAndWithoutExtra() throws Exception {
        // Covers a missing payload, an empty JSON object and one with a type field. Each case runs
        // in full against the same server.
        for (String extra : new String[]{null, "{}", "{\"type\":1}"}) {
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .addCategory("com.evvatec.onedegreehoney")
                    .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "一度蜂蜜")
                    .putExtra("cn.jpush.android.ALERT", "春季蜂蜜节开始啦");
            if (extra != null) opened.putExtra("cn.jpush.android.EXTRA", extra);
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(opened);
            // Idling the main looper delivers the broadcast to the registered receiver, which
            // starts the activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // An exact match: the started intent must carry these two flags and no others.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            // The activity is started with the receiver's own intent, so any extras it forwarded
            // reach MainActivity as in the app.
            final MainActivity main = start(MainActivity.class, started);
            waitUntil(() -> {
                RecyclerView list = main.findViewById(R.id.infos_rv_list);
                // The adapter is checked for null first, because the list has none until the feed
                // arrives.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            });
        }
    }
}
