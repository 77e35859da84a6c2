/*
 * Hosts the photo-publishing screen. A PublishPresenter2 acts as the view, and an
 * ImagePublishPresenterImpl backed by the shared SocialRepositoryImpl instance drives it. The
 * photo paths passed in the launching intent are shown at once. Activity results go to the
 * presenter, and the view is detached on destroy.
 */
package com.car.plugin.main.social.publish.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.publish.presenter.ImagePublishPresenterImpl;
import com.car.plugin.main.social.publish.presenter.PublishPresenter2;

public class PublishPhotoActivity extends Activity {
    private PublishPresenter2 view;
    private ImagePublishPresenterImpl photoDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_content_layout);

        view = new PublishPresenter2(this);
        photoDelegate = new ImagePublishPresenterImpl(view, SocialRepositoryImpl.getInstance());
        view.setPresenter(photoDelegate);
        // Reads the string list stored under selected_photos; getStringArrayListExtra yields null
        // when that extra is absent.
        view.showPickedImages(getIntent().getStringArrayListExtra("selected_photos"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter whatever its requestCode, and super is not called.
        photoDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        view.detach();
    }
}
