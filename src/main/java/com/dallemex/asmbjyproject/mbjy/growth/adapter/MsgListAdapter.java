/*
 * Fills a ListView with NewGrowthNotifys rows, each showing the sender's avatar and name, either a
 * content text or a heart image, a formatted time, and either a message picture or the message
 * body. getView reuses recycled rows through the ViewHolder stored in the row tag and sets every
 * field on every call, so no value left from an earlier row survives. Images go through
 * setImageview, which keeps each Glide request in a keyed tag on its ImageView so that reuse
 * replaces the earlier load.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.main.bean.NewGrowthNotifys;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {

    private List<NewGrowthNotifys> list = null;
    private Context mContext;

    public MsgListAdapter(Context mContext, List<NewGrowthNotifys> list) {
        this.mContext = mContext;
        this.list = list;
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

    public View getView(final int position, View view, ViewGroup parent) {
        // Every call reads the item fresh, because a recycled view may have shown a different
        // notification.
        NewGrowthNotifys newGrowthNotifys = list.get(position);
        final MsgListAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_growth_msg, null);
            viewHolder = new MsgListAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MsgListAdapter.ViewHolder) view.getTag();
        }

        // The avatar is requested even when the photo path is empty. With itTransform true the
        // default head placeholder shows until the image loads.
        String downloadurl = AssembleURLUtils.downloadurl(newGrowthNotifys.getUserPhoto(), "1");
        setImageview(downloadurl, R.id.image_item_growth_msg_head, viewHolder.imageItemGrowthMsgHead, position, true);
        viewHolder.textItemGrowthMsgName.setText(newGrowthNotifys.getUserName());
        // Exactly one of the heart image and the content text is visible. An empty content shows
        // the heart, and non-empty content shows the text.
        if (StringUtils.isEmpty(newGrowthNotifys.getContent())) {
            viewHolder.imageItemGrowthMsgHeart.setVisibility(View.VISIBLE);
            viewHolder.textItemGrowthMsgContent.setVisibility(View.GONE);
        } else {
            viewHolder.imageItemGrowthMsgHeart.setVisibility(View.GONE);
            viewHolder.textItemGrowthMsgContent.setVisibility(View.VISIBLE);
            viewHolder.textItemGrowthMsgContent.setText(newGrowthNotifys.getContent());
        }
        // The time text joins two DateUtils renderings of the same value, getTime first and then
        // formatDateOfMD, separated by one space.
        Long time = Long.valueOf(newGrowthNotifys.getCurrentTime());
        String formatTime = DateUtils.getTime(time);
        String formatTime1 = DateUtils.formatDateOfMD(time);
        String so = formatTime+" "+formatTime1;

        viewHolder.textItemGrowthMsgTime.setText(so);
        // Without a message picture the body text is shown. Otherwise only the picture is shown,
        // and the body is hidden.
        if(StringUtils.isEmpty(newGrowthNotifys.getMessagePic())){
            viewHolder.textItemGrowthMsgNotecontent.setVisibility(View.VISIBLE);
            viewHolder.imageItemGrowthMsgNotepicture.setVisibility(View.GONE);
            viewHolder.textItemGrowthMsgNotecontent.setText(newGrowthNotifys.getMessageBody());
        }else {
            viewHolder.textItemGrowthMsgNotecontent.setVisibility(View.GONE);
            viewHolder.imageItemGrowthMsgNotepicture.setVisibility(View.VISIBLE);
            String downloadurl0 = AssembleURLUtils.downloadurl(newGrowthNotifys.getMessagePic(), "1");
            // The picture is loaded without a placeholder or circle crop, using the rounded
            // transform.
            setImageview(downloadurl0, R.id.image_item_growth_msg_notepicture, viewHolder.imageItemGrowthMsgNotepicture, position, false);
        }
         return view;
    }
    static class ViewHolder {
        @BindView(R.id.image_item_growth_msg_head)
        ImageView imageItemGrowthMsgHead;
        @BindView(R.id.text_item_growth_msg_name)
        TextView textItemGrowthMsgName;
        @BindView(R.id.image_item_growth_msg_heart)
        ImageView imageItemGrowthMsgHeart;
        @BindView(R.id.text_item_growth_msg_content)
        TextView textItemGrowthMsgContent;
        @BindView(R.id.text_item_growth_msg_time)
        TextView textItemGrowthMsgTime;
        @BindView(R.id.image_item_growth_msg_notepicture)
        ImageView imageItemGrowthMsgNotepicture;
        @BindView(R.id.text_item_growth_msg_notecontent)
        TextView textItemGrowthMsgNotecontent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Same Glide setup as the contact list: fit-center, no animation and full disk caching.
     * itTransform true adds the head placeholder and a circle crop. false applies
     * GlideRoundTransform with argument 5, where the contact list passes 2.
     */
    private void setImageview(final String downloadurl, final int viewId, final View view , final int position, boolean itTransform){
        DrawableTypeRequest<String> load = Glide.with(mContext).load(downloadurl);
        load.fitCenter();
        load.dontAnimate();     // 不要动画
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        BitmapTransformation transformation = null;
        if(itTransform){
            load.placeholder(R.drawable.homepage_growth_head);
            transformation = new GlideCircleTransform(mContext);
            load.transform(transformation);
        }else {
            transformation = new GlideRoundTransform(mContext, 5);
            load.transform(transformation);
        }

        load.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {

            @Override
            protected void setResource(GlideDrawable resource) {
                view.setImageDrawable(resource);
            }

            // 请求保存在view的tag中，用于设置和获得request
            @Override
            public void setRequest(Request request) {
                // The request sits under viewId, so the avatar and the picture ImageViews each
                // keep their own request, while the plain tag holds the row position.
                view.setTag(position);
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                // Glide reads this back to clear the request a recycled ImageView started for its
                // previous row before it loads the new URL.
                return (Request)view.getTag(viewId);
            }
        });
    }

}
