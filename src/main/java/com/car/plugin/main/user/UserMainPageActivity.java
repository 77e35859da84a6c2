/*
 * Shows a user's profile page, which can be the signed-in user's own page: header info, a short
 * list of favorited articles and a short list of comments. onCreate reads the target uid, builds
 * the views with a LoadingHelper wrapped around the scroll view in its loading state, then asks
 * UserDetailPresenterImpl for the info, articles and comments. The presenter answers through the
 * UserDetailView methods; each show method switches the helper to content, while showLoadError
 * switches it to the error panel. Scrolling fades in the toolbar, and the "all" links open
 * ContainsFragmentActivity with a list fragment.
 */
package com.car.plugin.main.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.dialog.CarLogoResolver;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.news.view.NestedScrollViewWrapper;
import com.car.plugin.main.user.bean.MyCommentLike;
import com.car.plugin.main.user.presenter.ListPresenter;
import com.car.plugin.main.user.presenter.UserDetailPresenterImpl;
import com.car.plugin.main.user.presenter.UserDetailView;
import com.car.plugin.main.user.profile.FavoriteArticleListFragment;
import com.car.plugin.main.user.profile.UserCommentListFragment;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

public class UserMainPageActivity extends AppCompatActivity implements View.OnClickListener, UserDetailView {
    /**
     * Intent extra key carrying the uid of the user whose page is shown; it is also forwarded to
     * the full-list screens.
     */
    private static final String EXTRA_TARGET_UID = "target_uid";

    private Toolbar toolbar;
    private TextView backButton;
    private NestedScrollViewWrapper scrollView;
    private RelativeLayout userInfoLayout;
    private RelativeLayout praiseLayout, descriptionLayout, carModelLayout, defaultDescriptionLayout;
    private ImageView avatarImage, carLogoImage, expertBadge;
    private TextView praiseText, nameText, areaText, carOwnerDescriptionText, carModelText, carAgeText;

    private LinearLayout commentContainer, articleContainer;

    /**
     * Scroll distance over which the toolbar goes from transparent to opaque. A value of 0 means
     * unset, and updateToolbarAlpha replaces it with 480.
     */
    private int maxScrollDistance = 0;
    private TextView emptyView;

    /**
     * Package-visible so UserPageRetryListener can rerun the loads.
     */
    UserDetailPresenterImpl presenter;

    String targetUid;

    private LoadingHelper loadingHelper;

    /**
     * Starts this activity with targetUid stored under EXTRA_TARGET_UID, which onCreate reads
     * back.
     */
    public static void launch(Context context, String targetUid) {
        Intent intent = new Intent(context, UserMainPageActivity.class);
        intent.putExtra(EXTRA_TARGET_UID, targetUid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_main_page_layout);

        // Read before initViews because the self check there compares it with the signed-in
        // account id.
        targetUid = getIntent().getStringExtra(EXTRA_TARGET_UID);

        initViews();

        // Runs only after initViews, because the presenter and loadingHelper it uses are created
        // there.
        loadData();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(new UserPageFinishListener(this));

        scrollView = (NestedScrollViewWrapper) findViewById(R.id.content_layout);
        scrollView.setOnScrollChangedListener(new UserPageScrollListener(this));

        userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
        userInfoLayout.setVisibility(View.VISIBLE);

        descriptionLayout = (RelativeLayout) findViewById(R.id.user_profile_description_layout);
        defaultDescriptionLayout = (RelativeLayout) findViewById(R.id.user_profile_description_layout_default);

        avatarImage = (ImageView) userInfoLayout.findViewById(R.id.profile_image);
        expertBadge = (ImageView) userInfoLayout.findViewById(R.id.expert_v);
        praiseLayout = (RelativeLayout) userInfoLayout.findViewById(R.id.praise_la);
        praiseText = (TextView) userInfoLayout.findViewById(R.id.praise);

        commentContainer = (LinearLayout) findViewById(R.id.ll_comment);
        articleContainer = (LinearLayout) findViewById(R.id.ll_article);

        // When the page belongs to the signed-in user, the section titles switch to the "my"
        // wording; onClick repeats the same uid comparison.
        if(LoginManager.getInstance().isLoggedIn()) {
            String uid = LoginManager.getInstance().getAccountId();
            if (!TextUtils.isEmpty(uid) && uid.equals(targetUid)) {
                // 如果是自己，个人主页内的名称的显示应该与我的页面是同一个名称
                TextView myComment = (TextView) findViewById(R.id.tv_comment);
                myComment.setText(R.string.my_comment);

                TextView myArticle = (TextView) findViewById(R.id.tv_article);
                myArticle.setText(R.string.my_fav_article);
            }
        }

        findViewById(R.id.tv_all_articles).setOnClickListener(this);
        findViewById(R.id.tv_all_comments).setOnClickListener(this);

        emptyView = (TextView) findViewById(R.id.tv_empty);

        // The presenter receives this activity as its UserDetailView and calls back its show
        // methods.
        presenter = new UserDetailPresenterImpl(CarRepository.getInstance(), this);

        // LoadingHelper inserts its state view next to scrollView in the same parent. showLoading
        // hides the content until the first show call arrives.
        loadingHelper = new LoadingHelper(this, scrollView, new UserPageRetryListener(this));
        loadingHelper.showLoading();
    }

