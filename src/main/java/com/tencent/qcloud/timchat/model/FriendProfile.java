/*
 * Wraps an IM user profile as a ProfileSummary for friend lists, adding a selection flag the
 * caller sets; the avatar and group name come from app resources rather than from the profile.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.R;

public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    private boolean isSelected;
    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    /**
     * Picks the first non-empty of remark, nickname and identifier: remark "" and nickname "Amy"
     * give "Amy", and both empty give the identifier.
     */
    @Override
    public String getName() {
        String name="";
        if (!profile.getRemark().equals("")) {
        	name=profile.getRemark();
        }else if(!profile.getNickName().equals("")){
        	name=profile.getNickName();
        }else {
        	name=profile.getIdentifier();
        }
        return name;
    }
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * 点击事件
     * @param context 上下文
     */
    @Override
    public void onClick(Context context) {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getIdentify(){return profile.getIdentifier();}

    public String getRemark(){return profile.getRemark();}

    /**
     * Every friend reports the same localized default group name, whatever the profile holds.
     */
    public String getGroupName() {
        return MyApplication.getContext().getString(R.string.default_group_name);
    }
}
