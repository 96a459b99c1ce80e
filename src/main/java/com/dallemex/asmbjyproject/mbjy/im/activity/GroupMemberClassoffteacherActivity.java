/*
 * Shows a read-only list of class names that the caller passes in, under the title 所带班级. It makes
 * no network call, and its back button closes the screen.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.im.adapter.GroupMemberClassofTeacherAdapter;

import java.util.List;

/**
 * 所带班级: the class names a teacher's detail hands over in the Bundle "bundle" under "classNames".
 */
public class GroupMemberClassoffteacherActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.list_groupmember_classoffteacher)
    ListView listGroupmemberClassoffteacher;

    @Override
    public int bindLayout() {
        return R.layout.activity_groupmember_classoffteacher;
    }

    @Override
    public void initView(View view) {
        middleTittle.setText("所带班级");
        // The caller must put a Bundle under "bundle" whose "classNames" entry is a serializable
        // List<String>. If there is no Bundle, getBundleExtra returns null and this line throws.
        // The cast is unchecked, so a list holding non-strings is not caught here.
        List<String> classNames = (List<String>) getIntent().getBundleExtra("bundle").getSerializable("classNames");
        listGroupmemberClassoffteacher.setAdapter(new GroupMemberClassofTeacherAdapter(this, classNames));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.back_image)
    public void onClick(View view) {
        finish();
    }
}
