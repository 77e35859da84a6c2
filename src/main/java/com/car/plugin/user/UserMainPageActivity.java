/*
 * Shows a user's profile page: a header with avatar, likes, name, area, an optional expert
 * description and certified car, plus preview lists of that user's favorited articles and
 * comments. onCreate reads the "target_uid" extra, binds views, creates a UserPresenter over
 * DataRepository and a PageLoader around the scroll view, then requests user info, articles and
 * comments. The presenter answers through showUserInfo, showArticles and showComments, each of
 * which switches PageLoader to content. Scroll changes drive updateHeaderAlpha, and when the
 * target uid equals the logged-in uid, labels and "see all" screens switch to the viewer's own
 * versions.
 */
package com.car.plugin.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.brand.CarLogoMapper;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.repository.DataRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.account.AccountManager;
import com.car.plugin.main.view.NestedScrollViewWrapper;
import com.car.plugin.user.bean.MyCommentLike;
import com.car.plugin.user.fragment.CommentFragment;
import com.car.plugin.user.fragment.FavArticleFragment;
import com.car.plugin.user.mvp.PageCallback;
import com.car.plugin.user.mvp.UserMainView;
import com.car.plugin.user.mvp.UserPresenter;
import com.car.plugin.util.TimeFormatter;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

public class UserMainPageActivity extends AppCompatActivity implements  View.OnClickListener, UserMainView {

    private Toolbar toolbar;
    private TextView backButton;
    private NestedScrollViewWrapper scrollView;
    private ImageView profileImage;
    private TextView nameText;
    private TextView areaText;
    private ImageView expertBadge;
    private TextView praiseText;
    private RelativeLayout praiseLayout;
    private RelativeLayout userInfoLayout;
    private LinearLayout commentLayout;
    private LinearLayout articleLayout;
    private RelativeLayout carModelLayout;
    private ImageView carLogoImage;
    private TextView carOwnerDescription;
    private TextView carModelText;
    private TextView carAgeText;
    private TextView emptyView;
    private RelativeLayout profileDescriptionLayout;
    private RelativeLayout profileDescriptionDefaultLayout;
    /**
     * Scroll distance, in the same units as getScrollY, over which the header fades in; zero means
     * not yet set, and updateHeaderAlpha fixes it at 480 on first use.
     */
    private int scrollThreshold = 0;

    UserPresenter presenter;
    private PageLoader pageLoader;

    /**
     * Uid of the profile shown; if the extra is missing it is null, and uid.equals(null) is false,
     * so the page is then never treated as the viewer's own.
     */
    String targetUid;

    public static void start(Activity activity, String targetUid) {
        Intent intent = new Intent(activity, UserMainPageActivity.class);
        intent.putExtra("target_uid", targetUid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_main_page_layout);
        targetUid = getIntent().getStringExtra("target_uid");
        initViews();
        loadData();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        scrollView = findViewById(R.id.content_layout);
        scrollView.setOnScrollChangedListener(new ScrollListener(this));

        userInfoLayout = findViewById(R.id.user_info_layout);
        userInfoLayout.setVisibility(View.VISIBLE);

        profileDescriptionLayout = findViewById(R.id.user_profile_description_layout);
        profileDescriptionDefaultLayout = findViewById(R.id.user_profile_description_layout_default);

        profileImage = userInfoLayout.findViewById(R.id.profile_image);
        expertBadge = userInfoLayout.findViewById(R.id.expert_v);
        praiseLayout = userInfoLayout.findViewById(R.id.praise_la);
        praiseText = userInfoLayout.findViewById(R.id.praise);

        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        articleLayout = (LinearLayout) findViewById(R.id.ll_article);

        // On the viewer's own profile, both section headers switch to the "my" strings; onClick
        // repeats the same check.
        if (AccountManager.getInstance().isLoggedIn()) {
            String uid = AccountManager.getInstance().getUid();
            if (!TextUtils.isEmpty(uid) && uid.equals(targetUid)) {
                TextView myComment = findViewById(R.id.tv_comment);
                myComment.setText(R.string.my_comment);

                TextView myArticle = findViewById(R.id.tv_article);
                myArticle.setText(R.string.my_fav_article);
            }
        }

        TextView tvAllArticles = findViewById(R.id.tv_all_articles);
        tvAllArticles.setOnClickListener(this);
        TextView tvAllComment = findViewById(R.id.tv_all_comments);
        tvAllComment.setOnClickListener(this);

        emptyView = findViewById(R.id.tv_empty);

        // Presenter and PageLoader must exist before loadData runs; the loading state stays until
        // a callback calls showContent.
        presenter = new UserPresenter(DataRepository.getInstance(), this);
        pageLoader = new PageLoader(this, scrollView, new PageLoadListener(this));
        pageLoader.showLoading();
    }

