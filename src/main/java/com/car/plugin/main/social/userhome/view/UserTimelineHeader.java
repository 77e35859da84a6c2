/*
 * Article header binder for a user's own timeline. It inflates user_timeline_header and shows the
 * article's comment when there is one. The name and professional title come from the owning
 * UserArticlesPresenter, not from the article. The menu button opens an article menu for the bound
 * article, and the presenter handles the chosen actions.
 */
package com.car.plugin.main.social.userhome.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.main.social.timeline.view.ArticleMenu;
import com.car.plugin.main.social.userhome.UserArticlesPresenter;

public class UserTimelineHeader extends BaseArticleBinder implements View.OnClickListener {
    private TextView authorName;
    private ImageButton menuButton;
    private TextView professionalView;
    private TextView commentView;

    public UserTimelineHeader(TimelineActions actions) {
        super(actions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_timeline_header;
    }

    @Override
    protected void initView(View parent) {
        authorName = parent.findViewById(R.id.author_name);
        commentView = parent.findViewById(R.id.comment);
        menuButton = parent.findViewById(R.id.show_menu);
        professionalView = parent.findViewById(R.id.professional);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void bind(Article item) {
        super.bind(item);
        // The author name set here is overwritten a few lines below by the presenter's nickname.
        authorName.setText(item.getAuthor_name());
        // An empty or null comment hides the view, so no earlier text stays visible.
        if (!TextUtils.isEmpty(item.getComment_content())) {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(item.getComment_content());
        } else {
            commentView.setVisibility(View.GONE);
        }
        // The cast requires the actions passed in to be a UserArticlesPresenter; any other
        // TimelineActions throws ClassCastException here.
        UserArticlesPresenter presenter = (UserArticlesPresenter)this.presenter;
        authorName.setText(presenter.getNickname());
        // The title row shows only when the presenter holds a non-empty title.
        if (!TextUtils.isEmpty(presenter.getProfessionalTitle())) {
            professionalView.setText(presenter.getProfessionalTitle());
            professionalView.setVisibility(View.VISIBLE);
        } else {
            professionalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu button has this listener in initView, and the check keeps any other view
        // from opening the menu.
        if (v == menuButton) {
            this.showMenu(v);
        }
    }

    private void showMenu(View anchor) {
        // The presenter is the menu's action listener, so chosen menu actions go back to the
        // timeline presenter.
        new ArticleMenu().setArticle(article).setActionListener(presenter)
                .showMenu(anchor);
    }
}
