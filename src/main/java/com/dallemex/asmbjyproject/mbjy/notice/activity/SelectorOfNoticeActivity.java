/*
 * Lets the user choose who receives a notice, either whole classes or single people within a
 * class, and keeps every choice in the local LitePal tables so it can be resumed. The class list
 * comes from stored ClassInfoBaseNative rows. Tapping a class fills the drawer from stored
 * PersonInfoNoticeNative rows, or fetches that class's people through FileHttpNotice when none are
 * stored; onSucceed then saves them and opens the drawer. The adapter callbacks stateChange (whole
 * class) and change (one person) write each toggle to both tables and refresh both lists. The done
 * action collects the chosen classes and people into the result Intent. Selection values are "0"
 * for all, "-1" for none and a positive count for some.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.base.dialog.PictureDialog;
import com.dallemex.asmbjyproject.mbjy.main.model.ClassInfoBaseNative;
import com.dallemex.asmbjyproject.mbjy.notice.adapter.NoticeSelectorClassAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.adapter.NoticeSelectorStudentAdapter;
import com.dallemex.asmbjyproject.mbjy.notice.bean.ClassSelectInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.NoticeVisiblePersonInfo;
import com.dallemex.asmbjyproject.mbjy.notice.bean.PersonSelectInfo;
import com.dallemex.asmbjyproject.mbjy.notice.httprequest.FileHttpNotice;
import com.dallemex.asmbjyproject.mbjy.notice.model.PersonInfoNoticeNative;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Serves as the listener for network results and for both adapters, so all selection changes pass
 * through this class and reach the database here.
 */
