/*
 * Passes the supported link types from the repository to the link publish view for display; errors
 * are ignored, which leaves the support text as it was.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.SupportedLinkType;

class SupportedTypesCallback implements DataCallback<SupportedLinkType> {

    final LinkPublishPresenter presenter;

    SupportedTypesCallback(LinkPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SupportedLinkType type) {
        presenter.getView().showSupportedTypes(type.getTypes());
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

}
