/*
 * Supplies a ListView with rows of User contacts, each showing an optional letter header, an
 * avatar, a name and a selection checkbox. getView reuses a recycled row through the ViewHolder
 * kept in the row's tag. It uses getPositionForSection to show the header only on the first row of
 * each first letter, loads the avatar through setImageview, and passes checkbox changes to the
 * DataChange listener given to setDatachangeListener. The constructor stores the caller's list
 * itself, so count, items and rows always reflect that list's current contents.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class MailListAdapter extends BaseAdapter {

    private Context mContext;
    private List<User> list = null;
    /**
     * This must be set before any row's checkbox changes, because onCheckedChanged calls it
     * without a null check, and setChecked inside getView already triggers it.
     */
    private DataChange datachange;

    public MailListAdapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setDatachangeListener(DataChange datachange){
        this.datachange = datachange;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The id is simply the row position, so it changes whenever items are inserted or removed
        // before that row.
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final User user=list.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            // Only new rows are inflated and bound; storing the holder in the row tag is what lets
            // the branch below skip the view lookups on recycled rows.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_maillist_userinfo, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String catalog = list.get(position).getFirstLetter();

        // The header appears only where a letter first occurs. For first letters a, A, b, rows 0
        // and 2 show "A" and "B", while row 1 hides it because the case-insensitive search returns
        // 0 for "A".
        if (position == getPositionForSection(catalog)) {
            viewHolder.itemCatalog.setVisibility(View.VISIBLE);
            viewHolder.itemCatalog.setText(user.getFirstLetter().toUpperCase());
        } else {
            viewHolder.itemCatalog.setVisibility(View.GONE);
        }

        String userPhoto=list.get(position).getPhoto();
        // A recycled row still holds the previous row's image views and tags, so both branches
        // must set the avatar.
        if(!StringUtils.isEmpty(userPhoto)){
            String downloadurl= AssembleURLUtils.downloadurl(userPhoto,"1");
            setImageview(downloadurl,R.id.item_photo,viewHolder.itemPhoto,position,true);
        }else {
            // Cancels any load still pending for this reused ImageView, found under the key
            // setImageview stores it with. Otherwise an earlier row's photo could arrive after the
            // default head image is set.
            Request pending = (Request) viewHolder.itemPhoto.getTag(R.id.item_photo);
            if (pending != null) {
                pending.clear();
            }
            viewHolder.itemPhoto.setImageResource(R.drawable.homepage_growth_head);
        }
        viewHolder.itemName.setText(list.get(position).getName());

        // The listener is replaced before setChecked runs, so restoring a recycled checkbox to a
        // different state calls change with this row's position, uuid and isSelect value, not the
        // old row's.
        viewHolder.itemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                datachange.change(isChecked,position,user.getUuid());
            }
        });
        if(user.isSelect()){
            viewHolder.itemCheckbox.setChecked(true);
        }else {
            viewHolder.itemCheckbox.setChecked(false);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.item_catalog)
        TextView itemCatalog;
        @BindView(R.id.item_photo)
        ImageView itemPhoto;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_real_info)
        RelativeLayout itemRealInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Linear scan from the top that returns the index of the first user whose first letter equals
     * catalog ignoring case, or -1 when none matches. getView calls it once per displayed row, so
     * each call costs up to getCount comparisons.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }
    public interface DataChange{
         void change(boolean ischange, int poisition,String uuid);
    }

    /**
     * Builds a Glide request for downloadurl, cached on disk with DiskCacheStrategy.ALL and
     * without animation. When itTransform is true it adds the default head placeholder and a
     * circular crop; otherwise it applies GlideRoundTransform with argument 2 and no placeholder.
     */
    private void setImageview(final String downloadurl,final int viewId,final View view , final int position, boolean itTransform){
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
            transformation = new GlideRoundTransform(mContext, 2);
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
                // The plain tag receives the position. The request is kept under the viewId key,
                // which leaves other tags on the view untouched and matches the key getView reads
                // back.
                view.setTag(position);
                view.setTag(viewId, request);
            }

            @Override
            public Request getRequest() {
                // Glide asks the target for its earlier request and clears it before starting a
                // new one, so reading from the same key stops a reused view from receiving an
                // outdated image.
                return (Request)view.getTag(viewId);
            }
        });
    }
}
