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
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.BadgeView;
import com.dallemex.asmbjyproject.mbjy.main.model.MenuListBaseNative;

import java.util.List;
import java.util.Map;

/**
 * 首页gridview适配器
 */
public class FirstpageGridAdapter extends BaseAdapter {

	private Context context ;
	private Map<String,Integer> msgNumber = null;
	/**
	 * 首页所有的信息
	 */
	private List<MenuListBaseNative> firstpageInfos = null;
	private final LayoutInflater inflater;
	/**
	 * The list and map are kept by reference. msgNumber must hold an entry for every badge code
	 * that appears in the list.
	 */
	public FirstpageGridAdapter(Context context, List<MenuListBaseNative> firstpageInfoList, Map<String, Integer> msgNumber){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		firstpageInfos = firstpageInfoList;
		this.msgNumber = msgNumber;
	}

    @Override
    public int getCount() {
        return firstpageInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return firstpageInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, not tied to the menu entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Rows are reused, with the holder stored in the row's tag.
		if (view == null) {
			view = inflater.inflate(R.layout.grid_item_firstpage, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}

		// The icon URL is built from the menu icon with the "0" argument.
		String downloadurl = AssembleURLUtils.downloadurl(firstpageInfos.get(i).getMenuIcon(),"0");
		Logger.e("downloadurl:"+downloadurl);
		setImageview(downloadurl, R.id.grid_item_image,holder.gridItemImage,i);
		holder.gridItemText.setText(firstpageInfos.get(i).getMenuName());
		// A reused cell first drops the badges it was given for its earlier menu.
		ViewGroup badgeBox = (ViewGroup) holder.gridItem.getParent();
		for (int k = badgeBox.getChildCount() - 1; k >= 0; k--) {
			if (badgeBox.getChildAt(k) instanceof BadgeView) {
				badgeBox.removeViewAt(k);
			}
		}
		// Only codes 1004, 1005, 1009 and 1014 can get a badge, and only when their count is above
		// 0. Any other code gets none.
		switch (firstpageInfos.get(i).getMenuCode()){
			case "1004":
				// Unboxing throws NullPointerException if the key is absent from msgNumber.
				if(msgNumber.get("1004")>0){
					addBadgeViewOfPost(holder.gridItem,0);
				}
				break;
			case "1005":
				Logger.e("msgNumber.get(\"1005\"):"+String.valueOf(msgNumber.get("1005")));
				if(msgNumber.get("1005")>0){
					// The badge is given count 0, not the message count.
					addBadgeViewOfPost(holder.gridItem,0);
				}
				break;
			case "1009":
				if(msgNumber.get("1009")>0){
					addBadgeViewOfPost(holder.gridItem,0);
				}
				break;
			case "1014":
				if(msgNumber.get("1014")>0){
					addBadgeViewOfPost(holder.gridItem,0);
				}
				break;
			default:
				break;
		}
		return view;
    }

	class ViewHolder {
		@BindView(R.id.grid_item_image)
		ImageView gridItemImage;
		@BindView(R.id.grid_item_text)
		TextView gridItemText;
		@BindView(R.id.grid_item)
		LinearLayout gridItem;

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
	 * Each call attaches a new BadgeView to the item layout, with margins 0, 8, 8, 0; getView
	 * removes a reused cell's earlier ones first.
	 */
	private void addBadgeViewOfPost(LinearLayout bottomView,int msgSumber) {
		BadgeView bvMessage = new BadgeView(context);
		bvMessage.setTargetView(bottomView);
		bvMessage.setBadgeMargin(0, 8, 8, 0);
		bvMessage.setBadgeCount(msgSumber);
	}
	/**
	 * Same loading as the family list, but without a circular transform, and it uses the adapter's
	 * context. The request is kept under viewId so a reused cell cancels its old load.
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
				// This sets the ImageView's tag, not the cell's, so the holder tag on the cell
				// stays intact.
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
