/*
 * Hosts the link-publishing screen. onCreate inflates the layout, builds a LinkPublishView around
 * this activity and wraps it in a LinkPublishPresenter, and onDestroy detaches the view.
 */
package com.car.plugin.main.social.publish.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.car.plugin.main.R;
import com.car.plugin.main.social.publish.presenter.LinkPublishPresenter;
import com.car.plugin.main.social.publish.presenter.LinkPublishView;

public class PublishLinkActivity extends AppCompatActivity {
    private LinkPublishView view;
    private LinkPublishPresenter linkDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_link_layout);

        view = new LinkPublishView(this);
        linkDelegate = new LinkPublishPresenter(view);
        // The presenter receives the view in its constructor and the view receives the presenter
        // here, so init runs only after both sides are linked.
        view.setPresenter(linkDelegate);
        view.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        view.detach();
    }
}
