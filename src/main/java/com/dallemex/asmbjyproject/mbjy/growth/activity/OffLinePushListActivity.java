/*
 * Lists the current class's cached, unsent growth posts, loaded from the local database by the
 * stored class id, and lets the user delete them. When the network is open it uploads them one at
 * a time, always taking the first in the list. Each post goes through a chain of HTTP callbacks:
 * the video upload, then the picture uploads, then the add call. The returned file results are
 * gathered in video and pictureList. The field current marks the post in flight; while it is null,
 * onSucceed drops responses, and a successful add deletes the post and starts the next one.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.parser.base.JsonFileReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseActivity;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.growth.adapter.OffLinePushListAdapter;
import com.dallemex.asmbjyproject.mbjy.growth.httprequest.FileHttpGrowth;
import com.dallemex.asmbjyproject.mbjy.growth.model.GrowthDataOffLines;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 离线缓存的成长内容：列出本班未上传的内容，可删除；有网络时从第一条起逐条上传
 * （先传视频或图片，再新增内容），上传成功的从缓存中删掉。
 */
public class OffLinePushListActivity extends BaseActivity implements HttpListener, OnUploadListener, OffLinePushListAdapter.ProgressChange {

    /**
     * The adapter shows this same list object, so every removal here is followed by
     * notifyDataSetChanged.
     */
    private List<GrowthDataOffLines> list = new ArrayList<>();
    private OffLinePushListAdapter adapter;
    // 正在上传的一条和它已上传的文件
    private GrowthDataOffLines current;
    private List<String> pictureList = new ArrayList<>();
    private String video = "";

    @Override
    public int bindLayout() {
        // On API 19 and later the status bar is made translucent, and initView pads the root view
        // by the status bar height so content starts below it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_offline_push_list;
    }

    @Override
    public void initView(View view) {
        view.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.middle_tittle)).setText("离线缓存");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.addAll(DataSupport.where("classid=?", PreferencesUtils.getString(MyApplication.applicationContext, "CLASSID")).find(GrowthDataOffLines.class));
        adapter = new OffLinePushListAdapter(this, list);
        adapter.setDatachangeListener(this);
        ((ListView) findViewById(R.id.list_offline_push)).setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        uploadFirst();
    }

    /**
     * Resets the per-post state before choosing the first post. An empty list or a closed network
     * leaves current null, which ends the chain. A post with a video uploads the video first.
     * Otherwise each picture gets a null slot and its own request tagged with its 1-based index,
     * so three pictures use tags 1 to 3 and fill slots 0 to 2. A post with neither goes straight
     * to addCurrent.
     */
    private void uploadFirst() {
        current = null;
        if (list.isEmpty() || !NetManagerUtils.isOpenNetwork()) {
            return;
        }
        current = list.get(0);
        pictureList.clear();
        video = "";
        List<String> pictures = current.getPictureListOffLines();
        if (!StringUtils.isEmpty(current.getVideo())) {
            new FileHttpGrowth(this).PushVideo(current.getVideo());
        } else if (pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // Slots are reserved before any request is sent, so each response can be placed by
                // index whatever order the responses arrive in.
                pictureList.add(null);
                new FileHttpGrowth(this).PushPicture(pictures.get(i), i + 1);
            }
        } else {
            addCurrent();
        }
    }

    private void addCurrent() {
        // Sends the picture results in slot order together with the video result, which stays
        // empty when the post had no video.
        new FileHttpGrowth(this).GrowthMessageAdd(current.getUuidOfVisibleOffLines(), current.getContent(),
                current.getLableSelectOffLines(), pictureList, current.getStickyPost(), video);
    }

    @Override
    public void deleteClick(String currentTime, int position) {
        // Removes every cached row with this current-time value, then drops the row at the clicked
        // position.
        DataSupport.deleteAll(GrowthDataOffLines.class, "currenttime = ?", currentTime);
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response response) {
        // Responses that arrive after a failure, an error code or the end of the chain are ignored
        // because current has been reset.
        if (current == null) {
            return;
        }
        String str = (String) response.get();
        Logger.e("what:" + what + " str:" + str);
        switch (what) {
            case FileHttpGrowth.TO_PUSHVIDEO:
                video = NormalResult.get(str, JsonFileReceive.class).getResult();
                // 视频的第一帧图片作为封面
                pictureList.add(null);
                // Tag 1 places this picture result in slot 0, which was just reserved.
                new FileHttpGrowth(this).PushPicture(current.getPictureListOffLines().get(0), 1);
                break;
            case FileHttpGrowth.TO_PUSHPICTURES:
                // The tag is the 1-based index passed to PushPicture. The add call goes out only
                // when no slot is still null, so whichever response arrives last triggers it.
                pictureList.set((Integer) response.getTag() - 1, NormalResult.get(str, JsonFileReceive.class).getResult());
                if (!pictureList.contains(null)) {
                    addCurrent();
                }
                break;
            case FileHttpGrowth.TO_GROWTHMESSAGEADD:
                JsonBaseNewReceive bean = NormalResult.get(str, JsonBaseNewReceive.class);
                // Only code 200 counts as success. Any other code shows the server's info text and
                // stops the chain, leaving the post cached.
                if (bean.getCode() == 200) {
                    DataSupport.deleteAll(GrowthDataOffLines.class, "currenttime = ?", current.getCurrentTime());
                    list.remove(current);
                    adapter.notifyDataSetChanged();
                    // RESULT_OK tells the caller that at least one post was sent.
                    setResult(RESULT_OK);
                    // Continues with the post that is now first.
                    uploadFirst();
                } else {
                    current = null;
                    Toast.makeText(this, bean.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        Logger.e("what:" + what + "  error：" + response.getException());
        // Any failed request stops the whole chain; the post stays in the database and in the
        // list.
        current = null;
        Toast.makeText(this, "网络超时，上传失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * The upload listener callbacks below do nothing here.
     */
    @Override
    public void onStart(int what) {
    }

    @Override
    public void onCancel(int what) {
    }

    @Override
    public void onProgress(int what, int progress) {
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onError(int what, Exception exception) {
    }
}
