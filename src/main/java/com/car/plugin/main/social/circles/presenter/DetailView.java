/*
 * Base view of the detail screen, adding the hook that starts photo publishing.
 */
package com.car.plugin.main.social.circles.presenter;

import java.util.ArrayList;

import com.car.plugin.mvp.BaseView;

public abstract class DetailView extends BaseView<DetailPresenter> {
  public abstract void startPublishPhoto(ArrayList<String> origin);
}