    private void loadData() {
        presenter.loadOtherPersonInfo(targetUid);
        presenter.loadFavArticles(targetUid);
        presenter.loadComments(targetUid);

        // Sets the toolbar for the starting scroll position; a position of 0 gives a transparent
        // toolbar and a white back icon.
        updateToolbarAlpha(scrollView.getScrollY());
    }

    /**
     * Maps scrollY to toolbar opacity and back-button gray. With the default 480, scrollY 240
     * gives ratio 0.5, alpha 127 and gray 147; scrollY 600 is clamped to 480, giving alpha 255 and
     * gray 39.
     */
    void updateToolbarAlpha(int scrollY) {
        int DEFAULT_MAX_ALPHA_DISTANCE = 480;
        if(maxScrollDistance == 0) {
            maxScrollDistance = DEFAULT_MAX_ALPHA_DISTANCE;
        }

        // Dividing by the cast float keeps the fraction; integer division would give only 0 or 1.
        float ratio = Math.min(scrollY, maxScrollDistance) / (float)maxScrollDistance;
        int alpha = (int) (ratio * 255);

        toolbar.getBackground().setAlpha(alpha);

        int textColor = (int) (255f - ratio * 216f);
        backButton.setTextColor(Color.rgb(textColor, textColor, textColor));
        backButton.setText(R.string.icon_font_back);
    }

