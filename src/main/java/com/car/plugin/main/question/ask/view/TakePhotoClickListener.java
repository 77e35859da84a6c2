/*
 * Asks the presenter to capture a photo with the camera, passing the owner's activity as the host.
 */
package com.car.plugin.main.question.ask.view;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final AskViewDelegate owner;

    TakePhotoClickListener(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    public void onClick(View view) {
        owner.getPresenter().pickFromCamera(owner.activity);
    }
}
