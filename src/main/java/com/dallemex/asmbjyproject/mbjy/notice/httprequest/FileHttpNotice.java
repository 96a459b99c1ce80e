/*
 * Builds and queues the HTTP requests for the notice feature. Most methods follow one pattern:
 * serialize the caller's map to JSON with fastjson, post it as "params" with the stored "LOGINID"
 * preference as "loginId", and give it to the shared CallServer with a request code constant. The
 * listener is either the context or the fragment given to the constructor, and callers tell
 * replies apart by that code. PushVoice instead uploads a file with a user header, and
 * downloadVoice queues an mp3 download into a folder on external storage.
 */
package com.dallemex.asmbjyproject.mbjy.notice.httprequest;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.nohttp.CallServer;
import com.dallemex.asmbjyproject.common.nohttp.HttpListener;
import com.dallemex.asmbjyproject.common.utils.otherutil.GetImageFileUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.PreferencesUtils;
import com.dallemex.asmbjyproject.mbjy.base.BaseFragment;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

import java.io.File;
import java.util.Map;

public class FileHttpNotice {
    /**
     * Used as the context for CallServer, and in several methods cast to HttpListener to receive
     * the reply.
     */
    private Context context;
    /**
     * Set only by the two-argument constructor. It is the listener for getMyNoticeList,
     * getMainparentInfoMessage and getMainparentInfoPhone.
     */
    private BaseFragment frament;

    /**
     * This constructor leaves frament null, so it suits only methods whose listener is the
     * context.
     */
    public FileHttpNotice(Context mContext) {
        context = mContext;
    }

    public FileHttpNotice(Activity mContext, BaseFragment frament) {
        context = mContext;
        this.frament = frament;
    }

    /**
     * These codes travel with each request as "what" and return in onSucceed and onFailed, where
     * listeners switch on them, so each must stay distinct.
     */
    public static final int TO_MARKNOTICEREADED = 201; // 修改公告为已读
    public static final int TO_ADDNEWNOTICE = 202; // 新增公告
    public static final int TO_GETMYNOTICELIST = 203; // 获取公告
    public static final int TO_GETNOTICECONTENT = 204; // 获取公告内容
    public static final int TO_GETNOTICEMORECONTENT = 205; // 获取更多公告内容
    public static final int TO_GETREADDETAIL = 206;  // 获取班级学生未读与已读
    public static final int TO_GETCLASSSTUANDTEACHERS = 207; // 获取某班下的教师与学生
    public static final int TO_PUSHVOICE = 208;  //  发送语音
    public static final int TO_DOWNLOADVOICE = 209; // 下载语音
    public static final int TO_GETMAINPARENTINFO_MESSAGE = 210; // 点击聊天
    public static final int TO_GETMAINPARENTINFO_PHONE = 211; // 点击拨打电话


    /**
     * 修改公告为已读
     */
    public void markNoticeReaded(Map params) {
        // A map {"childuuid": "a1"} becomes the string {"childuuid":"a1"}, which is sent as one
        // form field.
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_MARKNOTICEREADED_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        // The context is cast to HttpListener, so the caller's Activity must implement it or a
        // ClassCastException is thrown here.
        server.add(context, TO_MARKNOTICEREADED, request, (HttpListener) context, true);
    }

