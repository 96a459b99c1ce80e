/*
 * Feeds an ExpandableListView from a list of ReaderInfoOfClass, with one group per class and one
 * child per reader in that class. Group rows show the class name, the reader count and an arrow
 * that follows the expanded state. Child rows show the reader's name and a head photo loaded
 * through Glide. The message and phone icons in a child row pass that reader's uuid to the
 * OnclickEvent listener set by setOnClickEventListener.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ReaderInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ReaderInfoOfClass;

import java.util.List;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * May stay null, and the icon click handlers check for that and then do nothing.
     */
    private OnclickEvent onclickEvent;
    /**
     * Held by reference and read on every call, so changes the caller makes to its list show up
     * once the list view refreshes.
     */
    private final List<ReaderInfoOfClass> dataset;
    /**
     * Chooses the branch for the alert icon in both the group and child row views.
     */
    private final boolean isRead;

    public MyExpandableListViewAdapter(Context context, List<ReaderInfoOfClass> dataset, boolean isRead) {
        this.mContext = context;
        this.dataset = dataset;
        this.isRead = isRead;
    }

    public void setOnClickEventListener(OnclickEvent onclickEvent) {
        this.onclickEvent = onclickEvent;
    }

    @Override
    public Object getChild(int parentPos, int childPos) {
        // getChild, getChildrenCount and the row views all assume each group's user list is
        // non-null.
        return dataset.get(parentPos).getUserList().get(childPos);
    }

    @Override
    public int getGroupCount() {
        return dataset.size();
    }

    @Override
    public int getChildrenCount(int parentPos) {
        return dataset.get(parentPos).getUserList().size();
    }

    @Override
    public Object getGroup(int parentPos) {
        return dataset.get(parentPos);
    }

    @Override
    public long getGroupId(int parentPos) {
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        // Ids are plain positions, so child ids repeat across groups (child 0 of groups 0 and 1
        // both get 0), and hasStableIds returns false.
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int parentPos, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and the item layout is inflated only for a new row.
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_notice_readdetail_readed, null);
        }
        // Tags keyed by the two layout ids record the position. Group rows store parentPos and -1
        // as the child position, which marks the view as a group row.
        convertView.setTag(R.layout.item_notice_readdetail_readed, parentPos);
        convertView.setTag(R.layout.item_notice_readdetail_readers, -1);
        /**
         * 班级条目信息：人数与班级名称
         */
        Button btnSelect = (Button) convertView.findViewById(R.id.btn_item_notice_readetail_readed_select);
        // The button shows the size of the class's user list, for example "3" for three readers.
        // Appending "" makes it text, because setText(int) would treat the number as a resource
        // id.
        btnSelect.setText(dataset.get(parentPos).getUserList().size() + "");
        TextView textFilename = (TextView) convertView.findViewById(R.id.text_item_notice_readetail_readed_classname);
        textFilename.setText(dataset.get(parentPos).getClassName());
        ImageView image_arrow = (ImageView) convertView.findViewById(R.id.image_notice_readetail_readed_arrow);
        // The arrow points down while the group is expanded and back to the collapsed arrow
        // otherwise.
        if (isExpanded) {
            image_arrow.setBackgroundResource(R.drawable.notice_arrow_down);
        } else {
            image_arrow.setBackgroundResource(R.drawable.notice_arrow);
        }
        ImageView image_alert = (ImageView) convertView.findViewById(R.id.image_notice_readetail_readed_alert);
        if (!isRead) {
            image_alert.setVisibility(View.GONE);
            image_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "parentPos:" + parentPos,
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            image_alert.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int parentPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_notice_readdetail_readers, null);
        }
        // Child rows store both their group and child positions under the same two keys that group
        // rows use.
        convertView.setTag(R.layout.item_notice_readdetail_readed, parentPos);
        convertView.setTag(R.layout.item_notice_readdetail_readers, childPos);
        TextView textFilename = (TextView) convertView.findViewById(R.id.text_item_notice_readdetail_readers_name);
        textFilename.setText(dataset.get(parentPos).getUserList().get(childPos).getName());
        ImageView image_alert = (ImageView) convertView.findViewById(R.id.image_item_notice_readdetail_readers_alert);
        if (!isRead) {
            image_alert.setVisibility(View.GONE);
            image_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "提醒：  parentPos:" + parentPos + " childPos:" + childPos,
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            image_alert.setVisibility(View.GONE);
        }
        ImageView image_message = (ImageView) convertView.findViewById(R.id.image_item_notice_readdetail_readers_message);
        // Listeners are set again on every bind and capture this call's parentPos and childPos, so
        // a recycled row reports the reader it currently shows.
        image_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickEvent != null) {
                    onclickEvent.onMessageItemclick(dataset.get(parentPos).getUserList().get(childPos).getUuid());
                    Logger.e("短信：  parentPos:" + parentPos + " childPos:" + childPos);
                }
            }
        });
        ImageView image_phone = (ImageView) convertView.findViewById(R.id.image_item_notice_readdetail_readers_phone);
        image_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickEvent != null) {
                    onclickEvent.onPhoneItemclick(dataset.get(parentPos).getUserList().get(childPos).getUuid());
                    Logger.e("电话：  parentPos:" + parentPos + " childPos:" + childPos);
                }
            }
        });
        /**
         * 设置图片
         */
        final ImageView image_head = (ImageView) convertView.findViewById(R.id.image_item_notice_readdetail_readers_photo);
        // The photo address is built from the reader's photo field. The reader's uuid is passed as
        // the tag, and true selects the circle transform.
        final String picture_url = AssembleURLUtils.downloadurl(dataset.get(parentPos).getUserList().get(childPos).getPhoto(), "1");
        setImageview(picture_url, R.id.image_item_notice_readdetail_readers_photo, image_head, dataset.get(parentPos).getUserList().get(childPos).getUuid(), true);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows unselectable, so taps in a child row act only through
        // the icon listeners.
        return false;
    }

    public interface OnclickEvent {
        void onMessageItemclick(String uuid);

        void onPhoneItemclick(String uuid);
    }

    /**
     * 加载图片
     *
     * @param url          图片地址
     * @param viewId       图片控件ID
     * @param view         图片控件
     * @param tag          标记
     * @param itTransform  true:采用圆形设置  false：采用圆角设置
     */
    private void setImageview(String url, final int viewId, View view, final String tag,
                              boolean itTransform) {
        // The request is set up step by step on one DrawableTypeRequest and only starts loading
        // when into is called.
        DrawableTypeRequest<String> drawableTypeRequest = Glide.with(mContext).load(url);
        drawableTypeRequest.fitCenter();//设置图片的显示方式
        drawableTypeRequest.dontAnimate();//取消glide载入的动画
        drawableTypeRequest.asBitmap();
        drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        // With true the image gets a circle transform and the default head placeholder. With false
        // it gets GlideRoundTransform with 5 and no placeholder.
        if (itTransform) {
            drawableTypeRequest.placeholder(R.drawable.homepage_growth_head);
            drawableTypeRequest.transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)});
        } else {
            drawableTypeRequest.transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)});
        }
        // The custom target keeps Glide's request under the viewId key instead of the view's plain
        // tag, which setRequest fills with the caller's tag, here the reader uuid.
        drawableTypeRequest.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                // Inside the target, view resolves to its own ImageView field rather than the
                // method's View parameter, which is why setImageDrawable is available.
                view.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                view.setTag(tag);
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                // Returning the request stored under viewId lets Glide find and clear the earlier
                // load when a recycled row's image view is reused.
                return (Request) view.getTag(viewId);
            }
        });
    }
}
