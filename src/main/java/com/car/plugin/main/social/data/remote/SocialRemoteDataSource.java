/*
 * Serves the SocialRepository contract from the network by forwarding each call unchanged to a
 * single SocialApiCaller. It adds no caching, threading or transformation of its own. Results and
 * errors reach the caller only through the DataCallback passed in, which goes straight down to the
 * Retrofit call. Several repository methods forward to caller methods with different names, so the
 * endpoint actually reached has to be read from the forwarding line, not from the method name.
 */
package com.car.plugin.main.social.data.remote;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.UploadImageResult;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Articles;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.data.bean.SupportedLinkType;
import com.car.plugin.main.social.data.bean.UserActions;
import com.car.plugin.main.social.data.bean.VideoInfo;
import com.car.plugin.main.social.data.remote.request.JoinCircleRequest;
import com.car.plugin.main.social.data.remote.request.LoadCirclesArticlesRequest;
import com.car.plugin.main.social.data.remote.request.LoadHomeArticlesRequest;
import com.car.plugin.main.social.data.remote.request.PostArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.remote.request.PublishLinkRequest;
import com.car.plugin.main.social.data.remote.request.QuitCircleRequest;
import com.car.plugin.main.social.data.remote.request.SocialDetailCommentListRequest;
import com.car.plugin.main.social.data.remote.request.SocialLikeCommentRequest;
import com.car.plugin.main.social.data.remote.request.SocialToCommentRequest;
import com.car.plugin.main.social.data.remote.request.VideoResolveRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;

import java.io.File;
import java.util.List;

public class SocialRemoteDataSource implements SocialRepository {

    /**
     * Created together with this data source. It owns the Retrofit proxy, so constructing this
     * class also builds that service.
     */
    private SocialApiCaller delegate = new SocialApiCaller();

    @Override
    public void loadHomeArticles(LoadHomeArticlesRequest request, DataCallback<Articles> callback) {
        delegate.loadHomeArticles(request, callback);
    }


    /**
     * Forwards to likeArticle, so updateArticle results in a POST to circle/like_article.
     */
    @Override
    public void updateArticle(PostArticleRequest request, DataCallback<Void> callback) {
        delegate.likeArticle(request, callback);
    }

    @Override
    public void deleteArticle(PostArticleRequest request, DataCallback<Void> callback) {
        delegate.deleteArticle(request, callback);
    }

    public void joinCircle(@NonNull JoinCircleRequest request, @NonNull DataCallback<Void> dataCallback,  boolean refresh) {
        delegate.joinCircle(request, dataCallback);
    }

    public void quitCircle(@NonNull QuitCircleRequest request, @NonNull DataCallback<Void> dataCallback, boolean refresh) {
        delegate.quitCircle(request, dataCallback);
    }

    public void getJoinedCircles(@NonNull DataCallback<List<String>> dataCallback, boolean refresh) {
        delegate.getJoinedCircles(dataCallback);
    }

    public void getSupportedLinkTypes(@NonNull DataCallback<SupportedLinkType> dataCallback) {
        delegate.getSupportedLinkTypes(dataCallback);
    }

    public void getAllCircles(@NonNull DataCallback<List<CircleItem>> dataCallback) {
        delegate.getAllCircles(dataCallback);
    }

    public void loadCirclesArticles(LoadCirclesArticlesRequest request, DataCallback<Articles> callback) {
        delegate.loadCirclesArticles(request, callback);
    }

    /**
     * Reaches the newest-comments endpoint, circle/get_article_comment_list.
     */
    @Override
    public void loadDetailComments(SocialDetailCommentListRequest request, DataCallback<Comments> callback) {
        delegate.loadNewComments(request, callback);
    }


    /**
     * Reaches the hot-comments endpoint rather than a further page of the newest list. Any paging
     * depends only on the request's own fields.
     */
    @Override
    public void loadMoreDetailComments(SocialDetailCommentListRequest request, DataCallback<Comments> callback) {
        delegate.loadHotComments(request, callback);
    }

    @Override
    public void postComment(SocialToCommentRequest request, DataCallback<Comment> callback) {
        delegate.postComment(request, callback);
    }

    @Override
    public void likeComment(SocialLikeCommentRequest request, DataCallback<Void> callback) {
        delegate.likeComment(request, callback);
    }

    /**
     * Despite its name, this reads an article: it forwards to loadArticle, which POSTs to
     * circle/get_article and passes the returned Article to the callback.
     */
    @Override
    public void postArticle(PostArticleRequest request, DataCallback<Article> callback) {
        delegate.loadArticle(request, callback);
    }

    /**
     * LoadMyListRequest comes from the question module, but here it is sent to the circle
     * user-action endpoint.
     */
    @Override
    public void loadMyActions(@NonNull LoadMyListRequest request, DataCallback<UserActions> callback) {
        delegate.getUserActions(request, callback);
    }

    @Override
    public void publishImageArticle(@NonNull PublishImageArticleRequest request, DataCallback<Void> callback) {
        delegate.publishImageArticle(request, callback);
    }

    public void parseVideoLink(VideoResolveRequest request, DataCallback<VideoInfo> callback) {
        delegate.parseVideoLink(request, callback);
    }
    
    public void publishLink(PublishLinkRequest request, DataCallback<Void> callback) {
        delegate.publishLink(request, callback);
    }

    /**
     * The caller reads the upload credentials from LoginManager itself, so only the file and the
     * callback are passed through.
     */
    @Override
    public void uploadImage(File file, @NonNull DataCallback<UploadImageResult> callback) {
        delegate.uploadImage(file, callback);
    }
}
