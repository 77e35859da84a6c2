/*
 * Builds and sends interaction reports under the name cmcar_interaction, using chained setters
 * that store one key each. report is the shortcut the like button uses. It does nothing for a null
 * article and replaces a missing id, title or cover video URL with an empty string. It then sets
 * the news style from that URL: 1 when empty and 2 otherwise.
 */
package com.car.plugin.main.news.detail.report;

import android.text.TextUtils;

import com.car.plugin.data.bean.Article;
import com.car.plugin.device.BaseReport;

public class InteractionStat extends BaseReport {
    public InteractionStat() {
        super("cmcar_interaction");
    }

    public InteractionStat setAction(byte value) {
        put("action", value);
        return this;
    }

    public InteractionStat setNewsTopic(String value) {
        put("news_topic", value);
        return this;
    }

    public InteractionStat setNewsId(String value) {
        put("news_id", value);
        return this;
    }

    public InteractionStat setNewsStyle(byte value) {
        put("newsStyle", value);
        return this;
    }

    public InteractionStat setNewsStyleFromCover(String coverPicUrl) {
        byte value = TextUtils.isEmpty(coverPicUrl) ? (byte) 1 : (byte) 2;
        put("newsStyle", value);
        return this;
    }

    public static void report(Article article, byte action) {
        if (article == null) return;

        new InteractionStat()
                .setAction(action)
                .setNewsId(article.getArticle_id() == null ? "" : article.getArticle_id())
                .setNewsTopic(article.getTitle() == null ? "" : article.getTitle())
                .setNewsStyleFromCover(article.getCover_video_url() == null ? "" : article.getCover_video_url())
                .send();
    }
}
