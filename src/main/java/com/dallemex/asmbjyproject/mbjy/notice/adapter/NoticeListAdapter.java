/*
 * Feeds a list of NoticeListInfo records into a list widget, one item_notice_meal row per notice.
 * getView reuses rows through a ViewHolder kept in the row's tag. It then fills in the formatted
 * time, the title, an optional cover image and the read/unread mark. Depending on the stored
 * TYPEID preference, it also shows a read-count area that opens ReadDetailNoticeActivity when a
 * network is available. setImageview drives Glide and keeps each request in a keyed tag on the
 * image view. The list is held by reference, not copied.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.notice.activity.ReadDetailNoticeActivity;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeListInfo;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing data shared with the caller; getCount, getItem, getView and the click listener all
     * read it directly, so it must not be null once the adapter is in use.
     */
    private List<NoticeListInfo> list = null;
    public NoticeListAdapter(Context context, List<NoticeListInfo> list){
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
        // The row position doubles as the id, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder ViewHolder = null;
        NoticeListInfo mNoticeListInfo = list.get(position);

        // Only a fresh row is inflated and gets a new holder; a recycled convertView already
        // carries its holder in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_meal, null);
            ViewHolder = new ViewHolder(convertView);
            convertView.setTag(ViewHolder);
        } else {
            ViewHolder = (ViewHolder) convertView.getTag();
        }
        String datetime=mNoticeListInfo.getTime();
        // Converts the notice's time string through DateUtils into a Chinese year-month-day
        // hour:minute pattern.
        String timeStamp2Date = DateUtils.timeStamp2Date(datetime, "yyyy年MM月dd日 HH:mm");
        ViewHolder.textItemNoticeMealTime.setText(timeStamp2Date);
        ViewHolder.textItemNoticeMealContent.setText(mNoticeListInfo.getTitle());
        // The cover is shown only when the notice has at least one picture; an empty list hides
        // the image view, so a recycled row does not keep showing a previous cover.
        if(mNoticeListInfo.getPictures().size()>0){
            ViewHolder.imageItemNoticeMealShow.setVisibility(View.VISIBLE);
            String coverPicture = mNoticeListInfo.getCoverPicture();
            // The cover picture name is turned into a download URL with the "1" argument before it
            // is loaded.
            String urlcoverPicture = AssembleURLUtils.downloadurl(coverPicture, "1");
            // Passing false selects the rounded-corner transform instead of the circular crop with
            // placeholder.
            setImageview(urlcoverPicture, R.id.image_item_notice_meal_show, ViewHolder.imageItemNoticeMealShow, position, false);
        }else {
            ViewHolder.imageItemNoticeMealShow.setVisibility(View.GONE);
        }
        String isReaded = mNoticeListInfo.getIsReaded();
        // "1" shows the read mark and "0" shows the unread mark; any other value leaves whatever
        // drawable the recycled row already had.
        if (isReaded.equals("1")) {
            ViewHolder.imageItemNoticeMealReadnum.setImageResource(R.drawable.notice_mark);
        } else if (isReaded.equals("0")) {
            ViewHolder.imageItemNoticeMealReadnum.setImageResource(R.drawable.notice_unread);
        }
        // The viewer's type id from preferences decides the read-count area: "20" hides the count
        // text, "100" changes nothing, and any other value shows read/total and makes the area
        // clickable.
        String typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        if (typeid.equals("20")) {
            ViewHolder.textItemNoticeMealReadnum.setVisibility(View.GONE);
        } else if (typeid.equals("100")) {

        } else {
            //已阅读/应阅读
            String totalPeople = mNoticeListInfo.getTotalPeople();
            String readedPeople = mNoticeListInfo.getReadedPeople();
            // For example, 12 read out of 30 is displayed as 12/30.
            ViewHolder.textItemNoticeMealReadnum.setText(readedPeople + "/" + totalPeople);
            ViewHolder.textItemNoticeMealReadnum.setVisibility(View.VISIBLE);
            ViewHolder.linearItemNoticeMealReadnum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when a network connection is available;
                    // otherwise a short toast is shown.
                    boolean b = NetManagerUtils.isOpenNetwork();
                    if (b) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ReadDetailNoticeActivity.class);
                        // The notice is read from the list again at click time, using the captured
                        // position, and both its notice id and content id are passed as extras.
                        intent.putExtra("noticeId", list.get(position).getNoticeId());
                        intent.putExtra("contentId", list.get(position).getContentId());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "没有网络哦", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * Loads url into the given image view through Glide with fit-center, no animation and full
     * disk caching. When itTransform is true it adds a placeholder and a circular crop; when false
     * it applies a rounded crop with radius 5. The custom target keeps the request under the
     * viewId key rather than in Glide's default plain tag.
     */
    private void setImageview(String url, final int viewId, final View view, final int position, boolean itTransform){
        DrawableTypeRequest<String> load = Glide.with(NetManagerUtils.context).load(url);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            load.placeholder(R.drawable.homepage_growth_head);
            load.transform(new GlideCircleTransform(NetManagerUtils.context));
        } else {
            load.transform(new GlideRoundTransform(NetManagerUtils.context,5));
        }
        load.into(new ImageViewTarget<GlideDrawable>((ImageView)view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                view.setImageDrawable(resource);
            }
            @Override
            public void setRequest(Request request) {
                // The plain tag records which row position the image was requested for, and the
                // request itself goes into the keyed tag that getRequest reads back.
                view.setTag(position);
                view.setTag(viewId,request);
            }

            @Override
            public Request getRequest() {
                // Glide reads this to find an earlier request on the same view, so it can clear
                // that request before starting a new load.
                return (Request) view.getTag(viewId);
            }

        });
    }

    /**
     * Row views bound by ButterKnife in the constructor; getView creates one holder per inflated
     * row and stores it in the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.text_item_notice_meal_time)
        TextView textItemNoticeMealTime;
        //全部文字
        @BindView(R.id.text_item_notice_meal_content)
        TextView textItemNoticeMealContent;
        //一张图片时候
        @BindView(R.id.image_item_notice_meal_show)
        ImageView imageItemNoticeMealShow;
        /**
         * Clickable container around the read mark and the read count.
         */
        @BindView(R.id.linear_item_notice_meal_readnum)
        LinearLayout linearItemNoticeMealReadnum;
        @BindView(R.id.image_item_notice_meal_readnum)
        ImageView imageItemNoticeMealReadnum;
        @BindView(R.id.text_item_notice_meal_readnum)
        TextView textItemNoticeMealReadnum;
        @BindView(R.id.image_item_notice_meal_back)
        ImageView imageItemNoticeMealBack;
        @BindView(R.id.relate_item_notice_meal_content)
        RelativeLayout relateItemNoticeMealContent;
        @BindView(R.id.text_item_notice_meal_alert)
        TextView textItemNoticeMealAlert;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
