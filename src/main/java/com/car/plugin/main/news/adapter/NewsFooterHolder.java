/*
 * Holder for the single footer row at the end of the list. The adapter sets its text and progress
 * bar visibility from the load-more status.
 */
package com.car.plugin.main.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.car.plugin.main.R;

class NewsFooterHolder extends RecyclerView.ViewHolder{

    private TextView tvFootView;
    private ProgressBar mProgressBar;

	NewsFooterHolder(View view) {
		super(view);
        tvFootView = view.findViewById(R.id.foot_view_item_tv);
        mProgressBar = view.findViewById(R.id.pb);
	}

	void setLoadingText(String text) {
		tvFootView.setText(text);
	}

    /**
     * This overload takes a string resource id, and the adapter passes R.string values.
     */
    void setLoadingText(int text) {
        tvFootView.setText(text);
    }

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	void setProgressVisible(int visible){
		mProgressBar.setVisibility(visible);
	}

	static View getView(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_recycler_load_more_layout, parent, false);
    }
}
