/*
 * Expert authentication page: a description in idEdit plus a card or badge image, which
 * CardImageCallback or BadgeImageCallback deliver by setting cardReady or badgeReady. A commit
 * needs text and one ready image; it sets commitPending and disables the button through the
 * presenter. onDestroy sends an ExpertReport built from these flags.
 */
package com.car.plugin.main.news.setting.carauth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.news.setting.report.ExpertReport;

/**
 * 专家认证页
 */
public class ExpertAuthFragment extends AuthErrorFragment implements View.OnClickListener {
    private EditText idEdit;
    ImageView badgeImage;
    RelativeLayout badgeLayout;
    ImageView cardImage;
    RelativeLayout cardLayout;
    private Button commitButton;
    boolean cardReady = false;
    boolean badgeReady = false;
    /**
     * Reported as the description flag; loadExpertInfo keeps it as it was around its own setText.
     */
    boolean badgeFlag = false;
    private boolean commitPending = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.auth_expert_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_id_auth;
    }

    @Override
    protected void initViews(View root) {
        bindViews(root);
        bindListeners(root);
        // Both flags start false whenever initViews runs, so canCommit fails until an image
        // callback sets one.
        resetPickState();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadExpertInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // The report is built from the flags before super.onDestroy runs.
        reportAuthState();
        super.onDestroy();
    }

    /**
     * Each field is 1 when its condition holds and 2 otherwise: a picked card, badgeFlag false, no
     * commit and the retry preference set give photo 1, description 2, identity 2, again 1.
     */
    private void reportAuthState() {
        new ExpertReport()
                .setPhoto(cardReady || badgeReady ? (byte) 1 : 2)
                .setDescription(badgeFlag ? (byte) 1 : 2)
                .setIdentity(commitPending ? (byte) 1 : 2)
                .setAgain(SettingPrefs.getInstance(MainPluginApp.getAppContext()).isExpertRetry() ? (byte) 1 : 2)
                .submit();
    }

    private void loadExpertInfo() {
        ExpertAuthBean bean = presenter.getExpertAuthBean();
        if (bean != null && !TextUtils.isEmpty(bean.getDescription())) {
            // setText fires the FieldWatcher added in bindListeners; saving and restoring
            // badgeFlag keeps this fill from changing it.
            boolean edited = badgeFlag;
            idEdit.setText(bean.getDescription());
            badgeFlag = edited;
        }
        presenter.setAuthResult(new CardImageCallback(this));
        presenter.setDriverResult(new BadgeImageCallback(this));
    }

    private void resetPickState() {
        cardReady = false;
        badgeReady = false;
    }

    private void bindViews(View root) {
        cardLayout = (RelativeLayout) root.findViewById(R.id.auth_card_layout);
        badgeLayout = (RelativeLayout) root.findViewById(R.id.auth_badge_layout);
        badgeImage = (ImageView) root.findViewById(R.id.img_badge);
        cardImage = (ImageView) root.findViewById(R.id.img_card);
        commitButton = (Button) root.findViewById(R.id.setting_id_commit);
        idEdit = (EditText) root.findViewById(R.id.setting_id_edit);
    }

    private void bindListeners(View root) {
        badgeImage.setOnClickListener(this);
        cardImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        idEdit.addTextChangedListener(new FieldWatcher(this));
        root.setOnTouchListener(new ConsumeTouchListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        getActivity();
        // Only OK results are routed, codes 1 to 4 each to its own presenter method; other codes
        // are ignored here, and super.onActivityResult runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    presenter.startActivityWithIntent(result, getActivity());
                    break;
                case 2:
                    presenter.startFragmentWithIntent(result, this);
                    break;
                case 3:
                    presenter.startIntent(result);
                    break;
                case 4:
                    presenter.startNewIntent(result);
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_card:
                pickImage(cardImage);
                break;
            case R.id.img_badge:
                pickImage(badgeImage);
                break;
            case R.id.setting_id_commit:
                if (canCommit()) {
                    commitPending = true;
                    submitAuth();
                } else showExpertAuthError();
                break;
        }
    }

    private boolean canCommit() {
        // With text entered and only cardReady true this returns true; an empty field returns
        // false whatever images are ready.
        return !TextUtils.isEmpty(idEdit.getText()) && (cardReady || badgeReady);
    }

    private void submitAuth() {
        presenter.setButtonEnabled(false);
        // Clearing the retry preference makes the destroy report send again as 2.
        SettingPrefs.getInstance(getContext()).setExpertRetry(false);
    }

    private void pickImage(ImageView imageView) {
        // The presenter gets this fragment before the picker opens; the result reaches
        // ImageLoadCallback together with the tapped view.
        presenter.attachFragment(this, getContext());
        presenter.showImagePicker(new ImageLoadCallback(this, imageView));
    }

    @Override
    public void onRefresh() {
        // Acts only while visible, so an onStart before the fragment is shown changes nothing.
        if (isVisible()) {
            presenter.showAuthDialog(getContext(), this, 1);
            commitButton.setText(presenter.getHint(getContext()));
            commitButton.setEnabled(presenter.isCompleted());
        }
    }
}
