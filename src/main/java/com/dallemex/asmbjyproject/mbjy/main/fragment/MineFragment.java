/*
 * Shows the signed-in user's "mine" page: a name, a phone number and an avatar, plus rows that
 * open other screens. The user kind comes from the preference key TYPEID and the profile string
 * from CONTENT. Kind "20" is parsed as a parent profile, "100" leaves the header as laid out, and
 * any other value is parsed as a teacher profile with the family row hidden. initView() reads
 * TYPEID and fills the header. onResume() rebuilds the header from CONTENT on each resume and
 * relies on the typeid that initView() stored.
 */
package com.dallemex.asmbjyproject.mbjy.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.AssembleURLUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.GlideCircleTransform;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.activity.AboutAppActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.FamilyInfosActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.MineSetActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.OpinionActivity;
import com.dallemex.asmbjyproject.mbjy.main.activity.SettingActivity;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfTeacher;

/*我的fragment*/

public class MineFragment extends BaseFragment {
    @BindView(R.id.image_activity_mine_head)
    ImageView imageActivityMineHead;
    @BindView(R.id.text_activity_mine_name)
    TextView textActivityMineName;
    @BindView(R.id.text_activity_mine_account)
    TextView textActivityMineAccount;
    @BindView(R.id.real_mine_info)
    RelativeLayout realMineInfo;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.real_mine_family)
    RelativeLayout realMineFamily;
    @BindView(R.id.real_mine_opinion)
    RelativeLayout realMineOpinion;
    @BindView(R.id.real_mine_about)
    RelativeLayout realMineAbout;
    @BindView(R.id.real_mine_set)
    RelativeLayout realMineSet;


    /**
     * Set only in initView(); onResume() reuses this value instead of reading TYPEID again.
     */
    private String typeid;
    private MyInfoOfParent myInfoOfParent;
    private MyInfoOfTeacher myInfoOfTeacher;

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

        // Top padding equal to the status bar height keeps the page content below the status bar.
        view.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);

        backImage.setVisibility(View.GONE);
        middleTittle.setText("我的");

        typeid = PreferencesUtils.getString(MyApplication.applicationContext, "TYPEID");
        String content = PreferencesUtils.getString(MyApplication.applicationContext, "CONTENT");
        // Example: TYPEID "20" parses CONTENT as MyInfoOfParent; "100" changes nothing; "10" or
        // any other value takes the teacher branch.
        if (typeid.equals("20")) {//家长
            myInfoOfParent = NormalResult.get(content, MyInfoOfParent.class);
            // The child name and the appellation are joined with no separator, so "Amy" and "Mom"
            // display as "AmyMom".
            textActivityMineName.setText(myInfoOfParent.getChildInfo().getChildName() + myInfoOfParent.getAppellation());
            textActivityMineAccount.setText(myInfoOfParent.getPhoneNumber());
            // The portrait MD5 and "1" are combined into an avatar URL by AssembleURLUtils, and
            // setImageview() then loads that URL.
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfParent.getPortraitMD5(), "1");
            setImageview(downloadurl);

        } else if (typeid.equals("100")) {

        } else {//老师
            realMineFamily.setVisibility(View.GONE);//老师没有管理亲属
            myInfoOfTeacher = NormalResult.get(content, MyInfoOfTeacher.class);
            textActivityMineName.setText(myInfoOfTeacher.getStaffName());
            textActivityMineAccount.setText(myInfoOfTeacher.getPhoneNumber());
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfTeacher.getPortraitMD5(), "1");
            setImageview(downloadurl);

        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void lazyInitBusiness(Context mContext) {

    }

    /**
     * The binding class sends clicks on these five rows here; the id of the clicked view chooses
     * which screen to open.
     */
    @OnClick({R.id.real_mine_info, R.id.real_mine_family, R.id.real_mine_opinion, R.id.real_mine_about, R.id.real_mine_set})
    public void onClick(View view) {
        // One Intent is shared by all cases, and each case sets only its target class; an id not
        // listed starts nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.real_mine_info:
                intent.setClass(mContext, MineSetActivity.class);
                startActivity(intent);

                break;
            case R.id.real_mine_family:
                intent.setClass(mContext, FamilyInfosActivity.class);
                startActivity(intent);

                break;
            case R.id.real_mine_opinion:
                intent.setClass(mContext,OpinionActivity.class);
                startActivity(intent);

                break;
            case R.id.real_mine_about:

                intent.setClass(mContext,AboutAppActivity.class);
                startActivity(intent);
                break;
            case R.id.real_mine_set:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*设置头像*/
    private void setImageview(String downloadurl) {
        // The options below configure this request before the load starts.
        DrawableTypeRequest<String> load = Glide.with(mContext)
                .load(downloadurl);
        load.fitCenter();
        load.dontAnimate();
        load.asBitmap();
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a
        // later load of the same URL can skip the download.
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The default head drawable shows while the avatar is still loading.
        load.placeholder(R.drawable.mine_head);//缺省显示
        load.transform(new GlideCircleTransform(mContext));
        // into() starts the load into the head view, so every option must be set before this call.
        load.into(imageActivityMineHead);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("MinFragment:onResum()");
        // CONTENT is read again on each resume but typeid is not, so a changed profile refreshes
        // while a changed user kind needs initView() to run again.
        String content = PreferencesUtils.getString(MyApplication.applicationContext, "CONTENT");
        if (typeid.equals("20")) {//家长
            myInfoOfParent = NormalResult.get(content, MyInfoOfParent.class);
            textActivityMineName.setText(myInfoOfParent.getChildInfo().getChildName() + myInfoOfParent.getAppellation());
            textActivityMineAccount.setText(myInfoOfParent.getPhoneNumber());
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfParent.getPortraitMD5(), "1");
            setImageview(downloadurl);

        } else if (typeid.equals("100")) {

        } else {//老师
            // Hiding the row again on each resume does no harm, because initView() already hid it
            // for the same typeid.
            realMineFamily.setVisibility(View.GONE);//老师没有管理亲属
            myInfoOfTeacher = NormalResult.get(content, MyInfoOfTeacher.class);
            textActivityMineName.setText(myInfoOfTeacher.getStaffName());
            textActivityMineAccount.setText(myInfoOfTeacher.getPhoneNumber());
            String downloadurl = AssembleURLUtils.downloadurl(myInfoOfTeacher.getPortraitMD5(), "1");
            setImageview(downloadurl);

        }
    }
}
