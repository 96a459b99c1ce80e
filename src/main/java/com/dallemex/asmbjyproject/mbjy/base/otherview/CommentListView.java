/*
 * Turns a list of comments into vertical rows of text, one TextView per comment, rebuilt from
 * scratch on every setDatas call. Each row reports its index in the list to the click or
 * long-click listener, which is read at the moment of the tap.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallemex.asmbjyproject.common.utils.defineutil.ExpressionUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentListData;

import java.util.List;

/**
 * 评论列表：一条评论一行，“评论人 回复 被回复人: 内容”，点击和长按报告评论的序号
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CommentListData> datas) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            CommentListData data = datas.get(i);
            // An empty reply name gives just the commenter, otherwise commenter 回复 replied-to; for
            // example X replying to Y with hi shows X 回复 Y: hi.
            String who = StringUtils.isEmpty(data.getReplyUserName()) ? data.getCommentUserName()
                    : data.getCommentUserName() + " 回复 " + data.getReplyUserName();
            TextView textView = new TextView(getContext());
            // These are raw pixels, not dp.
            textView.setPadding(0, 4, 0, 4);
            // The whole line, names included, goes through ExpressionUtil.getExpressionString with
            // a pattern matching a right parenthesis, colon, underscore and two digits, and its
            // result becomes the row text.
            textView.setText(ExpressionUtil.getExpressionString(getContext(), who + ": " + data.getContent(), "\\):_[0-9]{2}"));
            // Each anonymous listener captures this row's own index rather than the loop variable.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });
            addView(textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
