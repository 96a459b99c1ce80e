/*
 * Shows a list of group-member parents, each row with an avatar loaded by URL and a label built
 * from a child name plus that parent's appellation. getView recycles rows through a tagged
 * ViewHolder, builds a download URL from the item's photo and passes it, with the image view, to
 * setImageview. setImageview sets up a Glide request that caches source and transformed images on
 * disk. When asked, it adds a circle transform and a placeholder. It loads into an ImageViewTarget
 * that stores its request in a keyed view tag.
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
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberParentsInfo;

import java.util.List;

public class GroupMemberParentInfoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GroupMemberParentsInfo> list = null;
    /**
     * Default prefix, always replaced by the constructor argument. A null argument makes every
     * label start with "null".
     */
    private String childName = "孩子";

    public GroupMemberParentInfoListAdapter(Context mContext, List<GroupMemberParentsInfo> list,String childName) {
        this.mContext = mContext;
        this.list = list;
        this.childName = childName;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_drawer_family, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The URL is rebuilt on every bind, so a recycled row starts a new load for its new
        // position.
        String url = AssembleURLUtils.downloadurl(list.get(position).getPhoto(), "1");
        setImageview(url, R.id.item_draw_family_image, viewHolder.itemDrawFamilyImage, position, true);
        // The label is plain concatenation with no separator, e.g. childName "Tom" and appellation
        // "Dad" give "TomDad".
        viewHolder.itemDrawFamilyText.setText(childName+list.get(position).getAppellation());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_draw_family_image)
        ImageView itemDrawFamilyImage;
        @BindView(R.id.item_draw_family_text)
        TextView itemDrawFamilyText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * true gives a circular image with a placeholder while loading. false gives corners of radius
     * 5 and no placeholder. viewId must be an application resource id, because View.setTag(int,
     * Object) rejects other keys.
     */
    private void setImageview(String url, final int viewId, View view, final int position, boolean itTransform) {
        DrawableTypeRequest<String> richTextHandler = Glide.with(mContext).load(url);
        DrawableRequestBuilder<String> builder = richTextHandler.fitCenter();
        builder.dontAnimate();
        richTextHandler.asBitmap();
        richTextHandler.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            builder.placeholder(R.drawable.homepage_growth_head);
            builder.transform(new GlideCircleTransform(mContext));//整体居中自动适配，圆形
        } else {
            builder.transform(new GlideRoundTransform(mContext, 5));//整体居中自动适配，圆角
        }
        // The request is stored under viewId so the position tag stays free
        richTextHandler.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                // The plain tag set here belongs to the image view. The row's holder sits on
                // convertView, so it is not overwritten.
                view.setTag(position);
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                // Glide reads this before a new load to clear the view's earlier request. Using
                // the same key as setRequest lets a recycled row drop its old load.
                return (Request) view.getTag(viewId);
            }
        });
    }
}
