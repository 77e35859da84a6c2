/*
 * Closes the hosting activity when back is tapped, without calling setResult first, through the
 * owner's package-visible activity field.
 */
package com.car.plugin.main.question.ask.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AskViewDelegate owner;

    BackClickListener(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    public void onClick(View view) {
        owner.activity.finish();
    }
}
