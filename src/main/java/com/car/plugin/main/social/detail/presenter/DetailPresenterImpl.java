/*
 * Runs the article detail screen: loading an article, liking it, posting comments and replies,
 * paging comments and sending view reports, with results drawn through DetailView. Requests go to
 * SocialRepository with small callback classes in this package. These callbacks write back into
 * package-private state such as article and newsDetailHelper and call methods like renderArticle
 * and setActionResult. checkNetwork and checkLoggedIn return true to stop an action, and
 * checkLoggedIn also registers a login listener and shows a login prompt. Like and comment changes
 * are OR-ed as flags into a result Intent that finishWithResult hands back to the calling
 * activity.
 */
package com.car.plugin.main.social.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.car.plugin.common.NetworkUtil2;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.comment.PrefsHelper;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.social.circles.CirclesDetailActivity;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.detail.SocialDetailSecondaryActivity;
import com.car.plugin.main.social.profile.UserHomeFragment;
import com.car.plugin.report.StateDetailsReport;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerLauncher;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class DetailPresenterImpl extends DetailPresenter {
    /**
     * Sent as the comment type; replyToComment switches it to "comment", which makes sendComment
     * attach replyComment's id.
     */
    String commentType = "article";
    /**
     * Cursor for loadCommentPage; reloadComments resets it to null before requesting, so that
     * request carries no cursor.
     */
    String commentCursor;
    Activity activity;
    /**
     * Current article, shared with the callbacks in this package; ArticleLoadCallback replaces it,
     * and many methods here dereference it without a null check, so they require an article to be
     * set.
     */
    Article article;
    int sourceType;
    Comment replyComment;
    /**
     * Per-account store of comment praise states; it exists only if an account was logged in at
     * construction or NewsRefreshListener has replaced it, and queryPraiseStatus falls back when
     * it is null.
     */
    PrefsHelper newsDetailHelper;
    private UserInfoListener newsListener;
    /**
     * Set by setSource unless the value is -1, and sent with each report.
     */
    private byte actionSource;
    private String articleId;
    /**
     * Stays null until the first setActionResult; that decides whether finishWithResult reports
     * RESULT_OK or RESULT_CANCELED.
     */
    private Intent resultIntent;
    private SocialRepository dataManager;
    /**
     * Taken at construction; trackViewDuration measures the stay from here.
     */
    private long startTime = System.currentTimeMillis();

    public DetailPresenterImpl(Activity activity, @NonNull DetailView detailView,
                               SocialRepository dataManager) {
        super(detailView);
        this.activity = activity;
        this.dataManager = dataManager;

        // Praise lookups need an account id, so the helper is only created for a logged-in user; a
        // later login seen by NewsRefreshListener creates it.
        if (LoginManager.getInstance().isLoggedIn()) {
            newsDetailHelper = PrefsHelper.getInstance(activity,
                    LoginManager.getInstance().getAccountId(), "news");
        }
    }

    /**
     * 设置文章数据
     *
     * @param article 帖子文章数据
     */
    @Override
    public void setArticle(Article article) {
        this.article = article;
        // A null article is stored without drawing anything.
        if (article != null) {
            renderArticle();
        }
    }

    @Override
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public void setCommentType(String type) {
        this.commentType = type;
    }

    @Override
    protected void onDetach() {
        JCVideoPlayer.t();
        // A login prompt left unanswered must not keep this page in LoginManager.
        unregisterNewsListener();
        super.onDetach();
    }

    @Override
    public void refreshIfLoggedIn() {
        // checkLoggedIn returns true when no one is logged in, so the page refreshes only for a
        // logged-in user; otherwise the login listener and prompt are set up instead.
        if (!checkLoggedIn()) {
            getView().refreshPage();
        }
    }

    @Override
    public void finishWithResult(Activity activity) {
        if (resultIntent == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    /**
     * 将操作标记合并到返回结果中
     */
    void setActionResult(int action) {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // Flags accumulate: a like (2) followed by a comment change (1) leaves 3. The article
        // extra is rewritten each time, so the latest article goes back.
        int previousAction = resultIntent.getIntExtra("result_extra_action", 0);
        resultIntent.putExtra("result_extra_action", previousAction | action);
        resultIntent.putExtra("result_extra_article", article);
    }

    @Override
    public void updateCertification() {
        String certification = null;
        PersonalCertification userCertification = article.getPersonal_certification();
        ProfessionalCertification professionalCertification = article.getProfessional_certification();
        // Branch order matters. A professional certification with status 0 wins even when a
        // personal one exists. A personal one with status 0 hides the view and shows model name
        // and subname, and both absent hides it with null text. Any other mix, such as non-zero
        // statuses, keeps the current visibility and sets null text.
        if (professionalCertification != null && userCertification != null
                && professionalCertification.getStatus() == 0) {
            getView().setCertificationVisibility(View.VISIBLE);
            certification = professionalCertification.getDescription();
        } else if (userCertification != null && userCertification.getStatus() == 0) {
            getView().setCertificationVisibility(View.GONE);
            certification = userCertification.getModel_name() + " " +
                    userCertification.getModel_subname();
        } else if (professionalCertification != null
                && professionalCertification.getStatus() == 0) {
            getView().setCertificationVisibility(View.VISIBLE);
            certification = professionalCertification.getDescription();
        } else if (userCertification == null
                && professionalCertification == null) {
            getView().setCertificationVisibility(View.GONE);
        }
        getView().setCertificationText(certification);
    }

    @Override
    public void openCircleDetail() {
        CirclesDetailActivity.startById(activity, article.getCircle_id());
    }

    @Override
    public Article getArticle() {
        return article;
    }

    @Override
    public String getArticleId() {
        // The loaded article's id takes precedence and is cached into articleId.
        if (article != null) {
            articleId = article.getArticle_id();
        }
        return articleId;
    }

    @Override
    public void loadArticle(String articleId) {
        // checkNetwork returns true when offline, after showing a toast.
        if (checkNetwork()) {
            return;
        }

        PostArticleRequest request = new PostArticleRequest(articleId);
        // ArticleLoadCallback hides this indicator on success and on error.
        getView().showLoading();
        dataManager.postArticle(request, new ArticleLoadCallback(this));
    }

    final void syncArticleChanges(Article freshArticle) {
        // On the first load no article is held, so nothing is compared and the result intent is
        // left alone.
        if (article != null) {
            if (article.isPraiseStatusChanged(freshArticle)) {
                setActionResult(2);
            }
            if (article.isCommentInfoChanged(freshArticle)) {
                setActionResult(1);
            }
        }
    }

    final void updateLikesView() {
        // The return value is ignored; the call is made for its side effect of setting is_like
        // from the liked-users list before the count is drawn.
        if (hasLikedUsers()) {
            checkLikedByCurrentUser();
            getView().updateLikeCount(article);
        } else {
            getView().showNoLikes();
        }
    }

    @Override
    public void likeArticle() {
        // Order matters: checkLoggedIn registers a login listener as a side effect, so it is only
        // reached when online, and checkAlreadyLiked only runs for a logged-in user.
        if (checkNetwork() || checkLoggedIn() || checkAlreadyLiked()) {
            return;
        }

        // Set before the request so a second tap is stopped by checkAlreadyLiked;
        // LikeResultCallback resets it to 0 on failure.
        article.setIs_like(1);
        PostArticleRequest request = new PostArticleRequest(article.getArticle_id());
        dataManager.updateArticle(request, new LikeResultCallback(this));
    }

    @Override
    public void sendComment(String comment) {
        if (checkNetwork() || isEmptyComment(comment)) {
            return;
        }

        SocialToCommentRequest req = new SocialToCommentRequest()
                .setArticle_id(article.getArticle_id())
                .setContent(comment).setType(commentType);
        // A reply needs replyComment, which replyToComment sets together with this type.
        if (!TextUtils.isEmpty(commentType) && commentType.equals("comment")) {
            req.setComment_id(replyComment.getComment_id());
        }

        dataManager.postComment(req, new CommentPostCallback(this, comment));
    }

    private void loadCommentPage(CommentsConsumer handler) {
        if (checkNetwork()) {
            return;
        }

        // Asks for 8 comments per request, starting from commentCursor.
        SocialDetailCommentListRequest request = new SocialDetailCommentListRequest()
                .setArticle_id(article.getArticle_id())
                .setNumber(8).setCursor(commentCursor);
        // reloadComments and loadMoreComments pass different handlers, so this one request path
        // serves both.
        dataManager.loadDetailComments(request, new CommentsPageCallback(this, handler));
    }

    public int queryPraiseStatus(Comment comment) {
        // 2 is returned when praise states cannot be read (no helper or no login); otherwise the
        // stored value for this article and comment pair, or 1 when nothing is stored.
        int praiseStatus = 2;
        if (newsDetailHelper != null
                && LoginManager.getInstance().isLoggedIn()) {
            String key = newsDetailHelper.joinKeys(article.getArticle_id(),
                    comment.getComment_id());
            praiseStatus = newsDetailHelper.getInt(key, 1);
        }

        return praiseStatus;
    }

    @Override
    public void refreshPraiseStatus(List<Comment> hotComments, List<Comment> allComments) {
        // Both lists are overwritten in place, which CommentAdapter relies on before refreshing
        // every row.
        for (Comment comment : hotComments) {
            comment.setPraiseStatus(queryPraiseStatus(comment));
        }
        for (Comment comment : allComments) {
            comment.setPraiseStatus(queryPraiseStatus(comment));
        }
    }

    @Override
    public void likeComment(Comment comment) {
        if (comment == null || checkNetwork() || checkLoggedIn() || isCommentLiked(comment)) {
            return;
        }

        SocialLikeCommentRequest request = new SocialLikeCommentRequest()
                .setArticle_id(article.getArticle_id())
                .setComment_id(comment.getComment_id());
        dataManager.likeComment(request, new PraiseCallback(this, comment));


        // The view is updated right after the request is issued, without waiting for
        // PraiseCallback.
        getView().updateLikedComment(comment);
    }

    @Override
    public void replyToComment(Comment comment) {
        if (comment == null || checkNetwork() || checkLoggedIn()) {
            return;
        }

        replyComment = comment;
        // The next sendComment becomes a reply to this comment.
        commentType = "comment";
        getView().showReplyDialog(comment);
    }

    @Override
    public void openCommentPage(String userId) {
        activity.startActivity(UserHomeFragment.newIntent(activity, userId));
    }

    @Override
    public void showCommentCertification(Comment comment) {
        PersonalCertification personalCertification = comment.getPersonal_certification();
        ProfessionalCertification professionalCertification = comment.getProfessional_certification();

        AuthDialog dialog = AuthDialog.getInstance();
        int certificateTypeId = dialog.resolveType(personalCertification,
                professionalCertification);

        // Only certificate type 2 fills expert details into the dialog; every other type shows it
        // without setting fields here.
        switch (certificateTypeId) {
            case 2:
                dialog.setExpertInfo(comment.getAvatar(), comment.getNickname(),
                        professionalCertification.getDescription());
                break;
            default:
                break;
        }

        getView().showCertificationInfo();
    }

    @Override
    public void loadComments() {
        if (checkNetwork()) {
            return;
        }
        // Unlike loadCommentPage, this sends an empty id when no article is set, and sets neither
        // page size nor cursor.
        SocialDetailCommentListRequest request = new SocialDetailCommentListRequest()
                .setArticle_id(article == null ? "" : article.getArticle_id());
        dataManager.loadMoreDetailComments(request, new CommentsLoadCallback(this));
    }

    @Override
    public void reloadComments() {
        commentCursor = null;
        loadCommentPage(new CommentsUpdateHandler(this));
    }

    @Override
    public void loadMoreComments() {
        loadCommentPage(new CommentsPassthrough(this));
    }

    private Comment findComment(String commentId, List<Comment> comments) {
        Comment matchedComment = null;
        for (Comment comment : comments) {
            // commentId must not be null, since equals is called on it; the first comment with
            // that id is returned, or null when none matches.
            if (commentId.equals(comment.getComment_id())) {
                matchedComment = comment;
                break;
            }
        }

        return matchedComment;
    }

    @Override
    public void incrementCommentLike(String commentId, List<Comment> comments) {
        Comment matchedComment = findComment(commentId, comments);
        if (matchedComment != null) {
            // Local change only: the count rises by one and praise status becomes 0; nothing is
            // sent to the server.
            matchedComment.setNum_like(matchedComment.getNum_like() + 1);
            matchedComment.setPraiseStatus(0);
        }
    }

    @Override
    public void likeArticle(Article article) {

    }

    @Override
    public void openAuthorProfile(Article article, Context context) {

    }

    @Override
    public void deleteArticle(Article article) {
        // The report goes out before the network check, so it is sent even offline, when no delete
        // request follows; its circle name comes from the presenter's own article, not the one
        // passed in.
        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailView((byte) 9, article.getArticle_id(),
                (byte) article.getType(), getSource(), getArticle().getCircle_name());
        if (checkNetwork()) {
            return;
        }

        PostArticleRequest request = new PostArticleRequest(article.getArticle_id());
        dataManager.deleteArticle(request, new CloseCallback(this));
    }

    @Override
    public void shareArticle(Article article) {
        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailView((byte) 8, article.getArticle_id(),
                (byte) article.getType(), getSource(), getArticle().getCircle_name());
        getView().showShareDialog(article);
    }

    @Override
    public void openImagePreview(Context context, Article article, int i) {
        // The index must fall inside the image list; otherwise nothing is reported or opened.
        if (article != null && article.getImage_urls().size() > i && i >= 0) {
            StateDetailsReport report = new StateDetailsReport();
            report.reportDetailView((byte) 4,
                    article.getArticle_id(), (byte) article.getType(), getSource(),
                    getArticle().getCircle_name());
            context.startActivity(PhotoPickerLauncher.newIntent(context, i, article.getImage_urls()));
        }
    }

    @Override
    public void openArticleDetailFromList(Context context, Article article) {
    }

    @Override
    public void openArticleDetailFromComments(Context context, Article article) {
        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailView((byte) 5,
                article.getArticle_id(), (byte) article.getType(), getSource(),
                getArticle().getCircle_name());
        SocialDetailSecondaryActivity.start(context, article);
    }

    @Override
    public void setSource(byte source) {
        // -1 leaves the previous source in place.
        if (source != -1) {
            actionSource = source;
        }
    }

    @Override
    public void reportExposure(Article article) {
    }

    @Override
    public byte getSource() {
        return actionSource;
    }

    @Override
    public void trackViewDuration() {
        // Milliseconds since construction, narrowed to int for the report.
        long duration = System.currentTimeMillis() - startTime;
        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailStay(article.getArticle_id(), (byte) article.getType(),
                actionSource, (byte) sourceType, (byte) article.getNum_comment(),
                (int) duration, getArticle().getCircle_name());
    }

    @Override
    public void openComments(Article article) {
    }

    /**
     * Draws header, liked users and images, then sends the view report; article must be set, since
     * every call here dereferences it.
     */
    final void renderArticle() {
        getView().showArticleHeader(article);
        getView().showLikedUsers(article);
        getView().showArticleImages(article);
        StateDetailsReport report = new StateDetailsReport();
        report.reportDetailView((byte) 1, getArticle().getArticle_id(),
                (byte) getArticle().getType(), getSource(), getArticle().getCircle_name());
    }

    private void registerNewsListener() {
        // One listener instance is reused until unregisterNewsListener drops it; each call adds it
        // to LoginManager and shows the login prompt.
        if (newsListener == null) {
            newsListener = new NewsRefreshListener(this);
        }
        LoginManager.getInstance().addListener(newsListener);
        getView().showLoginPrompt();
    }

    final void unregisterNewsListener() {
        if (newsListener != null) {
            LoginManager.getInstance().removeListener(newsListener);
            // Cleared so the next registration builds a new listener; nothing happens when none is
            // registered.
            newsListener = null;
        }
    }

    final void refreshLikeState() {
        // The like button is only redrawn when the current account is among the liked users;
        // otherwise is_like is set to 0 without a redraw.
        if (checkLikedByCurrentUser()) {
            getView().updateLikeButton(article);
        }
    }

    private boolean checkLikedByCurrentUser() {
        // Besides returning the answer, this rewrites is_like: 1 when the logged-in uid equals a
        // non-empty uid in the list, else 0, including for a null or empty list.
        List<Article.LikedUsersBean> likedUsers = article.getLiked_users();
        LoginManager loginManager = LoginManager.getInstance();
        if (likedUsers != null && !likedUsers.isEmpty()
                && loginManager != null) {
            for (Article.LikedUsersBean user : likedUsers) {
                if (user != null && !TextUtils.isEmpty(user.getUid())
                        && user.getUid().equals(loginManager.getUid())) {
                    article.setIs_like(1);
                    return true;
                }
            }
        }

        article.setIs_like(0);
        return false;
    }

    private boolean hasLikedUsers() {
        // Needs both a positive like count and a non-empty liked-users list.
        return article.getNum_like() > 0 && article.getLiked_users() != null
                && article.getLiked_users().size() > 0;
    }

    boolean hasComments(Comments comments) {
        // True only for a non-null page whose comment list is non-null and non-empty.
        return comments != null && comments.getComments() != null &&
                comments.getComments().size() > 0;
    }

    void applyCertifications(Comment comment, PersonalInfo personalInfo) {
        // Each certification is converted from the personal info and replaces the comment's value
        // only when the result is non-null; null personalInfo leaves the comment unchanged.
        if (personalInfo != null) {
            ProfessionalCertification professionalCertification =
                    ProfessionalCertification.toProfessionalCertification
                            (personalInfo.getProfessional_certification());
            if (professionalCertification != null) {
                comment.setProfessional_certification(professionalCertification);
            }
            PersonalCertification personalCertification = PersonalCertification
                    .toPersonalCertification(personalInfo.getPersonal_certification());
            if (personalCertification != null) {
                comment.setPersonal_certification(personalCertification);
            }
        }
    }

    /**
     * 无网络时提示并返回 true
     */
    private boolean checkNetwork() {
        boolean hasNetwork = false;
        if (!NetworkUtil2.isNetworkConnected(activity.getApplicationContext())) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.news_net_error), Toast.LENGTH_SHORT).show();
            hasNetwork = true;
        }

        return hasNetwork;
    }

    /**
     * 未登录时注册登录监听并返回 true
     */
    private boolean checkLoggedIn() {
        boolean isNotLoggedIn = false;
        if (!LoginManager.getInstance().isLoggedIn()) {
            registerNewsListener();
            isNotLoggedIn = true;
        }

        return isNotLoggedIn;
    }

    /**
     * 是否已经点赞
     */
    private boolean checkAlreadyLiked() {
        boolean alreadyLiked = false;
        // is_like is 1 after a confirmed like and also while a like request is pending, because
        // likeArticle sets it before sending.
        if (article.getIs_like() == 1) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.detail_toast_already_praised),
                    Toast.LENGTH_SHORT).show();
            alreadyLiked = true;
        }

        return alreadyLiked;
    }

    private boolean isEmptyComment(String comment) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.detail_hint_normal_comments),
                    Toast.LENGTH_SHORT).show();
            isEmpty = true;
        }

        return isEmpty;
    }

    private boolean isCommentLiked(Comment comment) {
        boolean alreadyLiked = false;
        // Checks the in-memory status and the stored one, so a like saved for this account counts
        // even if the comment object was never refreshed.
        if (comment.getPraiseStatus() == Comment.STATUS_PRAISED
                || queryPraiseStatus(comment) == Comment.STATUS_PRAISED) {
            Toast.makeText(activity,
                    activity.getString(R.string.detail_toast_already_praised),
                    Toast.LENGTH_SHORT).show();
            alreadyLiked = true;
        }

        return alreadyLiked;
    }

    @Override
    public void openArticleDetail(Article article, Context context) {
    }

    @Override
    public void openCircle(Article article, Context context) {
    }
}
