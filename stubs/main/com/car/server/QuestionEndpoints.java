package com.car.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app server's questions-and-answers part (every wenda/* path of QAServiceApi):
 * keeps questions, answers, supports, follows, invitations, followed brands, messages and push ids
 * in memory, starting from a few brands and questions, and pages lists by cursor.
 */
public final class QuestionEndpoints {

    /**
     * An error reply: status (404 for a missing question, 403 for another user's item) and message.
     */
    public static final class Failure extends RuntimeException {
        public final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /**
     * What the endpoints need from the rest of the server: the users it knows.
     */
    public interface Users {
        /** Every known uid. */
        List<String> uids();

        /** A user's public info as JSON (uid, nickname, avatar, ...), or null. */
        JsonObject info(String uid);
    }

    private static final class Q {
        String id, uid, title, content;
        List<String> brandIds = new ArrayList<>();
        long time;
        final Set<String> followers = new HashSet<>();
        final Set<String> invited = new HashSet<>();
    }

    private static final class A {
        String id, questionId, uid, content;
        long time;
        final Set<String> supporters = new HashSet<>();
    }

    private final Users users;
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, Q> questions = new LinkedHashMap<>();
    private final Map<String, A> answers = new LinkedHashMap<>();
    private final Map<String, Set<String>> followedBrands = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Integer> readMessages = new HashMap<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private final List<String> images = new ArrayList<>();
    private int nextId = 1;
    private long clock = System.currentTimeMillis() - 3600000L;

    public QuestionEndpoints(Users users) {
        this.users = users;
        String[][] seedBrands = {{"0", "其他"}, {"1", "奥迪"}, {"2", "宝马"}, {"3", "奔驰"}, {"4", "比亚迪"},
                {"5", "大众"}, {"6", "丰田"}, {"7", "吉利"}, {"8", "长安"}, {"9", "特斯拉"}, {"10", "本田"}};
        for (String[] b : seedBrands) {
            JsonObject brand = new JsonObject();
            brand.addProperty("Id", Long.parseLong(b[0]));
            brand.addProperty("id", b[0]);
            brand.addProperty("name", b[1]);
            brand.addProperty("enable", 1);
            brand.addProperty("isTop", 0);
            brands.put(b[0], brand);
        }
    }

    /**
     * Adds a question as the given user; used for seeding and by new_question.
     */
    public synchronized String addQuestion(String uid, String title, String content, List<String> brandIds) {
        Q q = new Q();
        q.id = String.valueOf(nextId++);
        q.uid = uid;
        q.title = title;
        q.content = content == null ? "" : content;
        if (brandIds != null) q.brandIds.addAll(brandIds);
        q.time = clock += 1000;
        questions.put(q.id, q);
        return q.id;
    }

    /**
     * Adds an answer (or replaces the user's answer to the question); returns its id.
     */
    public synchronized String addAnswer(String uid, String questionId, String content) {
        Q q = question(questionId);
        A mine = answerOf(questionId, uid);
        if (mine != null) {
            mine.content = content;
            return mine.id;
        }
        A a = new A();
        a.id = String.valueOf(nextId++);
        a.questionId = q.id;
        a.uid = uid;
        a.content = content;
        a.time = clock += 1000;
        answers.put(a.id, a);
        if (!uid.equals(q.uid)) message(q.uid, 3, uid, q, a);
        return a.id;
    }

    /** Whether the path is one of these endpoints. */
    public static boolean handles(String path) {
        return path.startsWith("wenda/");
    }

    /** Whether the path needs a signed-in user. */
    public static boolean needsLogin(String path) {
        switch (path) {
            case "wenda/get_question_list":
            case "wenda/get_question":
            case "wenda/get_answer_list":
            case "wenda/search_questions":
            case "wenda/search_question_titles":
            case "wenda/get_brand_list":
            case "wenda/get_recommended_user_list":
                return false;
            default:
                return true;
        }
    }

    /**
     * Stores an uploaded image and returns {image_id, image_url}; the url is made by the caller.
     */
    public synchronized JsonObject uploadImage(String url) {
        images.add(url);
        JsonObject o = new JsonObject();
        o.addProperty("image_id", String.valueOf(images.size()));
        o.addProperty("image_url", url);
        return o;
    }

