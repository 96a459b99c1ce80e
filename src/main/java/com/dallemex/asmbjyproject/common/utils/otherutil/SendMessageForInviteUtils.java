/*
 * Builds implicit intents for SMS, dialling and browsing, all started through one helper that adds
 * the new-task flag when the context is not an Activity.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开系统的短信、拨号和浏览器
 */
public class SendMessageForInviteUtils {

    public static void doSendSMSTo(String phoneNumber, String message, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        start(context, intent);
    }

    public static void doTakePhone(String phoneNumber, Context context) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void doUrl(String url, Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs this flag. If no app handles the
        // intent, ActivityNotFoundException propagates from here.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
