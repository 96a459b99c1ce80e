// Stand-in for TIMChat's ChatActivity (com.tencent.qcloud.timchat.ui): a plain chat screen with the
// conversation's text messages (oldest first, the user's own marked "我：") and an input with a send button.
// Opening it marks the conversation read. A group chat has a "成员" button opening the app's group-member screen
// (SplashActivity2.GetGroupMemberDetailAcitivity()) with the group id as the extra "identify".
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.model.MBGroupManager;
import com.tencent.qcloud.timchat.model.MBUserManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatActivity extends Activity implements Observer {
    private TIMConversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText input;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The peer's or group's name from the app's org manager, or the id while not signed in to IM. */
    public static String nameOf(TIMConversationType type, String identify) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) return identify;
        return type == TIMConversationType.Group ? MBGroupManager.getInstance().getGroupName(identify)
                : MBUserManager.getInstance().getUserName(identify);
    }

    /** The text elements of msg, joined. */
    public static String textOf(TIMMessage msg) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++)
            if (msg.getElement(i).getType() == TIMElemType.Text) s.append(((TIMTextElem) msg.getElement(i)).getText());
        return s.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        final String identify = getIntent().getStringExtra("identify");
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);
        ((TextView) findViewById(R.id.text_chat_title)).setText(nameOf(type, identify));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_chat_messages)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.edit_chat_input);
        findViewById(R.id.button_chat_send).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { send(); }
        });
        final Class<?> members = SplashActivity2.getInstance().GetGroupMemberDetailAcitivity();
        if (type == TIMConversationType.Group && members != null) {
            View button = findViewById(R.id.button_chat_members);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { startActivity(new Intent(ChatActivity.this, members).putExtra("identify", identify)); }
            });
        }
        MessageEvent.getInstance().addObserver(this);
        show();
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TIMMessage && ((TIMMessage) data).getConversation() == conversation) show();
    }

    private void show() {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.setReadMessage(null, null);
        ext.getLocalMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            public void onError(int code, String desc) { }

            public void onSuccess(List<TIMMessage> list) {
                adapter.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    String text = textOf(list.get(i));
                    if (!text.isEmpty()) adapter.add((list.get(i).isSelf() ? "我：" : "") + text);
                }
            }
        });
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, "发送失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            public void onSuccess(TIMMessage m) {
                input.setText("");
                show();
            }
        });
    }
}
