/*
 * Builds one line of praising users' names after a heart, each name a clickable span that reports
 * its index in the list.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dallemex.asmbjyproject.mbjy.growth.bean.PraiseListData;

import java.util.List;

/**
 * 点赞人列表：“♥ 名字, 名字”，点名字报告它的序号
 */
public class PraiseListView extends TextView {
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this movement method the ClickableSpan taps would never be delivered.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<PraiseListData> datas) {
        // With no data the line is only the heart and a space.
        SpannableStringBuilder builder = new SpannableStringBuilder("♥ ");
        for (int i = 0; i < datas.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            final int position = i;
            int start = builder.length();
            builder.append(datas.get(i).getPraiseUserName());
            // The span covers only the name, not the comma separator; for names A and B the text
            // is ♥ A, B, with A at 2 to 3 and B at 5 to 6.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        // Looked up on tap, so the listener may be set after setDatas.
                        onItemClickListener.onClick(position);
                    }
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
