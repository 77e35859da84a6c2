/*
 * Base for fragments that inflate one layout and then wire it up: onAttach keeps the activity,
 * onCreate hands any arguments to readArguments, and onViewCreated calls initViews once the
 * inflated layout is the fragment's view.
 */
package com.car.plugin.main.user.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the profile fragments: inflates getLayoutId(), reads the arguments in onCreate and sets
 * up the views in initViews once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    /** The hosting activity, from onAttach. */
    public Activity activity;
    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void readArguments(Bundle arguments) {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Works only once getView() is set, from onViewCreated on; the cast is unchecked, so the
     * caller's type must match the view.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        return (T) getView().findViewById(viewId);
    }
}
