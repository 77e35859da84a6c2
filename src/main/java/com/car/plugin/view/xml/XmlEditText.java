/*
 * EditText that loads and saves its content as XML through XmlViewDelegate and lists the image
 * spans that still need uploading. Each size change passes the width minus horizontal padding to
 * the image getter, so images loaded afterwards fit the text area.
 */
package com.car.plugin.view.xml;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class XmlEditText extends EditText implements XmlView {

    private XmlView delegate;

    public XmlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new XmlViewDelegate(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setContentWidth(w - getPaddingLeft() - getPaddingRight());
    }

    @Override
    public String getXmlContent() {
        return  delegate.getXmlContent();
    }

    @Override
    public void setXmlContent(String xml) {
        delegate.setXmlContent(xml);
    }

    @Override
    public void setContentWidth(int contentWidth) {
        delegate.setContentWidth(contentWidth);
    }

    @Override
    public Html.ImageGetter getImageGetter() {
        return delegate.getImageGetter();
    }

    public List<AttachmentSpan> getNeedUploadFiles() {
        Spanned spanned = (Spanned) getText();
        AttachmentSpan[] spans = spanned.getSpans(0, spanned.length(), AttachmentSpan.class);
        List<AttachmentSpan> uploads = new ArrayList<>();
        for (AttachmentSpan span : spans) {
            // Spans built from a local File start without a src. Once ImageUploadCallback stores
            // the URL, the span is no longer returned.
            if (TextUtils.isEmpty(span.getSrc())) {
                uploads.add(span);
            }
        }
        return uploads;
    }
}
