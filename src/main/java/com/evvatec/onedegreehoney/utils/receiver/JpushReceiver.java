/*
 * Receives JPush broadcast intents and branches on the action string. Registration,
 * custom-message, rich-push and connection broadcasts are only logged. A received notification has
 * its extra JSON parsed into a PushInfo. An opened notification launches MainActivity in a new
 * task. Every broadcast first has its extras dumped to the log by printBundle, which reads each
 * extra with the getter matching its type and expands the extra JSON into one entry per key.
 * Nothing is kept between broadcasts.
 */
package com.evvatec.onedegreehoney.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evvatec.onedegreehoney.model.push.PushInfo;
import com.evvatec.onedegreehoney.views.activity.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by onReceive and printBundle.
     */
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras dump runs before the action is examined, so every broadcast, including
        // unhandled ones, is logged with its full contents.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Each action constant sits on the left of equals, so a null action falls through to the
        // final else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification ID is stored as an int extra, so it is read with getInt, which
            // yields 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            String data = bundle.getString("cn.jpush.android.EXTRA");
            // Both an empty string and the literal "{}" are skipped, so fastjson only parses an
            // extra that carries at least one field.
            if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                // JSON.parseObject maps the extra's JSON fields onto the PushInfo bean by property
                // name.
                PushInfo pushInfo = JSON.parseObject(data, PushInfo.class);
                if (pushInfo != null) {
                    pushInfo.getType();
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String title1 = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content1 = bundle.getString("cn.jpush.android.ALERT");
            String other = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知" + "title1" + title1 + "content1" + content1 + "其他信息" + other);
            printBundle(bundle);
            String data = bundle.getString("cn.jpush.android.EXTRA");
            // The target is MainActivity whatever the extra contains and however it parses.
            Intent i = new Intent(context, MainActivity.class);
            if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                PushInfo pushInfo = JSON.parseObject(data, PushInfo.class);
                if (pushInfo != null) {
                    int type = pushInfo.getType();
                    switch (type) {
                        default:
                            break;
                    }
                }
            }
            //打开自定义的Activity
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK, set just above, is required when starting an activity from a receiver's
            // context, which has no task of its own; CLEAR_TOP removes any activities above an
            // existing MainActivity in that task.
            context.startActivity(i);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing CONNECTION_CHANGE extra is treated as disconnected, because the default
            // passed here is false.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra appends one line that starts with a newline, so an empty bundle yields an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and the connection flag are stored as int and boolean, and
            // getString would return null for them, so they get typed getters.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds nothing to the output, and the loop moves on to
                // the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                Log.i(TAG, "This message has no Extra data" + bundle.getString("cn.jpush.android.EXTRA"));
                try {
                    // Each top-level key of the extra JSON becomes its own line, still labelled
                    // with the outer key; for {"type":2} the line reads
                    // key:cn.jpush.android.EXTRA, value: [type - 2].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; lines already appended stay in the builder,
                    // and the outer loop continues with the next extra.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Any other extra is read as a string, so a value of another type prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