    /**
     * Answers one JSON request. uid is the signed-in user (null when none; needsLogin paths are
     * refused before this). Returns the reply's data (null for none).
     */
    public synchronized JsonElement handle(String path, JsonObject body, String uid) {
        switch (path) {
            case "wenda/new_question": {
                String title = str(body, "title");
                if (title == null || title.trim().isEmpty() || title.length() > 48) {
                    throw new Failure(1, "invalid title");
                }
                return questionJson(question(addQuestion(uid, title, str(body, "content"), strings(body, "brand_ids"))), uid);
            }
            case "wenda/modify_question": {
                Q q = own(question(str(body, "question_id")), uid);
                q.title = str(body, "title");
                q.content = str(body, "content");
                q.brandIds = strings(body, "brand_ids");
                return questionJson(q, uid);
            }
            case "wenda/delete_question": {
                Q q = own(question(str(body, "question_id")), uid);
                questions.remove(q.id);
                answers.values().removeIf(a -> a.questionId.equals(q.id));
                return new JsonObject();
            }
            case "wenda/get_question":
                return questionJson(question(str(body, "question_id")), uid);
            case "wenda/get_question_list": {
                List<String> brandFilter = strings(body, "brand_ids");
                String target = str(body, "target_uid");
                List<JsonObject> list = new ArrayList<>();
                for (Q q : newestFirst()) {
                    if (target != null && !target.equals(q.uid)) continue;
                    if (!brandFilter.isEmpty() && !intersects(brandFilter, q.brandIds)) continue;
                    list.add(questionJson(q, uid));
                }
                return page(list, "questions", body);
            }
            case "wenda/search_questions":
            case "wenda/search_question_titles": {
                String keyword = str(body, "keyword");
                List<JsonObject> list = new ArrayList<>();
                for (Q q : newestFirst()) {
                    if (keyword != null && !keyword.trim().isEmpty() && q.title.contains(keyword.trim())) {
                        list.add(questionJson(q, uid));
                    }
                }
                return page(list, "questions", body);
            }
            case "wenda/follow_question": {
                Q q = question(str(body, "question_id"));
                q.followers.add(uid);
                return null;
            }
            case "wenda/get_answer_list": {
                Q q = question(str(body, "question_id"));
                List<JsonObject> list = new ArrayList<>();
                for (A a : sortedAnswers(q.id)) list.add(answerJson(a, uid));
                return page(list, "answers", body);
            }
            case "wenda/post_answer": {
                String content = str(body, "content");
                if (content == null || content.trim().isEmpty()) throw new Failure(1, "empty answer");
                JsonObject o = new JsonObject();
                o.addProperty("answer_id", addAnswer(uid, str(body, "question_id"), content));
                return o;
            }
            case "wenda/support_answer": {
                A a = answer(str(body, "answer_id"));
                if (num(body, "support") == 1) {
                    if (a.supporters.add(uid) && !uid.equals(a.uid)) message(a.uid, 1, uid, questions.get(a.questionId), a);
                } else {
                    a.supporters.remove(uid);
                }
                JsonObject o = new JsonObject();
                o.addProperty("answer_id", a.id);
                return o;
            }
            case "wenda/delete_answer": {
                A a = answer(str(body, "answer_id"));
                if (!a.uid.equals(uid)) throw new Failure(403, "not your answer");
                answers.remove(a.id);
                JsonObject o = new JsonObject();
                o.addProperty("answer_id", a.id);
                return o;
            }
            case "wenda/get_brand_list": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject b : brands.values()) list.add(b);
                o.add("brands", list);
                return o;
            }
            case "wenda/get_followed_brands": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (String id : followed(uid)) if (brands.containsKey(id)) list.add(brands.get(id));
                o.add("brands", list);
                return o;
            }
            case "wenda/follow_brand": {
                Set<String> set = followed(uid);
                set.clear();
                String ids = str(body, "brand_id");
                if (ids != null) {
                    for (String id : ids.split(",")) if (brands.containsKey(id.trim())) set.add(id.trim());
                }
                return null;
            }
            case "wenda/get_recommended_user_list": {
                Q q = question(str(body, "question_id"));
                List<JsonObject> list = new ArrayList<>();
                for (String other : users.uids()) {
                    JsonObject info = users.info(other);
                    if (other.equals(q.uid) || info == null) continue;
                    JsonObject user = info.deepCopy();
                    JsonArray fb = new JsonArray();
                    for (String id : followed(other)) if (brands.containsKey(id)) fb.add(brands.get(id));
                    user.add("followed_brands", fb);
                    user.addProperty("invite_type", intersects(new ArrayList<>(followed(other)), q.brandIds) ? 1 : 0);
                    user.addProperty("is_invited", q.invited.contains(other));
                    list.add(user);
                }
                return page(list, "users", body);
            }
            case "wenda/invite_user": {
                Q q = question(str(body, "question_id"));
                List<String> uids = strings(body, "uids");
                if (uids.isEmpty()) throw new Failure(1, "no users");
                for (String other : uids) {
                    if (q.invited.add(other)) message(other, 5, uid, q, null);
                }
                return null;
            }
            case "wenda/get_user_history_msgs": {
                List<JsonObject> mine = messages.containsKey(uid) ? messages.get(uid) : new ArrayList<JsonObject>();
                List<JsonObject> list = new ArrayList<>();
                for (int i = mine.size() - 1; i >= 0; i--) list.add(mine.get(i));
                JsonObject o = page(list, "msgs", body);
                o.addProperty("num_msg", mine.size());
                o.addProperty("num_read", readMessages.containsKey(uid) ? readMessages.get(uid) : 0);
                readMessages.put(uid, mine.size());
                return o;
            }
            case "wenda/get_user_history_msg_status": {
                JsonObject o = new JsonObject();
                o.addProperty("num_msg", messages.containsKey(uid) ? messages.get(uid).size() : 0);
                o.addProperty("num_read", readMessages.containsKey(uid) ? readMessages.get(uid) : 0);
                return o;
            }
            case "wenda/sync_push":
                pushIds.put(uid, str(body, "push_id"));
                return null;
            default:
                throw new Failure(404, "no such endpoint: " + path);
        }
    }

    /** The push id last synced by a user (for tests and the stand-in's own use). */
    public synchronized String pushId(String uid) {
        return pushIds.get(uid);
    }

    private Q question(String id) {
        Q q = id == null ? null : questions.get(id);
        if (q == null) throw new Failure(404, "question not found");
        return q;
    }

    private A answer(String id) {
        A a = id == null ? null : answers.get(id);
        if (a == null) throw new Failure(404, "answer not found");
        return a;
    }

    private static Q own(Q q, String uid) {
        if (!q.uid.equals(uid)) throw new Failure(403, "not your question");
        return q;
    }

    private A answerOf(String questionId, String uid) {
        for (A a : answers.values()) {
            if (a.questionId.equals(questionId) && a.uid.equals(uid)) return a;
        }
        return null;
    }

    private Set<String> followed(String uid) {
        Set<String> set = followedBrands.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            followedBrands.put(uid, set);
        }
        return set;
    }

    private List<Q> newestFirst() {
        List<Q> list = new ArrayList<>(questions.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** Most supported first, then oldest first. */
    private List<A> sortedAnswers(String questionId) {
        List<A> list = new ArrayList<>();
        for (A a : answers.values()) if (a.questionId.equals(questionId)) list.add(a);
        list.sort((a, b) -> a.supporters.size() != b.supporters.size()
                ? b.supporters.size() - a.supporters.size() : Long.compare(a.time, b.time));
        return list;
    }

    private JsonObject questionJson(Q q, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("question_id", q.id);
        o.addProperty("title", q.title);
        o.addProperty("content", q.content);
        o.addProperty("uid", q.uid);
        List<A> list = sortedAnswers(q.id);
        o.addProperty("num_answers", list.size());
        A mine = uid == null ? null : answerOf(q.id, uid);
        o.addProperty("answer_id", mine == null ? "" : mine.id);
        if (!list.isEmpty()) o.add("top_answer", answerJson(list.get(0), uid));
        JsonArray labels = new JsonArray();
        for (String id : q.brandIds) {
            JsonObject l = new JsonObject();
            l.addProperty("ref_id", id);
            labels.add(l);
        }
        o.add("labels", labels);
        o.add("brands", labels.deepCopy());
        return o;
    }

    private JsonObject answerJson(A a, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("answer_id", a.id);
        o.addProperty("publish_uid", a.uid);
        JsonObject info = users.info(a.uid);
        o.addProperty("publish_nick_name", info != null && info.has("nickname") ? info.get("nickname").getAsString() : a.uid);
        if (info != null && info.has("avatar")) o.add("avatar_url", info.get("avatar"));
        o.addProperty("content", a.content);
        o.addProperty("num_supports", a.supporters.size());
        o.addProperty("i_supported", uid != null && a.supporters.contains(uid) ? 1 : 0);
        o.addProperty("publish_time", date(a.time));
        return o;
    }

    private void message(String to, int type, String from, Q q, A a) {
        if (to == null || q == null) return;
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", String.valueOf(nextId++));
        m.addProperty("type", type);
        m.add("question", questionJson(q, to));
        if (a != null) m.add("answer", answerJson(a, to));
        m.addProperty("trigger_uid", from);
        JsonObject info = users.info(from);
        m.addProperty("trigger_nick_name", info != null && info.has("nickname") ? info.get("nickname").getAsString() : from);
        m.addProperty("publish_time_ts", date(clock += 1000));
        List<JsonObject> list = messages.get(to);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(to, list);
        }
        list.add(m);
    }

    /**
     * One page: the cursor is the index of the next item; an empty cursor is the first page.
     */
    private static JsonObject page(List<JsonObject> all, String name, JsonObject body) {
        int start = 0;
        String cursor = str(body, "cursor");
        if (cursor != null && !cursor.isEmpty()) {
            try {
                start = Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                throw new Failure(1, "bad cursor");
            }
        }
        int number = num(body, "number");
        if (number <= 0) number = 10;
        int end = Math.min(all.size(), start + number);
        JsonArray items = new JsonArray();
        for (int i = Math.min(start, end); i < end; i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("cursor", String.valueOf(end));
        o.add(name, items);
        return o;
    }

    private static boolean intersects(List<String> a, List<String> b) {
        for (String s : a) if (b.contains(s)) return true;
        return false;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body == null ? null : body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject body, String name) {
        JsonElement e = body == null ? null : body.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static List<String> strings(JsonObject body, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = body == null ? null : body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item instanceof JsonPrimitive ? item.getAsString() : item.toString());
            }
        }
        return list;
    }
}
