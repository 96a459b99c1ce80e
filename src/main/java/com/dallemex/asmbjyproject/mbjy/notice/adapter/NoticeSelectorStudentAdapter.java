/*
 * Binds one row per person in a class list: the name, a Glide-loaded photo and a check box that
 * mirrors the person's select flag. A tap reports the box's new state, the position, uuid and
 * class id to the listener. The adapter never writes the flag itself, so unless the listener
 * changes it, the next redraw resets the box.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.mbjy.notice.model.PersonInfoNoticeNative;

import java.util.List;

/**
 * The members of one class in the selector's drawer: photo, name and a check box that is ticked
 * when isSelect_Notice is "0". A tap on the box is passed to the DataChange listener.
 */
public class NoticeSelectorStudentAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonInfoNoticeNative> list;
    /**
     * Null until setDatachangeListener is called; until then taps are ignored.
     */
    private DataChange dataChange;

    public NoticeSelectorStudentAdapter(Context mContext, List<PersonInfoNoticeNative> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setDatachangeListener(DataChange dataChange) {
        this.dataChange = dataChange;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_selector_student, null);
        }
        final PersonInfoNoticeNative person = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_item_notice_selector_student_name)).setText(person.getName_Notice());
        ImageView photo = (ImageView) convertView.findViewById(R.id.image_item_notice_selector_student_photo);
        // The placeholder fills the view until the image arrives, which also covers a recycled row
        // still showing the previous photo.
        Glide.with(mContext).load(AssembleURLUtils.downloadurl(person.getPhoto_Notice(), "1"))
                .placeholder(R.drawable.homepage_growth_head).into(photo);
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.check_item_notice_selector_student);
        // Set on every bind because rows are recycled; any flag other than "0", including null,
        // shows unchecked.
        check.setChecked("0".equals(person.getIsSelect_Notice()));
        // A fresh listener on each bind captures this row's position and person, so recycled rows
        // never report an old one.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataChange != null) {
                    // isChecked() already holds the state after the tap, so true means the user
                    // just ticked the box.
                    dataChange.change(check.isChecked(), position, person.getUuid_Notice(), person.getClassId_Notice());
                }
            }
        });
        return convertView;
    }

    public interface DataChange {
        void change(boolean checked, int position, String uuid, String classid);
    }
}
