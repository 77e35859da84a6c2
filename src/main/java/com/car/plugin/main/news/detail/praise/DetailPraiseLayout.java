/*
 * Shows an article's like state: a like button, a line with the number of likers, and a
 * seven-column grid of their avatars. After inflation, onFinishInflate sets up the grid's layout
 * manager, decoration and slide-in animator, and hooks the button to onPraiseClicked.
 * onPraiseClicked records the interaction and asks the presenter to like the article. bind
 * refreshes the button state, the count and the grid from an article. setPresenter must run before
 * the first non-empty bind, because the adapter keeps the presenter it was created with.
 */
package com.car.plugin.main.news.detail.praise;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Article.LikedUsers;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailPresenter;
import com.car.plugin.main.news.detail.report.InteractionStat;

import java.util.List;

public class DetailPraiseLayout extends LinearLayout {
    private Article article;

    private View praiseButton = null;
    private View gridLayout = null;
    private RecyclerView recyclerView = null;
    private PraiseAdapter adapter = null;
    /**
     * Cells the grid was last told about. A like adds to the shared list before bind, so the
     * adapter's own count already includes it.
     */
    private int shownCells = 0;
    private TextView countText = null;
    private DetailPresenter presenter;

    public DetailPraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        gridLayout = findViewById(R.id.praise_grid_layout);
        praiseButton = findViewById(R.id.praise_btn);

        recyclerView = (RecyclerView) findViewById(R.id.rcv_praise_grid);

        // The grid has seven avatars per row. The 10 given to setSpacing is in dp and is converted
        // when rows are summed during measuring, and the decoration gets the same gap already
        // converted to pixels.
        PraiseGridLayoutManager layoutManager = new PraiseGridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpacing(10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PraiseItemDecoration(DensityUtils.dip2px(getContext(), 10.0F), 7));
        PraiseItemAnimator itemAnimator = new PraiseItemAnimator();
        itemAnimator.setInterpolatorFactor(3f);
        itemAnimator.setDuration(500L);
        recyclerView.setItemAnimator(itemAnimator);
        countText = (TextView) findViewById(R.id.praise_count_text);

        praiseButton.setOnClickListener(new PraiseClickListener(this));
    }

    /**
     * If no article is bound yet, InteractionStat.report skips the report, but the presenter call
     * still runs and needs setPresenter to have been called first.
     */
    final void onPraiseClicked() {
        InteractionStat.report(article, (byte) 4);
        presenter.likeArticle();
    }

    /**
     * 将点赞数据绑定到controller上面
     *
     * @param article 点赞的数据
     */
    public void bind(Article article) {
        // Needs a non-null article and a finished inflation. The count shown is the size of the
        // liked-users list, with a null list counted as zero.
        this.article = article;
        setVisibility(VISIBLE);
        setLiked(article.isLike());
        List<LikedUsers> likedUsers = article.getLiked_users();
        int likeCount = likedUsers == null ? 0 : likedUsers.size();

        // No. view 显示点赞的人数
        showPraiseCount(likeCount);
        // Grid view 显示点赞的人员列表
        showLikedUsers(likedUsers);
    }

    /**
     * 设置点赞按钮的已赞状态
     */
    public void setLiked(boolean isLiked) {
        praiseButton.setSelected(isLiked);
    }

    private void showPraiseCount(int likeCount) {
        String htmlString = getResources().getString(R.string.praise_count, likeCount);
        countText.setText(Html.fromHtml(htmlString));
    }

    private void showLikedUsers(List<LikedUsers> likedUsers) {
        if (likedUsers == null || likedUsers.isEmpty()) {
            gridLayout.setVisibility(GONE);
        } else {
            gridLayout.setVisibility(VISIBLE);
            // The adapter is created once and reused. Later binds swap its list; when it grew by
            // one they signal an insert at position 0, which PraiseItemAnimator plays as a
            // slide-in, otherwise the whole data set is refreshed.
            if (adapter == null) {
                adapter = new PraiseAdapter(getContext(), likedUsers, presenter);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setLikedUsers(likedUsers);
                // For example, 3 cells shown and a new list of 4 plays the insert. Going from 14
                // to 15 likers keeps the capped count at 14, so the whole grid is refreshed
                // instead.
                if (adapter.getItemCount() == shownCells + 1) {
                    adapter.notifyItemInserted(0);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            shownCells = adapter.getItemCount();
        }
    }
}