public class SelectorOfNoticeActivity extends BaseActivity implements HttpListener, NoticeSelectorClassAdapter.SelectStateChange, NoticeSelectorStudentAdapter.DataChange {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.middle_tittle)
    TextView middleTittle;
    @BindView(R.id.more_text)
    TextView moreText;
    @BindView(R.id.list_activity_notice_selector_class)
    ListView listActivityNoticeSelectorClass;
    @BindView(R.id.linear_activity_notice_selector_class)
    LinearLayout linearActivityNoticeSelectorClass;
    @BindView(R.id.text_drawlayout_notice_student_selectnum)
    TextView textDrawlayoutNoticeStudentSelectnum;
    @BindView(R.id.list_drawlayout_notice_student)
    ListView listDrawlayoutNoticeStudent;
    @BindView(R.id.linear_drawlyout)
    LinearLayout linearDrawlyout;
    @BindView(R.id.drawlayout_notice)
    DrawerLayout drawlayoutNotice;
    @BindView(R.id.text_drawlayout_notice_student_title)
    TextView textDrawlayoutNoticeStudentTitle;
    private PictureDialog loginDialog;

    private boolean isScrollOpen = false;

    private float startX;

    private NoticeSelectorClassAdapter noticeSelectorClassAdapter;
    private NoticeSelectorStudentAdapter noticeSelectorStudentAdapter;
    /**
     * These are the same list instances handed to the adapters in doBusiness. They are refilled in
     * place with clear and addAll, never reassigned, before notifyDataSetChanged is called.
     */
    private List<ClassInfoBaseNative> classInfoBaseNatives = new ArrayList<>();
    private List<PersonInfoNoticeNative> personInfoNoticeNatives = new ArrayList<>();

    /**
     * Holds the class tapped most recently. onSucceed uses it to tag and look up the fetched
     * people, so any response is filed under this class.
     */
    private String currentClassId = "";
    private String currentClassName = "";

    /**
     * Filled only when the done action runs, and appended to without being cleared first.
     */
    private List<ClassSelectInfo> toSeclectClasses = new ArrayList<>();
    private List<PersonSelectInfo> toSeclectPersons = new ArrayList<>();

    @Override
    public int bindLayout() {
        // On API 19 and above the status bar is made translucent. initView then pads the class
        // layout by the status bar height so the content starts below it.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            Window window = getWindow();
            //AddFlag
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_notice_selector;
    }

    @Override
    public void initView(View view) {
        // Stored classes are loaded here, before doBusiness builds the class adapter over the same
        // list.
        List<ClassInfoBaseNative> all_classs = DataSupport.findAll(ClassInfoBaseNative.class);
        classInfoBaseNatives.addAll(all_classs);
        linearActivityNoticeSelectorClass.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        middleTittle.setText("选择班级和个人");
        moreText.setText("完成");
        moreText.setVisibility(View.VISIBLE);

        int screenW = MyApplication.SCREEN_W;
        int screenH = MyApplication.SCREEN_H;
        ViewGroup.LayoutParams para = linearDrawlyout.getLayoutParams();
        // Integer division comes first, so a 1080 px screen gives 270 * 3 = 810 px and a 1081 px
        // screen also gives 810 px.
        para.width = (screenW / 4) * 3;
        para.height = screenH;
        linearDrawlyout.setLayoutParams(para);
        // Locking the drawer closed stops swipes from opening it. It opens only through the
        // openDrawer calls after a class's people have been loaded.
        drawlayoutNotice.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void doBusiness(Context mContext) {
        //班级adapter
        noticeSelectorClassAdapter = new NoticeSelectorClassAdapter(this, classInfoBaseNatives);
        listActivityNoticeSelectorClass.setAdapter(noticeSelectorClassAdapter);
        noticeSelectorClassAdapter.setDatachangeListener(this);

        //学生览表的adapter
        noticeSelectorStudentAdapter = new NoticeSelectorStudentAdapter(this, personInfoNoticeNatives);
        listDrawlayoutNoticeStudent.setAdapter(noticeSelectorStudentAdapter);
        noticeSelectorStudentAdapter.setDatachangeListener(this);

        //班级单击事件，去数据库查找该班级下的所有学生
        listActivityNoticeSelectorClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The network check comes before the database lookup. With no network, a tap shows
                // the toast even when the class's people are already stored.
                if (NetManagerUtils.isOpenNetwork()) {
                currentClassId = classInfoBaseNatives.get(position).getClassId_Base();
                currentClassName = classInfoBaseNatives.get(position).getClassName_Base();
                textDrawlayoutNoticeStudentTitle.setText(currentClassName);
                // The list is cleared first so the drawer shows only the tapped class, on both the
                // stored path and the fetch path.
                personInfoNoticeNatives.clear();
                List<PersonInfoNoticeNative> person_classs = DataSupport.where("classid_notice = ?",
                        currentClassId).find(PersonInfoNoticeNative.class);
                if (person_classs.size() > 0) {
                    personInfoNoticeNatives.addAll(person_classs);
                    String isSelect = classInfoBaseNatives.get(position).getIsSelect();
                    // The stored class state sets the label. "0" shows the all-selected text, "-1"
                    // shows nothing, and a count such as "3" shows 已选：3人.
                    textDrawlayoutNoticeStudentSelectnum.setText(isSelect.equals("0") ? "已选全部" : isSelect.equals("-1") ? "" : "已选：" + isSelect + "人");
                    noticeSelectorStudentAdapter.notifyDataSetChanged();
                    drawlayoutNotice.openDrawer(GravityCompat.START);
                } else {
                    //拉取班级下所有的学生
                    showLoginDialog();
                    // This request carries the class id and the user uuid stored in preferences.
                    // Its result comes back to onSucceed under TO_GETCLASSSTUANDTEACHERS, or to
                    // onFailed.
                    Map map = new HashMap<>();
                    map.put("classId", currentClassId);
                    map.put("useruuid", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
                    new FileHttpNotice(mContext).getClassStudentAndTeacher(map);
                }
                } else {
                    Toast.makeText(mContext, "没有网络哦！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onSucceed(int what, Response response) {
        switch (what) {
            case FileHttpNotice.TO_GETCLASSSTUANDTEACHERS:
                String str0 = (String) response.get();
                Logger.e("str0:" + str0);
                // The response body is parsed into a JsonBaseNewReceive. Only code 200 goes on to
                // handle people; any other code shows the server's info text.
                JsonBaseNewReceive receiveBean = NormalResult.get(str0, JsonBaseNewReceive.class);
                if (receiveBean.getCode() == 200) {
                    dismissLoginDialog();
                    if (!StringUtils.isEmpty(receiveBean.getData())) {
                        // This local list shadows the field. It reads the stored row of the
                        // current class so that each fetched person takes on that class's state,
                        // and it expects at least one such row.
                        List<ClassInfoBaseNative> classInfoBaseNatives = DataSupport.where("classid_base = ?",
                                currentClassId).find(ClassInfoBaseNative.class);
                        Logger.e("classInfoBaseNatives.size()" + classInfoBaseNatives.size());
                        Logger.e("classInfoBaseNatives.get(0).getIsSelect():" + classInfoBaseNatives.get(0).getIsSelect());

                        List<NoticeVisiblePersonInfo> personInfos = NormalResult.getList(receiveBean.getData(), NoticeVisiblePersonInfo.class);
                        for (int i = 0; i < personInfos.size(); i++) {
                            PersonInfoNoticeNative personInfoNoticeNative = new PersonInfoNoticeNative();
                            personInfoNoticeNative.setName_Notice(personInfos.get(i).getName());
                            personInfoNoticeNative.setPhoto_Notice(personInfos.get(i).getPhoto());
                            personInfoNoticeNative.setUuid_Notice(personInfos.get(i).getUuid());

                            // A class at "0" marks each new person selected and a class at "-1"
                            // marks them unselected. A class holding a partial count leaves the
                            // person's state unset.
                            if (classInfoBaseNatives.get(0).getIsSelect().equals("0")) {
                                personInfoNoticeNative.setIsSelect_Notice("0");
                            } else if (classInfoBaseNatives.get(0).getIsSelect().equals("-1")) {
                                personInfoNoticeNative.setIsSelect_Notice("-1");
                            }

                            personInfoNoticeNative.setClassId_Notice(currentClassId);
                            // Saving each person means the next tap on this class finds stored
                            // rows and skips the network.
                            personInfoNoticeNative.save();
                        }

                        // The rows are read back from the database, not taken from the objects
                        // built above, so the drawer shows exactly what is stored.
                        List<PersonInfoNoticeNative> person_classs = DataSupport.where("classid_notice = ?",
                                currentClassId).find(PersonInfoNoticeNative.class);
                        personInfoNoticeNatives.addAll(person_classs);
                        noticeSelectorStudentAdapter.notifyDataSetChanged();
                        drawlayoutNotice.openDrawer(GravityCompat.START);
                        textDrawlayoutNoticeStudentSelectnum.setText("");
                    } else {
                        // With empty data nothing is saved and the drawer stays closed, so a later
                        // tap on this class fetches again.
                        Toast.makeText(this, "班级没有老师和学生哦", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dismissLoginDialog();
                    Toast.makeText(this, receiveBean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failed request is handled here whatever its what value: the dialog is closed, the
        // error is logged and a fixed message is shown.
        dismissLoginDialog();
        Logger.e("what:" + what + "  error：" + response.getException());
        Toast.makeText(this, "网络超时，获取班级所有学生和老师失败", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.back_image, R.id.more_text})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_image:
                finish();
                break;
            case R.id.more_text:
                //把数据库中所有选择完成的班级和人，放到list集合中，作为结果返回
                List<ClassInfoBaseNative> fullySelectedClasses = DataSupport.where("isselect = ? ", "0")
                        .find(ClassInfoBaseNative.class);
                for (int i = 0; i < fullySelectedClasses.size(); i++) {
                    toSeclectClasses.add(new ClassSelectInfo(fullySelectedClasses.get(i).getClassName_Base(),
                            fullySelectedClasses.get(i).getClassId_Base()));
                }

                // Classes holding a positive count add only their people at "0". Classes at "-1"
                // add nothing.
                List<ClassInfoBaseNative> partlySelectedClasses = DataSupport.where("isselect >= ? ", "1")
                        .find(ClassInfoBaseNative.class);
                for (int i = 0; i < partlySelectedClasses.size(); i++) {
                    List<PersonInfoNoticeNative> select_person = DataSupport.where("classid_notice = ? and isselect_notice= ? ",
                            partlySelectedClasses.get(i).getClassId_Base(), "0").find(PersonInfoNoticeNative.class);
                    for (int j = 0; j < select_person.size(); j++) {
                        toSeclectPersons.add(new PersonSelectInfo(select_person.get(j).getClassId_Notice(),
                                select_person.get(j).getUuid_Notice(), select_person.get(j).getName_Notice()));
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("toSeclectClasses", (Serializable) toSeclectClasses);
                intent.putExtra("toSeclectPersons", (Serializable) toSeclectPersons);
                // -1 is the value of Activity.RESULT_OK. Both lists travel as Serializable extras
                // under the keys shown.
                setResult(-1, intent);
                finish();
                break;

        }
    }

    @Override
    public void stateChange(String selectState, int position, String classId) {

        // The in-memory row is changed first so the class list redraws at once. Only "0" and "-1"
        // reach the database; any other value changes memory only.
        classInfoBaseNatives.get(position).setIsSelect(selectState);
        noticeSelectorClassAdapter.notifyDataSetChanged();
        if (selectState.equals("0")) {  //全部选择
            ContentValues values = new ContentValues();
            values.put("isselect", "0");
            // The class row and all of its people rows are updated together, so a later tap, or
            // the count in change, agrees with the class toggle.
            DataSupport.updateAll(ClassInfoBaseNative.class, values, "classid_base = ? ",
                    classId);

            ContentValues values1 = new ContentValues();
            values1.put("isselect_notice", "0");
            DataSupport.updateAll(PersonInfoNoticeNative.class, values1, "classid_notice = ? ",
                    classId);
            textDrawlayoutNoticeStudentSelectnum.setText("已选全部");
            textDrawlayoutNoticeStudentSelectnum.setVisibility(View.VISIBLE);

            //更新学生列表
            personInfoNoticeNatives.clear();
            // The drawer list is reloaded from the database so each person shows the state just
            // written.
            List<PersonInfoNoticeNative> person_classs = DataSupport.where("classid_notice = ?",
                    classId).find(PersonInfoNoticeNative.class);
            personInfoNoticeNatives.addAll(person_classs);
            noticeSelectorStudentAdapter.notifyDataSetChanged();

        } else if (selectState.equals("-1")) {  //全部取消
            ContentValues values = new ContentValues();
            values.put("isselect", "-1");
            DataSupport.updateAll(ClassInfoBaseNative.class, values, "classid_base = ? ",
                    classId);

            ContentValues values1 = new ContentValues();
            values1.put("isselect_notice", "-1");
            DataSupport.updateAll(PersonInfoNoticeNative.class, values1, "classid_notice = ? ",
                    classId);
            textDrawlayoutNoticeStudentSelectnum.setText("");
            textDrawlayoutNoticeStudentSelectnum.setVisibility(View.INVISIBLE);

            //更新学生列表
            personInfoNoticeNatives.clear();
            List<PersonInfoNoticeNative> person_classs = DataSupport.where("classid_notice = ?",
                    classId).find(PersonInfoNoticeNative.class);
            personInfoNoticeNatives.addAll(person_classs);
            noticeSelectorStudentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After one person is toggled, the class state is worked out again from counts in the
     * database, and then the whole class list is reloaded.
     */
    @Override
    public void change(boolean b, int position, String uuid, String classid) {
        /**
         * 1、改变学生的uuid为classid下且uuid下的选择状态
         * 2、改变班级表里，班级的选择状态
         * 3、刷新班级列表和学生列表
         */
        if (b) {  //选中
            // The in-memory row at the adapter position is updated as well as the stored row
            // matched by class id and uuid, so the drawer agrees without a reload.
            personInfoNoticeNatives.get(position).setIsSelect_Notice("0");

            ContentValues values = new ContentValues();
            values.put("isselect_notice", "0");
            DataSupport.updateAll(PersonInfoNoticeNative.class, values,
                    "classid_notice = ? and uuid_notice = ? ",
                    classid, uuid);
        } else {              //未选中
            personInfoNoticeNatives.get(position).setIsSelect_Notice("-1");

            ContentValues values = new ContentValues();
            values.put("isselect_notice", "-1");
            DataSupport.updateAll(PersonInfoNoticeNative.class, values,
                    "classid_notice = ? and uuid_notice = ? ",
                    classid, uuid);
        }

        // Both queries run after the update above, so the counts already include this toggle.
        List<PersonInfoNoticeNative> allselect_person = DataSupport.where("classid_notice = ? and isselect_notice= ? ",
                classid, "0").find(PersonInfoNoticeNative.class);

        List<PersonInfoNoticeNative> all_person = DataSupport.where("classid_notice = ? ",
                classid).find(PersonInfoNoticeNative.class);

        // For 3 of 10 selected, the label reads 已选：3人 and the class stores 3. At 10 of 10 it
        // stores "0", and at 0 of 10 it stores "-1". A class with no people rows has 0 == 0 and so
        // becomes "0".
        if (allselect_person.size() > 0 && allselect_person.size() < all_person.size()) {
            textDrawlayoutNoticeStudentSelectnum.setText("已选：" + allselect_person.size() + "人");
            textDrawlayoutNoticeStudentSelectnum.setVisibility(View.VISIBLE);

            ContentValues values1 = new ContentValues();
            values1.put("isselect", allselect_person.size());
            DataSupport.updateAll(ClassInfoBaseNative.class, values1, "classid_base = ? ",
                    classid);
        } else if (allselect_person.size() == all_person.size()) {
            textDrawlayoutNoticeStudentSelectnum.setText("已选全部");
            textDrawlayoutNoticeStudentSelectnum.setVisibility(View.VISIBLE);
            ContentValues values1 = new ContentValues();
            values1.put("isselect", "0");
            DataSupport.updateAll(ClassInfoBaseNative.class, values1, "classid_base = ? ",
                    classid);
        } else {
            textDrawlayoutNoticeStudentSelectnum.setVisibility(View.INVISIBLE);
            ContentValues values1 = new ContentValues();
            values1.put("isselect", "-1");
            DataSupport.updateAll(ClassInfoBaseNative.class, values1, "classid_base = ? ",
                    classid);
        }

        // updateAll changes only stored rows, so the classes are read again to bring in the new
        // state before the adapter is notified.
        classInfoBaseNatives.clear();
        List<ClassInfoBaseNative> all_classs = DataSupport.findAll(ClassInfoBaseNative.class);
        classInfoBaseNatives.addAll(all_classs);
        noticeSelectorClassAdapter.notifyDataSetChanged();
    }

    //显示登陆框
    protected void showLoginDialog() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // Any earlier dialog is closed first so at most one is showing.
        dismissLoginDialog();
        loginDialog = new PictureDialog(this);
        loginDialog.show();
    }

    //取消登陆框
    protected void dismissLoginDialog() {
        // Exceptions raised while closing the dialog are printed and swallowed, so a failed
        // dismiss never ends the result handling that called it.
        try {
            if (isFinishing()) {
                return;
            }
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
