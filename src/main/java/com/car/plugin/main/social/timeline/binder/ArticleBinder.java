/*
 * Builds and fills one article row's view. createView is called once per holder, then bind or
 * bindWithPayloads is called for each item shown.
 */
package com.car.plugin.main.social.timeline.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.social.data.bean.Article;

import java.util.List;

public interface ArticleBinder {

    View createView(LayoutInflater inflater, ViewGroup group);

    void bind(Article article);

    void bindWithPayloads(Article article, List<Integer> payloads);
}
