/*
 * Backs one group's grid of child dimension labels, turning each ObservationDimInfo into a text
 * label that toggles on tap. The adapter does not own the selection map: every getView call
 * re-reads it from the OnDimSelectedListener. A tap adds or removes the key "group|child", built
 * from pos and the item's position, and hands the whole map back through OnAddDimChoiceList. While
 * binding, any label whose key is already in the map is painted white on the blue background, so
 * selections show again when the grid is rebuilt. setOnDimGridSelectedListener must be called
 * before the grid is first drawn.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//一个grid里面的各个item实体

public class DimGridViewAdapter extends BaseAdapter {

    private TextView text;

    private List<ObservationDimInfo> lstDate;

    /**
     * Screen width in pixels, read once in the constructor from the activity's default display.
     */
    public int width = 0;

    private boolean isMultiSelected = false;

    private Context context;

    /**
     * Reassigned on every getView call to the map the listener returns; clicks add to and remove
     * from that same reference.
     */
    private Map<String, ObservationDimInfo> choiceList = new HashMap<>();

    private List<View> tempChoiceList = new ArrayList<>();

    private String courseId;

    private List<User> memberInfoList=new ArrayList<>();

    /**
     * Index of the parent group in the outer list; it is the first half of every selection key
     * this adapter writes or matches.
     */
    private int pos;

    private ObservationHistoryActivity.OnDimSelectedListener listener;

    public DimGridViewAdapter(Activity act, List<ObservationDimInfo> list, Context mContext, String id, boolean isMultiSelected, List<User> memberInfoList,int pos) {
        this.lstDate = list;
        this.context = mContext;
        this.courseId = id;
        this.isMultiSelected = isMultiSelected;
        this.memberInfoList=memberInfoList;
        this.pos=pos;
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
    }

    @Override
    public int getCount() {
        return lstDate.size();
    }

    @Override
    public Object getItem(int position) {
        return lstDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ObservationDimInfo domainListChildGridViewData = lstDate.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_add_dim, null);
        }

        // Fetched before binding so both the highlight loop and the click handler see the
        // listener's current selections; with no listener set, this call throws a
        // NullPointerException.
        choiceList=listener.OnGetDimChoiceList();

        // The text field is overwritten on each bind and refers only to the label bound last, so
        // the click handler styles the clicked view v instead.
        text = (TextView) convertView.findViewById(R.id.grid_item_text);
        text.setText(domainListChildGridViewData.getName());

        text.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // 键格式："组位置|子项位置"
                String tag = pos + "|" + position;
                // Example: with pos 2 and position 3 the key is "2|3"; the first tap stores this
                // item under it and paints it blue, and a second tap removes it and restores the
                // grey label.
                if (choiceList.containsKey(tag)) {
                    choiceList.remove(tag);
                    ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.mbcolor_06));
                    ((TextView) v).setBackgroundResource(R.drawable.btn_shape_label_corners_selector_no);
                } else {
                    choiceList.put(tag, domainListChildGridViewData);
                    ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.white));
                    ((TextView) v).setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                }
                // The full map is reported after every toggle, not just the entry that changed.
                listener.OnAddDimChoiceList(choiceList);
            }
        });

        // Every key is scanned and split, rather than looked up directly, and both halves are
        // compared with this group and position.
        for (String key : choiceList.keySet()) {
            if (!StringUtils.isEmpty(key)) {
                String parts[] = key.split("\\|");
                if (parts.length > 0) {
                    // parts[1] is read without checking the length, so every key needs both
                    // halves. The halves are compared as text, so a key like "|5" from a group
                    // without children simply matches nothing.
                    if (String.valueOf(pos).equals(parts[0]) && String.valueOf(position).equals(parts[1])) {
                        text.setTextColor(ContextCompat.getColor(context, R.color.white));
                        text.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * The same listener supplies the selection map in getView and receives it back after each tap.
     */
    public void setOnDimGridSelectedListener(ObservationHistoryActivity.OnDimSelectedListener listener){
        this.listener=listener;
    }

}
