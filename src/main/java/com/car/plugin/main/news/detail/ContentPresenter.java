/*
 * Drives the detail screen for a single article. It holds the article, pushes it to a DetailView,
 * and turns likes, comments, replies, comment praises and profile taps into SocialRepository
 * requests. The results come back through the callback classes in this package, which read and
 * write its package-private fields directly. Many actions first send an InteractionStat report
 * with a type byte. Likes, comments, replies and praises need a logged-in user; otherwise the
 * view's getLabelTextSize hook runs. Call showArticle first, because the like, praise and
 * load-more paths read the held article's id.
 */
package com.car.plugin.main.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.data.callback.SocialRepository;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.comment.PrefsHelper;
import com.car.plugin.main.news.detail.report.InteractionStat;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.main.user.ContainsFragmentActivity;
import com.car.plugin.main.user.UserMainPageActivity;
import com.car.plugin.main.user.profile.UserArticleListFragment;

import java.util.ArrayList;
import java.util.List;

public class ContentPresenter implements DetailPresenter {

    /**
     * Also used for toasts, string lookups and starting the profile screens.
     */
    Activity activity;//上下文
    DetailView view;
    private SocialRepository remoteSource;//repository
    /**
     * Per-account store of comment praise states, keyed by article id plus comment id. It stays
     * null if nobody was logged in at construction, until reloadPraiseCache runs.
     */
    PrefsHelper praiseCache;//赞

    //主体
    Article article;
    /**
     * Comment being replied to. replyToComment sets it, buildCommentRequest reads its id, and
     * SendCommentCallback links the new comment to it.
     */
    Comment replyComment;

    /**
     * Replaced from each first-page and load-more response and null until the first page arrives;
     * refreshComments leaves it as it is.
     */
    String cursor;//分页相关
    /**
     * Either "article" or "comment". It decides which ids buildCommentRequest adds and which toast
     * SendCommentCallback shows.
     */
    String commentType = "article";//评论文章或者回复评论
    /**
     * Source scene from the launching intent; ArticleLoadCallback reports and shows errors only
     * when it is 2.
     */
    int scene;
    //构造
    public ContentPresenter(Activity activity, DetailView view, SocialRepository remoteSource, int scene) {
        // Refreshes the user's info so buildSelfLikedUser and SendCommentCallback can later read
        // it from PersonalInfoManager.
        PersonalInfoManager.getInstance().refresh();//用户的信息
        this.activity = activity;
        this.remoteSource = remoteSource;
        this.view = view;
        this.view.setPresenter(this);

        // The praise cache is opened only for a logged-in user. Otherwise it stays null and
        // getPraiseState returns 2 until reloadPraiseCache is called.
        if (LoginManager.getInstance().isLoggedIn()) {
            praiseCache = PrefsHelper.getInstance(this.activity,
                    LoginManager.getInstance().getAccountId(), "news");
        }
        this.scene = scene;
    }

    /**
     * shows a article on screen
     *
     * @param article article to be shown
     */
    @Override
    public void showArticle(Article article) {
        // Rejects a different article once one is held; the same id may be shown again.
        checkArticle(article);

        this.article = article;
        // An article without content is first fetched by id, and ArticleLoadCallback then stores
        // and displays the full copy. Because this.article is set beforehand, the callback's
        // checkArticle compares equal ids.
        if (TextUtils.isEmpty(article.getContent())) {
            remoteSource.loadArticle(article.getArticle_id(), new ArticleLoadCallback(this));
        } else {
            displayArticle(article);
        }
    }

    /**
     * Throws IllegalArgumentException when an article is already held and the new one's id
     * differs; with no article held, any id passes.
     */
    void checkArticle(Article article) {
        if (this.article != null
                && !TextUtils.equals(article.getArticle_id(), this.article.getArticle_id())) {
            throw new IllegalArgumentException("This presenter ONLY CAN ONE Article!");
        }
    }

