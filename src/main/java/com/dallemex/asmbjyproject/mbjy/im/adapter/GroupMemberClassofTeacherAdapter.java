/*
 * Feeds a list of plain strings to an AdapterView, one row per string with an image view and a
 * text view. getView inflates a row only when no recycled view is given, keeps a ViewHolder in
 * that row's tag and reads it back on reuse, so view lookups happen once per row. Each call then
 * writes the string at that position into the text view. The image view is not touched, so it
 * shows whatever the layout defines.
 */
package com.dallemex.asmbjyproject.mbjy.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;

import java.util.List;

public class GroupMemberClassofTeacherAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Keeps the caller's own list object rather than a copy. getCount and getView read it
     * directly, so a null list fails on first use.
     */
    private List<String> list = null;

    public GroupMemberClassofTeacherAdapter(Context context, List<String> list) {
        this.mContext = context;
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
        // The row id is just the index, e.g. the third row has id 2, so an id does not follow its
        // item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. Otherwise the holder comes from the
        // row's tag, so any reused row must have been made by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_groupmember_class0fteacher, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemGroupmemberClassoffteacherText.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_groupmember_classoffteacher_image)
        ImageView itemGroupmemberClassoffteacherImage;
        @BindView(R.id.item_groupmember_classoffteacher_text)
        TextView itemGroupmemberClassoffteacherText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private void setImageview(String url, final int viewId, View view, final int position, boolean itTransform) {
        DrawableTypeRequest<String> richTextHandler = Glide.with(NetManagerUtils.context).load(url);
        DrawableRequestBuilder<String> builder = richTextHandler.fitCenter();
        builder.dontAnimate();
        richTextHandler.asBitmap();
        richTextHandler.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            builder.placeholder(R.drawable.homepage_growth_head);
            builder.transform(new GlideCircleTransform(NetManagerUtils.context));//整体居中自动适配，圆形
        } else {
            builder.transform(new GlideRoundTransform(NetManagerUtils.context, 5));//整体居中自动适配，圆角
        }
        // The request is stored under viewId so the position tag stays free
        richTextHandler.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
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
                return (Request) view.getTag(viewId);
            }
        });
    }
}
