/*
 * List screen contract driven by ListPresenterImpl.onDataLoaded; getRequest supplies the request
 * object that fetchData reuses and the callbacks advance page by page.
 */
package com.car.plugin.main.user.presenter;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.mvp.Attachable;

public interface UserListView extends Attachable<ListPresenter> {
    void setEmptyVisible(boolean visible);

    void setLoadMoreVisible(boolean visible);

    BaseRequest getRequest();

    void showLoading();

    void notifyDataChanged();

    void hideFooter();

    void showError();

    void showComplete();
}
