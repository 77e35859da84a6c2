// Stand-in for the app's server (part of ApiServer): the questions-and-answers endpoints of
// QAServiceApi (wenda/*). Brands, questions, answers (with their supporters), question followers
// and invitations, followed brands, QA messages and push ids live in tables of their own (brands,
// questions, answers, followed_brands, qa_messages, push_ids), seeded from seed_question.json.
// Lists page by offset cursor; a question's answers list the most supported first.
// wenda/upload_image is served by SocialEndpoints (the same path in SocialServiceApi).
package com.car.server;

import com.car.server.ApiServer.ApiError;
import com.car.server.ApiServer.Handler;
import com.car.server.ApiServer.Request;
import com.car.server.ApiServer.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuestionEndpoints implements ApiServer.Endpoints {
    private ApiServer server;
    private Store store;

    @Override
    public void register(final ApiServer server) {
        this.server = server;
        this.store = server.store;
        store.seed("seed_question.json");

        server.post("wenda/get_brand_list", new Handler() {
            public Object handle(Request r) {
                JsonObject o = new JsonObject();
                o.add("brands", array(store.where("brands", null, null)));
                return o;
            }
        });
        server.post("wenda/get_followed_brands", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject o = new JsonObject();
                o.add("brands", array(followedBrands(str(server.user(r), "uid"))));
                return o;
            }
        });
        server.post("wenda/follow_brand", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonArray ids = new JsonArray();
                String joined = r.str("brand_id");
                for (String id : joined == null ? new String[0] : joined.split(",")) {
                    if (store.find("brands", "id", id.trim()) != null) {
                        ids.add(id.trim());
                    }
                }
                JsonObject row = store.find("followed_brands", "uid", uid);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("uid", uid);
                    store.insert("followed_brands", row);
                }
                row.add("brand_ids", ids);
                return null;
            }
        });
        server.post("wenda/new_question", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                String title = r.str("title");
                if (title == null || title.trim().isEmpty() || title.length() > 48) {
                    throw new ApiError(400, "bad title");
                }
                JsonObject q = new JsonObject();
                q.addProperty("question_id", store.newId("q"));
                q.addProperty("uid", uid);
                q.addProperty("time", ApiServer.now());
                q.add("followers", new JsonArray());
                q.add("invited", new JsonArray());
                fill(q, r);
                store.insert("questions", q);
                return question(q, uid);
            }
        });
        server.post("wenda/modify_question", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject q = own(existing("questions", "question_id", r.str("question_id")), uid);
                fill(q, r);
                return question(q, uid);
            }
        });
        server.post("wenda/delete_question", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject q = own(existing("questions", "question_id", r.str("question_id")), uid);
                for (JsonObject a : store.where("answers", "question_id", str(q, "question_id"))) {
                    store.remove("answers", a);
                }
                store.remove("questions", q);
                return new JsonObject();
            }
        });
        server.post("wenda/get_question", new Handler() {
            public Object handle(Request r) throws Exception {
                return question(existing("questions", "question_id", r.str("question_id")), uid(server.userOrNull(r)));
            }
        });
        server.post("wenda/get_question_list", new Handler() {
            public Object handle(Request r) {
                String me = uid(server.userOrNull(r));
                List<String> brandIds = strings(r.json.get("brand_ids"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject q : newestFirst()) {
                    if (r.str("target_uid") != null && !r.str("target_uid").equals(str(q, "uid"))) {
                        continue;
                    }
                    if (!brandIds.isEmpty() && Collections.disjoint(brandIds, strings(q.get("brand_ids")))) {
                        continue;
                    }
                    list.add(question(q, me));
                }
                return server.page(list, r, "questions", 10);
            }
        });
        Handler search = new Handler() {
            public Object handle(Request r) {
                String me = uid(server.userOrNull(r));
                String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject q : newestFirst()) {
                    if (!keyword.isEmpty() && str(q, "title").contains(keyword)) {
                        list.add(question(q, me));
                    }
                }
                return server.page(list, r, "questions", 10);
            }
        };
        server.post("wenda/search_questions", search);
        server.post("wenda/search_question_titles", search);
        server.post("wenda/follow_question", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                addOnce(existing("questions", "question_id", r.str("question_id")).getAsJsonArray("followers"), uid);
                return null;
            }
        });
        server.post("wenda/get_answer_list", new Handler() {
            public Object handle(Request r) throws Exception {
                String me = uid(server.userOrNull(r));
                JsonObject q = existing("questions", "question_id", r.str("question_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : answers(str(q, "question_id"))) {
                    list.add(answer(a, me));
                }
                return server.page(list, r, "answers", 10);
            }
        });
        server.post("wenda/post_answer", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject q = existing("questions", "question_id", r.str("question_id"));
                String content = r.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new ApiError(400, "empty answer");
                }
                // One answer per user and question: posting again edits it.
                JsonObject a = answerOf(str(q, "question_id"), uid);
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("answer_id", store.newId("ans"));
                    a.addProperty("question_id", str(q, "question_id"));
                    a.addProperty("uid", uid);
                    a.addProperty("time", ApiServer.now());
                    a.add("supporters", new JsonArray());
                    a.addProperty("content", content);
                    store.insert("answers", a);
                    message(str(q, "uid"), 3, uid, q, a);
                }
                a.addProperty("content", content);
                JsonObject o = new JsonObject();
                o.add("answer_id", a.get("answer_id"));
                return o;
            }
        });
        server.post("wenda/support_answer", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject a = existing("answers", "answer_id", r.str("answer_id"));
                JsonArray supporters = a.getAsJsonArray("supporters");
                if (r.num("support", 0) == 1) {
                    if (addOnce(supporters, uid)) {
                        message(str(a, "uid"), 1, uid, store.find("questions", "question_id", str(a, "question_id")), a);
                    }
                } else {
                    supporters.remove(new com.google.gson.JsonPrimitive(uid));
                }
                JsonObject o = new JsonObject();
                o.add("answer_id", a.get("answer_id"));
                return o;
            }
        });
        server.post("wenda/delete_answer", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject a = existing("answers", "answer_id", r.str("answer_id"));
                if (!uid.equals(str(a, "uid"))) {
                    throw new ApiError(403, "not your answer");
                }
                store.remove("answers", a);
                JsonObject o = new JsonObject();
                o.add("answer_id", a.get("answer_id"));
                return o;
            }
        });
        server.post("wenda/get_recommended_user_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject q = existing("questions", "question_id", r.str("question_id"));
                JsonObject me = server.userOrNull(r);
                List<String> brandIds = strings(q.get("brand_ids"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject u : store.where("users", null, null)) {
                    String uid = str(u, "uid");
                    if (uid.equals(str(q, "uid")) || uid.equals(str(me, "uid"))) {
                        continue;
                    }
                    JsonObject user = new JsonObject();
                    for (String key : new String[]{"uid", "nickname", "avatar", "location", "personal_certification",
                            "professional_certification"}) {
                        user.add(key, u.get(key));
                    }
                    List<JsonObject> followed = followedBrands(uid);
                    user.add("followed_brands", array(followed));
                    boolean sameBrand = false;
                    for (JsonObject b : followed) {
                        sameBrand |= brandIds.contains(str(b, "id"));
                    }
                    // 1: follows a brand of the question; 2: a certified owner; 3: anyone else.
                    user.addProperty("invite_type", sameBrand ? 1 : u.get("personal_certification") != null
                            && !u.get("personal_certification").isJsonNull() ? 2 : 3);
                    user.addProperty("is_invited", strings(q.get("invited")).contains(uid));
                    list.add(user);
                }
                return server.page(list, r, "users", 30);
            }
        });
        server.post("wenda/invite_user", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject q = existing("questions", "question_id", r.str("question_id"));
                List<String> uids = strings(r.json.get("uids"));
                if (uids.isEmpty()) {
                    throw new ApiError(400, "no users");
                }
                for (String other : uids) {
                    if (addOnce(q.getAsJsonArray("invited"), other)) {
                        message(other, 5, uid, q, null);
                    }
                }
                return null;
            }
        });
        server.post("wenda/get_user_history_msgs", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject m : store.where("qa_messages", "to", uid)) {
                    mine.add(0, m.getAsJsonObject("msg"));
                }
                JsonObject page = server.page(mine, r, "msgs", 10);
                page.addProperty("num_msg", mine.size());
                page.addProperty("num_read", readCount(uid));
                for (JsonObject m : store.where("qa_messages", "to", uid)) {
                    m.addProperty("read", true);
                }
                return page;
            }
        });
        server.post("wenda/get_user_history_msg_status", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject o = new JsonObject();
                o.addProperty("num_msg", store.where("qa_messages", "to", uid).size());
                o.addProperty("num_read", readCount(uid));
                return o;
            }
        });
        server.post("wenda/sync_push", new Handler() {
            public Object handle(Request r) throws Exception {
                String uid = str(server.user(r), "uid");
                JsonObject row = store.find("push_ids", "uid", uid);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("uid", uid);
                    store.insert("push_ids", row);
                }
                row.addProperty("push_id", r.str("push_id"));
                return null;
            }
        });
    }

    private JsonObject existing(String table, String key, String value) throws ApiError {
        JsonObject row = store.find(table, key, value);
        if (row == null) {
            throw new ApiError(404, "no such " + table);
        }
        return row;
    }

    private static JsonObject own(JsonObject row, String uid) throws ApiError {
        if (!uid.equals(str(row, "uid"))) {
            throw new ApiError(403, "not yours");
        }
        return row;
    }

    /** Title, content and brand ids of a new or edited question. */
    private static void fill(JsonObject q, Request r) {
        q.addProperty("title", r.str("title"));
        q.addProperty("content", r.str("content") == null ? "" : r.str("content"));
        JsonElement ids = r.json.get("brand_ids");
        q.add("brand_ids", ids != null && ids.isJsonArray() ? ids : new JsonArray());
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = store.where("questions", null, null);
        Collections.reverse(list);
        return list;
    }

    /** The question's answers, the most supported first, then the oldest first. */
    private List<JsonObject> answers(String questionId) {
        List<JsonObject> list = store.where("answers", "question_id", questionId);
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return b.getAsJsonArray("supporters").size() - a.getAsJsonArray("supporters").size();
            }
        });
        return list;
    }

    private JsonObject answerOf(String questionId, String uid) {
        for (JsonObject a : store.where("answers", "question_id", questionId)) {
            if (uid != null && uid.equals(str(a, "uid"))) {
                return a;
            }
        }
        return null;
    }

    private List<JsonObject> followedBrands(String uid) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject row = store.find("followed_brands", "uid", uid);
        for (String id : strings(row == null ? null : row.get("brand_ids"))) {
            JsonObject brand = store.find("brands", "id", id);
            if (brand != null) {
                list.add(brand);
            }
        }
        return list;
    }

    /** A question as the app reads it; answer_id is the viewer's own answer ("" for none). */
    private JsonObject question(JsonObject q, String me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"question_id", "title", "content", "uid"}) {
            o.add(key, q.get(key));
        }
        List<JsonObject> list = answers(str(q, "question_id"));
        o.addProperty("num_answers", list.size());
        JsonObject mine = answerOf(str(q, "question_id"), me);
        o.addProperty("answer_id", mine == null ? "" : str(mine, "answer_id"));
        if (!list.isEmpty()) {
            o.add("top_answer", answer(list.get(0), me));
        }
        JsonArray labels = new JsonArray();
        for (String id : strings(q.get("brand_ids"))) {
            JsonObject label = new JsonObject();
            label.addProperty("ref_id", id);
            labels.add(label);
        }
        o.add("labels", labels);
        o.add("brands", labels.deepCopy());
        return o;
    }

    private JsonObject answer(JsonObject a, String me) {
        JsonObject user = store.find("users", "uid", str(a, "uid"));
        JsonObject o = new JsonObject();
        o.add("answer_id", a.get("answer_id"));
        o.add("publish_uid", a.get("uid"));
        o.addProperty("publish_nick_name", user == null ? str(a, "uid") : str(user, "nickname"));
        o.addProperty("avatar_url", user == null ? "" : str(user, "avatar"));
        o.add("content", a.get("content"));
        o.addProperty("num_supports", a.getAsJsonArray("supporters").size());
        o.addProperty("i_supported", strings(a.get("supporters")).contains(me) ? 1 : 0);
        o.add("publish_time", a.get("time"));
        if (user != null) {
            ApiServer.addCertifications(o, user);
        }
        return o;
    }

    /** Tells a user what happened: 1 support of an answer, 3 a new answer, 5 an invitation. */
    private void message(String to, int type, String from, JsonObject q, JsonObject a) {
        if (to == null || to.equals(from) || q == null) {
            return;
        }
        JsonObject user = store.find("users", "uid", from);
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_id", store.newId("m"));
        msg.addProperty("type", type);
        msg.add("question", question(q, to));
        if (a != null) {
            msg.add("answer", answer(a, to));
        }
        msg.addProperty("trigger_uid", from);
        msg.addProperty("trigger_nick_name", user == null ? from : str(user, "nickname"));
        msg.addProperty("trigger_avatar_url", user == null ? "" : str(user, "avatar"));
        msg.addProperty("publish_time_ts", ApiServer.now());
        JsonObject row = new JsonObject();
        row.addProperty("to", to);
        row.add("msg", msg);
        store.insert("qa_messages", row);
    }

    private int readCount(String uid) {
        int n = 0;
        for (JsonObject m : store.where("qa_messages", "to", uid)) {
            n += m.has("read") ? 1 : 0;
        }
        return n;
    }

    private static boolean addOnce(JsonArray array, String value) {
        if (strings(array).contains(value)) {
            return false;
        }
        array.add(value);
        return true;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private static String uid(JsonObject user) {
        return user == null ? null : str(user, "uid");
    }

    private static String str(JsonObject row, String key) {
        return Store.str(row, key);
    }
}
