package com.car.plugin.main.social.publish.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.presenter.LinkPublishPresenter;
import com.car.plugin.main.social.publish.presenter.LinkPublishView;

public class PublishLinkActivity extends AppCompatActivity {
    private LinkPublishView presenter;
    private LinkPublishPresenter linkDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_link_layout);

        // The view and the delegate are linked both ways before init runs.
        presenter = new LinkPublishView(this);
        linkDelegate = new LinkPublishPresenter(presenter);
        presenter.setPresenter(linkDelegate);
        // Runs after setPresenter, so init can already reach the delegate.
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view when the activity is destroyed.
        presenter.detach();
    }
}
