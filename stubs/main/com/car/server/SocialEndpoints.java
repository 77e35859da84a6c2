// Stand-in for the app's server (part of ApiServer): the community endpoints of SocialServiceApi.
// Circles and their members, the circles' articles (photo posts, video links), their likes and
// comments live in tables of their own (circles, circle_members, circle_articles,
// circle_article_likes, circle_comments, circle_comment_likes), seeded from seed_social.json;
// counts are counted from the stored rows; a user's actions are their posts, likes and comments.
package com.car.server;

import com.car.server.ApiServer.ApiError;
import com.car.server.ApiServer.Handler;
import com.car.server.ApiServer.Request;
import com.car.server.ApiServer.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SocialEndpoints implements ApiServer.Endpoints {
    private ApiServer server;
    private Store store;

    @Override
    public void register(final ApiServer server) {
        this.server = server;
        this.store = server.store;
        store.seed("seed_social.json");

        server.post("get_home_article_list", new Handler() {
            public Object handle(Request r) throws Exception {
                // paged by page number (from 1); the session id is handed back for the next page
                List<JsonObject> all = articles(store.where("circle_articles", null, null), server.userOrNull(r));
                int number = r.num("number", 10);
                int from = Math.max(0, (r.num("page", 1) - 1) * number);
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(all.size(), from + number); i++) {
                    list.add(all.get(i));
                }
                JsonObject page = new JsonObject();
                page.add("articles", list);
                String session = r.str("session_id");
                page.addProperty("session_id", session == null || session.isEmpty() ? store.newId("s") : session);
                return page;
            }
        });
        server.post("circle/1/api/list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonArray list = new JsonArray();
                for (JsonObject c : store.where("circles", null, null)) {
                    JsonObject circle = c.deepCopy();
                    circle.addProperty("persons", String.valueOf(store.where("circle_members", "circle_id", str(c, "id")).size()));
                    list.add(circle);
                }
                return list;
            }
        });
        server.post("circle/1/api/joined", new Handler() {
            public Object handle(Request r) throws Exception {
                // signed out: no circle is joined
                JsonObject me = server.userOrNull(r);
                JsonArray ids = new JsonArray();
                if (me != null) {
                    for (JsonObject m : store.where("circle_members", "uid", str(me, "uid"))) {
                        ids.add(m.get("circle_id"));
                    }
                }
                return ids;
            }
        });
        server.post("circle/1/api/join_in", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                JsonObject circle = store.existing("circles", "id", r.str("circle_id"));
                if (membership(circle, me) == null) {
                    JsonObject m = new JsonObject();
                    m.add("circle_id", circle.get("id"));
                    m.add("uid", me.get("uid"));
                    store.insert("circle_members", m);
                }
                return null;
            }
        });
        server.post("circle/1/api/quit", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject m = membership(store.existing("circles", "id", r.str("circle_id")), server.user(r));
                if (m != null) {
                    store.remove("circle_members", m);
                }
                return null;
            }
        });
        server.post("circle/1/api/articles_in_circle", new Handler() {
            public Object handle(Request r) throws Exception {
                // paged by session: the session id is the id of the last article sent
                store.existing("circles", "id", r.str("circle_id"));
                List<JsonObject> all = articles(store.where("circle_articles", "circle_id", r.str("circle_id")), server.userOrNull(r));
                int from = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (str(all.get(i), "article_id").equals(r.str("session_id"))) {
                        from = i + 1;
                    }
                }
                JsonArray list = new JsonArray();
                String last = r.str("session_id");
                for (int i = from; i < Math.min(all.size(), from + r.num("number", 10)); i++) {
                    list.add(all.get(i));
                    last = str(all.get(i), "article_id");
                }
                JsonObject page = new JsonObject();
                page.add("articles", list);
                page.addProperty("session_id", last == null ? "" : last);
                return page;
            }
        });
        server.post("circle/get_article", new Handler() {
            public Object handle(Request r) throws Exception {
                return article(store.existing("circle_articles", "article_id", r.str("article_id")), server.userOrNull(r));
            }
        });
        server.post("circle/like_article", new Handler() {
            public Object handle(Request r) throws Exception {
                store.like("circle_article_likes", "article_id", store.existing("circle_articles", "article_id", r.str("article_id")), server.user(r));
                return null;
            }
        });
        server.post("circle/delete_article", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                JsonObject a = store.existing("circle_articles", "article_id", r.str("article_id"));
                if (!str(me, "uid").equals(str(a, "author_id"))) {
                    throw new ApiError(403, "not the author");
                }
                store.remove("circle_articles", a);
                return null;
            }
        });
        server.post("circle/get_article_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                store.existing("circle_articles", "article_id", r.str("article_id"));
                return server.page(comments(newestFirst(store.where("circle_comments", "article_id", r.str("article_id")), "publish_time")),
                        r, "comments", 8);
            }
        });
        server.post("circle/get_article_hot_comment_list", new Handler() {
            public Object handle(Request r) throws Exception {
                store.existing("circle_articles", "article_id", r.str("article_id"));
                List<JsonObject> hot = new ArrayList<>();
                for (JsonObject c : newestFirst(store.where("circle_comments", "article_id", r.str("article_id")), "publish_time")) {
                    if (likesOf(c) > 0) {
                        hot.add(c);
                    }
                }
                Collections.sort(hot, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return likesOf(b) - likesOf(a);
                    }
                });
                return server.page(comments(hot), r, "comments", 8);
            }
        });
        server.post("circle/new_comment", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                store.existing("circle_articles", "article_id", r.str("article_id"));
                String content = r.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new ApiError(400, "empty comment");
                }
                String ref = null;
                if ("comment".equals(r.str("type"))) {
                    ref = str(store.existing("circle_comments", "comment_id", r.str("comment_id")), "comment_id");
                }
                JsonObject c = new JsonObject();
                c.addProperty("comment_id", store.newId("c"));
                c.addProperty("article_id", r.str("article_id"));
                c.add("uid", me.get("uid"));
                c.addProperty("content", content);
                c.addProperty("publish_time", ApiServer.now());
                c.addProperty("ref_comment_id", ref);
                return comment(store.insert("circle_comments", c), true);
            }
        });
        server.post("circle/like_comment", new Handler() {
            public Object handle(Request r) throws Exception {
                store.like("circle_comment_likes", "comment_id", store.existing("circle_comments", "comment_id", r.str("comment_id")), server.user(r));
                return null;
            }
        });
        server.post("circle/get_user_action_list", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject target = store.existing("users", "uid", r.str("target_uid"));
                JsonObject page = server.page(actions(target, server.userOrNull(r)), r, "actions", 10);
                page.addProperty("count", actions(target, null).size());
                return page;
            }
        });
        server.post("wenda/upload_image", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                final byte[] file = r.files.get("file");
                if (file == null || file.length == 0) {
                    throw new ApiError(400, "no image");
                }
                JsonObject image = new JsonObject();
                image.addProperty("image_id", store.newId("img"));
                image.add("uid", me.get("uid"));
                image.addProperty("image_url", origin(r) + "/images/" + str(image, "image_id"));
                store.insert("images", image);
                server.route("/images/" + str(image, "image_id"), new ApiServer.RawHandler() {
                    public ApiServer.Reply handle(Request request) {
                        return new ApiServer.Reply(200, "image/jpeg", file);
                    }
                });
                return image;
            }
        });
        server.post("circle/post_image_article", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                JsonArray urls = new JsonArray();
                JsonElement ids = r.json.get("image_ids");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        urls.add(store.existing("images", "image_id", id.getAsString()).get("image_url"));
                    }
                }
                String content = r.str("content");
                if (urls.size() == 0 && (content == null || content.trim().isEmpty())) {
                    throw new ApiError(400, "empty post");
                }
                JsonObject a = newArticle(me, r.str("circle_id"), 3, content);
                a.add("image_urls", urls);
                store.insert("circle_articles", a);
                return null;
            }
        });
        server.post("circle/get_post_link_types", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonArray types = new JsonArray();
                for (JsonObject t : store.where("circle_link_types", null, null)) {
                    types.add(t.get("name"));
                }
                JsonObject reply = new JsonObject();
                reply.add("types", types);
                return reply;
            }
        });
        server.post("circle/parse_url", new Handler() {
            public Object handle(Request r) throws Exception {
                return parse(r, r.str("url"));
            }
        });
        server.post("circle/post_link_article", new Handler() {
            public Object handle(Request r) throws Exception {
                JsonObject me = server.user(r);
                JsonObject video = parse(r, r.str("source_url"));
                JsonObject a = newArticle(me, r.str("circle_id"), 1, r.str("content"));
                a.addProperty("source_url", r.str("source_url"));
                a.add("title", video.get("title"));
                a.add("video_url", video.get("video"));
                a.add("cover_url", video.get("picture"));
                store.insert("circle_articles", a);
                return null;
            }
        });
    }

    private JsonObject membership(JsonObject circle, JsonObject user) {
        for (JsonObject m : store.where("circle_members", "circle_id", str(circle, "id"))) {
            if (str(user, "uid").equals(str(m, "uid"))) {
                return m;
            }
        }
        return null;
    }

    private int likesOf(JsonObject comment) {
        return store.where("circle_comment_likes", "comment_id", str(comment, "comment_id")).size();
    }

    /** A new post by me in the circle, type 1 (video link) or 3 (photos). */
    private JsonObject newArticle(JsonObject me, String circleId, int type, String content) throws ApiError {
        store.existing("circles", "id", circleId);
        JsonObject a = new JsonObject();
        a.addProperty("article_id", store.newId("ca"));
        a.addProperty("type", type);
        a.addProperty("status", 0);
        a.addProperty("content", content == null ? "" : content);
        a.add("author_id", me.get("uid"));
        a.addProperty("circle_id", circleId);
        a.addProperty("publish_time", ApiServer.now());
        a.add("image_urls", new JsonArray());
        return a;
    }

    /** A link of a supported site gives a title, a video and a picture; any other is refused. */
    private JsonObject parse(Request r, String url) throws ApiError {
        String host = null;
        try {
            host = url == null ? null : new URI(url.trim()).getHost();
        } catch (Exception ignored) {
        }
        for (JsonObject t : store.where("circle_link_types", null, null)) {
            if (host != null && host.toLowerCase(Locale.ROOT).contains(str(t, "host"))) {
                String path = url.trim().replaceAll("[?#].*$", "");
                String name = path.substring(path.lastIndexOf('/') + 1);
                String id = Integer.toHexString(url.trim().hashCode());
                JsonObject video = new JsonObject();
                video.addProperty("title", str(t, "name") + " " + (name.isEmpty() ? host : name));
                video.addProperty("video", origin(r) + "/videos/" + id + ".mp4");
                video.addProperty("picture", origin(r) + "/images/" + id);
                return video;
            }
        }
        throw new ApiError(400, "unsupported link: " + url);
    }

    private static String origin(Request r) {
        return "http://" + r.headers.get("host");
    }

    /** An article as the app reads it: author, circle, counts, likers and whether me likes it. */
    private JsonObject article(JsonObject a, JsonObject me) {
        JsonObject article = a.deepCopy();
        JsonObject author = store.find("users", "uid", str(a, "author_id"));
        if (author != null) {
            article.add("author_name", author.get("nickname"));
            article.add("author_avatar", author.get("avatar"));
            ApiServer.addCertifications(article, author);
        }
        JsonObject circle = store.find("circles", "id", str(a, "circle_id"));
        if (circle != null) {
            article.add("circle_name", circle.get("name"));
            article.add("circle_image_url", circle.get("small_img"));
        }
        List<JsonObject> likes = newestFirst(store.where("circle_article_likes", "article_id", str(a, "article_id")), "time");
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
        article.addProperty("num_comment", store.where("circle_comments", "article_id", str(a, "article_id")).size());
        article.addProperty("is_like", mine ? 1 : 0);
        article.add("liked_users", likedUsers);
        return article;
    }

    private List<JsonObject> articles(List<JsonObject> rows, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newestFirst(rows, "publish_time")) {
            out.add(article(a, me));
        }
        return out;
    }

    /** A comment as the app reads it: author, certifications, like count, the comment it answers. */
    private JsonObject comment(JsonObject c, boolean withRef) {
        JsonObject user = store.find("users", "uid", str(c, "uid"));
        JsonObject comment = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "avatar"}) {
            comment.add(key, user.get(key));
        }
        for (String key : new String[]{"comment_id", "article_id", "content", "publish_time"}) {
            comment.add(key, c.get(key));
        }
        comment.addProperty("num_like", likesOf(c));
        ApiServer.addCertifications(comment, user);
        JsonObject ref = store.find("circle_comments", "comment_id", str(c, "ref_comment_id"));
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

    /** The user's posts (action 0), likes (1) and comments (2, with the comment), newest first. */
    private List<JsonObject> actions(JsonObject user, JsonObject me) {
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject a : store.where("circle_articles", "author_id", str(user, "uid"))) {
            acts.add(action(0, str(a, "article_id"), str(a, "publish_time"), null));
        }
        for (JsonObject like : store.where("circle_article_likes", "uid", str(user, "uid"))) {
            acts.add(action(1, str(like, "article_id"), str(like, "time"), null));
        }
        for (JsonObject c : store.where("circle_comments", "uid", str(user, "uid"))) {
            JsonObject comment = new JsonObject();
            comment.add("comment_id", c.get("comment_id"));
            comment.add("content", c.get("content"));
            acts.add(action(2, str(c, "article_id"), str(c, "publish_time"), comment));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject act : newestFirst(acts, "time")) {
            // actions on deleted articles are left out
            JsonObject a = store.find("circle_articles", "article_id", str(act, "article_id"));
            if (a != null) {
                act.add("article", article(a, me));
                out.add(act);
            }
        }
        return out;
    }

    private static JsonObject action(int action, String articleId, String time, JsonObject comment) {
        JsonObject act = new JsonObject();
        act.addProperty("action", action);
        act.addProperty("article_id", articleId);
        act.addProperty("time", time);
        if (comment != null) {
            act.add("comment", comment);
        }
        return act;
    }

    /** Newest first by the time field (a stable sort, so equal times keep their order reversed). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, final String timeKey) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, timeKey)).compareTo(String.valueOf(str(a, timeKey)));
            }
        });
        return sorted;
    }

    private static String str(JsonObject row, String key) {
        return Store.str(row, key);
    }
}
