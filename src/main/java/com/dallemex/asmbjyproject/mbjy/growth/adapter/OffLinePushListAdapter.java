/*
 * Fills a ListView of growth posts still waiting to be uploaded, one row per GrowthDataOffLines in
 * the given list. getView reuses or inflates a row and shows a count text and the first thumbnail,
 * loaded through Glide in setImageview. It sets the upload-state text and routes delete taps to
 * the ProgressChange listener. For position 0 it also starts a background thread that counts from
 * 0 to 100 and posts each value to the main handler, which writes it into the progress view. A
 * per-holder progressToken ties the thread, its messages and the handler together, so a rebound
 * holder stops older counters and drops their messages.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ProgressCornerView;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;

import java.util.List;

/**
 * 成长秀: 离线的推送的Adapter数据
 */

public class OffLinePushListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GrowthDataOffLines> list = null;
    private ProgressChange progressChange;
    private int current = 0;
    /**
     * Built with no Looper argument, so the handler runs on the Looper of the thread that creates
     * the adapter. A message with what 1 carries the progress value in arg1, the token in arg2 and
     * the holder in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ViewHolder viewHolder = (ViewHolder) msg.obj;
            // Stale messages are ignored. If the holder was rebound and its token is now 3, a
            // queued message with arg2 2 leaves the view untouched.
            if (msg.what == 1 && msg.arg2 == viewHolder.progressToken) {
                viewHolder.itemOfflineProgressview.setCurrentCount(msg.arg1);
            }
        }
    };

    /**
     * The list is kept as given, and getCount and getView read it on every call.
     */
    public OffLinePushListAdapter(Context mContext, List<GrowthDataOffLines> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Must be set before any delete tap, since onClick calls progressChange directly.
     */
    public void setDatachangeListener(ProgressChange progressChange1) {
        this.progressChange = progressChange1;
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
        //获得ViewHolder
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent; the holder is kept in the row's tag so later reuse can
            // find it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_offline, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<String> imagelist = list.get(position).getPictureListOffLines();
        //初始化第一张图片
        // A recycled row's pending load is cleared first, so it can't overwrite this row's image.
        Request pending = (Request) viewHolder.itemOfflineFirstImage.getTag(R.id.item_photo);
        // The tag holds the Request stored by setRequest in setImageview under R.id.item_photo.
        if (pending != null) {
            pending.clear();
        }
        // A row with a video shows the single-video text. Otherwise rows with images show the
        // count: three images give "共3张". Rows with neither get the default head drawable.
        if (!StringUtils.isEmpty(list.get(position).getVideo())) {
            viewHolder.itemOfflineProgressInfo.setText("共一个视频");
            if (!StringUtils.isEmpty(imagelist.get(0))) {
                setImageview(imagelist.get(0), R.id.item_photo, viewHolder.itemOfflineFirstImage, position, false);
            } else {
                viewHolder.itemOfflineFirstImage.setImageResource(R.drawable.homepage_growth_head);
            }
        } else if (imagelist.size() > 0) {
            viewHolder.itemOfflineProgressInfo.setText("共" + imagelist.size() + "张");
            if (!StringUtils.isEmpty(imagelist.get(0))) {
                Logger.e("图片" + position + "是：" + imagelist.get(0));
                setImageview(imagelist.get(0), R.id.item_photo, viewHolder.itemOfflineFirstImage, position, false);
            } else {
                viewHolder.itemOfflineFirstImage.setImageResource(R.drawable.homepage_growth_head);
            }
        } else {
            viewHolder.itemOfflineProgressInfo.setText("没有图片上传");
            viewHolder.itemOfflineFirstImage.setImageResource(R.drawable.homepage_growth_head);
        }

        //上传进度的显示
        if (NetManagerUtils.isOpenNetwork()) {
            if (position == 0) {
                viewHolder.itemOfflineProgressState.setText("正在上传");
            } else {
                viewHolder.itemOfflineProgressState.setText("等待上传");
            }
        } else {
            viewHolder.itemOfflineProgressState.setText("等待上传");
        }
        //点击删除
        viewHolder.itemOfflineDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressChange.deleteClick(list.get(position).getCurrentTime(), position);
            }
        });
        final ViewHolder finalViewHolder = viewHolder;
        // The token goes up on every bind, not only for position 0. A holder recycled from
        // position 0 to another row therefore stops its running counter: the loop test fails and
        // the handler drops queued messages.
        final int token = ++finalViewHolder.progressToken;
        if (position == 0) {
            // With a maximum of 100, the loop posts 101 values (0 through 100), 100 ms apart,
            // about ten seconds in all.
            finalViewHolder.itemOfflineProgressview.setMaxCount(100);
            // Each getView call for position 0 starts a new thread; any newer bind of this holder
            // ends the older counter, so only one counter drives the progress view.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The token is checked before each step. Because the field is volatile, an
                    // increment made on the UI thread is seen here.
                    for (int i = 0; i <= finalViewHolder.itemOfflineProgressview.getMaxCount() && finalViewHolder.progressToken == token; i++) {
                        Message msg = new Message();
                        msg.arg1 = i;
                        msg.arg2 = token;
                        msg.obj = finalViewHolder;
                        msg.what = 1;
                        handler.sendMessage(msg);
                        try {
                            // An interrupt is only printed and the loop goes on, so only a token
                            // change ends it early.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_offline_first_image)
        ImageView itemOfflineFirstImage;
        @BindView(R.id.item_offline_amaze)
        ImageView itemOfflineAmaze;
        @BindView(R.id.item_offline_relate_first_image)
        RelativeLayout itemOfflineRelateFirstImage;
        @BindView(R.id.item_offline_progress_state)
        TextView itemOfflineProgressState;
        @BindView(R.id.item_offline_progress_info)
        TextView itemOfflineProgressInfo;
        @BindView(R.id.item_offline_progressview)
        ProgressCornerView itemOfflineProgressview;
        @BindView(R.id.item_offline_relate_progress)
        RelativeLayout itemOfflineRelateProgress;
        @BindView(R.id.item_offline_delete)
        ImageView itemOfflineDelete;
        @BindView(R.id.item_offline_refresh)
        ImageView itemOfflineRefresh;
        /**
         * Bumped in getView on the UI thread and read by the counter thread and the handler;
         * volatile so both threads see the same value.
         */
        volatile int progressToken;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a delete tap, given the item's currentTime and its list position.
     */
    public interface ProgressChange {
        void deleteClick(String currentTime, int position);
    }

    //选择对应的图片替换
    private void setImageview(String downloadurl, final int viewId, View view, final int position, boolean itTransform) {
        // Loads a URL into view as a bitmap with full disk caching. itTransform true gives a
        // circular crop with a placeholder; false gives rounded corners of 20. Every call here
        // passes false.
        DrawableTypeRequest<String> load = Glide.with(mContext).load(downloadurl);
        //各种配置
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            load.placeholder(R.drawable.homepage_growth_head);
            load.transform(new GlideCircleTransform(mContext));
        } else {
            load.transform(new GlideRoundTransform(mContext, 20));
        }
        // The target keeps its Request in the view tag keyed by viewId, not in the plain tag.
        // getView reads it there to clear a pending load. Glide also reads it through getRequest
        // to clear the older request before starting this one.
        load.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                // A null resource is only logged, and the ImageView keeps whatever it showed
                // before.
                if (resource != null) {
                    view.setImageDrawable(resource);
                } else {
                    Logger.e("position：" + position + "图片为null");
                }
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
