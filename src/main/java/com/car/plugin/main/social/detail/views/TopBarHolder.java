/*
 * Handles the detail screen's top bar. The back button finishes the activity and the menu button
 * opens an article menu for the presenter's current article.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.main.social.timeline.view.ArticleMenu;

public class TopBarHolder implements View.OnClickListener {

    private Activity activity;
    private DetailPresenter presenter;

    private ImageView backButton;
    private ImageView menuButton;

    public TopBarHolder(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) activity.findViewById(R.id.iv_back);
        menuButton = (ImageView) activity.findViewById(R.id.iv_menu);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 回退
                activity.finish();
                break;
            case R.id.iv_menu:
                // 菜单
                showMenu(v);
                break;
            default:
                break;
        }
    }

    /**
     * A new menu is built on each tap with the article as it is at that moment. The presenter
     * handles its actions, and the menu opens at the tapped view.
     */
    private void showMenu(View view) {
        new ArticleMenu().setArticle(presenter.getArticle())
                .setActionListener(presenter)
                .showMenu(view);
    }
}