    /**
     * Handles the two "all" links. Both open ContainsFragmentActivity with a list fragment, a
     * title, a numeric type extra and the target uid; the title and type differ between the
     * viewer's own page and someone else's.
     */
    @Override
    public void onClick(View v) {
        // isSelf requires a signed-in user whose non-empty account id equals targetUid, so a
        // signed-out viewer always gets the other-user variant.
        boolean isSelf = false;
        if (LoginManager.getInstance().isLoggedIn()) {
            String uid = LoginManager.getInstance().getAccountId();
            if(!TextUtils.isEmpty(uid) && uid.equals(targetUid)) {
                isSelf = true;
            }
        }

        switch(v.getId()) {
            case R.id.tv_all_articles:
                int title = isSelf ? R.string.my_favorites : R.string.user_fav_article;
                Intent intent = ContainsFragmentActivity.createIntent(this, FavoriteArticleListFragment.class, title);
                intent.putExtra("type", isSelf ? 0 : 5);
                intent.putExtra(EXTRA_TARGET_UID, targetUid);
                startActivity(intent);
                break;
            case R.id.tv_all_comments:
                int comment_title = isSelf ? R.string.my_comment :  R.string.user_comment;
                intent = ContainsFragmentActivity.createIntent(this, UserCommentListFragment.class, comment_title);
                intent.putExtra("type", isSelf ? 1 : 4);
                intent.putExtra(EXTRA_TARGET_UID, targetUid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills articleContainer from the presenter's list: one inflated row per article, with a
     * 1-pixel divider between rows.
     */
    @Override
    public void showArticles(List<Article> articleList) {
        emptyView.setVisibility(View.GONE);
        // Any successful delivery reveals the page content, even if the other loads are still
        // pending.
        loadingHelper.showContent();

        int count = articleContainer.getChildCount();
        // Returns without adding once the container holds more than two children, so a later
        // delivery, such as after a retry, does not append another set.
        if(count > 2) {
            return;
        }

        if(articleContainer.getVisibility() != View.VISIBLE) {
            articleContainer.setVisibility(View.VISIBLE);
        }
        for(int i = 0 ; i < articleList.size() ; i++) {
            final Article item = articleList.get(i);
            View itemView = View.inflate(getApplicationContext(), R.layout.my_fav_item_layout, null);
            articleContainer.addView(itemView);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv);
            ImageView videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView time = (TextView) itemView.findViewById(R.id.tv_time);
            final TextView commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            TextView praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);

            // Prefers the cover image URL and falls back to the cover video URL when it is empty.
            String url = "";
            if (!TextUtils.isEmpty(item.getCover_url())) {
                url = item.getCover_url();
            } else {
                url = item.getCover_video_url();
            }
            ImageBuilder.builder().with(UserMainPageActivity.this).load(url).into(imageView);

            // The play icon depends only on whether a cover video URL exists, whichever URL was
            // loaded as the image.
            if (TextUtils.isEmpty(item.getCover_video_url())) {
                videoIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }

            title.setText(item.getTitle());

            String date = "";
            date = TimeFormatter.formatRelativeDetail(item.getPublish_time());
            time.setText(date);

            // Counts of 100 or more read "99+"; for example, 99 shows "99" and 150 shows "99+".
            praiseCount.setText(item.getNum_like() < 100 ? String.valueOf(item.getNum_like()) : "99+");
            commentCount.setText(item.getNum_comment() < 100 ? String.valueOf(item.getNum_comment()) : "99+");

            itemView.setOnClickListener(new ArticleClickListener(this, item));

            // 添加分隔符
            if(i != articleList.size() - 1) {
                // Dividers go between rows only, so three articles get two dividers.
                TextView divider = new TextView(UserMainPageActivity.this);
                divider.setBackgroundResource(R.color.image_default);
                articleContainer.addView(divider);
                // The layout params are changed after addView because the container creates them
                // only when the view is added; before that, getLayoutParams returns null.
                divider.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                divider.getLayoutParams().height = 1;
                divider.setPadding((int) getResources().getDimension(R.dimen.padding_15), 0, (int) getResources().getDimension(R.dimen.padding_15), 0);
            }
        }
    }

    @Override
    public void setPresenter(ListPresenter listPresenter) {

    }

    @Override
    public void showLoadError() {
        // Replaces the whole page with the generic network or data error panel and a reload
        // button.
        loadingHelper.showDefaultError();
    }

    @Override
    public void refreshUserView() {
        AuthDialog.getInstance().show(this, (byte) 3);
    }

    /**
     * Fills commentContainer the same way as showArticles, with the same more-than-two-children
     * guard. Each row shows the comment text, its time, its like count and what it replies to.
     */
    @Override
    public void showComments(List<MyCommentLike> commentList) {
        emptyView.setVisibility(View.GONE);
        loadingHelper.showContent();

        int count = commentContainer.getChildCount();
        if(count > 2) {
            return;
        }

        if(commentContainer.getVisibility() != View.VISIBLE) {
            commentContainer.setVisibility(View.VISIBLE);
        }

        for(int i = 0 ; i < commentList.size() ; i++) {
            MyCommentLike item = commentList.get(i);

            View itemView = View.inflate(getApplicationContext(), R.layout.user_comment_item_layout, null);
            commentContainer.addView(itemView);

            TextView commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            TextView refTv = (TextView) itemView.findViewById(R.id.tv_content);
            TextView time = (TextView) itemView.findViewById(R.id.tv_time);
            TextView praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
            commentText.setText(item.getContent());

            time.setText(TimeFormatter.formatRelativeDetail(item.getPublish_time()));

            // Negative like counts leave the row's layout text untouched.
            if (item.getNum_like() >= 0) {
                praiseCount.setText(String.valueOf(item.getNum_like()));
            }

            View divider = itemView.findViewById(R.id.view_divider);
            // The last row hides its built-in divider but keeps its space, since an INVISIBLE view
            // still takes part in layout.
            if (i == commentList.size() -1) {
                divider.setVisibility(View.INVISIBLE);
            }

            Article article = item.getArticle();
            MyCommentLike ref_comment = item.getRef_comment();

            // A referenced comment takes precedence over the article. The reply line shows
            // "nickname: content" with the nickname part styled, and it is set only when both
            // values are non-empty. Without a referenced comment, the article title is formatted
            // into a caption.
            if(ref_comment != null) {
                if(!TextUtils.isEmpty(ref_comment.getNickname()) && !TextUtils.isEmpty(ref_comment.getContent())) {
                    // For example, nickname abc and content hi give "abc: hi", and the span covers
                    // "abc: ", characters 0 to 5.
                    String match = ref_comment.getNickname() + ": ";
                    String content = match + ref_comment.getContent();

                    SpannableString spannable = new SpannableString(content);
                    setHighlightSpan(spannable, content, match, R.style.text_common);

                    refTv.setText(spannable, TextView.BufferType.SPANNABLE);
                }
            } else if(article != null) {
                String sb = String.format(getString(R.string.my_comment_article_deco), article.getTitle());
                refTv.setText(sb);
            }

            // Rows without an article get no click handler.
            if(article != null) {
                ArticleClickListener l = new ArticleClickListener(this, article);
                itemView.setOnClickListener(l);
            }
        }
    }

    /**
     * Fills the header from the profile info. A null info still reveals the content but leaves the
     * header as laid out.
     */
    @Override
    public void showOtherPersonInfo(OtherPersonInfo info) {
        loadingHelper.showContent();

        if(info != null) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                ImageBuilder.builder().with(this).load(info.getAvatar()).into(avatarImage);
            }
            // The like badge shows only for positive counts; a count of 0 hides it.
            if (info.getNum_like() > 0) {
                praiseLayout.setVisibility(View.VISIBLE);
                praiseText.setText(info.getNum_like() + "个赞");
            } else {
                praiseLayout.setVisibility(View.GONE);
            }
            // A professional certification with status 0 and a description selects the expert
            // layout and shows the badge; anything else selects the default layout. Each branch
            // rebinds the name, area and car fields to views inside the visible layout, so the
            // code after the branch writes into whichever layout is shown.
            if (info.getProfessional_certification() != null && info.getProfessional_certification().getStatus() == 0
                    && !TextUtils.isEmpty(info.getProfessional_certification().getDescription())) {
                expertBadge.setVisibility(View.VISIBLE);
                descriptionLayout.setVisibility(View.VISIBLE);
                defaultDescriptionLayout.setVisibility(View.GONE);

                nameText = (TextView) descriptionLayout.findViewById(R.id.name);
                areaText = (TextView) descriptionLayout.findViewById(R.id.area);
                TextView expertDescription = (TextView) descriptionLayout.findViewById(R.id.description);
                expertDescription.setText(info.getProfessional_certification().getDescription());

                carModelLayout = (RelativeLayout) descriptionLayout.findViewById(R.id.car_model_layout);
                carLogoImage = (ImageView) descriptionLayout.findViewById(R.id.car_logo_img);
                carOwnerDescriptionText = (TextView) descriptionLayout.findViewById(R.id.car_owner_description);
                carModelText = (TextView) descriptionLayout.findViewById(R.id.car_model);
                carAgeText = (TextView) descriptionLayout.findViewById(R.id.car_age);

                expertDescription.setOnClickListener(new UserCommentListFragmentInfoHolder(this, info));
            } else {
                expertBadge.setVisibility(View.GONE);
                defaultDescriptionLayout.setVisibility(View.VISIBLE);
                descriptionLayout.setVisibility(View.GONE);

                nameText = (TextView) defaultDescriptionLayout.findViewById(R.id.name);
                areaText = (TextView) defaultDescriptionLayout.findViewById(R.id.area);
                carModelLayout = (RelativeLayout) defaultDescriptionLayout.findViewById(R.id.car_model_layout);
                carLogoImage = (ImageView) defaultDescriptionLayout.findViewById(R.id.car_logo_img);
                carOwnerDescriptionText = (TextView) defaultDescriptionLayout.findViewById(R.id.car_owner_description);
                carModelText = (TextView) defaultDescriptionLayout.findViewById(R.id.car_model);
                carAgeText = (TextView) defaultDescriptionLayout.findViewById(R.id.car_age);
            }

            if (!TextUtils.isEmpty(info.getNickname())) {
                nameText.setText(info.getNickname());
            }
            // An empty location falls back to the R.string.mars text.
            if (!TextUtils.isEmpty(info.getLocation())) {
                areaText.setText(info.getLocation());
            } else {
                areaText.setText(getString(R.string.mars));
            }

            // The car model row appears only for a personal certification with status 0 and a
            // model; otherwise the owner description text takes its place.
            if (info.getPersonal_certification() != null && info.getPersonal_certification().getStatus() == 0
                    && !TextUtils.isEmpty(info.getPersonal_certification().getModel())) {
                carOwnerDescriptionText.setVisibility(View.GONE);
                carModelLayout.setVisibility(View.VISIBLE);

                int logoResId = CarLogoResolver.getBrandLogo(info.getPersonal_certification().getModel());
                // A resolved logo id of 0 or more is shown; a negative id hides the logo.
                if (logoResId >= 0) {
                    carLogoImage.setVisibility(View.VISIBLE);
                    carLogoImage.setImageResource(logoResId);
                } else {
                    carLogoImage.setVisibility(View.GONE);
                }

                // An empty sub-model shows the model alone; otherwise the model and sub-model are
                // joined with a space.
                if (TextUtils.isEmpty(info.getPersonal_certification().getSubModel())) {
                    carModelText.setText(info.getPersonal_certification().getModel());
                } else {
                    carModelText.setText(info.getPersonal_certification().getModel() + " " + info.getPersonal_certification().getSubModel());
                }

                // The age is in months: 0 to 11 are shown as months, and larger values as whole
                // years by integer division, so 30 gives 2 years.
                int age = info.getPersonal_certification().getAge();
                int year = age / 12;

                if (age >= 0 && age < 12) {
                    carAgeText.setText(String.format("车龄: %s个月", age));
                } else {
                    carAgeText.setText(String.format("车龄: %s年", year));
                }
            } else {
                carOwnerDescriptionText.setVisibility(View.VISIBLE);
                carModelLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the first occurrence of match in str with the text appearance from style resource
     * type. Empty inputs or no match leave sp unchanged. The span offsets are computed on str, so
     * str must be sp's text.
     */
    public void setHighlightSpan(SpannableString sp, String str, String match, int type) {
        if(TextUtils.isEmpty(str) || TextUtils.isEmpty(match)) {
            return;
        }
        int start = str.indexOf(match);
        if(start < 0) {
            return;
        }
        int length = match.length();
        final TextAppearanceSpan span = new TextAppearanceSpan(getApplicationContext(), type);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        sp.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
