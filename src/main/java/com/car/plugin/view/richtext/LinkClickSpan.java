/*
 * Clickable span over one matched key. A tap passes the matched text and the helper's context to
 * the factory that also acts as the listener.
 */
package com.car.plugin.view.richtext;

import android.view.View;

class LinkClickSpan extends BaseClickSpan {

    final SpanTextHelper owner;
    final OnSpanClickListener listener;
    final String text;

    LinkClickSpan(SpanTextHelper owner, OnSpanClickListener listener, String key) {
        this.owner = owner;
        this.listener = listener;
        this.text = key;
    }

    @Override
    public void onClick(View widget) {
        // The context is read from the helper when the tap happens, so it is the one from the
        // latest attach.
        listener.onSpanClick(text, owner.context);
    }


}
