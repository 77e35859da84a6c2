/*
 * Turns the stored XML into text with image spans. parse escapes stray ampersands and pull-parses
 * the result; on any exception it falls back to Android's HTML parser with the same image getter.
 * Each p element becomes a line of text, and each img element becomes placeholder text carrying an
 * AttachmentSpan, with a newline between consecutive items. Other tags, and text outside p, are
 * skipped.
 */
package com.car.plugin.view.xml;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlContentParser {


    public static Spanned parse(String xml, Html.ImageGetter imageGetter) {
        try {
            return buildContent(xml, imageGetter);
        } catch (Exception e) {
            Log.e("XmlContentParser", "parseContent Error!", e);
            // The fallback still builds image spans through the getter, but they are plain
            // ImageSpans rather than AttachmentSpans.
            return Html.fromHtml(xml, imageGetter, null);
        }
    }

    private static SpannableStringBuilder buildContent(String xml, Html.ImageGetter imageGetter)
            throws Exception {
        // Ampersands that do not start an XML entity are escaped first so the parser accepts them.
        return  buildFromParser(imageGetter, createParser(escapeAmpersand(xml)));
    }

    @NonNull
    private static SpannableStringBuilder buildFromParser(Html.ImageGetter imageGetter, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        int eventType;
        eventType = parser.getEventType();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("p".equalsIgnoreCase(parser.getName())) {
                        appendNewline(ssb);
                        // nextText returns the element's text and leaves the parser on its end
                        // tag. A p holding child elements makes it throw, which sends the whole
                        // document to the fallback.
                        ssb.append(parser.nextText());
                    } else if ("img".equalsIgnoreCase(parser.getName())) {
                        appendNewline(ssb);
                        appendImage(imageGetter, parser, ssb);
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        return ssb;
    }

    private static void appendImage(Html.ImageGetter imageGetter, XmlPullParser parser, SpannableStringBuilder ssb)
            throws IOException, XmlPullParserException {
        // The source may be a src attribute or, as XmlContentWriter produces it, the element's
        // text.
        String src = parser.getAttributeValue("", "src");
        if (TextUtils.isEmpty(src)) {
            src = parser.nextText();
        }
        insertImage(ssb, src, ssb.length(), imageGetter);
    }

    @NonNull
    private static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser;
        parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @NonNull
    private static String escapeAmpersand(String xml) {
        // A lone ampersand is escaped, e.g. "a & b" becomes "a &amp; b", while the five named
        // entities and numeric references are kept.
        return xml.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
    }

    public static void insertImage(SpannableStringBuilder editable, Object src, int offset, Html.ImageGetter imageGetter) {

        // The placeholder text is inserted even without an image getter, so the text length is the
        // same either way.
        editable.insert(offset, "[图片]");
        if (imageGetter != null) {
            AttachmentSpan span = AttachmentSpan.create(imageGetter, src);
            if (span != null) {
                editable.setSpan(span, offset, offset + "[图片]".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void appendNewline(SpannableStringBuilder ssb) {
        // Skipping the newline on empty text lets the first item start the text.
        if (ssb.length() > 0) {
            ssb.append('\n');
        }
    }
}
