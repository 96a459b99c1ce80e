/*
 * Shows, one row per VisibleListData, the people a growth post is visible to, each with a round
 * avatar and a name. getView reuses or inflates a row through ViewHolder, builds the avatar URL
 * from the item and hands it to setImageview. setImageview starts a Glide load whose target
 * records its request on the ImageView, so a later load into the same view can find and replace
 * it.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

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
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.mbjy.growth.bean.VisibleListData;

import java.util.List;

/**
 * 成长秀可见具体人的列表
 */

public class VisibleListAdapter extends BaseAdapter {
    private Context mContext;
    private List<VisibleListData> list = null;

    public VisibleListAdapter(Context mContext, List<VisibleListData> list) {
        this.mContext = mContext;
        // The list is kept as given; getCount and getView read it on every call.
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is read before the row is prepared; an out-of-range position throws here.
        VisibleListData data = this.list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_growth_visible_person, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载头像
        String downloadurl = AssembleURLUtils.downloadurl(data.getVisibleUserPhoto(), "1");
        // true selects the circular crop with the default head drawable as placeholder.
        setImageview(downloadurl, R.id.image_item_growth_visible_photo, viewHolder.imageItemGrowthVisiblePhoto, position, true);
        viewHolder.textItemGrowthVisibleName.setText(data.getVisibleUserName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_item_growth_visible_photo)
        ImageView imageItemGrowthVisiblePhoto;
        @BindView(R.id.text_item_growth_visible_name)
        TextView textItemGrowthVisibleName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //选择对应的图片替换
    private void setImageview(String downloadurl, final int viewId, View view, final int position, boolean itTransform) {
        // The request is tied to NetManagerUtils.context rather than the adapter's mContext.
        // itTransform false would give rounded corners of 5.
        DrawableTypeRequest<String> load = Glide.with(NetManagerUtils.context).load(downloadurl);
        //各种配置
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            load.placeholder(R.drawable.homepage_growth_head);
            load.transform(new GlideCircleTransform(NetManagerUtils.context));
        } else {
            load.transform(new GlideRoundTransform(NetManagerUtils.context, 5));
        }
        load.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                // Unlike the offline adapter, a null resource is passed straight to the view.
                view.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                view.setTag(position);
                // Storing the request under viewId lets getRequest return it on the next load.
                // Glide then clears it before starting the new request for this view.
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                return (Request) view.getTag(viewId);
            }
        });
    }
}
