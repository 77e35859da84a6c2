/*
 * Detail screen contract filled by UserDetailPresenterImpl's callbacks: article and comment
 * previews, another user's profile, a shared load error, and a refresh after certification
 * updates.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.main.user.bean.MyCommentLike;
import com.car.plugin.mvp.Attachable;

import java.util.List;

public interface UserDetailView extends Attachable<ListPresenter> {
    void showArticles(List<Article> dataList);

    void showOtherPersonInfo(OtherPersonInfo data);

    void showLoadError();

    void refreshUserView();

    void showComments(List<MyCommentLike> data);
}
