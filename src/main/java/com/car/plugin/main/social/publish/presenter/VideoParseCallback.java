/*
 * Returns a link resolve result to the link publish view. Both paths hide the progress dialog
 * first, then show either the video info or a parse error.
 */
package com.car.plugin.main.social.publish.presenter;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.social.data.bean.VideoInfo;

class VideoParseCallback implements DataCallback<VideoInfo> {

    final LinkPublishPresenter presenter;

    VideoParseCallback(LinkPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VideoInfo info) {
        presenter.getView().hideProgress();
        presenter.getView().showVideoInfo(info);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().hideProgress();
        presenter.getView().showParseError();
    }

}
