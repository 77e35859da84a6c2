/*
 * Fills the top row of an article with the author's name, avatar, and certification info, and
 * handles taps on the menu button, name, and avatar. bind sets the name and avatar each time, then
 * lets bindCertInfo decide from certInfoShowSwitcher whether the verified icon and the info line
 * appear. This object is the click listener for all three views. The menu button opens an
 * ArticleMenu for the current article, with the presenter as its action listener.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.main.social.timeline.view.ArticleMenu;

/**
 * item头部
 */
public class HeaderItem extends BaseArticleBinder implements View.OnClickListener {
    private TextView  authorName;
    private ImageView authorAvatar;
    private ImageView vipIcon;
    private TextView  professionalInfo;
    /**
     * Protected, so subclasses and classes in the same package can reach the menu button.
     */
    protected ImageButton menuButton;

    public HeaderItem(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_article_item_header;
    }

    @Override
    protected void initView(View convertView) {
        authorName = (TextView) convertView.findViewById(R.id.author_name);
        authorAvatar = (ImageView) convertView.findViewById(R.id.author_avatar);
        professionalInfo = (TextView) convertView.findViewById(R.id.perfessional_info);
        menuButton = (ImageButton) convertView.findViewById(R.id.show_menu);
        //v认证标识
        vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip);

        menuButton.setOnClickListener(this);
        authorAvatar.setOnClickListener(this);
        authorName.setOnClickListener(this);
    }

    @Override
    public void bind(Article article) {
        super.bind(article);
        professionalInfo.setVisibility(View.GONE);
        authorName.setText(article.getAuthor_name());
        // Glide loads the avatar center-cropped into the view, with the request tied to the view's
        // context.
        Glide.with(authorAvatar.getContext()).load(article.getAuthor_avatar()).centerCrop().into(authorAvatar);
        bindCertInfo(article);
    }

    @Override
    public void onClick(View v) {
        // Name and avatar both lead to the same author profile; taps on other views are ignored.
        if (v == menuButton) {
            showMenu(v);
        } else if (v == authorName || v == authorAvatar) {
            getPresenter().openAuthorProfile(article, v.getContext());
        }
    }

    private void showMenu(View v) {
        // A new menu is built on every tap, bound to the article shown at that moment.
        ArticleMenu articleMenu = new ArticleMenu();
        articleMenu.setArticle(article).setActionListener(presenter).showMenu(v);

    }
    private void bindCertInfo(Article dataBean) {
        // Switcher 1 shows the verified icon and the professional description. Switcher 2 shows
        // only the info line. Any other value hides both.
        switch (dataBean.certInfoShowSwitcher()) {
            case 1:
                vipIcon.setVisibility(View.VISIBLE);
                professionalInfo.setVisibility(View.VISIBLE);
                // In case 1, getProfessional_certification must not be null.
                professionalInfo.setText(dataBean.getProfessional_certification().getDescription());
                break;
            case 2:
                vipIcon.setVisibility(View.GONE);
                professionalInfo.setVisibility(View.VISIBLE);
                // Joins model name and subname with one space; for example, "A4" and "2.0T" give
                // "A4 2.0T". The personal certification must not be null in this case.
                professionalInfo.setText(dataBean.getPersonal_certification().getModel_name() + " " + dataBean.getPersonal_certification().getModel_subname());
                break;
            default:
                vipIcon.setVisibility(View.GONE);
                professionalInfo.setVisibility(View.GONE);
                break;
        }
    }
}
