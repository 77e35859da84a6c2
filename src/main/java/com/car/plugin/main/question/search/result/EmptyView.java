/*
 * Inflates the empty-result layout and wires its add-question button to an EmptyClickListener,
 * which reads the presenter kept here; the caller places getView into a container.
 */
package com.car.plugin.main.question.search.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.question.search.SearchPresenter;

public class EmptyView {

    /**
     * Package-visible so that EmptyClickListener can reach it.
     */
    SearchPresenter presenter;

    private Context context;

    private View rootView;

    private ViewGroup addButton;

    public EmptyView(Context context, SearchPresenter presenter) {
        // Inflated with a null parent, so the layout params come from whichever container later
        // adds the view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.search_empty, null);
        this.context = context;
        this.presenter = presenter;

        setupViews();
    }

    public View getView() {
        return rootView;
    }

    private void setupViews() {
        addButton = (ViewGroup) rootView.findViewById(R.id.search_add_question);
        addButton.setOnClickListener( new EmptyClickListener(this) );
    }
}
