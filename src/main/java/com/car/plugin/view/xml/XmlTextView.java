/*
 * TextView that forwards all four XmlView calls to an XmlViewDelegate. Whenever its size changes,
 * it passes its width without horizontal padding to the delegate, so images loaded afterwards fit
 * inside the text area.
 */
package com.car.plugin.view.xml;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class XmlTextView extends TextView implements XmlView {

    private XmlView delegate;

    public XmlTextView(Context context, AttributeSet attrs) {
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

}
