// Stand-in for the school's backend server (http://www.school-app.example:16001): the class growth part.
// Posts of a class (text, pictures, video, labels, who of the children's families may see them, pin), likes,
// comments and replies; the feed lists what the caller may see, pinned first then newest, paged after the
// idMax post. An empty visibility list means the whole class. Likes, comments and new posts are kept as the
// IM notifications the service would push (table growth_notifies: to, NotifyType, NotifyContent).
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GrowthApi {
    static final int PAGE = 10;

    public static void register(SchoolServer s) {
        String p = "/app/growth/";
        SchoolServer.route(p + "message/list", GrowthApi::list);
        SchoolServer.route(p + "message/add", GrowthApi::add);
        SchoolServer.route(p + "message/delete", c -> {
            JSONObject post = own(c, post(c));
            c.store.table("growth_posts").remove(post);
            c.store.table("growth_praises").removeAll(c.store.where("growth_praises", "messageId", post.get("id")));
            c.store.table("growth_comments").removeAll(c.store.where("growth_comments", "messageId", post.get("id")));
            return new JSONObject().fluentPut("id", post.get("id"));
        });
        SchoolServer.route(p + "message/cancelSticky", c -> view(c, own(c, post(c)).fluentPut("stickyPost", "0")));
        SchoolServer.route(p + "praise/addordelete", c -> {
            JSONObject post = post(c), u = MainApi.me(c);
            String praiseId = c.params.getString("praiseId");
            if (praiseId == null || praiseId.isEmpty()) {
                if (selfPraise(c, post, u).isEmpty()) {
                    c.store.table("growth_praises").add(new JSONObject().fluentPut("id", "p" + c.store.nextId())
                            .fluentPut("messageId", post.get("id")).fluentPut("useruuid", u.get("userUuid"))
                            .fluentPut("time", String.valueOf(System.currentTimeMillis())));
                    notify(c, post.getString("createUseruuid"), "1005-2", post, u, null);
                }
            } else {
                JSONObject praise = c.store.find("growth_praises", "id", praiseId);
                if (praise == null || !praise.getString("useruuid").equals(u.getString("userUuid"))) throw new Refusal("没有这个赞");
                c.store.table("growth_praises").remove(praise);
            }
            return view(c, post);
        });
        SchoolServer.route(p + "comment/add", c -> {
            JSONObject post = post(c), u = MainApi.me(c);
            String content = c.params.getString("content");
            if (content == null || content.trim().isEmpty()) throw new Refusal("评论内容不能为空");
            if (content.length() > 1000) throw new Refusal("内容太长，不能超过1000个字符");
            String to = c.params.getString("cuseruuid") == null ? "" : c.params.getString("cuseruuid");
            if (!to.isEmpty() && c.store.user(to) == null) throw new Refusal("回复的用户不存在");
            c.store.table("growth_comments").add(new JSONObject().fluentPut("commentId", "m" + c.store.nextId())
                    .fluentPut("messageId", post.get("id")).fluentPut("useruuid", u.get("userUuid")).fluentPut("cuseruuid", to)
                    .fluentPut("content", content));
            notify(c, post.getString("createUseruuid"), "1005-3", post, u, content);
            if (!to.equals(post.getString("createUseruuid"))) notify(c, to, "1005-3", post, u, content);
            return view(c, post);
        });
        SchoolServer.route(p + "comment/delete", c -> {
            JSONObject post = post(c);
            JSONObject comment = c.store.find("growth_comments", "commentId", c.params.getString("commentId"));
            if (comment == null || !post.get("id").equals(comment.get("messageId"))) throw new Refusal("评论不存在");
            if (!comment.getString("useruuid").equals(MainApi.me(c).getString("userUuid"))) throw new Refusal("只能删除自己的评论");
            c.store.table("growth_comments").remove(comment);
            return view(c, post);
        });
    }

    private static Object list(Call c) {
        JSONObject u = member(c, c.params.getString("classId"));
        String labelId = c.params.getString("labelId"), idMax = c.params.getString("idMax");
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : c.store.where("growth_posts", "classId", c.params.getString("classId"))) {
            boolean labelled = labelId == null || labelId.isEmpty() || "0".equals(labelId) || post.getJSONArray("labelList").contains(labelId);
            if (labelled && canSee(c, u, post)) posts.add(post);
        }
        posts.sort((a, b) -> a.getString("stickyPost").equals(b.getString("stickyPost"))
                ? Long.compare(b.getLongValue("id"), a.getLongValue("id")) : b.getString("stickyPost").compareTo(a.getString("stickyPost")));
        int from = 0;
        for (int i = 0; idMax != null && !idMax.isEmpty() && !"0".equals(idMax) && i < posts.size(); i++)
            if (posts.get(i).getString("id").equals(idMax)) from = i + 1;
        JSONArray out = new JSONArray();
        for (JSONObject post : posts.subList(Math.min(from, posts.size()), Math.min(from + PAGE, posts.size()))) out.add(view(c, post));
        return out;
    }

    private static Object add(Call c) {
        String classId = c.params.getString("classId");
        JSONObject u = member(c, classId);
        String content = c.params.getString("content") == null ? "" : c.params.getString("content");
        JSONArray pictures = array(c, "pictureList"), labels = array(c, "labelList"), visible = array(c, "childUseruuidList");
        String video = c.params.getString("video") == null ? "" : c.params.getString("video");
        if (content.trim().isEmpty() && pictures.isEmpty()) throw new Refusal("请选择您要发布的内容或图片");
        if (content.length() > 1000) throw new Refusal("内容太长，不能超过1000个字符");
        if (!video.isEmpty() && pictures.size() != 1) throw new Refusal("视频需要一张封面图片");
        String sticky = "1".equals(c.params.getString("stickyPost")) ? "1" : "0";
        if (sticky.equals("1") && parent(u)) throw new Refusal("只有老师可以置顶");
        for (Object l : labels)
            if (c.store.find("labels", "labelId", l) == null) throw new Refusal("标签不存在");
        for (Object v : visible) {
            JSONObject child = c.store.user(String.valueOf(v));
            if (child == null || !"100".equals(child.getString("typeId")) || !child.getJSONArray("classIds").contains(classId))
                throw new Refusal("可见的人不在本班");
        }
        JSONObject post = new JSONObject().fluentPut("id", String.valueOf(c.store.nextId())).fluentPut("classId", classId)
                .fluentPut("content", content).fluentPut("createTime", String.valueOf(System.currentTimeMillis()))
                .fluentPut("createUseruuid", u.get("userUuid")).fluentPut("stickyPost", sticky).fluentPut("video", video)
                .fluentPut("pictureList", pictures).fluentPut("labelList", labels).fluentPut("childUseruuidList", visible);
        c.store.table("growth_posts").add(post);
        for (JSONObject other : c.store.where("users", "typeId", "10"))
            if (other.getJSONArray("classIds").contains(classId)) notify(c, other.getString("userUuid"), "1005-1", post, u, null);
        for (JSONObject other : c.store.where("users", "typeId", "20"))
            if (other.getJSONArray("classIds").contains(classId) && canSee(c, other, post))
                notify(c, other.getString("userUuid"), "1005-1", post, u, null);
        return view(c, post);
    }

    /** The caller's row, refused unless they belong to the class. */
    private static JSONObject member(Call c, String classId) {
        JSONObject u = MainApi.me(c);
        if (classId == null || !u.getJSONArray("classIds").contains(classId)) throw new Refusal("不是本班成员");
        return u;
    }

    /** The post of params.messageId, refused unless the caller may see it. */
    private static JSONObject post(Call c) {
        JSONObject post = c.store.find("growth_posts", "id", c.params.getString("messageId"));
        if (post == null) throw new Refusal("这条内容已被删除");
        JSONObject u = member(c, post.getString("classId"));
        if (!canSee(c, u, post)) throw new Refusal("没有权限查看这条内容");
        return post;
    }

    private static JSONObject own(Call c, JSONObject post) {
        if (!post.getString("createUseruuid").equals(MainApi.me(c).getString("userUuid"))) throw new Refusal("只能操作自己发布的内容");
        return post;
    }

    private static boolean parent(JSONObject u) {
        return "20".equals(u.getString("typeId")) || "100".equals(u.getString("typeId"));
    }

    private static boolean canSee(Call c, JSONObject u, JSONObject post) {
        JSONArray visible = post.getJSONArray("childUseruuidList");
        String child = "20".equals(u.getString("typeId")) ? u.getString("childUuid") : u.getString("userUuid");
        return !parent(u) || visible.isEmpty() || visible.contains(child) || post.getString("createUseruuid").equals(u.getString("userUuid"));
    }

    private static JSONArray array(Call c, String key) {
        JSONArray a = c.params.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static String selfPraise(Call c, JSONObject post, JSONObject u) {
        for (JSONObject praise : c.store.where("growth_praises", "messageId", post.get("id")))
            if (praise.getString("useruuid").equals(u.getString("userUuid"))) return praise.getString("id");
        return "";
    }

    /** The post as the caller sees it (the keys of GrowthDataInfo and its lists' beans). */
    private static JSONObject view(Call c, JSONObject post) {
        JSONObject u = MainApi.me(c), author = c.store.user(post.getString("createUseruuid"));
        JSONArray praises = new JSONArray(), comments = new JSONArray(), labels = new JSONArray(), visible = new JSONArray();
        for (JSONObject praise : c.store.where("growth_praises", "messageId", post.get("id")))
            praises.add(new JSONObject().fluentPut("id", praise.get("id")).fluentPut("praiseTime", praise.get("time"))
                    .fluentPut("praiseUseruuid", praise.get("useruuid")).fluentPut("praiseUserName", name(c, praise.getString("useruuid"))));
        for (JSONObject m : c.store.where("growth_comments", "messageId", post.get("id")))
            comments.add(new JSONObject().fluentPut("commentId", m.get("commentId")).fluentPut("content", m.get("content"))
                    .fluentPut("commentUseruuid", m.get("useruuid")).fluentPut("commentUserName", name(c, m.getString("useruuid")))
                    .fluentPut("replyUseruuid", m.get("cuseruuid")).fluentPut("replyUserName", name(c, m.getString("cuseruuid"))));
        for (Object id : post.getJSONArray("labelList"))
            labels.add(new JSONObject().fluentPut("labelId", id).fluentPut("labelName", c.store.find("labels", "labelId", id).get("labelName")));
        for (Object id : post.getJSONArray("childUseruuidList")) {
            JSONObject child = c.store.user(String.valueOf(id));
            visible.add(new JSONObject().fluentPut("visibleUseruuid", id).fluentPut("visibleUserName", child.get("name"))
                    .fluentPut("visibleUserPhoto", child.get("headImg")));
        }
        return new JSONObject().fluentPut("id", post.get("id")).fluentPut("content", post.get("content"))
                .fluentPut("createTime", post.get("createTime")).fluentPut("createUseruuid", post.get("createUseruuid"))
                .fluentPut("createUserName", author.get("name")).fluentPut("createUserPhoto", author.get("headImg"))
                .fluentPut("stickyPost", post.get("stickyPost")).fluentPut("video", post.get("video"))
                .fluentPut("topOperation", post.get("createUseruuid").equals(u.get("userUuid")) ? "1" : "0")
                .fluentPut("pictureList", post.get("pictureList")).fluentPut("praiseList", praises).fluentPut("commentList", comments)
                .fluentPut("selfPraise", selfPraise(c, post, u)).fluentPut("labelList", labels).fluentPut("visibleList", visible);
    }

    private static String name(Call c, String uuid) {
        JSONObject u = uuid == null || uuid.isEmpty() ? null : c.store.user(uuid);
        return u == null ? "" : u.getString("name");
    }

    /** Keeps the notification the IM service would push to the user (never to the one who caused it). */
    private static void notify(Call c, String to, String type, JSONObject post, JSONObject from, String content) {
        if (to == null || to.isEmpty() || to.equals(from.getString("userUuid"))) return;
        JSONArray pictures = post.getJSONArray("pictureList");
        JSONObject body = new JSONObject().fluentPut("classId", post.get("classId")).fluentPut("messageId", post.get("id"))
                .fluentPut("messageBody", post.get("content")).fluentPut("messagePic", pictures.isEmpty() ? "" : pictures.get(0))
                .fluentPut("userName", from.get("name")).fluentPut("userPhoto", from.get("headImg"));
        if (content != null) body.put("content", content);
        c.store.table("growth_notifies").add(new JSONObject().fluentPut("to", to).fluentPut("NotifyType", type).fluentPut("NotifyContent", body));
    }
}
