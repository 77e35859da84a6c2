/*
 * Implements the detail presenter. It delegates the article timeline to a CircleArticlesPresenter,
 * created when the timeline view is attached, and it routes activity results.
 */
package com.car.plugin.main.social.circles.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.car.plugin.main.social.data.repository.SocialRepositoryImpl;
import com.car.plugin.main.social.timeline.presenter.TimelineView;

import java.util.ArrayList;

public class DetailPresenterImpl extends DetailPresenter {

  private CircleArticlesPresenter articlesPresenter;

  public DetailPresenterImpl(@NonNull DetailView detailView) {
    super(detailView);
  }

  @Override
  public void attachTimelineView(TimelineView timelineView) {
    articlesPresenter = new CircleArticlesPresenter(timelineView, SocialRepositoryImpl.getInstance());
  }

  @Override
  public void refresh() {
    // refresh tolerates a missing timeline, but setCircleId below does not, so attachTimelineView
    // must come first.
    if (articlesPresenter != null) {
      articlesPresenter.loadFirstPage();
    }
  }

  @Override
  public void setCircleId(String circleId) {
    articlesPresenter.setCircleId(circleId);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result with request code 111 counts as a photo pick. Its "origin" list goes to
    // the view, which ignores a null list; every other result goes to the articles presenter.
    if (resultCode == Activity.RESULT_OK && requestCode == 111) {
      ArrayList<String> photos = null;
      if (data != null) {
        photos = data.getStringArrayListExtra("origin");
      }
      getView().startPublishPhoto(photos);
    } else {
      articlesPresenter.handleActivityResult(requestCode, data);
    }
  }
}
