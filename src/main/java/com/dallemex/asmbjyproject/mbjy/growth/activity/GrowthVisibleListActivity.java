/*
 * Shows the list of users passed in through the intent under the title "谁可见列表" and opens
 * GrowthOneInfosActivity for a tapped entry. initView copies the serialized list from the "bundle"
 * extra into visibleListDatas. doBusiness then wraps that same list in a VisibleListAdapter, so
 * the entries added earlier are what the list displays. The back image closes the screen.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.VisibleListAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.bean.VisibleListData;

import java.util.ArrayList;
import java.util.List;

public class GrowthVisibleListActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;

    @BindView(R.id.middle_tittle)
    TextView middleTittle;

    @BindView(R.id.list_activity_growth_msg)
    ListView listActivityGrowthMsg;

    /**
     * Backing list shared with the adapter; click positions index straight into it because this
     * ListView has no header views.
     */
    private List<VisibleListData> visibleListDatas = new ArrayList<VisibleListData>();

    @Override
    public int bindLayout() {
        int version = Build.VERSION.SDK_INT;
        // On API 19 and above the status bar is made translucent, which is why initView pads the
        // root view by the status bar height.
        if (version >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_growth_msg;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);

        middleTittle.setText("谁可见列表");

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Both the "bundle" extra and its "visibleList" entry must be present; addAll throws if
        // either lookup yields null.
        List<VisibleListData> list = (List<VisibleListData>) bundle.getSerializable("visibleList");
        visibleListDatas.addAll(list);
    }

    @Override
    public void doBusiness(Context mContext) {
        VisibleListAdapter visibleListAdapter = new VisibleListAdapter(mContext,visibleListDatas);
        listActivityGrowthMsg.setAdapter(visibleListAdapter);

        listActivityGrowthMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(GrowthVisibleListActivity.this,GrowthOneInfosActivity.class);
                // Name, photo and uuid of the tapped user travel to the next screen under the
                // "createUser…" keys.
                intent.putExtra("createUserName",visibleListDatas.get(position).getVisibleUserName());
                intent.putExtra("createUserPhoto",visibleListDatas.get(position).getVisibleUserPhoto());
                intent.putExtra("createUserUseruuid",visibleListDatas.get(position).getVisibleUseruuid());

                // Logs name and photo concatenated with no separator, for debugging only.
                Logger.e(visibleListDatas.get(position).getVisibleUserName() + visibleListDatas.get(position).getVisibleUserPhoto());

                startActivity(intent);

            }
        });
    }

    /**
     * Invoked through the view binding's debounced listener on back_image.
     */
    @OnClick(R.id.back_image)
    public void onClick() {
        finish();
    }
}
