// Stand-in for the school's backend server (http://www.school-app.example:16001): accounts and login,
// invitation codes, "mine" (names, birthdays, avatars, feedback, family, version) and basic class data.
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainApi {
    static final String SALT = "www.sample-host.example";

    static void register(SchoolServer s) {
        SchoolServer.route("/app/login/Login", c -> login(c, false));
        SchoolServer.route("/app/login/LoginWithVerifyCode", c -> login(c, true));
        SchoolServer.route("/app/login/SendVerifyCode", c -> {
            String phone = need(c, "phoneNumber");
            if (!phone.matches("1\\d{10}")) throw new Refusal("手机号码格式不正确");
            SchoolServer.sendSms(phone);
            c.store.table("smsDevices").add(new JSONObject().fluentPut("phone", phone).fluentPut("imei", c.params.getString("imei")));
            return null;
        });
        SchoolServer.route("/app/login/ResetPassword", c -> {
            JSONObject u = account(c, need(c, "phoneNumber"));
            smsCheck(c, u.getString("account"));
            u.put("pwd", need(c, "nd"));
            trust(u, c.params.getString("imei"));
            return null;
        });
        SchoolServer.route("/app/login/resetPasswordByPwd", c -> {
            JSONObject u = account(c, need(c, "phoneNumber"));
            if (!u.getString("userUuid").equals(c.params.getString("uuid"))) throw new Refusal("账号信息不符");
            codeCheck(u, c.params, "原密码错误");
            u.put("pwd", need(c, "newPwd"));
            return null;
        });
        SchoolServer.route("/app/inviteRegistration/getRegCode", c -> {
            JSONObject u = c.store.user(c.params.getString("useruuid"));
            if (u == null || !"20".equals(u.getString("typeId"))) throw new Refusal("只有家长可以邀请家人");
            JSONObject code = null;
            for (JSONObject r : c.store.where("regCodes", "childUuid", u.getString("childUuid")))
                if (!r.getBooleanValue("used")) code = r;
            if (code == null) {
                String n;
                do n = String.valueOf(100000 + (c.store.nextId() * 7919) % 900000); while (c.store.find("regCodes", "regCode", n) != null);
                code = new JSONObject().fluentPut("regCode", n).fluentPut("childUuid", u.getString("childUuid"))
                        .fluentPut("createdBy", u.getString("userUuid")).fluentPut("used", false);
                c.store.table("regCodes").add(code);
            }
            return new JSONObject().fluentPut("regCode", code.getString("regCode"));
        });
        SchoolServer.route("/app/inviteRegistration/verifyRegCode", c -> {
            JSONObject code = c.store.find("regCodes", "regCode", c.params.getString("regCode"));
            if (code == null || code.getBooleanValue("used")) throw new Refusal("邀请码无效");
            String id = "rp" + c.store.nextId();
            c.store.table("regProcesses").add(new JSONObject().fluentPut("regProcessId", id)
                    .fluentPut("regCode", code.getString("regCode")).fluentPut("childUuid", code.getString("childUuid")));
            return new JSONObject().fluentPut("regProcessId", id).fluentPut("classInfo", classes(c, c.store.user(code.getString("childUuid"))));
        });
        SchoolServer.route("/app/inviteRegistration/verifyChildInfo", c -> {
            JSONObject p = process(c);
            JSONObject child = c.store.user(p.getString("childUuid"));
            String classId = c.params.getString("classId");
            if (!child.getString("name").equals(c.params.getString("childName"))
                    || classId != null && !child.getJSONArray("classIds").contains(classId))
                throw new Refusal("孩子信息不符");
            p.put("verified", true);
            p.put("relation", c.params.getString("relation"));
            return null;
        });
        SchoolServer.route("/app/inviteRegistration/regWithRegCode", c -> {
            JSONObject p = process(c);
            if (!p.getBooleanValue("verified")) throw new Refusal("请先确认孩子信息");
            String phone = need(c, "phoneNumber");
            if (c.store.find("users", "account", phone) != null) throw new Refusal("该手机号已注册");
            smsCheck(c, phone);
            JSONObject child = c.store.user(p.getString("childUuid"));
            String relation = p.getString("relation") == null || p.getString("relation").isEmpty() ? "家长" : p.getString("relation");
            JSONObject u = new JSONObject().fluentPut("userUuid", "u" + c.store.nextId()).fluentPut("account", phone)
                    .fluentPut("name", child.getString("name") + relation).fluentPut("typeId", "20")
                    .fluentPut("classIds", new JSONArray(new ArrayList<>(child.getJSONArray("classIds"))))
                    .fluentPut("childUuid", child.getString("userUuid")).fluentPut("relation", relation)
                    .fluentPut("headImg", "").fluentPut("birthday", "").fluentPut("sex", "")
                    .fluentPut("pwd", need(c, "password")).fluentPut("devices", new JSONArray());
            List<JSONObject> asked = c.store.where("smsDevices", "phone", phone);
            if (!asked.isEmpty()) trust(u, asked.get(asked.size() - 1).getString("imei"));
            c.store.table("users").add(u);
            c.store.find("regCodes", "regCode", p.getString("regCode")).put("used", true);
            return null;
        });
        SchoolServer.route("/app/basic/getMyInfo", c -> {
            JSONObject u = c.store.user(c.params.getString("uuid"));
            if (u == null) throw new Refusal("用户不存在");
            return new JSONObject().fluentPut("uuid", u.getString("userUuid")).fluentPut("typeId", u.getString("typeId"))
                    .fluentPut("content", content(c, u));
        });
        SchoolServer.route("/app/basic/getMyClassInfo", c -> classes(c, me(c)));
        SchoolServer.route("/app/basic/setMyInfo", c -> {
            JSONObject u = mine(c, c.params.getString("uuid"));
            for (String k : new String[]{"name", "birthday"}) {
                String v = c.params.getString(k);
                if (v != null && !v.isEmpty()) u.put(k, v);
            }
            return null;
        });
        SchoolServer.route("/app/basic/setPortraitMD5", c -> {
            mine(c, c.params.getString("uuid")).put("headImg", need(c, "portraitMD5"));
            return null;
        });
        SchoolServer.route("/app/basic/getFamilyInfos", c -> {
            JSONObject u = me(c);
            JSONArray out = new JSONArray();
            if (!"20".equals(u.getString("typeId"))) return out.fluentAdd(member(u, ""));
            JSONObject child = c.store.user(u.getString("childUuid"));
            out.add(member(child, ""));
            out.add(member(u, u.getString("relation")));
            for (JSONObject o : c.store.where("users", "childUuid", child.getString("userUuid")))
                if (o != u) out.add(member(o, o.getString("relation")));
            return out;
        });
        SchoolServer.route("/app/mine/comment", c -> {
            c.store.table("feedback").add(new JSONObject().fluentPut("id", c.store.nextId()).fluentPut("uuid", me(c).getString("userUuid"))
                    .fluentPut("content", c.params.getString("content")).fluentPut("pictures", c.params.get("pictures"))
                    .fluentPut("time", System.currentTimeMillis()));
            return null;
        });
        SchoolServer.route("/app/mine/getNewestVersion", c -> {
            me(c);
            JSONObject v = c.store.find("versions", "system", c.params.getString("system"));
            if (v == null) throw new Refusal("没有该系统的版本信息");
            String mine = c.params.getString("version");
            String update = newer(v.getString("versionName"), mine) ? newer(v.getString("minVersionName"), mine) ? "2" : "1" : "0";
            return new JSONObject().fluentPut("update", update).fluentPut("url", v.getString("url"))
                    .fluentPut("content", v.getString("content")).fluentPut("versionName", v.getString("versionName"));
        });
        SchoolServer.route("/app/ops/user/menu/list", c -> {
            String type = me(c).getString("typeId");
            JSONArray out = new JSONArray();
            for (Object o : c.store.table("menus")) {
                JSONObject m = (JSONObject) o;
                if (m.getJSONArray("typeIds").contains(type))
                    out.add(new JSONObject().fluentPut("menuId", m.get("menuId")).fluentPut("menuCode", m.get("menuCode"))
                            .fluentPut("menuName", m.get("menuName")).fluentPut("menuIcon", m.get("menuIcon")).fluentPut("url", m.get("url")));
            }
            return out;
        });
        SchoolServer.route("/app/growth/label/list", c -> {
            me(c);
            return c.store.table("labels");
        });
        SchoolServer.route("/web/school", c -> {
            JSONObject k = c.store.find("schools", "schoolId", c.form.get("schoolId"));
            if (k == null) throw new Refusal("没有该园所");
            StringBuilder b = new StringBuilder("<html><body><h1>" + k.getString("name") + "</h1><ul>");
            for (JSONObject cl : c.store.where("classes", "schoolId", k.getString("schoolId"))) b.append("<li>").append(cl.getString("className"));
            return new SchoolServer.Page(b.append("</ul></body></html>").toString());
        });
        SchoolServer.route("/common/basic/class/student", c -> {
            String classId = need(c, "classId");
            if (!me(c).getJSONArray("classIds").contains(classId)) throw new Refusal("不是本班成员");
            JSONArray out = new JSONArray();
            for (JSONObject u : c.store.where("users", "typeId", "100"))
                if (u.getJSONArray("classIds").contains(classId))
                    out.add(new JSONObject().fluentPut("studentUuid", u.get("userUuid")).fluentPut("studentName", u.get("name"))
                            .fluentPut("studentPhoto", u.get("headImg")));
            return out;
        });
    }

    private static Object login(Call c, boolean withSms) {
        JSONObject u = account(c, c.params.getString("account"));
        codeCheck(u, c.params, "账号或密码错误");
        String imei = c.params.getString("imei");
        if (withSms) {
            smsCheck(c, u.getString("account"));
            trust(u, imei);
        }
        JSONObject reply = new JSONObject().fluentPut("useruuid", u.getString("userUuid"))
                .fluentPut("AppId", ((JSONObject) c.store.table("settings").get(0)).getString("imAppId")).fluentPut("NeedBind", "0");
        if (imei != null && !imei.isEmpty() && !u.getJSONArray("devices").contains(imei))
            return reply.fluentPut("NeedVerify", "1").fluentPut("loginId", "").fluentPut("UserSig", "");
        String loginId = UUID.randomUUID().toString().replace("-", "");
        c.store.table("sessions").add(new JSONObject().fluentPut("loginId", loginId).fluentPut("userUuid", u.getString("userUuid"))
                .fluentPut("imei", imei).fluentPut("time", System.currentTimeMillis()));
        return reply.fluentPut("NeedVerify", "0").fluentPut("loginId", loginId)
                .fluentPut("UserSig", SchoolServer.md5Hex((u.getString("userUuid") + ":" + loginId).getBytes()));
    }

    /** The caller's users row (from loginId); refuses calls made without logging in. */
    static JSONObject me(Call c) {
        if (c.user == null) throw new Refusal("请先登录");
        return c.user;
    }

    private static JSONObject mine(Call c, String uuid) {
        JSONObject u = me(c);
        if (uuid == null || uuid.equals(u.getString("userUuid"))) return u;
        if (uuid.equals(u.getString("childUuid"))) return c.store.user(uuid);
        throw new Refusal("没有权限修改该用户信息");
    }

    private static String need(Call c, String key) {
        String v = c.params.getString(key);
        if (v == null || v.isEmpty()) throw new Refusal("缺少参数" + key);
        return v;
    }

    private static JSONObject account(Call c, String phone) {
        JSONObject u = phone == null || phone.isEmpty() ? null : c.store.find("users", "account", phone);
        if (u == null || u.getString("pwd") == null) throw new Refusal("该手机号未注册");
        return u;
    }

    /** The login code the app computes: MD5B64("imei=..&pwd=" + stored MD5B64(password) + "&account=..&salt=.."). */
    private static void codeCheck(JSONObject u, JSONObject p, String refusal) {
        String expect = SchoolServer.md5B64("imei=" + p.getString("imei") + "&pwd=" + u.getString("pwd")
                + "&account=" + u.getString("account") + "&salt=" + SALT);
        if (!expect.equals(p.getString("code"))) throw new Refusal(refusal);
    }

    private static void smsCheck(Call c, String phone) {
        if (!SchoolServer.checkSms(phone, c.params.getString("verifyCode"))) throw new Refusal("验证码错误");
    }

    private static void trust(JSONObject u, String imei) {
        if (imei != null && !imei.isEmpty() && !u.getJSONArray("devices").contains(imei)) u.getJSONArray("devices").add(imei);
    }

    private static JSONObject process(Call c) {
        JSONObject p = c.store.find("regProcesses", "regProcessId", c.params.getString("regProcessId"));
        if (p == null || c.store.find("regCodes", "regCode", p.getString("regCode")).getBooleanValue("used"))
            throw new Refusal("邀请码无效，请重新验证");
        return p;
    }

    private static JSONArray classes(Call c, JSONObject u) {
        JSONArray out = new JSONArray();
        for (Object id : u.getJSONArray("classIds")) {
            JSONObject k = c.store.classInfo((String) id);
            out.add(new JSONObject().fluentPut("classId", id).fluentPut("className", k.getString("className")));
        }
        return out;
    }

    static JSONObject content(Call c, JSONObject u) {
        JSONObject o = new JSONObject().fluentPut("uuid", u.get("userUuid")).fluentPut("birthday", u.get("birthday"))
                .fluentPut("portraitMD5", u.get("headImg")).fluentPut("sex", u.get("sex")).fluentPut("phoneNumber", u.get("account"))
                .fluentPut("classInfo", classes(c, u));
        switch (u.getString("typeId")) {
            case "20":
                JSONObject child = c.store.user(u.getString("childUuid"));
                return o.fluentPut("parentName", u.get("name")).fluentPut("appellation", u.get("relation"))
                        .fluentPut("childUuid", child.get("userUuid")).fluentPut("childInfo", content(c, child));
            case "100":
                return o.fluentPut("childName", u.get("name"));
            default:
                return o.fluentPut("staffName", u.get("name"));
        }
    }

    private static JSONObject member(JSONObject u, String relation) {
        return new JSONObject().fluentPut("uuid", u.get("userUuid")).fluentPut("name", u.get("name")).fluentPut("typeId", u.get("typeId"))
                .fluentPut("phoneNumber", u.get("account")).fluentPut("portraitMD5", u.get("headImg"))
                .fluentPut("birthday", u.get("birthday")).fluentPut("relation", relation);
    }

    /** True when dotted version a is newer than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static int part(String[] v, int i) {
        String d = i < v.length ? v[i].replaceAll("\\D", "") : "";
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
