/*
 * Contract shared by the XML text views and their delegate: load XML, save XML, set the image
 * width and expose the image getter.
 */
package com.car.plugin.view.xml;

import android.text.Html;

public interface XmlView {
    /**
     * 从原文本中获取xml内容
     */
    String getXmlContent();

    /**
     * 将xml换原文本
     */
    void setXmlContent(String xml);

    /**
     * 设置正文内容宽度,需要去掉padding部分
     */
    void setContentWidth(int contentWidth);

    Html.ImageGetter getImageGetter();

}
