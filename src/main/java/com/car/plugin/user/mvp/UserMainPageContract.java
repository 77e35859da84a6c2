/*
 * Declares the contract for another user's main page: the presenter loads that user's profile,
 * comments and favorite articles by user id, and the view fills a section for each or shows one
 * shared error view.
 */
package com.car.plugin.user.mvp;

import com.car.plugin.base.BasePresenter;
import com.car.plugin.base.BaseView;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.user.bean.MyCommentLike;

import java.util.List;

public class UserMainPageContract {
    public interface View extends BaseView<ListContract.Presenter> {
        void initUserInfoView(OtherPersonInfo userInfo);
        void initCommentsView(List<MyCommentLike> comments);
        void initFavArticlesView(List<Article> articles);
        void showErrorView();
    }

    public interface Presenter extends BasePresenter {
        void loadUserFavArticles(final String targetUid);
        void loadUserComments(final String targetUid);
        void loadUserInfo(final String targetUid);
    }
}
