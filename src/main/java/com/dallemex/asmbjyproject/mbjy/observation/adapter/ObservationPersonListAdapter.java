/*
 * Supplies rows for a letter-sectioned list of User entries, each with a header, a photo loaded
 * through Glide, a name and a checkbox. getView recycles rows through ViewHolder, shows the letter
 * header only on the first user with that first letter, and loads or resets the photo. Every
 * checkbox change goes to the DataChange listener given to setDatachangeListener, so that listener
 * must be set before any row is checked. The list is kept as passed, so getCount and getItem
 * reflect the caller's later changes to it.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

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

public class ObservationPersonListAdapter extends BaseAdapter {

    private Context mContext;
    private List<User> list = null;
    /**
     * Stays null until setDatachangeListener is called; the checkbox listener in getView calls it
     * without a null check.
     */
    private DataChange datachange;

    public ObservationPersonListAdapter(Context mContext, List<User> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setDatachangeListener(DataChange listener) {
        this.datachange = listener;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final User user = list.get(position);
        ViewHolder viewHolder;
        // A new row is inflated with no parent and given a fresh holder kept in its tag, while a
        // recycled row reuses the holder already stored there.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_maillist_userinfo, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据position获取分类的首字母
        String catalog = list.get(position).getFirstLetter();

        //如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该字母的第一次出现
        if (position == getPositionForSection(catalog)) {
            // The header appears only on the first match. For first letters "a", "A", "b",
            // positions 0 and 2 show "A" and "B" and position 1 hides its header. Each bind
            // rescans the list from the start.
            viewHolder.itemCatalog.setVisibility(View.VISIBLE);
            viewHolder.itemCatalog.setText(user.getFirstLetter().toUpperCase());
        } else {
            viewHolder.itemCatalog.setVisibility(View.GONE);
        }
        String img = list.get(position).getPhoto();
        if (!StringUtils.isEmpty(img)) {
            // Builds the download URL from the stored photo value; the circular transform is
            // requested.
            String url = AssembleURLUtils.downloadurl(img, "1");
            setImageview(url, R.id.item_photo, viewHolder.itemPhoto, position, true);
        } else {
            // A recycled row may still hold a Glide request stored under the R.id.item_photo key
            // by setImageview. Clearing it keeps an earlier user's photo from arriving after the
            // default head image is set.
            Object pending = viewHolder.itemPhoto.getTag(R.id.item_photo);
            if (pending instanceof Request) {
                ((Request) pending).clear();
            }
            viewHolder.itemPhoto.setImageResource(R.drawable.homepage_growth_head);
        }
        viewHolder.itemName.setText(this.list.get(position).getName());

        // The listener is replaced on every bind and set before setChecked below. If a recycled
        // row's checked state differs from this user's flag, the setChecked call itself reports a
        // change to datachange for this position.
        viewHolder.itemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                datachange.change(isCheck, position, user);
            }
        });
        // The checkbox only mirrors user.isSelect(); nothing in this adapter writes that flag.
        if (user.isSelect()) {
            viewHolder.itemCheckbox.setChecked(true);
        } else {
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
     * Scans from the top and returns the first index whose first letter equals catalog, ignoring
     * case, or -1 if there is none. For letters "a", "B", "b", the call with "b" returns 1.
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


    /**
     * When itTransform is true the image is cropped to a circle with the default head as
     * placeholder; otherwise a rounded transform with 2 is applied. The id argument is the tag key
     * under which the request is kept.
     */
    private void setImageview(String url, final int id, final View view, final int position, boolean itTransform) {
        DrawableTypeRequest<String> mStringDrawableTypeRequest = Glide.with(mContext)
                .load(url);
        mStringDrawableTypeRequest.fitCenter().dontAnimate();
        mStringDrawableTypeRequest.asBitmap();
        mStringDrawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (itTransform) {
            mStringDrawableTypeRequest.placeholder(R.drawable.homepage_growth_head).transform(new GlideCircleTransform(mContext));
        } else {
            mStringDrawableTypeRequest.transform(new GlideRoundTransform(mContext, 2));
        }
        // The target keeps its request under the keyed tag id, not in the view's plain tag. This
        // lets getView find and clear it, and getRequest reads the same key so Glide can cancel
        // the previous load when the view is reused.
        mStringDrawableTypeRequest.into(new ImageViewTarget<GlideDrawable>(((ImageView) view)) {
            @Override
            protected void setResource(GlideDrawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                view.setTag(position);
                view.setTag(id, request);
            }

            @Override
            public Request getRequest() {
                return (Request) view.getTag(id);
            }
        });
    }

    /**
     * Receives the new checked state, the row position and that row's user.
     */
    public interface DataChange {
        void change(boolean isCheck, int position, User user);
    }

}
