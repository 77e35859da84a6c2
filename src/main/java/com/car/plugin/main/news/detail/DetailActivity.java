/*
 * Hosts the news detail screen. It reads the article and scene from the launching intent and wires
 * a NewsDetailPresenter, which serves as the DetailView, to a ContentPresenter. It then forwards
 * lifecycle calls and back handling to the NewsDetailPresenter and feeds every touch to a
 * SwipeBackHelper.
 */
package com.car.plugin.main.news.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.car.plugin.common.SwipeBackHelper;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.report.InteractionStat;

public class DetailActivity extends AppCompatActivity {
    private NewsDetailPresenter presenter;
    private SwipeBackHelper touchTracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Article article = getIntent().getParcelableExtra("extra_article");
        // Without an article the screen closes and presenter stays null, which is why the
        // lifecycle methods check it.
        if (article == null) {
            finish();
            return;
        }

        // Scene defaults to 1 and goes to ContentPresenter, which uses it for error handling.
        int scene = getIntent().getIntExtra("extra_scene", 1);
        presenter = new NewsDetailPresenter(this, this);
        // Not stored here, because its constructor registers it with the view through
        // setPresenter. It is built before setArticle, so the view already has a presenter when
        // the article arrives.
        new ContentPresenter(this, presenter, CarRepository.getInstance(), scene);
        presenter.setArticle(article);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("");

        //滑动监听
        touchTracker = new SwipeBackHelper(this);

        //打开一个文章，上报类型：1
        InteractionStat.report(article, (byte) 1);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the input box is not showing.
        if (!presenter.isInputShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the swipe helper first; normal dispatch still runs and decides the
        // return value.
        touchTracker.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
}
