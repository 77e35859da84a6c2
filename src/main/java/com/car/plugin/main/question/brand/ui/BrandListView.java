/*
 * Wraps the inflated brand list layout and its tag flow layout, and owns the brand list shown
 * there. Building it starts a load at once; the result comes back through BrandListLoadCallback,
 * which calls setBrands.
 */
package com.car.plugin.main.question.brand.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.BrandPresenter;
import com.car.plugin.main.question.brand.ui.flowlayout.TagFlowLayout;

import java.util.List;

public class BrandListView {

    private BrandTagAdapter adapter;

    private View view;
    private TagFlowLayout tagLayout;

    /**
     * Null until the first load delivers a list; the Brand objects here are the ones shown as tags
     * and returned by getBrands.
     */
    private List<Brand> brands;
    private Context context;

    private BrandPresenter presenter;

    public BrandListView(Context context, BrandPresenter presenter, @Nullable DataCallback<BrandList> callback) {
        LayoutInflater li = LayoutInflater.from(context);

        this.context = context;
        view = li.inflate(R.layout.brand_list_layout, null);

        this.presenter = presenter;
        initTagLayout();
        loadBrands(callback);
    }

    public View getView(){
        return view;
    }

    public List<Brand> getBrands(){
        return brands;
    }

    private void initTagLayout(){
        tagLayout = (TagFlowLayout)view.findViewById(R.id.rv_brands);
    }

    public void setBrands(List<Brand> brands){
        this.brands = brands;
        // A fresh adapter is built for each list that is set, so the tags always reflect the
        // latest list.
        adapter = new BrandTagAdapter(context, brands);
        tagLayout.setAdapter(adapter);
    }

    public void loadBrands(@Nullable DataCallback<BrandList> callback){
        // Each call, such as a retry, starts a new load that replaces the shown list on success.
        BrandPresenter.loadBrands(new BrandListLoadCallback(this, callback));
    }
}
