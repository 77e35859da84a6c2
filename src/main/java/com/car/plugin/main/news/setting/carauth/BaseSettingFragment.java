package com.car.plugin.main.news.setting.carauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;
import com.car.plugin.main.news.setting.AuthView;
import com.car.plugin.main.news.setting.SettingHost;
import com.car.plugin.main.news.setting.auth3.LifecycleDispatcher;

/**
 * Abstract base for all setting-screen fragments.
 * Provides common back-button handling, title rendering, lifecycle hooks,
 * keyboard hiding, and the {@link AuthPresenter} interface contract.
 * <p>
 * Subclasses override {@link #initViews(View)}, {@link #getTitleText()},
 * and {@link #getLayoutRes()} to customize behavior and layout.
 */
public abstract class BaseSettingFragment extends Fragment implements AuthPresenter {

    /** Shared handler; its pending callbacks are cleared in {@link #onDestroy()}. */
    protected Handler handler;

    /** Confirm/save button in the header bar, shown or hidden per screen. */
    protected Button confirmButton;

    /** MVP presenter reference, set via {@link #setPresenter}. */
    protected AuthView presenter;

    // =========================================================================
    //  Lifecycle
    // =========================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so resumeAll/pauseAll reach this fragment
        // for exactly its created lifetime.
        LifecycleDispatcher.getInstance().register(this);
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().unregister(this);
        if (handler != null) {
            // A null token clears every pending callback and message on this handler, so nothing
            // posted through it runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Inflates the standard toolbar, wires the back/title controls,
     * and delegates to the subclass for content initialization.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the container adds the returned view itself.
        View root = inflater.inflate(getLayoutRes(), null, false);

        // Every subclass layout must contain setting_back, setting_title and
        // setting_title_comfirm, because these lookups are dereferenced without null checks.
        ImageButton backBtn = (ImageButton) root.findViewById(R.id.setting_back);
        TextView titleView = (TextView) root.findViewById(R.id.setting_title);
        confirmButton = (Button) root.findViewById(R.id.setting_title_comfirm);

        titleView.setText(getTitleText());
        backBtn.setOnClickListener(new BackClickListener(this));

        // Runs after confirmButton is assigned, so subclasses may configure it inside initViews.
        initViews(root);
        return root;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // =========================================================================
    //  Navigation
    // =========================================================================

    /**
     * Pops the back-stack or finishes the host activity if this was the last fragment,
     * then dismisses the keyboard.
     */
    @Override
    public void onDialogDismissed() {
        FragmentManager fm = getFragmentManager();
        // With an empty back stack this is the last screen, so the whole activity is finished
        // instead of popping.
        if (fm.getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            fm.popBackStack();
        }
        // Runs after the pop or finish, while getActivity() may still return the activity.
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard if it is currently showing.
     */
    public void hideKeyboard() {
        Activity activity = getActivity();
        // Returns early when detached or when nothing has focus, because there is no window token
        // to hide from.
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // =========================================================================
    //  AuthPresenter interface
    // =========================================================================

    @Override
    public void setPresenter(AuthView view) {
        presenter = view;
    }

    public void onRefresh() {
    }

    /**
     * startUpload resumes every registered fragment and submit pauses them; both act on all of
     * them, not only this one.
     */
    @Override
    public void startUpload() {
        LifecycleDispatcher.getInstance().resumeAll();
    }

    @Override
    public void submit() {
        LifecycleDispatcher.getInstance().pauseAll();
    }

    @Override
    public void onAuthResult(int result, int rejectReason) {
        // result 1 passes rejectReason to setStatus and result 2 passes it to setCount; any other
        // result is ignored.
        if (result == 1) {
            presenter.setStatus(rejectReason);
        } else if (result == 2) {
            presenter.setCount(rejectReason);
        }
    }

    @Override
    public void setUploading(boolean isUploading) {
        // Both setters need presenter to be set first.
        presenter.setLoading(isUploading);
    }

    @Override
    public void setCompleted(boolean isCompleted) {
        presenter.setButtonEnabled(isCompleted);
    }

    @Override
    public String getRetryMessage() {
        return presenter.getExpertName();
    }

    @Override
    public String getFailMessage() {
        return presenter.getDriverId();
    }

    public void onLeave() {
    }

    /**
     * Navigates to another settings screen by delegating to the host
     * {@link com.car.plugin.main.news.setting.SettingHost}.
     *
     * @param fragmentId id of the screen to show
     * @param args       optional bundle arguments
     */
    public void navigate(int fragmentId, Bundle args) {
        // The host activity must implement SettingHost; otherwise this cast throws
        // ClassCastException.
        SettingHost host = (SettingHost) getActivity();
        host.showFragment(fragmentId, args);
    }

    // =========================================================================
    //  Template methods -- override in subclasses
    // =========================================================================

    /** @return localized title text for the toolbar */
    protected abstract String getTitleText();

    /** @return layout resource id for this screen */
    protected abstract int getLayoutRes();

    /** Called after the toolbar is set up; subclasses bind their widgets here. */
    protected abstract void initViews(View view);
}
