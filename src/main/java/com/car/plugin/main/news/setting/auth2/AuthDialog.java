/*
 * Shows a centered certification pop-up for either a car (type 1) or an expert (type 2), and
 * reports shows, clicks and back presses through CertificationPopReport. Callers take the shared
 * instance from getInstance, set the type with setType, resolveType or setExpertInfo, and then
 * call show. show inflates fresh views, picks the content by type and opens the dialog when
 * matching info exists. The to-cert action either opens the settings page directly or, when logged
 * out, waits for a user-info change, fetches personal info and then opens the page or confirms
 * success. Type, info, context and views live in the shared instance, and dismissal resets type to
 * -1, so each show needs the type set again.
 */
package com.car.plugin.main.news.setting.auth2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.session.UserInfoListener;
import com.car.plugin.main.news.setting.activity.SettingActivity;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.report.CertificationPopReport;
import com.car.plugin.view.CircleImageView;

/**
 * Single shared instance through Holder, so type, authInfo, context and views persist between
 * shows. Callers set the type and info before show.
 */
public class AuthDialog {

    /**
     * Non-null while waiting for a login to finish after a to-cert click; the null check in
     * registerUserListener keeps a second listener from being added.
     */
    private UserInfoListener userChangeListener;

    private View dialogView;
    private ImageView titleIcon;
    private TextView titleView;
    private TextView toCertLabel;
    private TextView toCertButton;
    private ImageView backButton;

    private FrameLayout contentLayout;
    private CircleImageView avatarView;

    private TextView nameView;
    private TextView descriptionView;

    private LayoutInflater inflater;
    /**
     * -1 means no pop-up, 1 car, 2 expert; reset to -1 on dismiss, on a failed info request and at
     * the end of handlePersonalInfo.
     */
    int type = -1;
    /**
     * The most recent dialog; showDialog builds a new one on each show that finds info, and
     * dismissDialog acts only on this one.
     */
    Dialog dialog;
    Context context;

    private AuthInfo authInfo;
    /**
     * Caller-supplied pop-up location, passed unchanged as the report location in every sendStat.
     */
    private byte source;

    AuthDialog() {

    }

    public static final AuthDialog getInstance() {
        return Holder.instance;
    }

    /**
     * Rebinds context and views on every call, so views from an earlier show are dropped. No
     * dialog opens if authInfo is null, the type is not 1 or 2, or the chosen part is null, yet
     * handleClick still reports action 1 whenever type is 1 or 2.
     */
    public void show(Context context, byte source) {
        this.context = context;
        this.source = source;
        this.inflater = LayoutInflater.from(this.context);
        // Inflated without a parent so it can become the dialog's content in showDialog.
        this.dialogView = inflater.inflate(R.layout.auth_dialog, null);
        initViews();

        if (authInfo != null) {
            switch (type) {

                case 1:
                    showCarAuth(authInfo.getCar());
                    break;
                case 2:
                    //领域号
                    showExpertAuth(authInfo.getExpert());
                    break;
            }
        }

        handleClick((byte) 1);
    }

