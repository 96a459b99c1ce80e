/*
 * Gives the chat UI display names and portraits for user ids and names for group ids, and forwards
 * activity tracking, exit and status-bar padding to app utilities. Lookups fall through three
 * levels: the in-memory maps, then Storage, then, for users only, a POST to the profile endpoint
 * on a private NoHttp queue. A placeholder entry is cached before the fetch starts, so repeat
 * lookups return it without fetching again until onSucceed replaces it and saves the real values
 * to Storage. The maps last only as long as the process, and the instance is a lazily created
 * singleton.
 */
package com.dallemex.asmbjyproject.mbjy.main.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.timchat.model.IMBOrgManager;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.dallemex.asmbjyproject.common.constants.NetContants;
import com.dallemex.asmbjyproject.common.parser.base.JsonBaseNewReceive;
import com.dallemex.asmbjyproject.common.utils.defineutil.NormalResult;
import com.dallemex.asmbjyproject.common.utils.otherutil.CloseActivityIMUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.ResourceUtils;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfo;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfParent;
import com.dallemex.asmbjyproject.mbjy.main.bean.MyInfoOfTeacher;

import java.util.HashMap;
import java.util.Map;

public class IMGroupUpdate implements IMBOrgManager,OnResponseListener{
    /**
     * Set once by getInstance; the synchronized getter stops two threads from creating separate
     * instances, each with its own cache.
     */
    static IMGroupUpdate instance = null;
    /**
     * This queue is separate from CallServer, and its replies come back to this object's
     * OnResponseListener methods.
     */
    private RequestQueue requestQueue;

    //当app进程被销毁,活动组也就丢了
    private Map<String, GroupDesc> groups = new HashMap<>();
    /**
     * User cache keyed by id; it holds placeholders as well as fetched or stored records.
     */
    private Map<String, UserDesc> users = new HashMap<>();

    public static synchronized IMGroupUpdate getInstance(){
        if (instance == null) {
            instance = new IMGroupUpdate();
        }
        return instance;
    }

    private IMGroupUpdate(){
        // Created once, since the constructor runs only from getInstance.
        requestQueue = NoHttp.newRequestQueue();
    }

    ///////////////////////////////////////////////////////////////
    //net
    ///////////////////////////////////////////////////////////////
    private void getPersonInfo(final String userId){
        String url = NetContants.PHONE_GETMYINFO_URL;
        Map<String, String> params = new HashMap<>();
        // Only the user id is sent, under "uuid", with no loginId field.
        params.put("uuid", userId);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String jsonParams = JSON.toJSONString(params);

        //关键一步 能将实体类 转换成 String的形式 需要服务器端 能解析Json文件
        request.add("params", jsonParams);

        // Request code 1 routes the reply to the case 1 branch of onSucceed; the queue runs it off
        // the caller's thread, once.
        requestQueue.add(1, request, this);
    }
    private void getClassMemberInfo(String classId){
    }

    ///////////////////////////////////////////////////////////////
    //override
    ///////////////////////////////////////////////////////////////
    @Override
    public void AddActivity(Activity activity) {
        // Appends to the static activityList in CloseActivityIMUtils; exitClient below hands off
        // to the same class.
        CloseActivityIMUtils.activityList.add(activity);
    }

    @Override
    public void exitClient(Context context) {
        CloseActivityIMUtils.exitClient(context);
    }

    @Override
    public int GetPadding(Activity activity) {
        // The padding equals the status bar height of the given activity.
        return ResourceUtils.getStatusBarHeight(activity);
    }

    @Override
    public String getUserName(String userId){
        //如果之前已经获取了群成员信息,直接取
        UserDesc userDesc = users.get(userId);
        if (userDesc == null){
            //如果之前没有获取群成员信息,从本地存储获取用户信息
            userDesc = Storage.getUserInfo(userId);
            // For example, the first lookup of an id found nowhere caches the placeholder name
            // with an empty portrait, starts one fetch and returns the placeholder; later lookups
            // hit the map and keep returning it until onSucceed overwrites the entry.
            if (userDesc == null){
                //本地存储群信息也没有拿到,给以默认信息,并联网获取
                users.put(userId, new UserDesc(userId,"萌宝用户",""));
                //联网获取userInfo
                getPersonInfo(userId);
                return users.get(userId).name;
            }else{
                //本地存储拿到了,用它了
                users.put(userDesc.id, userDesc);
                return userDesc.name;
            }
        }
        return userDesc.name;
    }

    @Override
    public String getUserPortrait(String userId){
        //如果之前已经获取了群成员信息,直接取
        UserDesc userDesc = users.get(userId);
        if (userDesc == null){
            //如果之前没有获取群成员信息,从本地存储获取用户信息
            userDesc = Storage.getUserInfo(userId);
            // Same fall-through as getUserName; the placeholder portrait is an empty string, so
            // callers get "" until the fetch succeeds.
            if (userDesc == null){
                //本地存储群信息也没有拿到,给以默认信息,并联网获取
                users.put(userId, new UserDesc(userId,"萌宝用户",""));
                //联网获取userInfo
                getPersonInfo(userId);
                return users.get(userId).portrait;
            }else{
                //本地存储拿到了,用它了
                users.put(userDesc.id, userDesc);
                return userDesc.portrait;
            }
        }
        return userDesc.portrait;
    }

