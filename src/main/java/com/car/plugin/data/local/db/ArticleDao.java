/*
 * Maps Article objects to rows of the ARTICLE table for greenDAO. To write, columnValues lays out
 * thirteen values in Properties order and bindValues binds them by position. To read, readEntity
 * takes the same positions from a cursor, starting at offset. Property ordinals, the CREATE TABLE
 * column order, columnValues and readEntity must stay aligned, so adding a column means changing
 * all four. Dates are stored as epoch milliseconds and the liked-users list as Gson JSON text.
 */
package com.car.plugin.data.local.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.car.plugin.data.bean.Article;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;
import java.util.List;

/**
 * greenDAO DAO of the table "ARTICLE" in "articles-db" (entity Article, key Id). The list of liked
 * users is kept as JSON text.
 */
public class ArticleDao extends AbstractDao<Article, Long> {

    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. Its column _id is the AUTOINCREMENT row
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Article_id = new Property(1, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author_id = new Property(3, String.class, "author_id", false, "AUTHOR_ID");
        public final static Property Author_name = new Property(4, String.class, "author_name", false, "AUTHOR_NAME");
        public final static Property Author_avatar = new Property(5, String.class, "author_avatar", false, "AUTHOR_AVATAR");
        public final static Property Cover_url = new Property(6, String.class, "cover_url", false, "COVER_URL");
        public final static Property Cover_video_url = new Property(7, String.class, "cover_video_url", false, "COVER_VIDEO_URL");
        public final static Property Publish_time = new Property(8, Date.class, "publish_time", false, "PUBLISH_TIME");
        /**
         * Declared int, matching the NOT NULL columns, so these values never come back null.
         */
        public final static Property Num_like = new Property(9, int.class, "num_like", false, "NUM_LIKE");
        public final static Property Num_comment = new Property(10, int.class, "num_comment", false, "NUM_COMMENT");
        public final static Property Is_like = new Property(11, int.class, "is_like", false, "IS_LIKE");
        /**
         * A String here because the list is stored as JSON text, not as a related table.
         */
        public final static Property Liked_users = new Property(12, String.class, "liked_users", false, "LIKED_USERS");
    }

    /**
     * One shared Gson serves both writing liked users in columnValues and reading them back in
     * readEntity.
     */
    private static final Gson GSON = new Gson();

    public ArticleDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when a session creates the DAO; the plain constructor above takes only the config.
     */
    public ArticleDao(DaoConfig config, ArticleDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS", so creating an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ARTICLE_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR_ID\" TEXT," +
                "\"AUTHOR_NAME\" TEXT," +
                "\"AUTHOR_AVATAR\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"COVER_VIDEO_URL\" TEXT," +
                "\"PUBLISH_TIME\" INTEGER," +
                "\"NUM_LIKE\" INTEGER NOT NULL ," +
                "\"NUM_COMMENT\" INTEGER NOT NULL ," +
                "\"IS_LIKE\" INTEGER NOT NULL ," +
                "\"LIKED_USERS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // Cleared first because null values are skipped below. Without this, a slot left unbound
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Object[] values = columnValues(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // Strings are bound as text. Every other non-null value is a Long, by the way
            // columnValues builds the array, so the cast holds. SQL parameters count from 1, hence
            // i + 1; for example, title at index 2 binds to parameter 3.
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v != null) {
                stmt.bindLong(i + 1, (Long) v);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        // Wraps the raw SQLiteStatement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static Object[] columnValues(Article entity) {
        // A non-null date becomes getTime() milliseconds in the INTEGER column; readEntity wraps
        // it back in new Date.
        Date publishTime = entity.getPublish_time();
        List<Article.LikedUsers> likedUsers = entity.getLiked_users();
        // Array position equals property ordinal. The three int counts are widened to long so that
        // bindValues can cast every non-string value to Long.
        return new Object[]{entity.getId(), entity.getArticle_id(), entity.getTitle(), entity.getAuthor_id(),
                entity.getAuthor_name(), entity.getAuthor_avatar(), entity.getCover_url(), entity.getCover_video_url(),
                publishTime == null ? null : publishTime.getTime(), (long) entity.getNum_like(),
                (long) entity.getNum_comment(), (long) entity.getIs_like(),
                likedUsers == null ? null : GSON.toJson(likedUsers)};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the _id column, the first in the row.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Article readEntity(Cursor cursor, int offset) {
        Article entity = new Article();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Columns offset through offset + 12 follow the Properties ordinals. Nullable columns are
        // checked with isNull first.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setArticle_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor_avatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover_video_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPublish_time(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        // The NOT NULL count columns are read directly, with no null check.
        entity.setNum_like(cursor.getInt(offset + 9));
        entity.setNum_comment(cursor.getInt(offset + 10));
        entity.setIs_like(cursor.getInt(offset + 11));
        // The TypeToken records List<Article.LikedUsers>, which a class literal cannot express
        // because of erasure. A stored "[]" gives an empty list and NULL gives null.
        entity.setLiked_users(cursor.isNull(offset + 12) ? null : GSON.<List<Article.LikedUsers>>fromJson(
                cursor.getString(offset + 12), new TypeToken<List<Article.LikedUsers>>() {}.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(Article entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so later updates and deletes
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Article entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Article entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows through this DAO.
        return true;
    }
}
