/*
 * Builds and manages the user-info settings rows: avatar, nickname, gender, location, expert auth
 * and car auth. The constructor takes the fragment and the host that the click handlers use.
 * initRows creates the rows, attaches one listener object per row, registers the avatar picker
 * callback with the host and fills in the logged-in user's data. After that, addRows places the
 * rows in a parent. The two auth rows can get custom views through setExpertAuthView and
 * setCarAuthView, and refresh re-reads login data. The listener set by setListener receives
 * auth-row taps, as relayed by the click-listener classes.
 */
package com.car.plugin.main.news.setting.auth3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.AuthView;
import com.car.plugin.main.news.setting.carauth.BaseSettingFragment;
import com.car.plugin.main.news.setting.widget.SettingWriteButton;

public class UserInfoPanel {
    /**
     * Read by HeadClickListener and NicknameClickListener, and by refresh for its context.
     */
    BaseSettingFragment settingsView;
    /**
     * Used for the avatar picker, for attaching the fragment and for showing the saved photo.
     */
    AuthView settingsHost;
    private SettingWriteButton headRow;
    /**
     * Package-visible because NicknameClickListener reads its current text.
     */
    SettingWriteButton nicknameRow;
    private SettingWriteButton sexRow;
    private SettingWriteButton locationRow;
    private SettingWriteButton expertAuthRow;
    private SettingWriteButton carAuthRow;
    /**
     * May stay null. In that case auth-row taps send only their information report.
     */
    UserInfoPanelListener listener;

    public UserInfoPanel(BaseSettingFragment v, AuthView h) {
        settingsView = v;
        settingsHost = h;
    }

    /**
     * Call this before addRows, setExpertAuthView, setCarAuthView or refresh, because they all use
     * the rows it creates. All six rows use the same style value, 3.
     */
    public UserInfoPanel initRows(Context context) {
        headRow = new SettingWriteButton(context, 3);
        nicknameRow = new SettingWriteButton(context, 3);
        sexRow = new SettingWriteButton(context, 3);
        locationRow = new SettingWriteButton(context, 3);
        expertAuthRow = new SettingWriteButton(context, 3);
        carAuthRow = new SettingWriteButton(context, 3);

        // Loads the avatar icon when the rows are created. refresh loads it again later.
        headRow.loadIcon();

        sexRow.setClickListener(new SexRowClickListener(this));
        locationRow.setClickListener(new LocationRowClickListener(this));
        expertAuthRow.setClickListener(new ExpertAuthClickListener(this));
        carAuthRow.setClickListener(new CarAuthClickListener(this));

        headRow.setClickListener(new HeadClickListener(this));
        nicknameRow.setClickListener(new NicknameClickListener(this));
        // The picker callback is registered while the rows are built, so a picked image reaches
        // the host through HeadImageCallback.
        settingsHost.showImagePicker(new HeadImageCallback(this));

        setRowTitles(context);
        // Runs last, after the titles are set, so both logged-in and logged-out users see labelled
        // rows.
        bindUserInfo(context);
        return this;
    }

    /**
     * Adds the views in a fixed order with a divider between each pair, so six rows give five
     * dividers.
     */
    public UserInfoPanel addRows(ViewGroup parent, Context context) {
        parent.addView(headRow.getView());
        parent.addView(createDivider(context));
        parent.addView(nicknameRow.getView());
        parent.addView(createDivider(context));
        parent.addView(sexRow.getView());
        parent.addView(createDivider(context));
        parent.addView(locationRow.getView());
        parent.addView(createDivider(context));
        parent.addView(expertAuthRow.getView());
        parent.addView(createDivider(context));
        parent.addView(carAuthRow.getView());
        return this;
    }

    /**
     * Unlike CarInfoForm's divider, this one uses a fixed color and has no left margin. It is 1 dp
     * tall, converted to pixels.
     */
    public View createDivider(Context context) {
        ImageView div = new ImageView(context);
        div.setBackgroundColor(0xffededed);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1.0f));
        div.setLayoutParams(p);
        return div;
    }

    public void setExpertAuthView(View view) {
        attachRowView(view, expertAuthRow);
    }

    public void setCarAuthView(View view) {
        attachRowView(view, carAuthRow);
    }

    /**
     * Hides the row's text input and shows its signed-icon container. It then removes the
     * container's first child and appends the given view. If that view becomes the first child, a
     * later call replaces it. The parameter name does not matter: the car row goes through here
     * too.
     */
    private void attachRowView(View view, SettingWriteButton expertAuthRow) {
        expertAuthRow.setInputVisible(false);
        expertAuthRow.getSignedIcon().setVisibility(View.VISIBLE);

        View signedContentView = expertAuthRow.getSignedIcon().getChildAt(0);
        expertAuthRow.getSignedIcon().removeView(signedContentView);
        expertAuthRow.getSignedIcon().addView(view);
    }

    public UserInfoPanel setListener(UserInfoPanelListener lis) {
        listener = lis;
        return this;
    }

    private void setRowTitles(Context context) {
        headRow.setLeftText(context.getString(R.string.userinfo_head));
        nicknameRow.setLeftText(context.getString(R.string.userinfo_ni_name));
        sexRow.setLeftText(context.getString(R.string.userinfo_sex));
        locationRow.setLeftText(context.getString(R.string.userinfo_location));
        expertAuthRow.setLeftText(context.getString(R.string.userinfo_auth_expert));
        carAuthRow.setLeftText(context.getString(R.string.userinfo_auth_car));
    }

    /**
     * Both branches hide the enter indicator on the same five rows. When logged out, the nickname,
     * gender and location are set to "". The avatar row is not touched here.
     */
    private void bindUserInfo(Context context) {
        if (LoginManager.getInstance().isLoggedIn()) {
            nicknameRow.setRightText(LoginManager.getInstance().getNickname());
            nicknameRow.setEnterVisibility(View.GONE);
            sexRow.setRightText(LoginManager.getInstance().getGenderName());
            sexRow.setEnterVisibility(View.GONE);
            locationRow.setRightText(LoginManager.getInstance().getLocation());
            locationRow.setEnterVisibility(View.GONE);
            expertAuthRow.setEnterVisibility(View.GONE);
            carAuthRow.setEnterVisibility(View.GONE);
        } else {
            nicknameRow.setRightText("");
            nicknameRow.setEnterVisibility(View.GONE);
            sexRow.setRightText("");
            sexRow.setEnterVisibility(View.GONE);
            locationRow.setRightText("");
            locationRow.setEnterVisibility(View.GONE);
            expertAuthRow.setEnterVisibility(View.GONE);
            carAuthRow.setEnterVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the login data using the fragment's current context, then reloads the avatar. It
     * needs initRows to have run first.
     */
    public void refresh() {
        bindUserInfo(settingsView.getContext());
        headRow.loadIcon();
    }
}