    public void setExpertInfo(String avatarUrl, String name, String description) {
        // Created on first use; the same object then stays in the shared instance across shows.
        if (authInfo == null) {
            authInfo = new AuthInfo();
        }
        ExpertAuthInfo info = new ExpertAuthInfo()
                .setAvatarUrl(avatarUrl)
                .setName(name)
                .setDescription(description);
        authInfo.setExpert(info);
        // Expert info is shown by type 2; the profile pages set the info without a type.
        setType(2);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 认证类型
     *
     * @param personal     个人认证信息
     * @param professional 专业认证信息
     */
    public int resolveType(PersonalCertification personal, ProfessionalCertification professional) {
        // The first test reduces to professional != null. Besides being returned, the result is
        // stored with setType, so the next show uses it.
        int result;
        if ((professional != null && personal != null) || (professional != null && personal == null)) {
            setType(2);
            result = 2;
        } else if (personal != null) {
            setType(1);
            result = 1;
        } else {
            setType(-1);
            result = -1;
        }
        return result;
                /*
               个人认证和专业认证均为null : -1
               （专业认证不为null，个人认证不为null）OR（专业认证不为null，个人认证必为null） : 2
               专家认证为null，个人认证不为null : 1
                 */
    }

    /**
     * Must run after dialogView is inflated; the title is set only for types 1 and 2, and other
     * types keep the layout's defaults.
     */
    private void initViews() {
        backButton = (ImageView) dialogView.findViewById(R.id.iv_back);
        toCertButton = (TextView) dialogView.findViewById(R.id.tv_to_cert);
        titleIcon = (ImageView) dialogView.findViewById(R.id.iv_title_icon);
        titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        // Uses the same id as toCertButton, so the click target and the label whose visibility
        // drives the reports are one view.
        toCertLabel = (TextView) dialogView.findViewById(R.id.tv_to_cert);
        contentLayout = (FrameLayout) dialogView.findViewById(R.id.fl_content);
        switch (type) {
            case 1:
                updateTitle(R.drawable.car_auth, R.string.dialog_car_auth);
                break;
            case 2:
                updateTitle(R.drawable.expert_auth, R.string.dialog_expert_auth);
                break;
        }
        toCertButton.setOnClickListener(new ToCertClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Hides the to-cert label only when the user is logged in and the cached professional
     * certification has status 0. Logged out shows it, and a logged-in user with no cached info
     * keeps the layout's own visibility.
     */
    private void updateTitle(int imageRes, int stringRes) {
        titleIcon.setBackgroundResource(imageRes);
        titleView.setText(context.getString(stringRes));
        if (LoginManager.getInstance().isLoggedIn()) {
            PersonalInfo personalInfo = PersonalInfoManager.getInstance().getInfo();
            if (personalInfo != null) {
                PersonalInfo.ProfessionalCertificationBean bean = personalInfo.getProfessional_certification();
                if ((bean != null && bean.getStatus() == 0)) {
                    toCertLabel.setVisibility(View.GONE);
                } else {
                    toCertLabel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            toCertLabel.setVisibility(View.VISIBLE);
        }
    }

    private void showCarAuth(CarAuthInfo carAuthInfo) {
        if (carAuthInfo != null) {
            showDialog();
            inflateCarLayout();
            bindCarAuth(carAuthInfo);
        }
    }

    /**
     * Same sequence as showCarAuth for the expert part: open the dialog, fill contentLayout, then
     * bind the avatar and text.
     */
    private void showExpertAuth(ExpertAuthInfo expertAuthInfo) {
        if (expertAuthInfo != null) {
            showDialog();
            inflateExpertLayout();
            bindExpertInfo(expertAuthInfo);
        }
    }

    private void inflateCarLayout() {
        // With a parent given, inflate attaches the layout to contentLayout and returns
        // contentLayout, so findViewById searches the whole content area.
        View rootView = inflater.inflate(R.layout.layout_car_auth, contentLayout);
        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_icon);
    }

    private void bindCarAuth(CarAuthInfo info) {

    }

    private void inflateExpertLayout() {
        View rootView = inflater.inflate(R.layout.layout_expert_auth, contentLayout);
        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_icon);
        nameView = (TextView) rootView.findViewById(R.id.tv_username);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_user_des);
    }

    /**
     * Each field is applied only when non-empty; null or empty values leave the layout's default
     * image or text. Glide loads the avatar asynchronously.
     */
    private void bindExpertInfo(ExpertAuthInfo expertAuthInfo) {
        if (!TextUtils.isEmpty(expertAuthInfo.getAvatarUrl())) {
            Glide.with(context)
                    .load(expertAuthInfo.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatarView);
        }

        if (!TextUtils.isEmpty(expertAuthInfo.getName())) {
            nameView.setText(expertAuthInfo.getName());
        }

        if (!TextUtils.isEmpty(expertAuthInfo.getDescription())) {
            descriptionView.setText(expertAuthInfo.getDescription());
        }
    }

    /**
     * Builder.show creates and displays an empty dialog first; setContentView then swaps in
     * dialogView, and the window is sized to its content and centered. An outside touch cancels
     * the dialog, which also fires the dismiss listener.
     */
    private void showDialog() {
        dialog = new AlertDialog.Builder(context).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setOnKeyListener(new KeyListener(this));
    }

    /**
     * Passes 4 for car and 2 for expert, the codes SettingFactory.createFragment maps to
     * CarAuthFragment and ExpertAuthFragment. Any other type opens nothing, so this must run
     * before type is reset.
     */
    final void openSettingPage() {
        switch (type) {
            case 1:
                SettingActivity.start(context, 4);
                break;
            case 2:

                SettingActivity.start(context, 2);
                break;
        }
    }

    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * action is 1 for show, 2 for a to-cert click, 3 for the back button and 4 for the back key.
     * The pop name combines type and label visibility: car visible 1, car hidden 2, expert visible
     * 3, expert hidden 4. For example, expert with the label gone and the back button sends (4, 3,
     * source); type -1 sends nothing.
     */
    void handleClick(byte action) {
        switch (type) {
            case 1:
                if (isToCertVisible()) {
                    sendStat((byte) 1, action, source);
                } else {
                    sendStat((byte) 2, action, source);
                }
                break;
            case 2:
                if (isToCertVisible()) {
                    sendStat((byte) 3, action, source);
                } else {
                    sendStat((byte) 4, action, source);
                }
                break;
        }
    }

    private void sendStat(byte certificationType, byte action, byte location) {
        new CertificationPopReport()
                .setPopName(certificationType)
                .setAction(action)
                .setPopLocation(location)
                .send();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private boolean isToCertVisible() {
        switch (toCertLabel.getVisibility()) {
            case View.VISIBLE:
                return true;
            default:
                return false;
        }
    }

    final void registerUserListener() {
        if (userChangeListener == null) {
            userChangeListener = new UserChangeListener(this);
            LoginManager.getInstance().addListener(userChangeListener);
        }
    }

    /**
     * Reads the token and account id at call time, which is after the login change; the answer
     * arrives in PersonalInfoCallback.
     */
    final void requestPersonalInfo() {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setAccess_token(LoginManager.getInstance().getToken());
        request.setUid(LoginManager.getInstance().getAccountId());
        CarRepository.getInstance().loadPersonalInfo(request, new PersonalInfoCallback(this));
    }

    /**
     * If removal throws, the trace is printed and the field stays set.
     */
    final void unregisterUserListener() {
        if (userChangeListener != null) {
            try {
                LoginManager.getInstance().removeListener(userChangeListener);
                userChangeListener = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status 0 on the professional certification counts as certified: the label is hidden and a
     * success toast is shown; otherwise the settings page opens. A null result skips both, and the
     * dialog is dismissed in every case.
     */
    void handlePersonalInfo(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            PersonalInfo.ProfessionalCertificationBean bean = personalInfo.getProfessional_certification();
            if ((bean != null && bean.getStatus() == 0)) {
                toCertLabel.setVisibility(View.GONE);
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.authentication_suc), Toast.LENGTH_SHORT).show();
            } else {
                toCertLabel.setVisibility(View.VISIBLE);
                openSettingPage();
            }
        }
        // Reset only after openSettingPage, which needs the type to pick the page.
        setType(-1);
        dismissDialog();
    }


}
