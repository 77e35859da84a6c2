/*
 * Screen where the user picks brands. It builds a presenter, sets up a title bar, a loading-state
 * area and a tag list, and starts loading. A loading helper shows the load state, and the list
 * view fills itself when data arrives. Tapping a tag flips the select flag on the shared Brand
 * objects, and on destroy the flagged brands are reported and handed to the presenter.
 */
package com.car.plugin.main.question.brand.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.brand.BrandContract;
import com.car.plugin.main.question.brand.BrandPresenter;
import com.car.plugin.main.question.brand.BrandViewProvider;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.report.QuestionBrandReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */

public class BrandActivity extends Activity implements BrandViewProvider {

    BrandListView listView;
    LoadingHelper stateView;
    private BrandPresenter presenter;

    /**
     * Created together with the activity, before onCreate runs; it touches only stateView, which
     * is set before the list view starts loading.
     */
    BrandListCallback listCallback = new BrandListCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_activity);
        // The presenter must exist before initViews, because BrandListView takes it in its
        // constructor.
        initPresenter();
        initViews();
        loadBrands();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every time the screen is destroyed after brands have loaded, including after the back
        // button, the selection is reported and sent to followBrands. The report carries the joined names, or a fixed label
        // when nothing is selected.
        saveSelection();
    }

    private void saveSelection() {
        List<Brand> brands = listView.getBrands();
        // Stays null while loading or after a failed load, so closing the screen then skips both
        // the report and the follow call.
        if (brands == null) {
            return;
        }
        List<Brand> selected = new ArrayList<>();
        // These flags come from the user's tag clicks on these same Brand objects.
        for (Brand b : brands) {
            if (b.isSelect()) {
                selected.add(b);
            }
        }

        String bs = presenter.joinBrandNames(selected);
        if (!TextUtils.isEmpty(bs)) {
            new QuestionBrandReport().setBrand(bs).setSource(2).send();
        } else {
            new QuestionBrandReport().setBrand("\u672a\u9009\u62e9").setSource(2).send();
        }
        presenter.followBrands(selected);
    }

    private void loadBrands() {
        presenter.fetchBrands();
        presenter.fetchFollowBrands();
    }

    private void initPresenter() {
        presenter = new BrandPresenter();
        presenter.setView(this);
    }

    private void initViews() {
        ImageButton backBtn = (ImageButton) findViewById(R.id.setting_back);
        TextView tvTitle = (TextView) findViewById(R.id.setting_title);
        tvTitle.setText(R.string.myband);
        backBtn.setOnClickListener(new BackClickListener(this));
        ViewGroup container = (ViewGroup) findViewById(R.id.brand_list_container);
        // stateView is set before the list view is built, because building the list view starts
        // the load whose callback switches this view.
        stateView = new LoadingHelper(this, container, new ReloadListener(this));
        stateView.showLoading();

        listView = new BrandListView(this, presenter, listCallback);
        container.addView(listView.getView());
    }

    @Override
    public void setPresenter(BrandContract contract) {

    }
}
