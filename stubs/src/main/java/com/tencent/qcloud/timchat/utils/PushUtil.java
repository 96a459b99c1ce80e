// Stand-in for TIMChat's PushUtil (com.tencent.qcloud.timchat.utils): while the app is in the background, each
// new chat message (one with text) becomes a system notification with the dudulu sound that opens the main screen.
package com.tencent.qcloud.timchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import java.util.Observable;
import java.util.Observer;

public class PushUtil implements Observer {
    private static PushUtil instance;

    private PushUtil() { MessageEvent.getInstance().addObserver(this); }

    public static synchronized PushUtil getInstance() {
        if (instance == null) instance = new PushUtil();
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage) || Foreground.get() == null || Foreground.get().isForeground()) return;
        TIMMessage msg = (TIMMessage) data;
        String text = ChatActivity.textOf(msg);
        if (text.isEmpty() || msg.isSelf()) return;
        Context ctx = MyApplication.getContext();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) nm.createNotificationChannel(new NotificationChannel("im", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(ctx, MyApplication.getMainActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nm.notify(1, new NotificationCompat.Builder(ctx, "im")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(ChatActivity.nameOf(msg.getConversation().getType(), msg.getConversation().getPeer()))
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.dudulu))
                .setContentIntent(PendingIntent.getActivity(ctx, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
