/*
 * Teacher attendance screen in which two fragments share one container and a radio group switches
 * between them. Both fragments stay alive because the code uses show and hide. The no-read
 * fragment reaches the activity through the EnableRefrash callback, and the activity then
 * refreshes the yes-read fragment. The fragments exist only after doBusiness runs, so radio
 * changes and refresh callbacks depend on doBusiness having run first.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.fragment.NoReadFragment;
import com.dallemex.asmbjyproject.mbjy.attendance.fragment.YesReadFragment;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.main.model.NotifyBaseNative;

import org.litepal.crud.DataSupport;

/**
 * 老师的考勤：“未知悉”“已知悉”两个标签页；在未知悉里点“知道啦”后刷新已知悉
 */
public class AttendanceOfTeacherActivity extends BaseActivity implements NoReadFragment.EnableRefrash, RadioGroup.OnCheckedChangeListener {
    private NoReadFragment noReadFragment;
    private YesReadFragment yesReadFragment;

    @Override
    public int bindLayout() {
        // From API 19 a translucent status bar lets content draw underneath it. initView pads the
        // root by the bar height so the content stays below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_attendance_of_teacher;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.middle_tittle)).setText("考勤");
        findViewById(R.id.more_text).setVisibility(View.GONE);
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //进入即清除本班的请假提醒
        DataSupport.deleteAll(NotifyBaseNative.class, "classid = ? and notifytypename = ? ",
                PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID"), "1009");
        ((RadioGroup) findViewById(R.id.radiogroup_attendance_teacher)).setOnCheckedChangeListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        noReadFragment = new NoReadFragment();
        // Registers this activity as the callback that yesRefrash answers.
        noReadFragment.setEnableRefraash(this);
        yesReadFragment = new YesReadFragment();
        // Both fragments are added at once with yes-read hidden, so switching tabs keeps each
        // fragment's state instead of recreating it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_attendance_teacher, noReadFragment)
                .add(R.id.frame_attendance_teacher, yesReadFragment)
                .hide(yesReadFragment)
                .commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the no-read button selects the yes-read page.
        boolean noRead = checkedId == R.id.radio_attendance_teacher_noread;
        getSupportFragmentManager().beginTransaction()
                .show(noRead ? noReadFragment : yesReadFragment)
                .hide(noRead ? yesReadFragment : noReadFragment)
                .commit();
    }

    @Override
    public void yesRefrash() {
        // Throws a NullPointerException if it is called before doBusiness has created the
        // fragment.
        yesReadFragment.onRefresh();
    }
}
