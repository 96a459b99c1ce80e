/*
 * Shows a list of classes to pick as notice recipients, one item_notice_selector row each, and
 * reports button taps to a SelectStateChange listener. getView fills in the class name directly.
 * The selection state is sent from a short-lived background thread as a message to handler, which
 * styles the button and label on the thread that created the adapter. A per-holder bind counter,
 * stamped into each message, lets the handler drop results meant for an earlier binding of a
 * reused row. The adapter never changes a class's isSelect value itself; it only passes the
 * toggled value out.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;

import java.util.List;

public class NoticeSelectorClassAdapter extends BaseAdapter{
    private List<ClassInfoBaseNative> list = null;
    /**
     * Receives taps; it must be set through setDatachangeListener before any button is tapped,
     * because onClick calls it without a null check.
     */
    private SelectStateChange selectStateChange;//接口对象
    private Context mContext;

    public NoticeSelectorClassAdapter(Context mContext, List<ClassInfoBaseNative> list){
        this.mContext = mContext;
        this.list = list;
    }
    public void setDatachangeListener(SelectStateChange selectStateChange){
        this.selectStateChange = selectStateChange;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder mViewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_selector, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ClassInfoBaseNative classInfoBaseNative = list.get(position);
        mViewHolder.textItemNoticeSelectorClassname.setText(classInfoBaseNative.getClassName_Base());
        final ViewHolder holder = mViewHolder;
        // Each bind increments bindCount to get its own token, and only a message carrying the
        // holder's latest token is applied.
        final int bindToken = ++holder.bindCount;
        // The state and name are copied into a Bundle on a new thread and posted to handler, so
        // the button is styled later on the handler's thread, not inside getView.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message mes = new Message();
                // 221 is the only message code the handler acts on.
                mes.what = 221;
                Bundle bundle = new Bundle();
                bundle.putString("isSelect",classInfoBaseNative.getIsSelect());
                bundle.putString("className",classInfoBaseNative.getClassName_Base());
                mes.setData(bundle);
                // The holder travels with the message; if the row is reused before the message is
                // handled, only the message from the latest bind is applied.
                mes.obj = holder;
                mes.arg1 = bindToken;
                handler.sendMessage(mes);
            }
        }).start();
        // A tap on "-1" (unselected) reports "0", and a tap on "0" or any other value, such as a
        // count, reports "-1". The row is restyled only when getView binds it again.
        mViewHolder.btnItemNoticeSelectorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-1未选中，0选中
                if (classInfoBaseNative.getIsSelect().equals("-1")) {
                    selectStateChange.stateChange("0",position,classInfoBaseNative.getClassId_Base());
                }else if(classInfoBaseNative.getIsSelect().equals("0")) {
                    selectStateChange.stateChange("-1",position,classInfoBaseNative.getClassId_Base());
                } else {
                    selectStateChange.stateChange("-1",position,classInfoBaseNative.getClassId_Base());
                }

            }
        });
        return convertView;
    }
    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the adapter,
     * so the view updates run on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            ViewHolder e = (ViewHolder) msg.obj;//obj 中直接放入了 ViewHolder
            // For example, a row bound for position 3 gets token 5, then is reused for position 9
            // and gets token 6 before the first message arrives. The message with arg1 5 no longer
            // matches bindCount 6 and is dropped.
            if (msg.what == 221 && msg.arg1 != e.bindCount) {
                return;
            }
            Bundle data = msg.getData();
            String isSelect = data.get("isSelect").toString();
            String className = data.get("className").toString();
            switch (msg.what) {
                case 221:
                    //-1未选中，0选中，其他为已选人数
                    if (isSelect.equals("-1")) {
                        e.btnItemNoticeSelectorSelect.setBackgroundResource(R.drawable.notice_select);
                        e.btnItemNoticeSelectorSelect.setText("");
                        e.textActivityPublishPictureLabels.setVisibility(View.GONE);
                    } else if(isSelect.equals("0")){
                        e.btnItemNoticeSelectorSelect.setBackgroundResource(R.drawable.notice_choosecolor);
                        e.btnItemNoticeSelectorSelect.setText("");
                        e.textActivityPublishPictureLabels.setText("已选:"+className);
                        e.textActivityPublishPictureLabels.setVisibility(View.VISIBLE);
                    } else{
                        e.btnItemNoticeSelectorSelect.setBackgroundResource(R.drawable.btn_shape_oval_blue);
                        e.btnItemNoticeSelectorSelect.setText(isSelect);
                        e.textActivityPublishPictureLabels.setText("已选："+isSelect+"人");
                        e.textActivityPublishPictureLabels.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };
    static class ViewHolder {
        @BindView(R.id.btn_item_notice_selector_select)
        Button btnItemNoticeSelectorSelect;
        @BindView(R.id.text_item_notice_selector_classname)
        TextView textItemNoticeSelectorClassname;
        @BindView(R.id.text_activity_publishPicture_labels)
        TextView textActivityPublishPictureLabels;
        /**
         * Incremented in getView and compared in handleMessage; a new holder starts at 0.
         */
        int bindCount;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /***选中状态变化***/
    public interface SelectStateChange{
        public void stateChange(String classChange,int position ,String classId);
    }
}
