/*
 * Handles the confirm button of the circle selection dialog. It publishes the photos and text to
 * the circle selected in circleAdapter and then reports the send. showCircleDialog must already
 * have set up circleList and circleAdapter.
 */
package com.car.plugin.main.social.publish.presenter;

import android.view.View;

import com.car.plugin.main.social.data.bean.CircleItem;

class SendClickListener2 implements View.OnClickListener{
    final PublishPresenter2 presenter;

    SendClickListener2(PublishPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        CircleItem item = presenter.circleList.get(presenter.circleAdapter.getSelectedPosition());
        String cid = item.getId();
        presenter.repository.publishImages(presenter.adapter.getPhotos(), presenter.contentEdit.getText().toString(), cid);
        presenter.reportPublish(true);
    }
}
