// Stand-in for the school's backend server (http://www.school-app.example:16001): notices — categories,
// lists paged by seqId, read marks, read detail by class, publishing — and the two basic look-ups the
// notice screens use (a class's teachers and children, a child's main parent); a web notice's page.
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NoticeApi {
    static final int PAGE = 20;

    public static void register(SchoolServer s) {
        SchoolServer.route("/app/notice/getMyNoticeList", c -> {
            MainApi.me(c);
            return c.store.table("noticeCategories");
        });
        SchoolServer.route("/app/notice/getNoticeContent", NoticeApi::content);
        SchoolServer.route("/app/notice/markNoticeReaded", c -> {
            JSONObject u = MainApi.me(c), n = notice(c);
            if (!visible(c, n, u)) throw new Refusal("没有查看此公告的权限");
            if (!isRead(c, n, member(u)))
                c.store.table("noticeReads").add(new JSONObject().fluentPut("contentId", n.getString("contentId")).fluentPut("uuid", member(u)));
            return null;
        });
        SchoolServer.route("/app/notice/addNewNotice", NoticeApi::add);
        SchoolServer.route("/web/notice", c -> {   // the page of a web notice (its url)
            JSONObject n = c.store.find("notices", "contentId", c.form.get("contentId"));
            if (n == null) throw new Refusal("公告不存在");
            return new SchoolServer.Page("<html><body><h1>" + n.getString("title") + "</h1><p>" + n.getString("content") + "</p></body></html>");
        });
        SchoolServer.route("/app/notice/getReadDetail", c -> {
            JSONObject u = MainApi.me(c), n = notice(c);
            if (!staff(u)) throw new Refusal("只有老师可以查看阅读详情");
            Map<String, JSONObject> readed = new LinkedHashMap<>(), unReaded = new LinkedHashMap<>();
            for (Map.Entry<String, String> m : audience(c, n).entrySet()) {
                Map<String, JSONObject> to = isRead(c, n, m.getKey()) ? readed : unReaded;
                JSONObject group = to.computeIfAbsent(m.getValue(), id -> new JSONObject()
                        .fluentPut("className", c.store.classInfo(id).getString("className")).fluentPut("userList", new JSONArray()));
                group.getJSONArray("userList").add(person(c.store.user(m.getKey())));
            }
            return new JSONObject().fluentPut("readed", readed.values()).fluentPut("unReaded", unReaded.values());
        });
        SchoolServer.route("/app/basic/getClassStuAndTeachers", c -> {
            String classId = c.params.getString("classId");
            if (c.store.classInfo(classId) == null) throw new Refusal("班级不存在");
            JSONArray out = new JSONArray();
            for (JSONObject u : members(c, classId))
                if (!u.getString("userUuid").equals(c.params.getString("useruuid"))) out.add(person(u));
            return out;
        });
        SchoolServer.route("/app/basic/getMainParentInfo", c -> {
            JSONObject u = c.store.user(c.params.getString("childuuid"));
            if (u == null) throw new Refusal("用户不存在");
            if ("100".equals(u.getString("typeId"))) {
                List<JSONObject> parents = c.store.where("users", "childUuid", u.getString("userUuid"));
                if (parents.isEmpty()) throw new Refusal("该孩子还没有家长账号");
                u = parents.get(0);
            }
            return new JSONObject().fluentPut("uuid", u.getString("userUuid")).fluentPut("phoneNumber", u.getString("account"))
                    .fluentPut("name", u.getString("name"));
        });
    }

    /** One category's notices the caller may see, newest first, PAGE at a time below seqMaxId ("0": from the top). */
    static Object content(Call c) {
        JSONObject u = MainApi.me(c);
        long below = Long.parseLong(c.params.getString("seqMaxId") == null ? "0" : c.params.getString("seqMaxId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : c.store.where("notices", "noticeId", c.params.getString("noticeId")))
            if (visible(c, n, u) && (below == 0 || n.getLongValue("seqId") < below)) list.add(n);
        list.sort((a, b) -> Long.compare(b.getLongValue("seqId"), a.getLongValue("seqId")));
        JSONArray out = new JSONArray();
        for (JSONObject n : list.subList(0, Math.min(PAGE, list.size()))) {
            Map<String, String> aud = audience(c, n);
            int read = 0;
            for (String m : aud.keySet()) if (isRead(c, n, m)) read++;
            JSONArray pics = n.getJSONArray("pictures") == null ? new JSONArray() : n.getJSONArray("pictures");
            out.add(new JSONObject().fluentPut("contentId", n.getString("contentId")).fluentPut("noticeId", n.getString("noticeId"))
                    .fluentPut("seqId", n.getString("seqId")).fluentPut("title", n.getString("title"))
                    .fluentPut("content", n.getString("content")).fluentPut("time", n.getString("time"))
                    .fluentPut("pictures", pics).fluentPut("coverPicture", pics.isEmpty() ? "" : pics.getString(0))
                    .fluentPut("voice", n.getString("voice")).fluentPut("url", n.getString("url"))
                    .fluentPut("isReaded", u.getString("userUuid").equals(n.getString("senderUuid")) || isRead(c, n, member(u)) ? "1" : "0")
                    .fluentPut("totalPeople", String.valueOf(aud.size())).fluentPut("readedPeople", String.valueOf(read)));
        }
        return out;
    }

    static Object add(Call c) {
        JSONObject u = MainApi.me(c), p = c.params;
        if (!staff(u)) throw new Refusal("只有老师可以发布公告");
        if (c.store.find("noticeCategories", "id", p.getString("noticeId")) == null) throw new Refusal("公告类型不存在");
        if (p.getString("title") == null || p.getString("title").trim().isEmpty()) throw new Refusal("请填写标题内容");
        JSONArray classes = arr(p, "toClasses"), persons = arr(p, "toPersons"), pictures = arr(p, "pictures");
        if (classes.isEmpty() && persons.isEmpty()) throw new Refusal("请选择可见人");
        if (pictures.isEmpty() && empty(p.getString("voice")) && empty(p.getString("content")))
            throw new Refusal("至少在图片，语音和内容中选填一项哦");
        for (JSONObject n : c.store.where("notices", "tempId", p.getString("tempId")))
            if (!empty(p.getString("tempId")) && u.getString("userUuid").equals(n.getString("senderUuid")))
                return new JSONObject().fluentPut("contentId", n.getString("contentId"));   // the same publish sent again
        long id = c.store.nextId();
        JSONObject n = new JSONObject().fluentPut("contentId", "nc" + id).fluentPut("noticeId", p.getString("noticeId"))
                .fluentPut("seqId", id).fluentPut("title", p.getString("title")).fluentPut("content", p.getString("content"))
                .fluentPut("time", String.valueOf(System.currentTimeMillis())).fluentPut("pictures", pictures)
                .fluentPut("voice", p.getString("voice")).fluentPut("url", "").fluentPut("senderUuid", u.getString("userUuid"))
                .fluentPut("toClasses", classes).fluentPut("toPersons", persons).fluentPut("tempId", p.getString("tempId"));
        c.store.table("notices").add(n);
        return new JSONObject().fluentPut("contentId", n.getString("contentId"));
    }

    static JSONObject notice(Call c) {
        JSONObject n = c.store.find("notices", "contentId", c.params.getString("contentId"));
        if (n == null) throw new Refusal("公告不存在");
        return n;
    }

    static boolean staff(JSONObject u) {
        return !"20".equals(u.getString("typeId")) && !"100".equals(u.getString("typeId"));
    }

    /** Who a notice's reading counts for: a parent reads for their child. */
    static String member(JSONObject u) {
        return "20".equals(u.getString("typeId")) ? u.getString("childUuid") : u.getString("userUuid");
    }

    /** The notice's readers-to-be (member uuid -> class id): the teachers and children of each chosen class, then the chosen persons. */
    static Map<String, String> audience(Call c, JSONObject n) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Object classId : arr(n, "toClasses"))
            for (JSONObject u : members(c, (String) classId))
                if (!u.getString("userUuid").equals(n.getString("senderUuid"))) out.putIfAbsent(u.getString("userUuid"), (String) classId);
        for (Object o : arr(n, "toPersons")) {
            JSONObject p = (JSONObject) o;
            out.putIfAbsent(p.getString("useruuid"), p.getString("classId"));
        }
        return out;
    }

    static boolean visible(Call c, JSONObject n, JSONObject u) {
        return u.getString("userUuid").equals(n.getString("senderUuid")) || audience(c, n).containsKey(member(u));
    }

    static boolean isRead(Call c, JSONObject n, String member) {
        for (JSONObject r : c.store.where("noticeReads", "contentId", n.getString("contentId")))
            if (member.equals(r.getString("uuid"))) return true;
        return false;
    }

    /** A class's teachers and children, in the users table's order. */
    static List<JSONObject> members(Call c, String classId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.store.table("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray ids = u.getJSONArray("classIds");
            if (ids != null && ids.contains(classId) && ("10".equals(u.getString("typeId")) || "100".equals(u.getString("typeId")))) out.add(u);
        }
        return out;
    }

    static JSONObject person(JSONObject u) {
        return new JSONObject().fluentPut("name", u.getString("name")).fluentPut("uuid", u.getString("userUuid")).fluentPut("photo", u.getString("headImg"));
    }

    static JSONArray arr(JSONObject o, String key) {
        return o.getJSONArray(key) == null ? new JSONArray() : o.getJSONArray(key);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
