package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.bean.FamilyListInfo;

import java.util.List;

/**
 * 家庭成员列表adapter
 */
public class FamilyInfosAdapter extends BaseAdapter {
	
	/**
	 * Both fields keep the caller's references; the list is not copied, so later changes to it
	 * show once the adapter is notified.
	 */
	private Context mContext ;
	private List<FamilyListInfo> list = null;
	
	public FamilyInfosAdapter(Context context,List<FamilyListInfo> list){
		this.mContext = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// The list must not be null; an empty list gives no rows, so getView never sees an empty
		// list.
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids do not follow an entry when the list is reordered.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		FamilyListInfo familyListInfo = list.get(position);
		ViewHolder holder;
		// Rows are reused. The holder rides in the row's tag, so nothing else may overwrite the
		// tag on the row root.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_base_family,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//家庭名称
		if(list.get(0).getTypeId().equals("100")){
			// This branch runs when the first entry has typeId "100". Every row then shows the
			// first entry's name plus its own relation. The row whose uuid equals the stored
			// USERUUID also gets " (我)".
			if (familyListInfo.getUuid().equals(PreferencesUtils.getString(MyApplication.applicationContext,"USERUUID"))){
				holder.textActivityItemName.setText(list.get(0).getName()+familyListInfo.getRelation()+" (我)");
			}else {
				holder.textActivityItemName.setText(list.get(0).getName()+familyListInfo.getRelation());
			}
		}else{
			// Any other type shows each entry's own name as is.
			holder.textActivityItemName.setText(familyListInfo.getName());
		}

		// VISIBLE must be set again here, because a reused row may have been hidden for an entry
		// with no phone number.
		if(StringUtils.isEmpty(familyListInfo.getPhoneNumber())) {
			holder.textActivityItemAccount.setVisibility(View.GONE);
		}else{
			holder.textActivityItemAccount.setVisibility(View.VISIBLE);
			holder.textActivityItemAccount.setText(familyListInfo.getPhoneNumber());
		}

		// The portrait URL is built from the entry's portrait MD5 with the "1" argument.
		String downloadurl = AssembleURLUtils.downloadurl(familyListInfo.getPortraitMD5(),"1");
		Logger.e("downloadurl:"+downloadurl);
		setImageview(downloadurl,R.id.image_activity_item_head,holder.imageActivityItemHead,position);
		return convertView;
	}

	/**
	 * The layout item_base_family must hold all three ids, or binding fails.
	 */
	static class ViewHolder {
		@BindView(R.id.image_activity_item_head)
		ImageView imageActivityItemHead;
		@BindView(R.id.text_activity_item_name)
		TextView textActivityItemName;
		@BindView(R.id.text_activity_item_account)
		TextView textActivityItemAccount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Loads url into the row's ImageView as a circular image, with mine_head shown until it
	 * arrives. The request is kept under the viewId key so Glide can find and cancel the old
	 * request when the row is reused. A late image then cannot land on the wrong person.
	 */
	private void setImageview(String url, final int viewId, View view, final int position){
		/**
		 * 下载图片的请求
		 */
		DrawableTypeRequest<String> load = Glide.with(NetManagerUtils.context)
				.load(url);//指定图片路径
		load.fitCenter();//以图片中心点为基准进行缩放
		load.dontAnimate();//不以动画的形式去加载图片
		load.asBitmap();
		load.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸图片
		load.placeholder(R.drawable.mine_head);
		load.transform(new GlideCircleTransform(NetManagerUtils.context));//加载显示成圆形图片.
		/**
		 * 将下载的图片响应到控件上去，注意：glide将网络请求和图片显示做到了一体，就是说它处理了子线程和主线程交互
		 *  声明变量用来存储请求的状态
		 */
		ImageViewTarget<GlideDrawable> viewTarget = new ImageViewTarget<GlideDrawable>((ImageView) view) {

			@Override
			protected void setResource(GlideDrawable glideDrawable) {
				this.view.setImageDrawable(glideDrawable);
			}

			@Override
			public void setRequest(Request request) {
				// This sets the ImageView's own tag, not the row's, so the ViewHolder tag is
				// untouched.
				this.view.setTag(position);
				this.view.setTag(viewId, request);
			}

			@Override
			public Request getRequest() {
				return (Request) this.view.getTag(viewId);
			}
		};

		load.into(viewTarget);
	}

}
