/*
 * Swaps a content view with a state view that shows either a loading spinner or an error panel.
 * The constructor inflates the state layout, inserts it into the content view's parent at the
 * content view's index, and starts in the content state. showContent, showLoading,
 * showEmptyOrLogin and showNetworkError then toggle visibility between the two views. The retry
 * button's tag records its mode, and RetryClickListener reads it to either reload through the
 * RetryCallback or open the login screen.
 */
package com.car.plugin.main.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.report.ErrorReport;
import com.car.plugin.view.LoadingView;

public class LoadingHelper {
    /**
     * Read by RetryClickListener, which ignores taps while this is null.
     */
    RetryCallback callback;
    Context context;

    private LoadingView loadingView;
    private LinearLayout errorLayout;
    private TextView errorText;
    private Button retryButton;
    private ImageView errorImage;
    private View contentView, stateView;

    public LoadingHelper(Context context, View contentView, RetryCallback callback) {
        this.context = context;

        // The content view must already have a parent ViewGroup, because the state view is
        // inserted at its index.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        LayoutInflater inflater = LayoutInflater.from(context);
        int position = parent.indexOfChild(contentView);

        attachToParent(inflater, parent, position);
        this.callback = callback;
    }

    private void attachToParent(LayoutInflater inflater, ViewGroup parent, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This is the same view that was passed to the constructor, fetched back by its index
        // before the insertion below shifts it to position + 1.
        contentView = parent.getChildAt(position);

        // Inflated with no parent so that addView below can place it and apply the full-size
        // params.
        stateView = inflater.inflate(R.layout.loading_helper_layout, null, false);

        loadingView = (LoadingView) stateView.findViewById(R.id.ll_loading);
        errorLayout = (LinearLayout) stateView.findViewById(R.id.ll_error);
        errorText = (TextView) stateView.findViewById(R.id.tv_error);
        retryButton = (Button) stateView.findViewById(R.id.bt_retry);
        errorImage = (ImageView) stateView.findViewById(R.id.iv_error);

        retryButton.setOnClickListener(new RetryClickListener(this));

        // Inserting at position puts the state view just before the content view in the parent,
        // with match_parent width and height.
        parent.addView(stateView, position, params);

        showContent();
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        // Hiding stateView also hides any error panel inside it, so errorLayout need not be reset
        // here.
        stateView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showDefaultError() {
        // Both ids are 0, so the empty and login branches are skipped and the panel shows the
        // network or data error with a reload button.
        showEmptyOrLogin(0, 0);
    }

    public void showEmptyOrLogin(int emptyId, int loginEmptyId) {
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // Logged in with a nonzero emptyId: shows the empty-data message with no button. Logged
        // out with a nonzero loginEmptyId: the button becomes a login prompt, marked by a non-null
        // tag. Any other case uses reload mode.
        if(LoginManager.getInstance().isLoggedIn() && emptyId > 0) {
            errorImage.setImageResource(R.drawable.load_data_empty);
            errorText.setText(emptyId);
            retryButton.setVisibility(View.GONE);
        } else if(!LoginManager.getInstance().isLoggedIn() && loginEmptyId > 0) {
            errorImage.setImageResource(R.drawable.load_not_login);
            errorText.setText(loginEmptyId);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setText(R.string.load_login);
            // Any non-null tag makes RetryClickListener open login instead of retrying.
            retryButton.setTag(new Object());
        } else {
            // A null tag puts the button back in reload mode, clearing a login tag left from an
            // earlier call.
            retryButton.setTag(null);
            retryButton.setText(R.string.load_reload);

            retryButton.setVisibility(View.VISIBLE);
            boolean bRet = isNetworkAvailable(context);
            if (!bRet) {
                errorText.setText(R.string.load_net_error);
                errorImage.setImageResource(R.drawable.news_net_error);
            } else {
                errorText.setText(R.string.load_data_error);
                errorImage.setImageResource(R.drawable.load_data_error);
            }
        }
    }

    public void showNetworkError(int textId) {
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setTag(null);
        retryButton.setText(R.string.load_reload);

        // A textId of 0 picks the message from connectivity, while a nonzero textId is shown as
        // given. The three cases report different error codes: 1 for a given text, 2 for no
        // network, 3 for network present.
        if(textId == 0) {
            boolean bRet = isNetworkAvailable(context);
            if (!bRet) {
                new ErrorReport().setScene(4).setErrorCode(2).setNetwork().setMsg("").report();
                errorText.setText(R.string.load_net_error);
                errorImage.setImageResource(R.drawable.news_net_error);
            } else {
                new ErrorReport().setScene(4).setErrorCode(3).setNetwork().setMsg("").report();
                errorText.setText(R.string.load_data_error);
                errorImage.setImageResource(R.drawable.load_data_error);
            }
        } else {
            new ErrorReport().setScene(4).setErrorCode(1).setNetwork().setMsg("").report();
            errorText.setText(textId);
            errorImage.setImageResource(R.drawable.load_data_error);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nfo = connMgr.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return nfo != null && nfo.isAvailable();
    }
}
