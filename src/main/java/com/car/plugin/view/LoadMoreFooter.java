/*
 * Footer for an XRecyclerView list that shows either the LoadingView animation or a one-line
 * status text. setState maps the list's loading state to one of these, and the texts come from a
 * per-footer array that setStateText can replace. Because LoadingView starts and stops its
 * animation in setVisibility, switching between text and animation also starts or stops the
 * animation.
 */
package com.car.plugin.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.cmcm.library.network.NetworkUtil;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;

public class LoadMoreFooter extends LoadingMoreFooter {

    private TextView textView;
    private LoadingView loadingView;
    @StringRes private int[] stateTexts = new int[]{R.string.loading_hard, R.string.loading_complete,
            R.string.loading_error, R.string.loading_network_error};

    public LoadMoreFooter(Context context) {
        super(context);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadingState is an index into stateTexts, not a setState code; values outside 0..3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setStateText(int loadingState, @StringRes int id) {
        stateTexts[loadingState] = id;
    }

    @Override
    public void initView() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(getContext()).inflate(R.layout.news_recycler_load_more_layout, this);

        // textView and loadingView are assigned here, and setText and showLoadingView depend on
        // them.
        textView = (TextView) findViewById(R.id.foot_view_item_tv);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    private void setText(@StringRes int id) {
        textView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        textView.setText(id);
    }

    /**
     * Left empty, so the parent's progress styles have no effect.
     */
    @Override
    public void setProgressStyle(int progressStyle) {
    }

    private void showLoadingView() {
        textView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void setState(int state) {
        // State 0 shows the animation, states 1 and 2 show texts 0 and 1, state 3 is handled
        // below, and any other state leaves the footer unchanged.
        switch (state) {
            case 0:
                showLoadingView();
                break;

            case 1:
                setText(stateTexts[0]);
                break;

            case 2:
                setText(stateTexts[1]);
                break;

            case 3:
                // A failed load chooses its text by connectivity: index 2 with a network, index 3
                // without one.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    setText(stateTexts[2]);
                } else {
                    setText(stateTexts[3]);
                }
                break;
            default:
                break;
        }
    }
}
