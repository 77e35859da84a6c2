/*
 * Shows one article taken from the launching intent and hands display and lifecycle work to a
 * DetailPresenter, with a DetailDataPresenter built beside it over the shared DataRepository.
 * Resume, pause, destroy, back and orientation events are forwarded to the presenter, and every
 * touch passes through a TouchTracker before normal dispatch. DetailTracker.report is called with
 * code 1 once per successful creation.
 */
package com.car.plugin.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.car.plugin.data.repository.DataRepository;
import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.report.DetailTracker;
import com.car.plugin.util.TouchTracker;
import com.car.plugin.main.R;

public class DetailActivity extends AppCompatActivity {

    private DetailPresenter presenter;
    private TouchTracker touchTracker;
    private Article article;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        article = getIntent().getParcelableExtra("extra_article");

        // Without an article the activity closes at once and presenter and touchTracker stay null,
        // which is why the lifecycle callbacks below test presenter before using it.
        if (article == null) {
            finish();
            return;
        }
        presenter = new DetailPresenter(this, this);
        // The new DetailDataPresenter is not kept in a field here; it is given the presenter and
        // the DataRepository singleton.
        new DetailDataPresenter(this, presenter, DataRepository.getInstance());

        presenter.showArticle(article);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        touchTracker = new TouchTracker(this);
        DetailTracker.report(article, (byte) 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance to handle back; the default handling runs only when
        // its onBackPressed returns false.
        if (!presenter.onBackPressed()) super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to touchTracker first, and the result of normal dispatch is returned
        // unchanged.
        touchTracker.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape, such as undefined, reach neither
        // presenter call.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            presenter.onPortrait();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter.onLandscape();
        }
    }
}
