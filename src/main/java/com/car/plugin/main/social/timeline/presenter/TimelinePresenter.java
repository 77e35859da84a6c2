/*
 * Keeps the timeline's article list and turns loads, item actions and detail screen results into
 * view updates. refreshArticles replaces the list and appendArticles adds only unseen articles;
 * both judge the last page by batch size against getPageSize. Delete and like reach
 * SocialRepository only when logged in. Otherwise the view prompts for login and a
 * LoginStateListener is held until the next user info change or detach. Detail screens open with
 * request code 17, and handleActivityResult applies the article they return.
 */
package com.car.plugin.main.social.timeline.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.NetworkUtil2;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.social.circles.CirclesDetailActivity;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.detail.SocialDetailActivity;
import com.car.plugin.main.social.profile.UserHomeFragment;
import com.car.plugin.report.CircleListTwoReport;
import com.car.plugin.report.ErrorReport;
import com.car.plugin.report.HomeListReport;
import com.car.plugin.report.StateClickReport;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TimelinePresenter extends TimelineBasePresenter {

    private SocialRepository repository;

    /**
     * Indexes in this list are passed to the view as adapter positions, so the list must stay in
     * the same order as the adapter's items.
     */
    protected List<Article> articles = new ArrayList<>();
    /**
     * Non-null only while a login prompt waits; the null check in registerLoginListener keeps
     * repeated prompts down to one listener.
     */
    private UserInfoListener loginListener = null;

    public TimelinePresenter(@NonNull TimelineView view, @NonNull SocialRepository repository) {
        super(view);
        this.repository = repository;
    }

    /**
     * Half of this value separates a full page from the last one, both on refresh and on append.
     */
    protected abstract int getPageSize();

    /**
     * Replaces the whole list, so articles missing from the new batch vanish. An empty batch shows
     * the no_content status and leaves the adapter as it was.
     */
    public void refreshArticles(@NonNull List<Article> data) {
        articles.clear();
        convertToVideoType(data);
        articles.addAll(data);
        if (articles.isEmpty()) {
            getView().showStatus(R.string.no_content);
        } else {
            getView().showArticles(data);
            // A short first page is marked as the end at once by appending nothing with hasMore
            // false; with a page size of 20, a first batch of 9 ends the list.
            if (!isPageFull(data)) {
                getView().appendArticles(Collections.<Article>emptyList(), false);
            }
        }
    }

    /**
     * True when the batch holds at least half a page: a page size of 20 gives a threshold of 10,
     * and odd sizes round down, so 15 gives 7.
     */
    private boolean isPageFull(List<Article> data) {
        return data.size() >= getPageSize() / 2;
    }

    /**
     * With articles already shown, the list stays and only a toast plus an ErrorReport appear:
     * error code 2 without a network connection, 3 otherwise.
     */
    public final void showLoadError(int error) {
        // 如果已经有数据,不显示错误页面
        if (articles.isEmpty()) {
            getView().showStatus(0);
        } else {
            final int errorMessage;
            if (!NetworkUtil2.isNetworkConnected(MainPluginApp.getAppContext())) {
                errorMessage = R.string.load_net_error;
                new ErrorReport().setScene(4).setErrorCode(2).setNetwork().setMsg("").report();
            } else {
                errorMessage = R.string.load_data_error;
                new ErrorReport().setScene(4).setErrorCode(3).setNetwork().setMsg("").report();
            }
            // Stops the refresh indicator here, since this path calls neither showArticles nor
            // showStatus.
            getView().setRefreshing(false);
            getView().showToast(errorMessage);
        }
    }

    /**
     * hasMore uses the raw batch size, not the filtered one: with a page size of 20, a batch of 12
     * keeps loading enabled even if all 12 were already present.
     */
    public final void appendArticles(List<Article> data) {
        convertToVideoType(data);
        List<Article> append = filterNewArticles(data);
        articles.addAll(append);
        final boolean hasMore = isPageFull(data);
        getView().appendArticles(append, hasMore);
    }

    public final void stopLoadingMore() {
        getView().finishLoadMore();
    }

    /**
     * Keeps articles not yet in the list, compared through List.contains and so Article.equals;
     * duplicates inside the same batch are both kept.
     */
    private List<Article> filterNewArticles(List<Article> data) {
        List<Article> newArticles = new ArrayList<>();
        for (Article article : data) {
            boolean hasAppended = articles.contains(article);
            if (!hasAppended) {
                newArticles.add(article);
            }
        }
        return newArticles;
    }

    private void convertToVideoType(List<Article> articles) {
        for (Article article : articles) {
            article.transformArticle2VideoType();
        }
    }

    /**
     * Only turns the view's refresh indicator on; no data is loaded here.
     */
    @Override
    public void refresh() {
        getView().setRefreshing(true);
    }

    private boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * Uses List.indexOf, so matching goes by Article.equals; -1 means the article is not in the
     * list.
     */
    final int findArticlePosition(Article article) {
        return articles.indexOf(article);
    }

    @Override public void shareArticle(Article article) {
        getView().shareArticle(article);
    }

    /**
     * Logged-out users get a login prompt and nothing is deleted; the action is not repeated after
     * login.
     */
    @Override public void deleteArticle(Article article) {
        if (isLoggedIn()) {
            requestDelete(article);
        } else {
            requireLogin();
        }
    }

    private void requestDelete(Article article) {
        PostArticleRequest request = new PostArticleRequest(article.getArticle_id());
        repository.deleteArticle(request, new DeleteArticleCallback(this, this, article));
    }

    private void requireLogin() {
        getView().promptLogin();
        registerLoginListener();
    }

    @Override protected void onDetach() {
        super.onDetach();
        // Any listener left from an earlier login prompt is dropped on detach.
        unregisterLoginListener();
    }

    private void registerLoginListener() {
        if (loginListener == null) {
            loginListener = new LoginStateListener(this);
            LoginManager.getInstance().addListener(loginListener);
        }
    }

    /**
     * Called by LoginStateListener on the first user info change and again on detach; a second
     * call does nothing because the field is cleared.
     */
    final void unregisterLoginListener() {
        if (loginListener != null) {
            LoginManager.getInstance().removeListener(loginListener);
            loginListener = null;
        }
    }

    @Override
    public void openImagePreview(Context context, Article article, int position) {
        // Null or out-of-range input opens nothing and sends no report; for example, position 3
        // needs at least 4 image URLs.
        if (article != null && article.getImage_urls().size() > position && position >= 0) {
            // Source 1 counts a HomeListReport click and 3 a CircleListTwoReport click; any other
            // value, including the default 0, counts none.
            switch (source) {
                case 1:
                    HomeListReport.countClick();
                    break;
                case 3:
                    CircleListTwoReport.countClick();
                    break;
                default:
                    break;
            }
            StateClickReport.reportClick(2, source, article);
            context.startActivity(PhotoPickerLauncher.createPreviewIntent(context, position, article.getImage_urls()));
        }
    }

    @Override public void likeArticle(Article article) {
        if (isLoggedIn()) {
            requestLike(article);
        } else {
            requireLogin();
        }
    }

    @Override public void openAuthorProfile(Article article, Context context) {
        context.startActivity(UserHomeFragment.newIntent(context, article.getAuthor_id()));
    }

    /**
     * An article already liked only gets a toast; no request is sent and the count stays.
     */
    private void requestLike(Article article) {
        if (article.isLike()) {
            getView().showToast(R.string.detail_toast_already_praised);
        } else {
            PostArticleRequest request = new PostArticleRequest(article.getArticle_id());
            repository.updateArticle(request, new LikeArticleCallback(this, this, article));
        }
    }

    @Override
    public void openArticleDetail(Article article, Context context) {
        startDetailActivity(article);
    }

    /**
     * Every detail open goes through here, so each counts a source click and uses request code 17,
     * whose result handleActivityResult applies.
     */
    private void startDetailActivity(Article article) {
        switch (source) {
            case 1:
                HomeListReport.countClick();
                break;
            case 3:
                CircleListTwoReport.countClick();
                break;
            default:
                break;
        }
        Intent intent = SocialDetailActivity.createIntent(article, source);
        getView().startActivityForResult(intent, 17);
    }



    @Override
    public void openCircle(Article article, Context context) {
        CirclesDetailActivity.startById(context, article.getCircle_id());
    }

    /**
     * Same as openArticleDetail, plus a StateClickReport of type 2, which openArticleDetail does
     * not send.
     */
    @Override
    public void openArticleDetailFromList(Context context, Article article) {
        startDetailActivity(article);
        StateClickReport.reportClick(2, source, article);
    }

    @Override
    public void openArticleDetailFromComments(Context context, Article article) {
        startDetailActivity(article);
        StateClickReport.reportClick(2, source, article);
    }

    @Override
    public void setSource(byte source) {
        this.source = source;
    }

    @Override
    public void reportExposure(Article article) {
        StateClickReport.reportClick(1, source, article);
    }

    @Override
    public void openComments(Article article) {
        startDetailActivity(article);
        StateClickReport.reportClick(3, source, article);
    }

    /**
     * Stays 0 until setSource is called. It is passed to every click report and to the detail
     * intent.
     */
    private byte source;

    @Override
    public byte getSource() {
        return source;
    }

    /**
     * Code 17 with data applies the returned article; code 18 refreshes whatever data holds,
     * including null; other codes are ignored.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == 17 && data != null) {
            applyResultArticle(data);
        } else if (requestCode == 18) {
            refresh();
        }
    }

    /**
     * Nothing changes unless the returned article is still in the list and the action is non-zero.
     * Flag 4 wins over the others, so 5 removes the item. Action 3 stores the article and updates
     * the row twice, with payload 2 then 1.
     */
    private void applyResultArticle(Intent data) {
        Article resultArticle = data.getParcelableExtra("result_extra_article");
        if (resultArticle != null) {
            int position = findArticlePosition(resultArticle);
            if (position >= 0) {
                int action = data.getIntExtra("result_extra_action", 0);
                if (action != 0) {
                    // flag 4 removes the item, flags 1 and 2 update it
                    if ((action & 0x4) == 0x4) {
                        articles.remove(resultArticle);
                        getView().removeItem(position);
                    } else {
                        if ((action & 0x1) == 0x1) {
                            articles.set(position, resultArticle);
                            getView().updateArticleItem(position, resultArticle, 2);
                        }
                        if ((action & 0x2) == 0x2) {
                            articles.set(position, resultArticle);
                            getView().updateArticleItem(position, resultArticle, 1);
                        }
                    }
                }
            }
        }
    }


}
