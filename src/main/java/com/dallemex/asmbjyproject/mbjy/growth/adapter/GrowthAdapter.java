/*
 * Builds each row of the growth feed list from one GrowthDataInfo entry and turns taps in the row
 * into calls on OnItemViewClickLisenter. getView either inflates a new row or reuses a recycled
 * one through the ViewHolder kept in its tag, then fills the author header, content, label, a
 * picture grid or single image, the praise and comment lists and the action buttons. The avatar
 * and single-image loads go through setImageview, which keeps each Glide request in a keyed view
 * tag so a reused view's old load can be found and cleared. Click listeners are attached only when
 * a listener was set before the row was drawn, and each one captures that row's position, id and
 * lists.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideRoundTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.UrlUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.CommentDialog;
import com.dallemex.asmbjyproject.mbjy.base.otherview.CommentListView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ExpandTextView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.PraiseListView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.nineview.NineGridTestLayout;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentConfig;
import com.dallemex.asmbjyproject.mbjy.growth.bean.CommentListData;
import com.dallemex.asmbjyproject.mbjy.growth.bean.GrowthDataInfo;
import com.dallemex.asmbjyproject.mbjy.growth.bean.PraiseListData;
import com.dallemex.asmbjyproject.mbjy.growth.bean.VisibleListData;
import com.dallemex.asmbjyproject.mbjy.main.bean.LableListData2;

import java.util.ArrayList;
import java.util.List;

public class GrowthAdapter extends BaseAdapter {

    /**
     * Used both for inflating rows and as the Glide context, so it must stay valid while the list
     * is shown.
     */
    private Context context;
    /**
     * The caller's own list is kept, not copied, so callers that change it must call
     * notifyDataSetChanged for the rows to follow.
     */
    private List<GrowthDataInfo> growthDataInfoList;
    /**
     * Screen width at the time of construction; the single image is sized from it in getView.
     */
    private final int width;
    private final LayoutInflater inflater;
    /**
     * Shared scratch lists, cleared and refilled by every row that shows a picture grid, then
     * handed to that row's NineGridTestLayout.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    private List<String> pictureUrlOfZoomList = new ArrayList<>();
    private OnItemViewClickLisenter onItemViewClickListener;

    /**
     * Callbacks for everything tappable in a row; position is always the adapter position of the
     * row that was tapped.
     */
    public interface OnItemViewClickLisenter
    {
        void deleteClick(String id, int position);
        void priseClick(String id, String selfPraise, int position, View v);
        void commentListItemClick(CommentConfig config, int position);//评论列表的item点击监听
        void commentListItemAboutDeleteClick(int position,int commentPosition);
        void reltopClick(String id, int position);
        void seeClick(List<VisibleListData> visibleListDatas);
        void headClick(String createUserName, String createUserPhoto, String createUserUseruuid);
        void jumpToVideoPlay(String realVideo,String videoUrl);
        void jumpToImagePlay(String createUserPhoto);
    }

    /**
     * Must be called before rows are drawn, or before notifyDataSetChanged: getView skips
     * attaching click listeners while this is null.
     */
    public void setOnItemViewClickListener(OnItemViewClickLisenter onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Calls size on the list straight away, so a null list fails here.
     */
    public GrowthAdapter(Context context, List<GrowthDataInfo> dataInfoLists) {
        this.context = context;
        this.growthDataInfoList = dataInfoLists;
        Log.e("nohttp",  "size:" + growthDataInfoList.size());
        inflater = LayoutInflater.from(context);
        width = MyApplication.SCREEN_W;
    }


    @Override
    public int getCount() {
        return growthDataInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return growthDataInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_growth_growthactivity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String createUserPhoto = growthDataInfoList.get(position).getCreateUserPhoto();
        final String createUserName = growthDataInfoList.get(position).getCreateUserName();
        final String createUserUseruuid = growthDataInfoList.get(position).getCreateUseruuid();
        String stickyPost = growthDataInfoList.get(position).getStickyPost();
        String topOperation = growthDataInfoList.get(position).getTopOperation();
        String name = growthDataInfoList.get(position).getCreateUserName();
        // createTime is parsed as a decimal long; the shown time joins the outputs of
        // DateUtils.getTime and DateUtils.formatDateOfMD with one space.
        Long time = Long.valueOf(growthDataInfoList.get(position).getCreateTime());
        String updateTime = DateUtils.getTime(time);
        String formatTime = DateUtils.formatDateOfMD(time);

        String content = growthDataInfoList.get(position).getContent();
        final String video = growthDataInfoList.get(position).getVideo();
        final List<String> pictureList = growthDataInfoList.get(position).getPictureList();
        growthDataInfoList.get(position).getCreateUseruuid();
        final String id = growthDataInfoList.get(position).getId();
        final List<PraiseListData> mPraiseListDatas = growthDataInfoList.get(position).getPraiseList();

        final List<CommentListData> commentList = growthDataInfoList.get(position).getCommentList();
        final String selfPraise = growthDataInfoList.get(position).getSelfPraise();
        List<LableListData2> lableListDataList = growthDataInfoList.get(position).getLabelList();
        final List<VisibleListData> visibleListDataList = growthDataInfoList.get(position).getVisibleList();

        // With a photo, the avatar loads as a circle through setImageview.
        if (!StringUtils.isEmpty(createUserPhoto)) {
            String s = createUserPhoto;
            String url = AssembleURLUtils.downloadurl(s, "1");
            Logger.e("downloadurl:" + url);
            setImageview(url, R.id.headIv, holder.headIv, position, true);
        } else {
            // Without a photo, any Glide request still stored on this reused avatar view is
            // cleared first, so a late result from the row's previous item cannot replace the
            // default head image.
            Request pending = (Request) holder.headIv.getTag(R.id.headIv);
            if (pending != null) {
                pending.clear();
            }
            holder.headIv.setImageResource(R.drawable.homepage_growth_head);
        }
        holder.textName.setText(name);
        holder.timeText.setText(updateTime + " " + formatTime);
        // stickyPost equal to "1" shows the top marker; topOperation below then decides whether
        // that marker can be tapped.
        if (stickyPost.equals("1")) {
            holder.realTop.setVisibility(View.VISIBLE);
        } else {
            holder.realTop.setVisibility(View.GONE);
        }
        // Only the first label is shown, e.g. with two labels only the first label's name appears.
        if (lableListDataList.size() > 0) {
            holder.textLable.setVisibility(View.VISIBLE);
            holder.textLable.setText(lableListDataList.get(0).getLabelName());
            Logger.e("name:" + lableListDataList.get(0).getLabelId());

        } else {
            holder.textLable.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(content)) {
            holder.contentTv.setVisibility(View.VISIBLE);
            // The text passes through UrlUtils.formatUrlString before it is shown.
            holder.contentTv.setText(UrlUtils.formatUrlString(content));
        } else {
            holder.contentTv.setVisibility(View.GONE);
        }

        holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        //处理替换视频/图片
        if (StringUtils.isEmpty(video) && pictureList.size() > 1) {
            //图片
            holder.relateImageorvideo.setVisibility(View.VISIBLE);
            // Reached only when video is empty and there are at least two pictures; for three
            // pictures each list gets three URLs, one from downloadurl with "0" and one with "1",
            // in the same order.
            holder.layoutNineGrid.setVisibility(View.VISIBLE);
            holder.imageVideo.setVisibility(View.GONE);
            pictureUrlList.clear();
            pictureUrlOfZoomList.clear();
            Logger.e("pictureList.size()" + pictureList.size());
            for (int p = 0; p < pictureList.size(); p++) {
                String url0 = AssembleURLUtils.downloadurl(pictureList.get(p), "0");
                String url1 = AssembleURLUtils.downloadurl(pictureList.get(p), "1");
                pictureUrlList.add(url0);
                pictureUrlOfZoomList.add(url1);
            }
            // The grid receives the shared field lists themselves, which the next grid row clears
            // and refills.
            holder.layoutNineGrid.setIsShowAll(false);
            holder.layoutNineGrid.setSpacing(20f);
            holder.layoutNineGrid.setUrlList(pictureUrlList, pictureUrlOfZoomList);
        } else if (pictureList.size() == 1) {
            //视屏
            holder.relateImageorvideo.setVisibility(View.VISIBLE);
            // Exactly one picture selects the single image view whether or not video is set; a
            // non-empty video with two or more pictures, or no pictures at all, falls through to
            // the hidden branch below.
            holder.layoutNineGrid.setVisibility(View.GONE);
            holder.imageVideo.setVisibility(View.VISIBLE);
            final String realVideo = pictureList.get(0);
            final String url0 = AssembleURLUtils.downloadurl(realVideo, "0");
            final String url1 = AssembleURLUtils.downloadurl(realVideo, "1");
            // A tap with no video opens the picture's "0" URL; with a video, it sends the "0" URL
            // built from the video together with the raw video string.
            if (onItemViewClickListener != null) {
                holder.imageVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isEmpty(video)) {
                            onItemViewClickListener.jumpToImagePlay(url0);
                        } else {
                            String videUrlNotThumail = AssembleURLUtils.downloadurl(video, "0");
                            onItemViewClickListener.jumpToVideoPlay(videUrlNotThumail, video);
                        }

                    }
                });
            }

            //ImageView的宽高设置
            ViewGroup.LayoutParams videoParams = holder.imageVideo.getLayoutParams();
            // The image is full screen width and half as tall, e.g. 1080 wide gives 540 high; it
            // shows the "1" URL with rounded corners.
            videoParams.width = width;
            videoParams.height = width / 2;
            holder.imageVideo.setLayoutParams(videoParams);
            setImageview(url1, R.id.image_video, holder.imageVideo, position, false);

        } else {
            // Hiding the container also hides a grid or single image left from the row's previous
            // item.
            holder.relateImageorvideo.setVisibility(View.GONE);
        }

        // topOperation "1" shows delete and makes the top marker tappable with a pressed-state
        // background; otherwise the marker is disabled, which also stops its click listener below.
        if (topOperation.equals("1")) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.realTop.setBackgroundResource(R.drawable.btn_shape_pushtop_corners_selector);
            holder.realTop.setEnabled(true);
        } else {
            holder.deleteText.setVisibility(View.GONE);
            holder.realTop.setBackgroundResource(R.drawable.btn_shape_pushtop_corners);
            holder.realTop.setEnabled(false);
        }

        // The praise and comment listeners are set only when a list has items; when empty the
        // layout is hidden, so a listener left from a previous item cannot be reached.
        if (mPraiseListDatas.size() > 0) {
            holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                }
            });

            holder.praiseListView.setDatas(mPraiseListDatas);
            holder.praiseListLayout.setVisibility(View.VISIBLE);
        } else {
            holder.praiseListLayout.setVisibility(View.GONE);
        }

        if (commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                Logger.e(commentList.get(i).getContent());
            }
            holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // Compares the stored USERUUID with the comment's author: an own comment
                    // reports commentListItemAboutDeleteClick and opens CommentDialog, anyone
                    // else's builds a REPLY config for that comment.
                    CommentListData commentListData = commentList.get(commentPosition);

                    if (PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID").equals(commentListData.getCommentUseruuid())) {
                        CommentDialog dialog = new CommentDialog(context, commentListData, id);
                        if(onItemViewClickListener!=null){
                            onItemViewClickListener.commentListItemAboutDeleteClick(position,commentPosition);
                        }
                        dialog.show();
                    } else {
                        CommentConfig config = new CommentConfig();
                        config.commentPosition = commentPosition;
                        config.commentType = CommentConfig.Type.REPLY;
                        config.contentId = id;
                        config.commentId = commentListData.getCommentId();
                        config.commentUser = commentListData.getCommentUserName();
                        config.commentUseruuid = commentListData.getCommentUseruuid();
                        config.replyUser = commentListData.getReplyUserName();
                        config.replyUseruuid = commentListData.getReplyUseruuid();
                        if (onItemViewClickListener != null) {
                            onItemViewClickListener.commentListItemClick(config, position);
                        }
                    }
                }
            });

            holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    // A long press opens CommentDialog for any comment, whatever its author.
                    CommentListData commentListData = commentList.get(commentPosition);
                    CommentDialog dialog = new CommentDialog(context, commentListData, id);
                    dialog.show();
                }
            });
            holder.commentList.setDatas(commentList);
            holder.commentListLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentListLayout.setVisibility(View.GONE);
        }

        // The see button needs topOperation "1", a stored TYPEID other than "20" and "100", and at
        // least one visible-list entry; in every other case it is hidden.
        if (topOperation.equals("1")
                && !PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID").equals("20")
                && !PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID").equals("100")) {
            if (visibleListDataList.size() > 0) {
                holder.seeButton.setVisibility(View.VISIBLE);
            } else {
                holder.seeButton.setVisibility(View.GONE);
            }
        } else {
            holder.seeButton.setVisibility(View.GONE);
        }

        // Listeners are replaced on every getView call, so a recycled row always reports the
        // position and id of the item it now shows.
        if (onItemViewClickListener != null) {
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.headClick(createUserName, createUserPhoto, createUserUseruuid);
                }
            });
        }

        if (onItemViewClickListener != null) {
            holder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new comment uses REPLY with commentPosition -1 and empty comment and reply
                    // fields, which is what tells it apart from a reply built from a comment item.
                    CommentConfig config = new CommentConfig();
                    config.commentPosition = -1;
                    config.commentType = CommentConfig.Type.REPLY;
                    config.contentId = id;

                    config.commentId = "";
                    config.commentUser = "";
                    config.commentUseruuid = "";

                    config.replyUser = "";
                    config.replyUseruuid = "";

                    onItemViewClickListener.commentListItemClick(config, position);
                }
            });
        }


        if (onItemViewClickListener != null) {
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.headClick(createUserName, createUserPhoto, createUserUseruuid);
                }
            });
        }
        if (onItemViewClickListener != null) {
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.deleteClick(id, position);
                }
            });
        }
        if (onItemViewClickListener != null) {
            holder.priseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.priseClick(id, selfPraise, position, v);
                }
            });
        }
        if (onItemViewClickListener != null) {
            holder.seeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.seeClick(visibleListDataList);
                }
            });

        }
        if (onItemViewClickListener != null) {
            holder.realTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClickListener.reltopClick(id, position);
                }
            });

        }

        return convertView;
    }

    /**
     * viewId doubles as the key of the view tag that holds the Glide request, so it must be an id
     * resource; itTransform true gives the circle crop with the default head as placeholder, false
     * gives GlideRoundTransform built with 5.
     */
    private void setImageview(String url, final int viewId, final View view, final int position,boolean itTransform) {
        DrawableTypeRequest<String> load = Glide.with(context).load(url);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        if(itTransform){
            load.placeholder(R.drawable.homepage_growth_head);
            load.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
        }else {
            load.transform(new BitmapTransformation[]{new GlideRoundTransform(context, 5 )});
        }
        load.into(new ImageViewTarget<GlideDrawable>((ImageView) view) {
            @Override
            protected void setResource(GlideDrawable resource) {
                if (position == 2) {
                    Logger.e(resource.getIntrinsicHeight() + "||" + resource.getIntrinsicWidth());
                }
                view.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                // Storing the request under viewId lets getRequest return it, so Glide can clear a
                // reused view's earlier request before starting a new one, and the avatar branch
                // in getView can clear it too.
                view.setTag(position);
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                return (Request) view.getTag(viewId);
            }
        });
    }

    /**
     * Stored as the row view's tag so a recycled row skips the view lookups; ButterKnife.bind
     * fills every annotated field from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.headIv)
        ImageView headIv;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.text_lable)
        TextView textLable;
        @BindView(R.id.push_top_text)
        TextView pushTopText;
        @BindView(R.id.real_top)
        LinearLayout realTop;
        @BindView(R.id.relate_headinfo)
        RelativeLayout relateHeadinfo;
        @BindView(R.id.contentTv)
        ExpandTextView contentTv;
        @BindView(R.id.layout_nine_grid)
        NineGridTestLayout layoutNineGrid;
        @BindView(R.id.image_video)
        ImageView imageVideo;
        @BindView(R.id.relate_imageorvideo)
        RelativeLayout relateImageorvideo;
        @BindView(R.id.delete_text)
        TextView deleteText;
        @BindView(R.id.prise_button)
        Button priseButton;
        @BindView(R.id.comment_button)
        Button commentButton;
        @BindView(R.id.see_button)
        Button seeButton;
        @BindView(R.id.include_button)
        LinearLayout includeButton;
        @BindView(R.id.praiseListView)
        PraiseListView praiseListView;
        @BindView(R.id.praiseList_layout)
        LinearLayout praiseListLayout;
        @BindView(R.id.commentList)
        CommentListView commentList;
        @BindView(R.id.commentList_layout)
        LinearLayout commentListLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
