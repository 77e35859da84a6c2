/*
 * Starts publishing by disabling the release button until something re-enables it, hiding the
 * keyboard, and giving the presenter the editor's files to upload.
 */
package com.car.plugin.main.question.ask.view;

import android.view.View;

import com.car.plugin.common.DensityUtils;

class ReleaseClickListener implements View.OnClickListener {
    final AskViewDelegate owner;

    ReleaseClickListener(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    public void onClick(View view) {
        owner.setSubmitEnabled(false);
        DensityUtils.hideSoftInput(owner.activity);
        owner.getPresenter().showPopup(owner.editText.getNeedUploadFiles());
    }
}
