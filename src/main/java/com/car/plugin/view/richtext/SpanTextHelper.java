/*
 * Replaces regex matches in a TextView's text with images drawn from views built per match, and
 * makes those images tappable when their factory also listens for clicks. Patterns are stored with
 * their factories. Once a view is attached, each registration, attach or setText runs the pass
 * again over the view's current text and sets the result back on it. setText requires attach
 * first.
 */
package com.car.plugin.view.richtext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在TextView中以Span方式显示View，可以模拟RichText
 */
public class SpanTextHelper {

    /**
     * Package-visible so LinkClickSpan can read it at tap time; null until attach.
     */
    Context context;

    private TextView textView;

    /**
     * Keyed by the regex string, so registering the same pattern again replaces its factory;
     * HashMap sets no order for the patterns.
     */
    private Map<String, SpanViewFactory> spanFactories = new HashMap<>();

    private int imageOffsetX;

    private int imageOffsetY;

    public SpanTextHelper registerSpan(String spanRegex, SpanViewFactory spanFactory) {
        spanFactories.put(spanRegex, spanFactory);
        // Before attach, a registration is only stored; attach applies all stored patterns.
        if (textView != null) {
            applySpans();
        }
        return this;
    }

    public void attach(TextView textView) {
        this.textView = textView;
        context = textView.getContext();
        // Both offsets convert 0 dp, giving 0 px, so each image starts at its drawable's origin.
        imageOffsetX = DensityUtils.dpToPx(context, 0F);
        imageOffsetY = DensityUtils.dpToPx(context, 0F);
        applySpans();
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
            applySpans();
        } else {
            // Calling setText before attach throws instead of storing the text.
            throw new IllegalStateException("View mustn't be null");
        }
    }

    private void applySpans() {
        if (spanFactories != null) {
            Spannable text = new SpannableString(textView.getText());
            for (String regex : spanFactories.keySet()) {
                // Each pass compiles the pattern again, so an invalid regex throws from
                // registerSpan, attach or setText.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    int end = matcher.end();
                    int start = matcher.start();
                    SpanViewFactory spanViewFactory = spanFactories.get(regex);
                    // group(0) is the whole match, which becomes both the key for the view and the
                    // text given to the click listener.
                    String key = matcher.group(0);
                    // 创建View
                    View view = spanViewFactory.createView(key, context);
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ViewDrawableUtils.toDrawable(view);
                    // Right and bottom are the view's measured size, not widths added to the
                    // offsets; a view measured at 120x40 gives bounds 0,0,120,40.
                    bitmapDrawable.setBounds(imageOffsetX, imageOffsetY, view.getMeasuredWidth(), view.getMeasuredHeight());
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside
                    // the image.
                    text.setSpan(new ImageSpan(bitmapDrawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 点击事件处理
                    if (spanViewFactory instanceof OnSpanClickListener) {
                        // LinkMovementMethod is what delivers taps to ClickableSpans, and a
                        // transparent highlight hides the press color; repeating this for each
                        // match sets the same values.
                        enableLinks();
                        // The click span covers exactly the same range as the image.
                        text.setSpan(createClickSpan(key, (OnSpanClickListener) spanViewFactory), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The styled copy is set back, since changes to it do not reach the view by
            // themselves.
            textView.setText(text);
        }
    }

    private void enableLinks() {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
    }

    private ClickableSpan createClickSpan(String key, OnSpanClickListener listener) {
        return new LinkClickSpan(this, listener, key);
    }


}
