package com.car.plugin.main.question.ask.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (sent by BrandTouchListener) loads the brands and opens the brand popup.
 */
class PopupHandler extends Handler {

    final BrandPicker owner;

    PopupHandler(BrandPicker owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.controller.loadBrands(owner.popupHelper);
        }
    }
}
