/*
 * Drawer list of classes that also keeps the current class in preferences under CLASSID and
 * CLASSNAME. The constructor makes sure a listed class is selected, falling back to the first
 * item. Tapping a row saves that class, broadcasts EVENT_CLASSSELECT locally, redraws the list so
 * the highlight moves, and closes the hosting Activity's drawlayout drawer. The highlight is
 * recomputed from preferences on every getView, so preferences alone hold the selection.
 */
package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.constants.Constants;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.bean.ClassListData;

import java.util.List;

/**
 * 抽屉里的班级列表adapter：点击一个班级就选中它（保存CLASSID/CLASSNAME），通知各界面，并关上抽屉
 */
public class ClassInfoBaseAdapter extends BaseAdapter {

	private Context mContext;
	private List<ClassListData> list = null;

	public ClassInfoBaseAdapter(Context context, List<ClassListData> list) {
		this.mContext = context;
		this.list = list;
		//还没选过班级，或选过的班级不在列表中时，默认选第一个班级
		String classId = PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID");
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getClassId().equals(classId)) {
				return;
			}
		}
		if (list.size() > 0) {
			selectClass(list.get(0));
		}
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

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final ClassListData classListData = list.get(position);
		ViewHolder holder;
		// Rows are recycled through the ViewHolder tag, so both the background and the text colour
		// are set on every bind, for unselected rows as well as selected ones.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drawlayout_class, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textItemClassName.setText(classListData.getClassName());
		//当前选中的班级高亮显示
		boolean selected = classListData.getClassId().equals(PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"));
		convertView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.main_class_selected : R.color.main_white));
		holder.textItemClassName.setTextColor(mContext.getResources().getColor(selected ? R.color.main_blue : R.color.main_text));
		// The listener is replaced on every bind so it captures this position's item and not the
		// item a recycled row held before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectClass(classListData);
				notifyDataSetChanged();
				// mContext must be the hosting Activity or the cast fails; the instanceof check
				// leaves things alone if that Activity has no DrawerLayout with this id.
				View drawer = ((Activity) mContext).findViewById(R.id.drawlayout);
				if (drawer instanceof DrawerLayout) {
					((DrawerLayout) drawer).closeDrawer(Gravity.START);
				}
			}
		});
		return convertView;
	}

	//保存选中的班级，并发出EVENT_CLASSSELECT广播
	private void selectClass(ClassListData classListData) {
		// Preferences are written before the broadcast, so receivers that read CLASSID/CLASSNAME
		// see the new class.
		PreferencesUtils.putString(MyApplication.applicationContext, "CLASSID", classListData.getClassId());
		PreferencesUtils.putString(MyApplication.applicationContext, "CLASSNAME", classListData.getClassName());
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Constants.EVENT_CLASSSELECT));
	}

	static class ViewHolder {
		TextView textItemClassName;

		ViewHolder(View view) {
			textItemClassName = (TextView) view.findViewById(R.id.text_item_class_name);
		}
	}
}