    private void loadData() {
        presenter.loadUserInfo(targetUid);
        presenter.loadArticles(targetUid);
        presenter.loadComments(targetUid);
        // Applies the fade for the current position at once, so the toolbar starts in the state
        // matching the scroll offset.
        updateHeaderAlpha(scrollView.getScrollY());
    }

    void updateHeaderAlpha(int scrollY) {
        // Example: scrollY 240 gives ratio 0.5, toolbar alpha 127 and back-button grey 147 (255 −
        // 108); scrollY 480 or more gives ratio 1, alpha 255 and grey 39.
        if (scrollThreshold == 0) {
            scrollThreshold = 48 * 10;
        }

        // Math.min caps the ratio at 1 for scrolls beyond the threshold.
        float ratio = (float) Math.min(scrollY, scrollThreshold) / (float) scrollThreshold;
        toolbar.getBackground().setAlpha((int) (ratio * 255f));

        int rgb = (int) (255f - 216f * ratio);
        backButton.setTextColor(Color.rgb(rgb, rgb, rgb));
        backButton.setText(R.string.icon_font_back);
    }

    @Override
    public void onClick(View view) {
        // Whether the viewer owns this profile selects both the screen title and the type extra of
        // the opened list.
        boolean myself = false;
        if (AccountManager.getInstance().isLoggedIn()) {
            String uid = AccountManager.getInstance().getUid();
            if (!TextUtils.isEmpty(uid) && uid.equals(targetUid)) {
                myself = true;
            }
        }

        switch (view.getId()) {
            case R.id.tv_all_articles:
                int articleTitle = myself ? R.string.my_favorites : R.string.user_fav_article;
                Intent articleIntent = ContainsFragmentActivity.createIntent(this,FavArticleFragment.class, articleTitle);
                // The type extra is 0 for one's own favorites and 5 for another user's; target_uid
                // is passed alongside.
                articleIntent.putExtra("type", myself ? 0 : 5);
                articleIntent.putExtra("target_uid", targetUid);
                startActivity(articleIntent);
                break;
            case R.id.tv_all_comments:
                int commentTitle = myself ? R.string.my_comment : R.string.user_comment;
                Intent commentIntent = ContainsFragmentActivity.createIntent(this, CommentFragment.class, commentTitle);
                // Comment lists use type 1 for one's own comments and 4 for another user's.
                commentIntent.putExtra("type", myself ? 1 : 4);
                commentIntent.putExtra("target_uid", targetUid);
                startActivity(commentIntent);
                break;
        }
    }

    @Override
    public void onLoadFailed(PageCallback callback) {

    }


