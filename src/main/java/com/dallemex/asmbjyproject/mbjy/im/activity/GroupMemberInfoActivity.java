/*
 * Loads the member list of one class group and shows it as a single flat list: every teacher
 * first, marked （老师）, then every child. initView sets up the click handlers and starts the request
 * using the "identify" extra. onSucceed replaces the teachers and children lists and refills the
 * adapter in that same order, and the item click maps a position back using that order. Tapping a
 * child stores it in openChild and fills the end-side drawer with its parents. Tapping a teacher
 * or a parent builds a GroupMemberTeacherAndFamilyInfo and opens GroupMermberOneInfosActivity.
 */
package com.dallemex.asmbjyproject.mbjy.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityIMUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.im.adapter.GroupMemberParentInfoListAdapter;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberChildrenInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberChildrenTeachersInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberParentsInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberTeacherAndFamilyInfo;
import com.dallemex.asmbjyproject.mbjy.im.bean.GroupMemberTeachersInfo;
import com.dallemex.asmbjyproject.mbjy.im.httprequest.FileHttpIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级成员: the teachers, then the children of the class whose group the chat screen hands over as "identify".
 * A teacher opens the teacher's detail; a child opens the right-hand drawer with the child's parents, each
 * opening that parent's detail.
 */
public class GroupMemberInfoActivity extends BaseActivity implements HttpListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.drawlayout_groupmember)
    DrawerLayout drawlayoutGroupmember;
    @BindView(R.id.list_groupmember_info)
    ListView listGroupmemberInfo;
    @BindView(R.id.text_drawlayout_groupmember)
    TextView textDrawlayoutGroupmember;
    @BindView(R.id.list_drawlayout_groupmember)
    ListView listDrawlayoutGroupmember;

    /**
     * Both lists start empty, so a tap before the response arrives never indexes into null. They
     * are replaced as a whole on success, and the adapter rows must stay in teacher-then-child
     * order for the click mapping to hold.
     */
    private List<GroupMemberTeachersInfo> teachers = new ArrayList<>();
    private List<GroupMemberChildrenInfo> children = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    //抽屉里显示家长的孩子
    private GroupMemberChildrenInfo openChild;

    @Override
    public int bindLayout() {
        return R.layout.activity_groupmember_info;
    }

    @Override
    public void initView(View view) {
        CloseActivityIMUtils.activityList.add(this);
        middleTittle.setText("班级成员");
        // Locking the drawer closed stops a swipe from opening it. It opens only through
        // openDrawer after a child row is tapped, so openChild is always set before any parent row
        // exists to be clicked.
        drawlayoutGroupmember.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listGroupmemberInfo.setAdapter(adapter);
        listGroupmemberInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rows 0 to teachers.size()-1 are teachers and the rest are children. For example,
                // with 2 teachers and 3 children, position 3 gives children.get(3 - 2), which is
                // the second child.
                if (position < teachers.size()) {
                    GroupMemberTeachersInfo teacher = teachers.get(position);
                    showDetail(teacher.getUuid(), "teacher", teacher.getName(), teacher.getPhoto(), null, null);
                } else {
                    //打开抽屉 显示孩子的家长
                    openChild = children.get(position - teachers.size());
                    textDrawlayoutGroupmember.setText(openChild.getName() + "的家长");
                    // The drawer rows are openChild's parents in list order, so the parent click
                    // handler below can index getParents() directly by drawer position.
                    listDrawlayoutGroupmember.setAdapter(new GroupMemberParentInfoListAdapter(GroupMemberInfoActivity.this, openChild.getParents(), openChild.getName()));
                    drawlayoutGroupmember.openDrawer(Gravity.END);
                }
            }
        });
        listDrawlayoutGroupmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                GroupMemberParentsInfo parentsInfo = openChild.getParents().get(position);
                // A parent is passed with mineName set to null; the child's name and the
                // appellation stand in for it. typeid "family" versus "teacher" tells the detail
                // screen which kind of member it is.
                showDetail(parentsInfo.getUuid(), "family", null, parentsInfo.getPhoto(), openChild.getName(), parentsInfo.getAppellation());
            }
        });
        // Without a network the request is skipped and the list stays empty. The request is built
        // with this activity, which implements HttpListener.
        if (NetManagerUtils.isOpenNetwork()) {
            new FileHttpIM(this).getGroupMemberInfoList(getIntent().getStringExtra("identify"));
        } else {
            Toast.makeText(this, "没有网络哦，获取不到班级成员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.back_image)
    public void onClick(View view) {
        finish();
    }

    //成员详细资料
    private void showDetail(String uuid, String typeid, String mineName, String photoMD5, String childName, String relation) {
        GroupMemberTeacherAndFamilyInfo info = new GroupMemberTeacherAndFamilyInfo();
        info.setUuid(uuid);
        info.setTypeid(typeid);
        info.setMineName(mineName);
        info.setPhotoMD5(photoMD5);
        info.setChildName(childName);
        info.setRelation(relation);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GroupMemberTeacherAndFamilyInfo", info);
        Intent intent = new Intent(this, GroupMermberOneInfosActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Only the member-list request id is handled; responses with other ids are ignored.
        if (what == FileHttpIM.TO_GET_CLASS_CHILDREN_PARENTS_TEACHERS_LIST) {
            JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get((String) response.get(), JsonBaseNewReceive.class);
            // Code 200 means success. Any other code shows the server's info text and leaves the
            // current rows as they were.
            if (jsonBaseNewReceive.getCode() == 200) {
                GroupMemberChildrenTeachersInfo info = NormalResult.get(jsonBaseNewReceive.getData(), GroupMemberChildrenTeachersInfo.class);
                teachers = info.getTeachers();
                children = info.getChildren();
                // Rebuilds the rows in teacher-then-child order, which the item click depends on.
                // ArrayAdapter.add notifies the list by default, so the rows appear without an
                // explicit notify call.
                adapter.clear();
                for (GroupMemberTeachersInfo teacher : teachers) {
                    adapter.add(teacher.getName() + "（老师）");
                }
                for (GroupMemberChildrenInfo child : children) {
                    adapter.add(child.getName());
                }
            } else {
                Toast.makeText(this, jsonBaseNewReceive.getInfo(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure shows the same timeout message, whatever the request id, and leaves the
        // list unchanged.
        Toast.makeText(this, "网络超时，获取班级成员失败", Toast.LENGTH_SHORT).show();
    }
}
