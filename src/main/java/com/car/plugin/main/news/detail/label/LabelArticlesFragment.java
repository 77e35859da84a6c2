/*
 * Shows the articles tagged with one label, which is read from the fragment arguments in onCreate
 * before the header or the request use it. The header shows the label's cover image and name.
 * Scrolling fades in the top bar's background and darkens the back icon. The list comes from a
 * LoadMyListRequest that is built once with page size 10 and the label's id, and tapping an item
 * opens DetailActivity with that article.
 */
package com.car.plugin.main.news.detail.label;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Label;
import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.SpacingItemDecoration;
import com.car.plugin.main.user.adapter.ArticleListAdapter;
import com.car.plugin.main.user.profile.BaseRecyclerFragment;
import com.cmcm.library.image.ImageBuilder;

public class LabelArticlesFragment extends BaseRecyclerFragment {
    private View headerView;
    private TextView backButton;
    private LinearLayout topLayout;
    private Label label;

    @Override
    protected void onItemClicked(Object item) {
        // The cast assumes every list item is an Article.
        openArticle((Article)item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The label is taken only when the "label" key is present, so without it the field stays
        // null.
        if (arguments != null && arguments.containsKey("label")) {
            label = arguments.getParcelable("label");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_articles;
    }

    @Override
    protected void initViews() {
        topLayout = (LinearLayout) findView(R.id.ll_top);
        backButton = (TextView) findView(R.id.back);
        backButton.setOnClickListener(new LabelBackListener(this));
        // topLayout and backButton are assigned before the base setup runs, because getHeaderView
        // calls updateToolbarAlpha, which reads both.
        super.initViews();
    }

    @Override
    protected int getPresenterType() {
        // The same value is handed to the adapter in createAdapter.
        return 7;
    }

    @Override
    protected View getHeaderView() {
        // The header is inflated with no parent, so it is not attached here.
        headerView = View.inflate(activity, R.layout.header_label_articles, null);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.iv_cover);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_name);
        // With no cover URL, the image view is hidden rather than left empty.
        if (!TextUtils.isEmpty(label.getCover_image_url())) {
            ImageBuilder.builder().load(label.getCover_image_url())
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView.setText(label.getLabel_name());
        // Passing the full threshold gives ratio 1, so the top bar starts fully opaque (alpha 255)
        // with a back icon grey of 39.
        updateToolbarAlpha(480);
        return headerView;
    }

    protected void openArticle(Article article) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("extra_article", article);
        activity.startActivity(intent);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The negated header top is how far the header has scrolled off. For example, a top of
        // -120 gives 120, so ratio 0.25, alpha 63 and grey 201.
        updateToolbarAlpha(-headerView.getTop());
    }

    private void updateToolbarAlpha(int trueScrollY) {
        int scrollThreshold = 480;
        // The offset is capped at 480 px, so the fade stops changing once the header has scrolled
        // 480 px.
        float ratio = ((float) Math.min(trueScrollY, scrollThreshold)) / scrollThreshold;
        Drawable drawable = topLayout.getBackground();
        drawable.setAlpha((int) (ratio * 255f));
        int color = (int) (255 - ratio * 216f);
        backButton.setTextColor(Color.rgb(color, color, color));
        backButton.setText(R.string.icon_font_back);
    }

    @Override
    protected void createAdapter() {
        itemList = new ArticleListAdapter(this, getItems());
        ((ArticleListAdapter) itemList).setPresenterType(getPresenterType());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // getDimension returns pixels as a float, which is truncated to an int here.
        int height = (int)getResources().getDimension(R.dimen.item_height);
        return new SpacingItemDecoration(height);
    }

    @Override
    public void initRequest() {
        // Only builds and caches the request; nothing is sent here.
        getRequest();
    }

    @Override
    public BaseRequest getRequest() {
        // The request is created lazily once, so later calls return the same object with the label
        // id fixed at first use.
        if (request == null) {
            LoadMyListRequest listRequest = new LoadMyListRequest();
            listRequest.setNumber(10);
            listRequest.setLabel_id(label.getLabel_id());
            request = listRequest;
        }
        return request;
    }
}