    /**
     * like an article and upload to server
     *
     */
    @Override
    public void likeArticle() {
        //赞一个文章容器view，上报类型:5
        InteractionStat.report(article, (byte) 5);

        //当前资讯不为空, 且未点赞
        if (article != null) {
            // Only an article not yet marked liked is sent. isLikedByMe also rewrites that mark
            // from the liked-users list.
            if (!article.isLike()) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    //------1--->将点赞信息上报到服务器
                    LikeArticleRequest like = new LikeArticleRequest();
                    LoginManager loginManager = LoginManager.getInstance();
                    like.setUid(loginManager.getAccountId());
                    like.setAccess_token(loginManager.getToken());
                    like.setArticle_id(article.getArticle_id());
                    //进行网络操作(数据源),回调 LikeCallback
                    remoteSource.likeArticle(like, new LikeCallback(this));

                    //---------2--->将点赞信息上传view
                    //like a article
                    List<Article.LikedUsers> likedUsers = article.getLiked_users();
                    // A missing list is created and stored on the article so the insert below
                    // stays on it.
                    if (likedUsers == null) {
                        likedUsers = new ArrayList<Article.LikedUsers>(1);
                        article.setLiked_users(likedUsers);
                    }
                    // Local state and the view change right away, not when the server answers.
                    // LikeCallback undoes them if the like fails.
                    article.setIs_like(1);
                    // The current user goes in at index 0, which is the entry LikeCallback removes
                    // on failure. The count then rises by one, for example from 7 to 8.
                    likedUsers.add(0, buildSelfLikedUser());
                    int likeCount = article.getNum_like() + 1;
                    article.setNum_like(likeCount);
                    view.updateArticle(article);
                } else {
                    // When logged out, the view's not-logged-in hook runs and nothing is sent.
                    view.getLabelTextSize();
                }
            }
        }
    }

    /**
     * send a comment to server
     *
     * @param content comment content,不能为空
     */
    @Override
    public void sendComment(String content) {
        // Type 11 is reported even when the content is empty or the user is logged out.
        InteractionStat.report(article, (byte) 11);
        LoginManager loginManager = LoginManager.getInstance();
        // Empty or null content only shows a hint toast and sends nothing.
        if (!TextUtils.isEmpty(content)) {
            view.showInputBox();
            view.hideInputBox();
            if (loginManager.isLoggedIn()) {
                // The request is shaped by the current commentType, so a pending reply goes out as
                // a reply.
                ToSendCommentsRequest comment = buildCommentRequest(
                        content, loginManager.getAccountId(), loginManager.getToken());
                sendCommentRequest(comment, content);
            } else {
                view.getLabelTextSize();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.detail_hint_normal_comments), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 回复一条评论
     *
     * @param reply 被回复的评论信息
     */
    @Override
    public void replyToComment(Comment reply) {
        // A null reply is ignored and nothing is reported.
        if (reply != null) {
            //回复一条评论，增加互动统计上报，上报类型:12
            InteractionStat.report(article, (byte) 12);

            LoginManager loginManager = LoginManager.getInstance();
            if (loginManager.isLoggedIn()) {
                // Enters reply mode. Each later sendComment carries this comment's id until
                // switchToArticleMode, or the comments tab with zero comments, sets the mode back.
                commentType = "comment";
                replyComment = reply;
                view.updateComment(reply);
            } else {
                view.getLabelTextSize();
            }
        }
    }

    /**
     * load the first page of comments
     */
    @Override
    public void loadComments(LoadArticleCommentsRequest request) {
        // First page; FirstCommentsCallback shows it and stores the cursor.
        remoteSource.loadArticleComments(request, new FirstCommentsCallback(this));
    }

    @Override
    public void loadMoreComments() {
        // Asks for the next 10 comments after the stored cursor. MoreCommentsCallback appends them
        // and advances the cursor. This needs the article to be set.
        LoadArticleCommentsRequest request = new LoadArticleCommentsRequest(
                10, cursor, article.getArticle_id());
        remoteSource.loadArticleComments(request, new MoreCommentsCallback(this));
    }

    @Override
    public void refreshComments(LoadArticleCommentsRequest request) {
        // Goes through loadArticleReplies; ReloadCommentsCallback refreshes the list but keeps the
        // cursor.
        remoteSource.loadArticleReplies(request, new ReloadCommentsCallback(this));
    }

    @Override
    public void praiseComment(Comment comment) {
        LoginManager loginManager = LoginManager.getInstance();

        InteractionStat.report(article, (byte) 14);
        if (loginManager.isLoggedIn()) {
            // Sends only when the comment's own status or the cached state is 1, which is the
            // cache default. PraiseCallback stores 0 on success, so a praised comment fails this
            // check unless its status still says 1. With no cache, getPraiseState gives 2 and only
            // the comment's status counts.
            if (comment.getPraiseStutas() == 1 || getPraiseState(comment) == 1) {
                //------1--->将点赞信息上报到服务器
                LikeCommentRequest like = new LikeCommentRequest();
                like.setArticle_id(article.getArticle_id());
                like.setComment_id(comment.getComment_id());
                like.setAccess_token(loginManager.getToken());
                like.setUid(loginManager.getAccountId());

                remoteSource.likeComment(like, new PraiseCallback(this, comment));
            } else {
                // 已经赞过该评论
                Toast.makeText(
                        activity, activity.getString(R.string.detail_toast_already_praised), Toast.LENGTH_SHORT).show();
            }
        } else {
            requireLogin();
        }
    }


    @Override
    public boolean isLikedByMe() {
        // Looks for the logged-in uid among the liked users and writes the result into is_like, so
        // likeArticle's check follows the list.
        List<Article.LikedUsers> users = article.getLiked_users();
        if (users != null) {
            for (Article.LikedUsers user : users) {
                if (LoginManager.getInstance().getUid().equals(user.getUid())) {
                    article.setIs_like(1);
                    return true;
                }
            }
        }
        // Also reached when the list is null; the article is then marked not liked.
        article.setIs_like(0);
        return false;
    }

    @Override
    public void reloadPraiseCache() {
        // Reopens the cache for whichever account is now logged in, so praise states are read from
        // and written to its store.
        praiseCache = PrefsHelper.getInstance(activity,
                LoginManager.getInstance().getAccountId(), "news");
    }

    @Override
    public int getPraiseState(Comment comment) {
        // Returns 2 when there is no cache or no login. Otherwise it returns the stored value for
        // this article and comment, or 1 if none is stored.
        int state = 2;
        if (praiseCache != null && LoginManager.getInstance().isLoggedIn()) {
            String key = praiseCache.joinKeys(
                    article.getArticle_id(), comment.getComment_id());
            state = praiseCache.getInt(key, 1);
        }
        return state;
    }

    @Override
    public void openUserMainPage(String uid) {
        UserMainPageActivity.launch(activity, uid);
        InteractionStat.report(article, (byte) 2);
    }

    @Override
    public void openUserFragment(String uid){
        // Opens the user's article list in a generic fragment host, with the uid passed as
        // target_uid. Type 2 is reported, as in openUserMainPage.
        Intent intent = ContainsFragmentActivity.createIntent(activity, UserArticleListFragment.class, null);
        intent.putExtra("target_uid", uid);
        activity.startActivity(intent);
        InteractionStat.report(article, (byte) 2);
    }

    public void requireLogin() {
        view.getLabelTextSize();
    }

    @Override
    public void showCertification(Comment comment) {
        PersonalCertification personal = comment.getPersonal_certification();
        ProfessionalCertification expert = comment.getProfessional_certification();

        AuthDialog dialog = AuthDialog.getInstance();
        // Only type 2 fills the dialog with expert info. Any other type leaves the dialog
        // untouched, but getLabelMaxWidth is still called.
        switch (dialog.resolveType(personal, expert)) {
            case 2:
                //展示认证信息
                dialog.setExpertInfo(comment.getAvatar(), comment.getNickname(), expert.getDescription());
                break;
            default:
                break;
        }

        view.getLabelMaxWidth();
    }

    // 从评论模式切换到文章模式
    @Override
    public void switchToArticleMode() {
        InteractionStat.report(article, (byte) 10);
        LoginManager loginManager = LoginManager.getInstance();
        // When logged in, leaves reply mode so the next comment targets the article, and dismisses
        // the input.
        if (loginManager.isLoggedIn()) {
            commentType = "article";
            view.dismissInput();
        } else {
            view.getLabelTextSize();
        }
    }

    @Override
    public void showCommentInput() {
        //点击输入框，上报类型:13
        InteractionStat.report(article, (byte) 13);
        view.showInputBox();
    }

    @Override
    public void onCommentsTabClicked() {
        InteractionStat.report(article, (byte) 3);
        // Without an article nothing else happens, but the stat above has already been reported.
        if (article != null) {
            // With zero comments there is nothing to scroll to, so it resets to article mode as
            // switchToArticleMode does, without the type 10 report.
            if (article.getNum_comment() == 0) {
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.isLoggedIn()) {
                    commentType = "article";
                    view.dismissInput();
                } else {
                    view.getLabelTextSize();
                }
            } else {
                view.scrollToComments();
            }
        }
    }

    @Override
    public byte mapSceneType(int scene) {
        // Scenes 0 and 1 give 1; scenes 2, 3 and 5 give 3; scene 6 gives 2; scene 7, 4 and any
        // other value give 4. For example, scene 5 maps to 3.
        switch (scene) {
            case 0:
            case 1:
                return 1;
            case 2:
            case 3:
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
            default:
                return 4;
        }
    }

    private ToSendCommentsRequest buildCommentRequest(String content, String uid, String access_token) {
        ToSendCommentsRequest req = new ToSendCommentsRequest();
        req.setContent(content);
        req.setUid(uid);
        req.setType(commentType);
        req.setAccess_token(access_token);

        // A reply carries both the article id and the comment id, while an article comment carries
        // only the article id. Reply mode relies on replyComment, which replyToComment sets before
        // switching the mode.
        if (commentType.equals("comment")) {
            req.setArticle_id(article.getArticle_id());
            req.setComment_id(replyComment.getComment_id());
        } else if (commentType.equals("article")) {
            req.setArticle_id(article.getArticle_id());
        }
        return req;
    }

    private void sendCommentRequest(ToSendCommentsRequest request, String content) {
        // The content travels with the callback, which writes it into the returned comment.
        remoteSource.sendComment(request, new SendCommentCallback(this, content));
    }

    // 将用户的认证信息设置到评论上
    void applyCertifications(Comment comment, PersonalInfo info) {
        // Only certifications whose bean status is 0 are copied; for the others the comment keeps
        // its existing values.
        if (info != null) {

            ProfessionalCertification expert = toProfessionalCertification(info.getProfessional_certification());
            if (expert != null) {
                comment.setProfessional_certification(expert);
            }

            PersonalCertification personal = toPersonalCertification(info.getPersonal_certification());
            if (personal != null) {
                comment.setPersonal_certification(personal);
            }
        }
    }

    // 构造当前用户的点赞者信息
    private Article.LikedUsers buildSelfLikedUser() {
        // Built from the logged-in account and the cached personal info, and used as the first
        // liked user added before the server answers.
        String uid = LoginManager.getInstance().getAccountId();
        String avatar = LoginManager.getInstance().getAvatar();
        PersonalInfo info = PersonalInfoManager.getInstance().getInfo();

        Article.LikedUsers likedUser = new Article.LikedUsers();
        likedUser.setAvatar(avatar);
        likedUser.setUid(uid);

        if (info != null) {
            ProfessionalCertification expert = toProfessionalCertification(info.getProfessional_certification());
            if (expert != null) {
                likedUser.setProfessional_certification(expert);
            }

            PersonalCertification personal = toPersonalCertification(info.getPersonal_certification());
            if (personal != null) {
                likedUser.setPersonal_certification(personal);
            }
        }

        return likedUser;
    }

    /**
     * Shared by showArticle and ArticleLoadCallback; displaying the article means handing it to
     * showLabels.
     */
    void displayArticle(Article article) {
        view.showLabels(article);
    }

    private ProfessionalCertification toProfessionalCertification(PersonalInfo.ProfessionalCertificationBean bean) {
        // Returns null for a missing bean or for any status other than 0, so the callers skip
        // setting it.
        if (bean != null && bean.getStatus() == 0) {
            ProfessionalCertification expert = new ProfessionalCertification();
            expert.setComment(bean.getComment());
            expert.setDescription(bean.getDescription());
            expert.setStatus(bean.getStatus());
            return expert;
        } else {
            return null;
        }
    }

    private PersonalCertification toPersonalCertification(PersonalInfo.PersonalCertificationBean bean) {
        // Follows the same status rule as the professional conversion; the bean's model and
        // sub-model go into model_name and model_subname.
        if (bean != null && bean.getStatus() == 0) {
            PersonalCertification personal = new PersonalCertification();
            personal.setDescription(bean.getDescription());
            personal.setModel_name(bean.getModel());
            personal.setModel_subname(bean.getSubModel());
            personal.setAge(bean.getAge());
            personal.setStatus(bean.getStatus());
            personal.setComment(bean.getComment());
            return personal;
        } else {
            return null;
        }
    }
}
