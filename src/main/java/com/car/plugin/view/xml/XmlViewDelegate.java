/*
 * Shared implementation behind XmlTextView and XmlEditText. It owns one XmlImageGetter per view,
 * parses XML into the view's text on load and serializes the view's current text on save.
 */
package com.car.plugin.view.xml;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class XmlViewDelegate implements XmlView {

    private TextView textView;

    private XmlImageGetter imageGetter;

    XmlViewDelegate(TextView targetTextView) {
        this.textView = targetTextView;
        imageGetter = new XmlImageGetter(textView);
    }

    @Override
    public String getXmlContent() {
        return XmlContentWriter.toXml((Spanned) textView.getText());
    }

    @Override
    public void setXmlContent(String xml) {
        String content;
        // Null content is treated as empty text.
        if (xml == null) {
            content = "";
        } else {
            content = xml;
        }

        Spanned spanned = XmlContentParser.parse(content, imageGetter);
        textView.setText(spanned);
        // LinkMovementMethod lets links and clickable spans in the text respond to touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
     public void setContentWidth(int contentWidth) {
        if (imageGetter != null) {
            imageGetter.setWidth(contentWidth);
        }
    }

    @Override
    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }
}
