/*
 * Lists the top-level dimension groups (ObservationAddDimInfo) for a drawer, each row showing the
 * group name above an optional two-column grid of its children. A group without children acts as a
 * selectable label itself: a tap toggles the key "|position" in this adapter's own choiceList and
 * reports the map to the listener. A group with children gets a new DimGridViewAdapter that shares
 * the listener and knows the row index, so its child selections are keyed "position|child". Rows
 * are recycled through a ViewHolder that keeps the label's original colours and background so each
 * bind can restore them.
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

public class MemberInfoDrawLayoutAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final Activity context;
    private String courseId;

    private boolean isMultiSelected = false;

    private List<ObservationAddDimInfo> list = new ArrayList<>();

    /**
     * Must be set before a childless label is tapped or a child grid is drawn; it is also passed
     * on to every child grid adapter.
     */
    private ObservationHistoryActivity.OnDimSelectedListener listener;

    //关于点击,取消灰色效果必须的内容
    private Map<String, ObservationDimInfo> choiceList = new HashMap<>();

    private List<User> memberInfoList=new ArrayList<>();

    /**
     * The list reference is stored as given, so getCount and getView read whatever the caller's
     * list holds at the time.
     */
    public MemberInfoDrawLayoutAdapter(Activity context, List<ObservationAddDimInfo> list, String id, boolean isMultiSelected, List<User> memberInfoList) {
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
        // May be null or empty; both cases take the childless branch below.
        final List<ObservationDimInfo> dimListChildGridViewDatas = list.get(position).getChildDimVOList();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_drawlayoutdim, null);
            if (convertView == null)
                return null;
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topDomainLayout);
            holder.topLayout_left_textview = (TextView) convertView.findViewById(R.id.topLayout_left_textview);
            // Captured once per inflated view, before any highlight is applied, so these stay the
            // layout's defaults for later binds to restore.
            holder.defaultTextColors = holder.topLayout_left_textview.getTextColors();
            holder.defaultBackground = holder.topLayout_left_textview.getBackground();
            holder.secondGridView = (GridView) convertView.findViewById(R.id.secondGridView);
            holder.secondGridView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Childless group: the group label itself is the selectable item.
        if (dimListChildGridViewDatas == null || dimListChildGridViewDatas.size() == 0) {
            // The grid is hidden here and shown again when the view is rebound to a group with children.
            holder.secondGridView.setVisibility(View.GONE);
            // Highlight comes from this adapter's own map, keyed with an empty group half, e.g.
            // row 4 uses "|4"; both branches set colour and background, so a reused row does not
            // keep another row's look.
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
                        // The new ObservationDimInfo carries only the group's id and name, which
                        // lets a whole group sit in the same map type as child items.
                        ObservationDimInfo info=new ObservationDimInfo();
                        info.setId(list.get(position).getId());
                        info.setName(list.get(position).getName());
                        choiceList.put(tag, info);
                        ((TextView) v).setTextColor(ContextCompat.getColor(context, R.color.white));
                        ((TextView) v).setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
                    }
                    // The whole map goes to the listener after every toggle.
                    listener.OnAddDimChoiceList(choiceList);
                }
            });
        } else {
            holder.secondGridView.setVisibility(View.VISIBLE);
            // Removes any handler left from an earlier childless bind of this reused view and
            // restores the default look, because this label is not selectable here.
            holder.topLayout_left_textview.setOnClickListener(null);
            holder.topLayout_left_textview.setTextColor(holder.defaultTextColors);
            holder.topLayout_left_textview.setBackgroundDrawable(holder.defaultBackground);
            // A fresh child adapter is built on every bind, and position becomes the group half of
            // its "group|child" keys.
            holder.adapter = new DimGridViewAdapter(context, dimListChildGridViewDatas, context, courseId, isMultiSelected,memberInfoList,position);
            holder.adapter.setOnDimGridSelectedListener(listener);
            holder.secondGridView.setAdapter(holder.adapter);
            // Child labels are laid out two per row.
            holder.secondGridView.setNumColumns(2);
        }

        // Runs for both branches, so the group name is always set on the label.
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
     * Per-row view cache stored as the row view's tag; the default colours are read only when the
     * view is first inflated.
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
