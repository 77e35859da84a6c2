/*
 * Share variant for articles whose link page depends on shareType, with a helper that picks a
 * share title that is not empty.
 */
package com.car.plugin.share;

import android.app.Activity;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.tencent.open.utils.Util;

public class ArticleShare extends BaseShare {
    public int shareType;

    /**
     * The title falls back to the content, then to a fixed string for the article, picture or
     * video type; any other type with empty content gets that empty content back.
     */
    public String getShareTitle(Activity activity, Article article) {


        String shareTitle = article.getTitle();

        if (Util.isEmpty(shareTitle)) {
            //动态的内容
            shareTitle = article.getContent();
            if (Util.isEmpty(shareTitle)) {
                if (article.getType() == Article.TYPE_ARTICLE) {
                    //文章类型，title为空
                    shareTitle = activity.getString(R.string.my_type_share_article);
                } else if (article.getType() == Article.TYPE_PIC) {
                    //图片，title为空
                    shareTitle = activity.getString(R.string.my_type_share_pic);
                } else if (article.getType() == Article.TYPE_VIDEO) {
                    //视频，title为空
                    shareTitle = activity.getString(R.string.my_type_share_video);
                }
            }
        }
        return shareTitle;
    }

    public void setShareType(int type) {
        shareType = type;
    }

    @Override
    protected void onItemSelected(int item) {


    }

    @Override
    protected String buildUrl(String shareId) {
        String url = "";
        // shareType 1 gives the home page link, 2 the circle link, and any other value an empty
        // string; set it before setData, which calls this method.
        if (shareType == 1) {
            url = String.format("https://cms.app.example/web/share/homePage.html?id=%s", shareId);
        } else if (shareType == 2) {
            url = String.format("https://cms.app.example/web/share/circle.html?id=%s", shareId);
        }
        return url;
    }

}
