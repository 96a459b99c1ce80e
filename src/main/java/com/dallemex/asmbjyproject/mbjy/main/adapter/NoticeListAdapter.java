package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.BadgeView;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeFragmentInfo;

import java.util.List;
import java.util.Map;

/**
 * The notice category list. It shows each category's picture and name, with a badge for new
 * messages.
 */
public class NoticeListAdapter extends BaseAdapter {
	private Map<String,Integer> msgNumber = null;
	/**
	 * 通知列表所有的信息
	 */
	private List<NoticeFragmentInfo> noticeFragmentInfos = null;
	private Context context ;
	private final LayoutInflater inflater;
	/**
	 * The list and map are kept by reference. msgNumber must contain every id from 13 to 18 that
	 * appears in the list.
	 */
	public NoticeListAdapter(Context context, List<NoticeFragmentInfo> noticeFragmentInfos, Map<String, Integer> msgNumber) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.noticeFragmentInfos = noticeFragmentInfos;
		this.msgNumber = msgNumber;
	}

	@Override
	public int getCount() {
		return noticeFragmentInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return noticeFragmentInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not follow an entry on reorder.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are reused, with the holder stored in the row's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fragment_notice, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// With a picture, it is downloaded using the "1" argument. Without one, the fixed
		// notice_meal drawable is set. Either way, a reused row's old icon is replaced.
		if(!StringUtils.isEmpty(noticeFragmentInfos.get(position).getPicture())){
			String downloadurl = AssembleURLUtils.downloadurl(noticeFragmentInfos.get(position).getPicture(),"1");
			setImageview(downloadurl, R.id.image_fragment_notice_item_icon,holder.imageFragmentNoticeItemIcon,position);
		}else{
			Request pending = (Request) holder.imageFragmentNoticeItemIcon.getTag(R.id.image_fragment_notice_item_icon);
			if(pending != null){
				pending.clear();
				holder.imageFragmentNoticeItemIcon.setTag(R.id.image_fragment_notice_item_icon, null);
			}
			holder.imageFragmentNoticeItemIcon.setImageResource(R.drawable.notice_meal);
		}
		holder.textFragmentNoticeItemType.setText(noticeFragmentInfos.get(position).getName());
		// A reused row first drops the badges it was given for its earlier category.
		ViewGroup badgeBox = (ViewGroup) holder.linearFragmentNoticeItemIcon.getParent();
		for (int i = badgeBox.getChildCount() - 1; i >= 0; i--) {
			if (badgeBox.getChildAt(i) instanceof BadgeView) {
				badgeBox.removeViewAt(i);
			}
		}
		// The switch throws NullPointerException on a null id. Only ids 13 to 18 can get a badge,
		// and only when their count is above 0.
		switch (noticeFragmentInfos.get(position).getId()){
			case "13":
				// Unboxing throws if msgNumber has no entry for the key.
				if(msgNumber.get("13")>0){
					// The badge is given count 0, not the message count.
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
			case "14":
				if(msgNumber.get("14")>0){
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
			case "15":
				if(msgNumber.get("15")>0){
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
			case "16":
				if(msgNumber.get("16")>0){
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
			case "17":
				if(msgNumber.get("17")>0){
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
			case "18":
				if(msgNumber.get("18")>0){
					addBadgeViewOfPost(holder.linearFragmentNoticeItemIcon,0);
				}
				break;
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.image_fragment_notice_item_icon)
		ImageView imageFragmentNoticeItemIcon;
		@BindView(R.id.linear_fragment_notice_item_icon)
		LinearLayout linearFragmentNoticeItemIcon;
		@BindView(R.id.text_fragment_notice_item_type)
		TextView textFragmentNoticeItemType;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Description:添加新消息提示
	 */
	private void addBadgeViewOfMessage(LinearLayout bottomView,int msgSumber) {
		BadgeView bvMessage = new BadgeView(context);
		bvMessage.setTargetView(bottomView);
		bvMessage.setBadgeMargin(0, 2, 2, 0);
		bvMessage.setBadgeCount(msgSumber);
	}

	/**
	 * Each call attaches a new BadgeView to the icon layout, with margins 0, 10, 3, 0; getView
	 * removes a reused row's earlier ones first.
	 */
	private void addBadgeViewOfPost(LinearLayout bottomView,int msgSumber) {
		BadgeView bvMessage = new BadgeView(context);
		bvMessage.setTargetView(bottomView);
		bvMessage.setBadgeMargin(0, 10, 3, 0);
		bvMessage.setBadgeCount(msgSumber);
	}

	/**
	 * Loads url into the icon with mine_head as placeholder. The request is kept under viewId so
	 * Glide can cancel the old one when the row is reused, and a late picture never lands on
	 * another category.
	 */
	private void setImageview(String url, final int viewId, View view, final int position){
		/**
		 * 下载图片的请求
		 */
		DrawableTypeRequest<String> load = Glide.with(context)
				.load(url);//指定图片路径
		load.fitCenter();//以图片中心点为基准进行缩放
		load.dontAnimate();//不以动画的形式去加载图片
		load.asBitmap();
		load.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸图片
		load.placeholder(R.drawable.mine_head);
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
				// This sets the ImageView's own tag; the row's holder tag is untouched.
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
