/*
 * Feeds a ListView of students. getView inflates a row or reuses one, shows a letter header only
 * on the first row of each first-letter group, loads the photo through Glide or falls back to a
 * default head image, and reports taps to a DataChange listener. The list passed to the
 * constructor is used as is, not copied, so each letter gets one header only when students sharing
 * a letter sit next to each other. Photo requests are stored on the ImageView through
 * MyGlideViewTarget, so the earlier load on a reused row can be found and replaced.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar.User;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<User> list = null;
    /**
     * Set through setDatachangeListener and called by every row's click listener, so it must be
     * set before any row is tapped.
     */
    private DataChange datachange;
    //用户选中点击某一个学生的接口回调
    public interface  DataChange{
        void change(User user);
    }
    public void setDatachangeListener(DataChange change){
        this.datachange=change;
    }


    public StudentListAdapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {

        final ViewHolder viewHolder;
        final User user = list.get(position);

        // A null view means there is no row to reuse: inflate one and keep its ViewHolder as the
        // row's tag, so later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_observation_studentlist_userinfo, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A new listener is set on every call because a reused row may now stand for another
        // position; the listener reads list at its own position when tapped.
        viewHolder.itemRealInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datachange.change(list.get(position));
            }
        });
        //根据position获取分类的首字母
        String catalog = list.get(position).getFirstLetter();
        //如果当前位置等于该分类首字母第一次出现的位置，则显示分类标题
        if (position == getPositionForSection(catalog)) {
            // Example: first letters A, A, B give getPositionForSection results 0, 0, 2, so rows 0
            // and 2 show headers A and B and row 1 hides its header.
            viewHolder.itemCatalog.setVisibility(View.VISIBLE);
            viewHolder.itemCatalog.setText(user.getFirstLetter().toUpperCase());
        } else {
            // GONE rather than INVISIBLE, so a reused row that once showed a header takes no space
            // for it.
            viewHolder.itemCatalog.setVisibility(View.GONE);
        }
        String userPhoto = list.get(position).getPhoto();
        if (!StringUtils.isEmpty(userPhoto)) {
            String downloadurl = AssembleURLUtils.downloadurl(userPhoto, "1");
            setImageview(downloadurl, R.id.item_photo, viewHolder.itemPhoto, position, true);
        } else {
            // This clears any pending load and sets the default head image so a recycled row does
            // not keep another student's photo.
            Glide.clear(new MyGlideViewTarget(viewHolder.itemPhoto, R.id.item_photo, position));
            viewHolder.itemPhoto.setImageResource(R.drawable.homepage_growth_head);
        }
        viewHolder.itemName.setText(list.get(position).getName());
        return view;
    }



    /**
     * 根据分类的首字母获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(String catalog) {
        // Scans from the start for every row drawn and returns the first index whose first letter
        // matches, ignoring case; -1 means no match, and it never equals a real position.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();

            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }

        return -1;
    }


    static class ViewHolder {
        @BindView(R.id.item_catalog)
        TextView itemCatalog;
        @BindView(R.id.item_photo)
        ImageView itemPhoto;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_real_info)
        RelativeLayout itemRealInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 加载头像
     *
     * @param url       图片地址
     * @param viewId    图片viewID
     * @param view
     * @param position
     * @param itTransform true：圆形裁剪并使用默认头像占位；false：圆角
     */
    private void setImageview(String url, int viewId, View view, int position, boolean itTransform) {
        DrawableTypeRequest<String> load = Glide.with(mContext).load(url);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            load.placeholder(R.drawable.homepage_growth_head);
            load .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)});
        } else {
            load .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 2)});
        }
        // Because the custom target hands Glide the request stored on this ImageView, into cancels
        // any earlier load still pending on a reused row before starting this one.
        load.into(new MyGlideViewTarget((ImageView) view, viewId, position));
    }

    /**
     * Keeps the request in a keyed tag under viewId; setTag(int, Object) needs a resource id as
     * its key, which R.id.item_photo is.
     */
    private class MyGlideViewTarget extends ImageViewTarget<GlideDrawable> {
        private int position;
        private int viewId;

        public MyGlideViewTarget(ImageView view, int viewId, int position) {
            super(view);
            this.viewId = viewId;
            this.position = position;
        }

        @Override
        protected void setResource(GlideDrawable resource) {
            view.setImageDrawable(resource);
        }

        @Override
        public void setRequest(Request request) {
            view.setTag(position);
            view.setTag(viewId, request);
        }

        @Override
        public Request getRequest() {
            // Returns null until setRequest has stored a request, which Glide takes to mean there
            // is no earlier load to clear.
            return (Request) view.getTag(viewId);
        }

    }

}
