/*
 * Shows the like state, a formatted like count and a grid of liked users for one Article. After
 * inflation it looks up its child views and wires the like button to a PraiseClickListener that
 * calls back onPraiseClicked, which reports code 4 through DetailTracker and then notifies the
 * DetailPraiseListener. onFinishInflate must run before any binding call, because the child view
 * fields start null, and setPresenter must run before the first bindArticle that has users,
 * because the grid adapter takes the listener only when it is created.
 */
package com.car.plugin.detail.praise;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.DetailPraiseListener;
import com.car.plugin.detail.report.DetailTracker;
import com.car.plugin.main.R;

import java.util.List;

public class DetailPraiseLayout extends LinearLayout {
    private View praiseButton = null;
    private View gridLayout = null;
    private GridView praiseGrid = null;
    private PraiseAdapter adapter = null;
    private TextView countText = null;
    private DetailPraiseListener presenter;
    private Article article;

    public DetailPraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(DetailPraiseListener presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gridLayout = findViewById(R.id.praise_grid_layout);
        praiseButton = findViewById(R.id.praise_btn);
        praiseGrid = (GridView) findViewById(R.id.gv_praise_grid);
        countText = (TextView) findViewById(R.id.praise_count_text);
        praiseButton.setOnClickListener(new PraiseClickListener(this));
    }

    public void bindArticle(Article article) {
        this.article = article;
        setVisibility(View.VISIBLE);
        setLiked(article.isLike());
        List<Article.LikedUsers> likedUsers = article.getLiked_users();
        // A null list of liked users counts as zero, and showLikedUsers then hides the grid.
        showCount(likedUsers != null ? likedUsers.size() : 0);
        showLikedUsers(likedUsers);
    }
    public void setLiked(boolean like) {
        praiseButton.setSelected(like);
    }

    private void showCount(int count) {
        // The praise_count resource is formatted with the count and then parsed as HTML, so the
        // resource may carry markup.
        String fmt = getResources().getString(R.string.praise_count, count);
        countText.setText(Html.fromHtml(fmt));
    }

    private void showLikedUsers(List<Article.LikedUsers> users) {
        if (users != null && !users.isEmpty()) {
            gridLayout.setVisibility(VISIBLE);
            // The adapter is created from the first non-empty list and reused afterwards, with
            // later lists pushed in through setUsers and notifyDataSetChanged; the presenter given
            // at creation stays with it.
            if (adapter == null) {
                adapter = new PraiseAdapter(getContext(), users, presenter);
                praiseGrid.setAdapter(adapter);
            } else {
                adapter.setUsers(users);
                adapter.notifyDataSetChanged();
            }
        } else {
            gridLayout.setVisibility(GONE);
        }
    }

    /**
     * Package-private so PraiseClickListener can call it; it reports the article from the last
     * bindArticle, which is still null if none was bound.
     */
    final void onPraiseClicked() {
        DetailTracker.report(article, (byte) 4);
        presenter.onPraiseClick();
    }
}
