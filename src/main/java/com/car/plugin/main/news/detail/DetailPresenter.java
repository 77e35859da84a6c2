package com.car.plugin.main.news.detail;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.mvp.Presentable;

/**
 * Contract for one article's detail screen. The implementation rejects a second article whose id
 * differs from the first.
 */
public interface DetailPresenter extends Presentable {
    /**
     * 加载指定的 文章
     *
     * @param article 要展示的文章
     */
    public void showArticle(Article article);

    /**
     * 支持文章
     */
    public void likeArticle();

    /**
     * 发送评论
     *
     * @param content 评论内容,不能为空
     */
    public void sendComment(String content);

    /**
     * 回复评论
     *
     * @param comment 被回复的评论
     */
    public void replyToComment(Comment comment);

    /**
     * 加载评论列表，用于第一次加载
     */
    public void loadComments(LoadArticleCommentsRequest request);

    /**
     * 加载更多评论，用于加载更多
     */
    public void loadMoreComments();

    /**
     * 刷新评论列表
     */
    public void refreshComments(LoadArticleCommentsRequest request);

    /**
     * 赞一条评论,只针对该条目的点赞状态,以文章为基准
     *
     * @param comment 当前评论item的Comment对象
     */
    public void praiseComment(Comment comment);

    /**
     * 进入其他用户主页
     *
     * @param uid 用户id
     */
    public void openUserMainPage(String uid);

    /**
     * 进入用户页面
     *
     * @param uid 用户id
     */
    public void openUserFragment(String uid);

    /**
     * 资讯是否被当前用户点赞过
     *
     * @return 点过赞返回true, 未点赞返回false
     */
    public boolean isLikedByMe();

    /**
     * 重新读取点赞状态
     */
    public void reloadPraiseCache();

    /**
     * @return 评论的点赞状态
     */
    int getPraiseState(Comment comment);

    /**
     * 查看认证，点击姓名旁边的勾时调用
     * @param info 评论内容
     */
    public void showCertification(Comment info);

    /**
     * 切到文章模式
     */
    public void switchToArticleMode();
    /**
     * 显示输入栏
     */
    public void showCommentInput();

    /**
     * With zero comments this opens article-comment input, or asks for login. Otherwise it scrolls
     * to the list.
     */
    public void onCommentsTabClicked();
    /**
     * 将来源场景映射为上报用的来源类型
     *
     * @param scene 来源场景
     * @return 上报的来源类型
     */
    public byte mapSceneType(int scene);
}
