/*
 * Reports the first vertical scroll of the article detail page, then ignores later scrolls. It
 * reads and clears the activity's firstScroll flag and takes the article and source from the
 * activity's presenter.
 */
package com.car.plugin.main.social.detail;

import com.car.plugin.main.news.view.OnScrollChangedListener;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.report.StateDetailsReport;

class SocialDetailScrollListener implements OnScrollChangedListener {
    final SocialDetailActivity activity;

    SocialDetailScrollListener(SocialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int scrollY) {
        // Report only the first scroll of the detail page
        if (activity.firstScroll) {
            Article article = activity.mDetailPresenter.getArticle();
            StateDetailsReport detailsReport = new StateDetailsReport();
            // Needs the presenter's article to be non-null when the first scroll arrives. The
            // source is -1 when the launch intent had no source extra.
            detailsReport.reportDetailView((byte) 12, article.getArticle_id(), (byte) article.getType(), activity.getSource(), article.getCircle_name());
            activity.firstScroll = false;
        }
    }
}