    /**
     * 新增公告
     */
    public void addNewNotice(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_ADDNEWNOTICE_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_ADDNEWNOTICE, request, (HttpListener) context, true);
    }

    /**
     * 发送音频
     */
    public void PushVoice(String videoPath) {
        String url = NetContants.PHONE_UPLOAD_URL;
        FileBinary fileBinary = null;
        // The path is turned into a File so it can be wrapped as a FileBinary, which NoHttp sends
        // as a file part named "voice".
        File videoFile = GetImageFileUtils.videoPathtoFile(videoPath);
        if (videoFile != null) {
            fileBinary = new FileBinary(videoFile);
        }
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The user is identified by a header holding the "USERUUID" preference, not by the loginId
        // field used elsewhere.
        request.setHeader("username", PreferencesUtils.getString(MyApplication.applicationContext, "USERUUID"));
        request.setHeader("zyfiletype", "");
        request.add("voice", fileBinary);
        // 添加到请求队列
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_PUSHVOICE, request, (HttpListener) context, true);
    }


    /**
     * 获取我的公告列表
     */
    public void getMyNoticeList(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETMYNOTICELIST_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        // Unlike its neighbours, this method reports to the fragment, so it needs the two-argument
        // constructor.
        server.add(context, TO_GETMYNOTICELIST, request, (HttpListener) frament, true);
    }

    /**
     * 获取公告内容
     */
    public void getNoticeContent(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETNOTICECONTENT_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_GETNOTICECONTENT, request, (HttpListener) context, true);
    }

    /**
     * 获取更多公告内容
     */
    public void getNoticeMoreContent(Map params) {
        String data = JSON.toJSONString(params);
        // Same URL as getNoticeContent. Only the code 205 lets the listener tell a "load more"
        // reply from the first load.
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETNOTICECONTENT_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_GETNOTICEMORECONTENT, request, (HttpListener) context, true);
    }


    /**
     * 获取班级学生未读与已读
     */
    public void getReadDetail(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETREADDETAIL_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_GETREADDETAIL, request, (HttpListener) context, true);
    }


    /**
     * 获取某班下的教师与学生
     */
    public void getClassStudentAndTeacher(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETCLASSSTUANDTEACHERS_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_GETCLASSSTUANDTEACHERS, request, (HttpListener) context, true);
    }

    /**
     * 获取孩子的主家长信息(用来获取聊天对方的uuid)
     */
    public void getMainparentInfoMessage(Map params) {
        String data = JSON.toJSONString(params);
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETMAINPARENTINFO_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        // The reply goes to the fragment, for example YesReadFragment.onSucceed with code 210.
        server.add(context, TO_GETMAINPARENTINFO_MESSAGE, request, (HttpListener) frament, true);
    }

    /**
     * 获取孩子的主家长信息(用来获取主家长的电话号码)
     */
    public void getMainparentInfoPhone(Map params) {
        String data = JSON.toJSONString(params);
        // Same endpoint and body as getMainparentInfoMessage. The code 211 makes the listener read
        // the phone number instead of the uuid.
        Request<String> request = NoHttp.createStringRequest(NetContants.PHONE_GETMAINPARENTINFO_URL, RequestMethod.POST);
        request.add("loginId", PreferencesUtils.getString(MyApplication.applicationContext, "LOGINID"));
        request.add("params", data);
        CallServer server = CallServer.getRequestInstance();
        server.add(context, TO_GETMAINPARENTINFO_PHONE, request, (HttpListener) frament, true);
    }

    /**
     * 下载语音文件
     */

    public void downloadVoice(String url, String filename, DownloadListener
            callback) {
        // NoHttp's shared download queue.
        DownloadQueue downloadQueue = NoHttp.getDownloadQueueInstance();
        // 断点下载、下载地址、保存到的文件夹、保存的文件名、如果已经存在是否重新下载
        boolean running = false;
        DownloadRequest downloadRequest = null;
        if (running && downloadRequest.isStarted()
                && !downloadRequest.isFinished()) {
            downloadRequest.cancel();
        } else if (!running) {
            // The file is saved as the external storage root, then a fixed folder, then the
            // filename plus ".mp3"; for example "a1" becomes a1.mp3 in that folder.
            downloadRequest = NoHttp.createDownloadRequest(url,
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "萌宝Voice",
                    filename + ".mp3", true, false);
            // A request already marked as started only shows a toast. Otherwise it is queued with
            // code TO_DOWNLOADVOICE (209), and progress goes to the caller's callback.
            if (downloadRequest.isStarted()) {
                // 文件正在下载。
                Toast.makeText(context, "文件正在下载!!", Toast.LENGTH_SHORT).show();
            } else {
                downloadQueue.add(TO_DOWNLOADVOICE, downloadRequest, callback);
            }
        }
    }

}
