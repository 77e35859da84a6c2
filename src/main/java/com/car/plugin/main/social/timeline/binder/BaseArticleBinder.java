/*
 * Base for single-part binders. It inflates getLayoutId once and runs initView on the result,
 * stores the bound article, and offers helpers for text and resources.
 */
package com.car.plugin.main.social.timeline.binder;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.MainPluginApp;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;

import java.util.List;

public abstract class BaseArticleBinder implements ArticleBinder {
    protected final TimelineActions presenter;
    /**
     * Cached after the first createView, so one binder instance owns exactly one view.
     */
    private View view;
    public Article article;

    public BaseArticleBinder(TimelineActions presenter) {
        this.presenter = presenter;
    }

    public final TimelineActions getPresenter(){
        return presenter;
    }

    @LayoutRes protected abstract int getLayoutId();
    protected abstract void initView(View view);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup group) {
        // Later calls return the same view without inflating again or calling initView.
        if(view == null){
            view = inflater.inflate(getLayoutId(), group, false);
            initView(view);
        }
        return view;
    }

    @Override
    @CallSuper
    public void bind(Article article) {
        this.article = article;
    }

    protected void bindText(TextView textView, String text){
        // An empty or null text hides the view. A non-empty one sets the text and makes the view
        // visible again, which matters for recycled rows.
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @CallSuper
    public void bindWithPayloads(Article article, List<Integer> payloads) {
        this.article = article;
    }

    protected Resources getResources() {
        // Resources come from the plugin's app context, not from the inflated view's context.
        return MainPluginApp.getAppContext().getResources();
    }
}