    @Override
    public void showArticles(List<Article> articles) {
        // Any arriving list hides the empty view and shows content, even when the list is empty.
        emptyView.setVisibility(View.GONE);
        pageLoader.showContent();
        //如果有其它item，先不显示
        if (articleLayout.getChildCount() <= 2) {
            articleLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < articles.size(); i++) {
                Article article = articles.get(i);
                View view = View.inflate(getApplicationContext(), R.layout.my_fav_item_layout, null);
                articleLayout.addView(view);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                ImageView videoView = (ImageView) view.findViewById(R.id.iv_video);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                TextView tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
                TextView tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);

                // The cover falls back to cover_video_url when cover_url is empty; separately, the
                // play icon shows whenever a video URL exists.
                String coverUrl = "";
                if (!TextUtils.isEmpty(article.getCover_url())) {
                    coverUrl = article.getCover_url();
                }else {
                    coverUrl = article.getCover_video_url();
                }
                ImageBuilder.builder().with(this).load(coverUrl).into(iv);

                if (TextUtils.isEmpty(article.getCover_video_url())) {
                    videoView.setVisibility(View.GONE);
                } else {
                    videoView.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(article.getTitle());
                tvTime.setText(TimeFormatter.formatTime(article.getPublish_time()));
                // Counts of 100 or more display as "99+"; for example, 57 shows "57" and 120 shows
                // "99+".
                tvPraiseCount.setText(String.valueOf(article.getNum_like() < 100 ? article.getNum_like() : "99+"));
                tvCommentCount.setText(String.valueOf(article.getNum_comment() < 100? article.getNum_comment() : "99+"));

                view.setOnClickListener(new ArticleClickListener(this, article));

                // A full-width divider 1 pixel high goes between rows but not after the last; its
                // layout params are read after addView because a fresh view has none before being
                // added.
                if (i != articles.size() -1) {
                    TextView tvLine = new TextView(this);
                    tvLine.setBackgroundResource(R.color.image_default);
                    articleLayout.addView(tvLine);
                    tvLine.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                    tvLine.getLayoutParams().height = 1;
                    tvLine.setPadding((int) getResources().getDimension(R.dimen.padding_15), 0, (int) getResources().getDimension(R.dimen.padding_15), 0);

                }
            }
        }

    }

    @Override
    public void hideLoading() {
        pageLoader.hideLoading();
    }


    @Override
    public void showComments(List<MyCommentLike> data) {
        emptyView.setVisibility(View.GONE);
        pageLoader.showContent();
        //如果有其它item，先不显示
        if (commentLayout.getChildCount() <= 2) {
            commentLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.size(); i++) {
                MyCommentLike comment = data.get(i);
                View view = View.inflate(getApplicationContext(), R.layout.user_comment_item_layout, null);
                commentLayout.addView(view);

                TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                TextView tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);

                tvComment.setText(comment.getContent());
                tvTime.setText(TimeFormatter.formatTime(comment.getPublish_time()));
                // A negative like count leaves the praise text as the layout set it.
                if (comment.getNum_like() >= 0) {
                    tvPraiseCount.setText(String.valueOf(comment.getNum_like()));
                }

                View viewDivider = view.findViewById(R.id.view_divider);
                // INVISIBLE rather than GONE keeps the last row's height unchanged while hiding
                // its divider.
                if (i == data.size() - 1) {
                    viewDivider.setVisibility(View.INVISIBLE);
                }

                Article article = comment.getArticle();
                MyCommentLike ref_comment = comment.getRef_comment();

                // A reply shows the quoted comment as "nickname: content", with the prefix styled
                // by text_common, and needs both parts non-empty or the content text stays as laid
                // out. Without a quoted comment, the article title is shown through the
                // my_comment_article_deco format.
                if (ref_comment != null) {
                    if (!TextUtils.isEmpty(ref_comment.getNickname())
                            && !TextUtils.isEmpty(ref_comment.getContent())) {
                        String prefixNick = ref_comment.getNickname() + ": ";
                        String contentString = prefixNick + ref_comment.getContent();

                        SpannableString spannableString = new SpannableString(contentString);
                        applyHighlight(spannableString, contentString, prefixNick, R.style.text_common);
                        tvContent.setText(spannableString, TextView.BufferType.SPANNABLE);
                    }
                } else if (article != null){
                    tvContent.setText(String.format(getString(R.string.my_comment_article_deco), article.getTitle()));
                }

                // Rows without an article get no click listener.
                if (article != null) {
                    view.setOnClickListener(new CommentClickListener(this, article));
                }
            }
        }
    }

    @Override
    public void showUserInfo(OtherPersonInfo data) {
        // Content is shown even for null data, which then leaves every header view untouched.
        pageLoader.showContent();

        if (data != null) {
            if (!TextUtils.isEmpty(data.getAvatar())) {
                ImageBuilder.builder().with(this).load(data.getAvatar()).into(profileImage);
            }

            // The likes row is shown only for a positive count, suffixed with 个赞; zero or a
            // negative count hides it.
            if (data.getNum_like() > 0) {
                praiseLayout.setVisibility(View.VISIBLE);
                praiseText.setText(data.getNum_like() + "个赞");
            } else {
                praiseLayout.setVisibility(View.GONE);
            }


            // The expert layout needs a professional certification with status 0 and a non-empty
            // description; otherwise the default layout is used. Both branches rebind nameText,
            // areaText and the car views to whichever layout is visible, so the code below fills
            // only that copy.
            if (data.getProfessional_certification() != null
                    && data.getProfessional_certification().getStatus() == 0
                    && !TextUtils.isEmpty(data.getProfessional_certification().getDescription())) {

                expertBadge.setVisibility(View.VISIBLE);
                profileDescriptionLayout.setVisibility(View.VISIBLE);
                profileDescriptionDefaultLayout.setVisibility(View.GONE);

                nameText = profileDescriptionLayout.findViewById(R.id.name);
                areaText = profileDescriptionLayout.findViewById(R.id.area);

                TextView description = profileDescriptionLayout.findViewById(R.id.description);
                description.setText(data.getProfessional_certification().getDescription());
                carModelLayout = profileDescriptionLayout.findViewById(R.id.car_model_layout);
                carLogoImage = profileDescriptionLayout.findViewById(R.id.car_logo_img);
                carOwnerDescription = profileDescriptionLayout.findViewById(R.id.car_owner_description);
                carModelText = profileDescriptionLayout.findViewById(R.id.car_model);
                carAgeText = profileDescriptionLayout.findViewById(R.id.car_age);

            } else {
                expertBadge.setVisibility(View.GONE);

                profileDescriptionDefaultLayout.setVisibility(View.VISIBLE);
                profileDescriptionLayout.setVisibility(View.GONE);

                nameText = profileDescriptionDefaultLayout.findViewById(R.id.name);
                areaText = profileDescriptionDefaultLayout.findViewById(R.id.area);

                carModelLayout = profileDescriptionDefaultLayout.findViewById(R.id.car_model_layout);
                carLogoImage = profileDescriptionDefaultLayout.findViewById(R.id.car_logo_img);
                carOwnerDescription = profileDescriptionDefaultLayout.findViewById(R.id.car_owner_description);
                carModelText = profileDescriptionDefaultLayout.findViewById(R.id.car_model);
                carAgeText = profileDescriptionDefaultLayout.findViewById(R.id.car_age);

            }


            // An empty nickname leaves the name text unchanged, while an empty location falls back
            // to the mars string.
            if (!TextUtils.isEmpty(data.getNickname())) {
                nameText.setText(data.getNickname());
            }

            if (!TextUtils.isEmpty(data.getLocation())) {
                areaText.setText(data.getLocation());
            } else {
                areaText.setText(getString(R.string.mars));
            }

            // Car details need a personal certification with status 0 and a non-empty model;
            // otherwise the owner description is shown instead of the model row.
            if (data.getPersonal_certification() != null
                    && data.getPersonal_certification().getStatus() == 0
                    && !TextUtils.isEmpty(data.getPersonal_certification().getModel())) {
                carOwnerDescription.setVisibility(View.GONE);
                carModelLayout.setVisibility(View.VISIBLE);

                // 显示车型
                int resId = CarLogoMapper.getLogoRes(data.getPersonal_certification().getModel());
                // A negative result from getLogoRes hides the logo instead of setting an image.
                if (resId >= 0) {
                    carLogoImage.setVisibility(View.VISIBLE);
                    carLogoImage.setImageResource(resId);
                } else {
                    carLogoImage.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(data.getPersonal_certification().getSubModel())) {
                    carModelText.setText(data.getPersonal_certification().getModel());
                } else {
                    carModelText.setText(data.getPersonal_certification().getModel() + " "
                            + data.getPersonal_certification().getSubModel());
                }

                // 显示车龄
                int age = data.getPersonal_certification().getAge();
                // The age value is in months: under 12 it shows months, otherwise whole years by
                // integer division, so 8 shows 8 months and 30 shows 2 years; a negative value
                // falls to the years branch.
                int ageInYear = age / 12;
                if (age >= 0 && age < 12 ) {
                    carAgeText.setText(String.format("车龄: %s个月", age));
                } else {
                    carAgeText.setText(String.format("车龄: %s年", ageInYear));
                }
            } else {
                carOwnerDescription.setVisibility(View.VISIBLE);
                carModelLayout.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Applies the text appearance to the first occurrence of key in string; an empty string or
     * key, or a key not found, leaves the spannable unchanged. spannableString must be built from
     * string so the indices line up; showComments passes the "nickname: " prefix, which is found
     * at index 0.
     */
    public void applyHighlight(SpannableString spannableString, String string, String key, int textAppearanceId) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(key)) {
            return;
        }

        int index = string.indexOf(key);
        if (index >= 0) {
            spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(), textAppearanceId),
                    index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
