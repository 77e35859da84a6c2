// Stand-in for the app's server (part of ApiServer): the article, comment, like, account and
// certification endpoints of ServiceApi. Counts (likes, comments) are counted from the stored
// rows; uploaded images are kept in memory and served at /images/<image_id>. The seeded articles'
// cover is cover.png beside this class, served at /seed/cover.png (a cover_url path here gets the origin).
// Also the car-model chooser page of carcms.example, /web/carChoose/index.html, listing the models of
// seed_cars.json.
package com.car.server;

import com.car.server.ApiServer.ApiError;
import com.car.server.ApiServer.Handler;
import com.car.server.ApiServer.Request;
import com.car.server.ApiServer.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataEndpoints implements ApiServer.Endpoints {

    private ApiServer server;
    private Store store;

    @Override
    public void register(final ApiServer server) {
        this.server = server;
        this.store = server.store;

        server.post("get_article", new Handler() {
            public Object handle(Request r) throws Exception {
                return article(store.existing("articles", "article_id", r.str("article_id")), server.userOrNull(r));
            }
        });
        server.post("get_article_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject page = server.page(articles(store.where("articles", null, null), server.userOrNull(r)),
                        withCursor(r, r.str("session_id")), "articles", 8);
                page.add("session_id", page.remove("cursor"));
                return page;
            }
        });
        server.post("get_article_list_by_user", new Handler() {
            public Object handle(Request r) throws Exception {
                return server.page(articles(store.where("articles", "author_id", r.str("target_uid")), server.userOrNull(r)),
                        r, "articles", 10);
            }
        });
        server.post("get_article_list_by_label", new Handler() {
            public Object handle(Request r) throws Exception {
                List<JsonObject> labelled = new ArrayList<>();
                for (JsonObject a : store.where("articles", null, null)) {
                    for (JsonElement label : array(a, "labels")) {
                        if (label.getAsJsonObject().get("label_id").getAsString().equals(r.str("label_id"))) {
                            labelled.add(a);
                            break;
                        }
                    }
                }
                return server.page(articles(labelled, server.userOrNull(r)), r, "articles", 10);
            }
        });
        server.post("get_article_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                List<JsonObject> comments = newestFirst(store.where("comments", "article_id", r.str("article_id")), "publish_time");
                return server.page(comments(comments), r, "comments", 10);
            }
        });
        server.post("get_article_hot_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonObject c : newestFirst(store.where("comments", "article_id", r.str("article_id")), "publish_time")) {
                    if (!store.where("comment_likes", "comment_id", str(c, "comment_id")).isEmpty()) {
                        hot.add(c);
                    }
                }
                Collections.sort(hot, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return likesOf(b) - likesOf(a);
                    }
                });
                JsonObject page = server.page(comments(hot), r, "comments", 10);
                page.addProperty("cursor", "");
                return page;
            }
        });
        server.post("new_comment", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                store.existing("articles", "article_id", r.str("article_id"));
                String content = r.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new ApiError(400, "empty comment");
                }
                String ref = null;
                if ("comment".equals(r.str("type"))) {
                    ref = str(store.existing("comments", "comment_id", r.str("comment_id")), "comment_id");
                }
                JsonObject c = new JsonObject();
                c.addProperty("comment_id", store.newId("c"));
                c.addProperty("article_id", r.str("article_id"));
                c.addProperty("uid", str(me, "uid"));
                c.addProperty("content", content);
                c.addProperty("publish_time", ApiServer.now());
                c.addProperty("ref_comment_id", ref);
                return comment(store.insert("comments", c), true);
            }
        });
        server.post("like_comment", new Handler() {
            public Object handle(Request r) throws Exception {
                store.like("comment_likes", "comment_id", store.existing("comments", "comment_id", r.str("comment_id")), server.user(r));
                return null;
            }
        });
        server.post("like_article", new Handler() {
            public Object handle(Request r) throws Exception {
                store.like("article_likes", "article_id", store.existing("articles", "article_id", r.str("article_id")), server.user(r));
                return null;
            }
        });
        server.post("account/get_personal_info", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                JsonObject info = profile(me);
                info.addProperty("gender", Store.num(me, "gender"));
                info.addProperty("num_like", receivedLikes(me).size());
                info.addProperty("num_like_read", Store.num(me, "num_like_read"));
                info.addProperty("num_reply", receivedReplies(me).size());
                info.addProperty("num_reply_read", Store.num(me, "num_reply_read"));
                info.add("personal_certification", me.get("personal_certification"));
                info.add("professional_certification", me.get("professional_certification"));
                return info;
            }
        });
        server.post("account/get_info", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject user = store.existing("users", "uid", r.str("target_uid"));
                JsonObject info = profile(user);
                info.addProperty("num_like", receivedLikes(user).size());
                info.add("personal_certification", user.get("personal_certification"));
                info.add("professional_certification", user.get("professional_certification"));
                info.add("followed_brands", user.has("followed_brands") ? user.get("followed_brands") : new JsonArray());
                return info;
            }
        });
        server.post("account/modify_info", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                if (r.str("avatar_id") != null && !r.str("avatar_id").isEmpty()) {
                    me.addProperty("avatar", server.origin() + "/images/" + store.existing("images", "image_id", r.str("avatar_id")).get("image_id").getAsString());
                }
                if (r.str("nickname") != null && !r.str("nickname").trim().isEmpty()) {
                    me.addProperty("nickname", r.str("nickname").trim());
                }
                JsonObject uid = new JsonObject();
                uid.addProperty("uid", str(me, "uid"));
                return uid;
            }
        });
        Handler upload = new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                final byte[] file = r.files.get("file");
                if (file == null || file.length == 0) {
                    throw new ApiError(400, "no image");
                }
                JsonObject image = new JsonObject();
                image.addProperty("image_id", store.newId("img"));
                image.addProperty("uid", str(me, "uid"));
                store.insert("images", image);
                server.route("/images/" + str(image, "image_id"), new ApiServer.RawHandler() {
                    public ApiServer.Reply handle(Request request) {
                        return new ApiServer.Reply(200, "image/jpeg", file);
                    }
                });
                JsonObject reply = new JsonObject();
                reply.add("image_id", image.get("image_id"));
                reply.addProperty("status", 0);
                return reply;
            }
        };
        server.post("upload_image", upload);
        server.post("account/upload_image", upload);
        server.route("/seed/cover.png", new ApiServer.RawHandler() {
            public ApiServer.Reply handle(Request request) throws Exception {
                return new ApiServer.Reply(200, "image/png", ApiServer.readAll(DataEndpoints.class.getResourceAsStream("cover.png")));
            }
        });
        server.post("commit_personal_certification", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject cert = new JsonObject();
                cert.addProperty("status", 1);
                cert.addProperty("model", r.str("model"));
                cert.addProperty("subModel", r.str("submodel"));
                cert.addProperty("age", r.num("age", 0));
                cert.addProperty("phone", r.str("phone"));
                cert.addProperty("plate_number", r.str("plate_number"));
                cert.addProperty("license_image_id", r.str("license_image_id"));
                cert.addProperty("description", "");
                cert.addProperty("comment", "");
                server.user(r).add("personal_certification", cert);
                return null;
            }
        });
        store.seed("seed_cars.json");
        server.route("/web/carChoose/index.html", new ApiServer.RawHandler() {
            public ApiServer.Reply handle(Request r) {
                return new ApiServer.Reply(200, "text/html; charset=utf-8", carChoosePage().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.post("commit_professional_certification", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject cert = new JsonObject();
                cert.addProperty("status", 1);
                cert.addProperty("description", r.str("description"));
                cert.addProperty("business_card_image_id", r.str("business_card_image_id"));
                cert.addProperty("work_card_image_id", r.str("work_card_image_id"));
                cert.addProperty("comment", "");
                server.user(r).add("professional_certification", cert);
                return null;
            }
        });
        server.post("account/logout", new Handler() {
            public Object handle(Request r) throws Exception {
                server.user(r).addProperty("access_token", "");
                return null;
            }
        });
        server.post("account/get_circle_like_article_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject target = target(r);
                List<JsonObject> liked = new ArrayList<>();
                for (JsonObject like : newestFirst(store.where("article_likes", "uid", str(target, "uid")), "time")) {
                    liked.add(store.find("articles", "article_id", str(like, "article_id")));
                }
                return server.page(articles(liked, server.userOrNull(r), false), r, "articles", 10);
            }
        });
        server.post("account/get_circle_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : newestFirst(store.where("comments", "uid", str(target(r), "uid")), "publish_time")) {
                    items.add(listItem(c));
                }
                return server.page(items, r, "comments", 10);
            }
        });
        server.post("account/get_circle_received_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject c : newestFirst(receivedReplies(me), "publish_time")) {
                    items.add(listItem(c));
                }
                me.addProperty("num_reply_read", items.size());
                return server.page(items, r, "comments", 10);
            }
        });
        server.post("account/get_circle_received_like_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject like : newestFirst(receivedLikes(me), "time")) {
                    JsonObject liked = store.find("comments", "comment_id", str(like, "comment_id"));
                    JsonObject item = profile(store.find("users", "uid", str(like, "uid")));
                    item.add("publish_time", like.get("time"));
                    item.add("comment_id", liked.get("comment_id"));
                    item.add("article_id", liked.get("article_id"));
                    JsonObject likedItem = listItem(liked);
                    item.add("comment", likedItem);
                    item.add("article", likedItem.get("article"));
                    items.add(item);
                }
                me.addProperty("num_like_read", items.size());
                return server.page(items, r, "likes", 10);
            }
        });
    }

    /** The list's owner: target_uid, or the signed-in user where none is given. */
    private JsonObject target(Request r) throws ApiError {
        String uid = r.str("target_uid");
        return uid == null || uid.isEmpty() ? server.user(r) : store.existing("users", "uid", uid);
    }

    /** An article as the app reads it, with its counts, likers and whether me likes it. */
    private JsonObject article(JsonObject a, JsonObject me) {
        JsonObject article = a.deepCopy();
        if (String.valueOf(str(a, "cover_url")).startsWith("/")) {
            article.addProperty("cover_url", server.origin() + str(a, "cover_url"));
        }
        List<JsonObject> likes = newestFirst(store.where("article_likes", "article_id", str(a, "article_id")), "time");
        JsonArray likedUsers = new JsonArray();
        boolean mine = false;
        for (JsonObject like : likes) {
            JsonObject user = store.find("users", "uid", str(like, "uid"));
            JsonObject liker = new JsonObject();
            liker.add("uid", user.get("uid"));
            liker.add("avatar", user.get("avatar"));
            ApiServer.addCertifications(liker, user);
            likedUsers.add(liker);
            mine |= me != null && str(me, "uid").equals(str(like, "uid"));
        }
        article.addProperty("num_like", likes.size());
        article.addProperty("num_comment", store.where("comments", "article_id", str(a, "article_id")).size());
        article.addProperty("is_like", mine ? 1 : 0);
        article.add("liked_users", likedUsers);
        return article;
    }

    private List<JsonObject> articles(List<JsonObject> rows, JsonObject me) {
        return articles(rows, me, true);
    }

    private List<JsonObject> articles(List<JsonObject> rows, JsonObject me, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newestFirst ? newestFirst(rows, "publish_time") : rows) {
            out.add(article(a, me));
        }
        return out;
    }

    /** A comment as the app reads it: author, certifications, like count, the comment it answers. */
    private JsonObject comment(JsonObject c, boolean withRef) {
        JsonObject comment = profile(store.find("users", "uid", str(c, "uid")));
        for (String key : new String[]{"comment_id", "article_id", "content", "publish_time"}) {
            comment.add(key, c.get(key));
        }
        comment.addProperty("num_like", likesOf(c));
        ApiServer.addCertifications(comment, store.find("users", "uid", str(c, "uid")));
        JsonObject ref = store.find("comments", "comment_id", str(c, "ref_comment_id"));
        if (withRef && ref != null) {
            comment.add("ref_comment", comment(ref, false));
        }
        return comment;
    }

    private List<JsonObject> comments(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            out.add(comment(c, true));
        }
        return out;
    }

    /** A comment in the account lists (MyCommentLike): with its article and the comment it answers. */
    private JsonObject listItem(JsonObject c) {
        JsonObject item = comment(c, false);
        item.add("article", article(store.find("articles", "article_id", str(c, "article_id")), null));
        JsonObject ref = store.find("comments", "comment_id", str(c, "ref_comment_id"));
        if (ref != null) {
            item.add("ref_comment", comment(ref, false));
        }
        return item;
    }

    /** uid, nickname, avatar and location of a user. */
    private static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "avatar", "location"}) {
            p.add(key, user.get(key));
        }
        return p;
    }

    private int likesOf(JsonObject comment) {
        return store.where("comment_likes", "comment_id", str(comment, "comment_id")).size();
    }

    /** Likes by others on the user's comments. */
    private List<JsonObject> receivedLikes(JsonObject user) {
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject c : store.where("comments", "uid", str(user, "uid"))) {
            for (JsonObject like : store.where("comment_likes", "comment_id", str(c, "comment_id"))) {
                if (!str(user, "uid").equals(str(like, "uid"))) {
                    likes.add(like);
                }
            }
        }
        return likes;
    }

    /** Replies by others to the user's comments. */
    private List<JsonObject> receivedReplies(JsonObject user) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : store.where("comments", null, null)) {
            JsonObject ref = store.find("comments", "comment_id", str(c, "ref_comment_id"));
            if (ref != null && str(user, "uid").equals(str(ref, "uid")) && !str(user, "uid").equals(str(c, "uid"))) {
                replies.add(c);
            }
        }
        return replies;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, final String timeKey) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, timeKey)).compareTo(String.valueOf(str(a, timeKey)));
            }
        });
        return sorted;
    }

    /** One row per seeded model; a tap hands {carFirm, carType} to the app's bridge, as CarSelectFragment reads it. */
    private String carChoosePage() {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>选择车型</title></head><body><ul>\n");
        for (JsonElement model : store.table("car_models")) {
            JsonObject m = model.getAsJsonObject();
            page.append("<li data-car=\"").append(m.toString().replace("\"", "&quot;"))
                    .append("\" onclick=\"jsInterface.setCarLists(this.dataset.car)\">")
                    .append(str(m, "carFirm")).append(' ').append(str(m, "carType")).append("</li>\n");
        }
        return page.append("</ul></body></html>\n").toString();
    }

    private static JsonArray array(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The request with its paging cursor taken from another field (get_article_list's session_id). */
    private static Request withCursor(Request r, String cursor) {
        r.json.addProperty("cursor", cursor);
        return r;
    }

    private static String str(JsonObject row, String key) {
        return Store.str(row, key);
    }
}
