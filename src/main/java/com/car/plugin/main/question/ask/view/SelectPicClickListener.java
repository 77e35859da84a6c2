/*
 * Asks the presenter to pick an image from the gallery, passing the owner's activity as the host.
 */
package com.car.plugin.main.question.ask.view;

import android.view.View;

class SelectPicClickListener implements View.OnClickListener {
    final AskViewDelegate owner;

    SelectPicClickListener(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    public void onClick(View view) {
        owner.getPresenter().pickFromGallery(owner.activity);
    }
}
