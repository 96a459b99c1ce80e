/*
 * Shows a comment's text with copy, delete and cancel actions. The delete action is only visible
 * when the comment's author id, as a string, equals the USERUUID value kept in preferences.
 * Whatever action is tapped, the dialog closes afterwards, and deletion only starts a request
 * through FileHttpGrowth without waiting for its outcome.
 */
package com.dallemex.asmbjyproject.mbjy.base.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentListData;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;

/**
 * 成长日志评论的操作Dialog：复制评论；自己的评论可删除（结果回到 context 的 HttpListener，what 107）
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private CommentListData commentListData;
    /**
     * Sent along with the comment id in the delete request.
     */
    private String contentId;

    public CommentDialog(Context context, CommentListData commentListData, String contentId) {
        super(context, R.style.comment_dialog);
        mContext = context;
        this.commentListData = commentListData;
        this.contentId = contentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        ((TextView) findViewById(R.id.text_dialog_comment_content)).setText(commentListData.getContent());
        View delete = findViewById(R.id.text_dialog_comment_delete);
        // Only one's own comment can be deleted.
        boolean own = String.valueOf(commentListData.getCommentUseruuid())
                .equals(PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        delete.setVisibility(own ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        findViewById(R.id.text_dialog_comment_copy).setOnClickListener(this);
        findViewById(R.id.text_dialog_comment_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_dialog_comment_copy:
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the comment text on the system clipboard as plain text labelled comment,
                // replacing whatever was there.
                cm.setPrimaryClip(ClipData.newPlainText("comment", commentListData.getContent()));
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_dialog_comment_delete:
                // The dialog dismisses right after this call, so any success or failure has to be
                // handled by whoever receives the request's result.
                new FileHttpGrowth(mContext).setGrowthCommentDelete(commentListData.getCommentId(), contentId);
                break;
        }
        // Reached for every listened view, including cancel, which has no case of its own.
        dismiss();
    }
}
