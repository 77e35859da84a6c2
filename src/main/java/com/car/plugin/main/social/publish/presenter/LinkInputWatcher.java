package com.car.plugin.main.social.publish.presenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Follows the link input: a changed link drops the video parsed from the old one and updates the
 * clear button, the send button and the preview button.
 */
class LinkInputWatcher implements TextWatcher {
    final LinkPublishView view;

    LinkInputWatcher(LinkPublishView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.videoInfo = null;
        view.updateClearButton(s);
        view.updateSendButton(s);
        view.updatePreview(s);
    }
}
