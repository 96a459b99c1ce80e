/*
 * Drives the drawer list of dimension groups (ObservationAddDimInfo), one row per group with its
 * name and, when it has children, a two-column grid of them below. A row for a group without
 * children lets the group name be selected: each tap flips the key "|position" in choiceList,
 * which this adapter owns, and passes the map to the listener. A row for a group with children
 * builds a DimGridViewAdapter with the same listener and the row index, so child picks land under
 * "position|child" keys. A ViewHolder cached in the row's tag keeps the label's inflated colours
 * and background for restoring on rebind.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;
import com.dallemex.asmbjyproject.mbjy.observation.activity.ObservationHistoryActivity;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationAddDimInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObservationDimDrawLayoutAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final Activity context;
    private String courseId;

    private boolean isMultiSelected = false;

    private List<ObservationAddDimInfo> list = new ArrayList<>();

    /**
     * Required before any childless label is tapped or any child grid is drawn, and handed to each
     * DimGridViewAdapter created here.
     */
    private ObservationHistoryActivity.OnDimSelectedListener listener;

    //关于点击,取消灰色效果必须的内容
    private Map<String, ObservationDimInfo> choiceList = new HashMap<>();

    private List<User> memberInfoList=new ArrayList<>();

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear in getCount
     * and getView.
     */
    public ObservationDimDrawLayoutAdapter(Activity context, List<ObservationAddDimInfo> list, String id, boolean isMultiSelected, List<User> memberInfoList) {
        this.context = context;
        this.list = list;
        this.courseId = id;
        this.isMultiSelected = isMultiSelected;
        this.memberInfoList=memberInfoList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 动画效果
     **/
    private Animation animationShow;

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Null and empty both count as a group without children in the check below.
        final List<ObservationDimInfo> dimListChildGridViewDatas = list.get(position).getChildDimVOList();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_drawlayoutdim, null);
            if (convertView == null)
                return null;
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topDomainLayout);
            holder.topLayout_left_textview = (TextView) convertView.findViewById(R.id.topLayout_left_textview);
            // Read right after inflation, before any highlight, so they hold the layout's own
            // defaults for later rebinds.
            holder.defaultTextColors = holder.topLayout_left_textview.getTextColors();
            holder.defaultBackground = holder.topLayout_left_textview.getBackground();
            holder.secondGridView = (GridView) convertView.findViewById(R.id.secondGridView);
            holder.secondGridView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Group without children: its name label is the thing that gets selected.
        if (dimListChildGridViewDatas == null || dimListChildGridViewDatas.size() == 0) {
            // The grid is hidden here and shown again in the other branch when a recycled row is
            // bound to a group with children.
            holder.secondGridView.setVisibility(View.GONE);
            // Looks up this adapter's own map with an empty group half, e.g. row 0 checks "|0";
            // colour and background are set either way so a reused row loses any earlier
            // highlight.
            if (choiceList.containsKey("" + "|" + position)) {
                holder.topLayout_left_textview.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.topLayout_left_textview.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
            } else {
                holder.topLayout_left_textview.setTextColor(holder.defaultTextColors);
                holder.topLayout_left_textview.setBackgroundDrawable(holder.defaultBackground);
            }

            holder.topLayout_left_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 无子项时以 "|位置" 作为键
                    String tag = "" + "|" + position;
                    if (choiceList.containsKey(tag)) {
                        choiceList.remove(tag);
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.mbcolor_06));
                        ((TextView) v).setBackgroundResource(R.drawable.btn_shape_label_corners_selector_no);
                    } else {
                        // Only id and name are copied from the group into a new ObservationDimInfo
                        // so it can be stored like a child item.
                        ObservationDimInfo info=new ObservationDimInfo();
                        info.setId(list.get(position).getId());
                        info.setName(list.get(position).getName());
                        choiceList.put(tag, info);
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.white));
                        ((TextView) v).setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                    }
                    // After each toggle the listener gets the complete map.
                    listener.OnAddDimChoiceList(choiceList);
                }
            });
        } else {
            holder.secondGridView.setVisibility(View.VISIBLE);
            // Drops a click handler that a childless bind may have left on this reused label, and
            // puts back its default look, since the label is only a heading here.
            holder.topLayout_left_textview.setOnClickListener(null);
            holder.topLayout_left_textview.setTextColor(holder.defaultTextColors);
            holder.topLayout_left_textview.setBackgroundDrawable(holder.defaultBackground);
            // Each bind creates a new child adapter, passing position as the group index for its
            // "group|child" keys.
            holder.adapter = new DimGridViewAdapter(context, dimListChildGridViewDatas, context, courseId, isMultiSelected,memberInfoList,position);
            holder.adapter.setOnDimGridSelectedListener(listener);
            holder.secondGridView.setAdapter(holder.adapter);
            // Two child labels per grid row.
            holder.secondGridView.setNumColumns(2);
        }

        // Set in both branches, so every row shows its group name.
        holder.topLayout_left_textview.setText(list.get(position).getName());
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dimListChildGridViewDatas != null && dimListChildGridViewDatas.size() == 0) {
                }
            }
        });
        return convertView;
    }

    public void setOnDimGridSelectedListener(ObservationHistoryActivity.OnDimSelectedListener listener){
        this.listener=listener;
    }

    /**
     * Cached in the row view's tag; defaultTextColors and defaultBackground are filled once, when
     * the row is inflated.
     */
    private final class ViewHolder {
        /*第一次选择领域的布局 见adapter_drawlayoutdim.xml*/
        public LinearLayout topLayout;
        /*上面一排数学   见adapter_drawlayoutdim.xml*/
        public TextView topLayout_left_textview;
        /*标签的初始文字颜色与背景*/
        public ColorStateList defaultTextColors;
        public Drawable defaultBackground;
        /*下方的子项网格*/
        public GridView secondGridView;
        /*每一个Gridview里面对应的子条目*/
        public DimGridViewAdapter adapter;
    }
}