    @Override
    public String getGroupName(String groupId){
        //如果之前已经获取了群信息,直接取
        GroupDesc groupDesc = groups.get(groupId);
        if (groupDesc == null){//如果之前没有获取群信息,从本地存储获取群信息
            groupDesc = Storage.getGroupInfo(groupId);
            // Groups are never fetched from the network here. The placeholder name is cached but
            // this first call returns the raw groupId, and later calls return the placeholder
            // until syncQQGroupInfo supplies a name.
            if (groupDesc == null){//本地存储群信息也没有,给以默认信息
                groups.put(groupId, new GroupDesc(groupId,"萌宝群"));
                return groupId;
            }else{//本地存储拿到了,用它了
                groups.put(groupId, groupDesc);
                return groupDesc.name;
            }
        }
        return groupDesc.name;
    }

    @Override
    public void hasNewUser(String userId){
        // Warms the cache for a user without returning anything, using the same memory, Storage
        // and network order; an id already in memory triggers nothing.
        UserDesc userDesc = users.get(userId);
        if (userDesc == null) {
            userDesc = Storage.getUserInfo(userId);
            if (userDesc == null){
                users.put(userId, new UserDesc(userId,"萌宝用户",""));
                getPersonInfo(userId);
            }else{
                // Unlike getUserName, this caches under the requested userId.
                users.put(userId, userDesc);
            }
        }
    }

    @Override
    public void syncQQGroupInfo(String groupId, String name){
        //判断之前群信息是否获取过 从本地获取
        if (!groups.containsKey(groupId)) {
            //之前没获取过，看本地,如果本地也没有，就存到本地，否则就更新本地
            GroupDesc groupDesc = Storage.getGroupInfo(groupId);
            // When the group is not in memory, Storage is written only if it has no record or its
            // name differs; the stored name must be non-null for this comparison.
            if (groupDesc == null) {
                Storage.StoreGroupInfo(groupId, name);
            } else {
                if(!groupDesc.name.equals(name)){
                    Storage.StoreGroupInfo(groupId, name);
                }
            }
        }else{
            //本地有，看看是不是 一样的
            if (groups.get(groupId).name.equals("萌宝群")||!groups.get(groupId).name.equals(name)) {
                // When the group is in memory, Storage is rewritten if the cached name is the
                // placeholder or differs. For example, after getGroupName cached "萌宝群" for an
                // unknown group, the first sync saves the real name.
                Storage.StoreGroupInfo(groupId, name);
            }
        }
        //不管怎样把本群信息 中的群名 改为 实际群名
        groups.put(groupId, new GroupDesc(groupId, name));
    }

    ///////////////////////////////////////////////////////////////
    //OnResponseListener
    ///////////////////////////////////////////////////////////////
    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response response) {

        // Only request code 1, used by getPersonInfo, is handled; any other code is ignored.
        switch (what) {
            case 1:
                String json = (String) response.get();
                JsonBaseNewReceive jsonBaseNewReceive = NormalResult.get(json, JsonBaseNewReceive.class);
                String userId="";
                String name="";
                String portrait="";
                // Unless the reply has code 200 and non-empty data, userId stays empty, nothing is
                // stored and the placeholder stays in the cache.
                if(jsonBaseNewReceive.getCode()==200&&!StringUtils.isEmpty(jsonBaseNewReceive.getData())) {
                    MyInfo myInfo = NormalResult.get(jsonBaseNewReceive.getData(), MyInfo.class);
                    userId = myInfo.getUuid();
                    // Type "20" is parsed as a parent record whose name joins child name and
                    // appellation with no separator, so "A" and "B" give "AB"; every other type is
                    // parsed as a teacher record.
                    if (myInfo.getTypeId().equals("20")) {
                        MyInfoOfParent myInfoOfParent = NormalResult.get(myInfo.getContent(), MyInfoOfParent.class);
                        name = myInfoOfParent.getChildInfo().getChildName() + myInfoOfParent.getAppellation();
                        portrait = myInfoOfParent.getPortraitMD5();
                    } else {
                        MyInfoOfTeacher myInfoOfTeacher = NormalResult.get(myInfo.getContent(), MyInfoOfTeacher.class);
                        name = myInfoOfTeacher.getStaffName();
                        portrait = myInfoOfTeacher.getPortraitMD5();
                    }
                }
                // Stores under the uuid from the reply, then overwrites the placeholder so later
                // getUserName and getUserPortrait calls return the real values.
                if (!userId.equals("")){
                    Storage.StoreUserInfo(userId,name,portrait);
                    users.put(userId, new UserDesc(userId,name,portrait));
                }
                break;
        }

    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures are only logged; the placeholder stays cached, so later lookups for that id
        // return it and never start another fetch.
        Logger.e(response.toString());
    }

    @Override
    public void onFinish(int what) {

    }
}
