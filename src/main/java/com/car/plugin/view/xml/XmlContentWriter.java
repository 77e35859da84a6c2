/*
 * Serializes edited text back into the XML that XmlContentParser reads. writeSpanned walks the
 * text in runs split at AttachmentSpan boundaries. Runs without a span become p elements, one per
 * non-empty line, and runs with spans become img elements whose text is the span's src. The
 * serializer's XML declaration is removed from the result, and any failure yields an empty string.
 */
package com.car.plugin.view.xml;

import android.text.Spanned;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class XmlContentWriter {
    public static String toXml(Spanned spanned) {
        try {
            return  serialize(spanned);
        } catch (Exception e ) {
            Log.e("XmlContentWriter", "Could not serialize content", e);
        }
        return "";
    }

    private static String serialize(Spanned spanned) throws IOException {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = createSerializer(writer);
        writeSpanned(spanned, serializer);
        finishDocument(serializer);
        return stripXmlDeclaration(writer.toString());
    }

    private static String stripXmlDeclaration(String allXml) {
        // startDocument writes a declaration first; removing it makes the stored content begin
        // directly with the first element.
        return allXml.replaceFirst("<\\?.*\\?>", "");
    }

    private static void finishDocument(XmlSerializer serializer) throws IOException {
        serializer.endDocument();
        serializer.flush();
    }

    private static void writeSpanned(Spanned spanned, XmlSerializer serializer) throws IOException {
        int spanTextLength = spanned.length();
        int end;
        for (int i = 0; i < spanTextLength; i = end) {
            // end is the next place where an AttachmentSpan starts or ends, so each run is either
            // wholly plain or wholly covered by spans.
            end = spanned.nextSpanTransition(i, spanTextLength, AttachmentSpan.class);
            AttachmentSpan[] spans = spanned.getSpans(i, end, AttachmentSpan.class);
            if (spans.length == 0) {
                writePlainText(spanned, serializer, i, end);
            } else {
                // The placeholder characters under a span are not written; only its src is.
                writeSpans(serializer, spans);
            }
        }
    }

    private static XmlSerializer createSerializer(StringWriter writer) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
        return serializer;
    }

    private static void writeSpans(XmlSerializer serializer, AttachmentSpan[] spans)
            throws IOException {
        for (AttachmentSpan span : spans) {
            serializer.startTag("", "img");
            serializer.text(span.getSrc());
            serializer.endTag("", "img");
        }
    }

    private static void writePlainText(Spanned spanned, XmlSerializer serializer, int stringStart, int stringEnd)
            throws IOException {
        StringBuilder s = new StringBuilder();

        boolean initialNewline = true;
        for (int i = stringStart; i < stringEnd; i++) {
            char c = spanned.charAt(i);
            switch (c) {
                case '\n':
                    // Empty lines are never written. For "a\n\nb" the second newline flushes an
                    // empty builder, which writeParagraph ignores, giving <p>a</p><p>b</p>. A
                    // leading newline with nothing before it is skipped outright.
                    if (s.length() > 0 || !initialNewline) {
                        writeParagraph(serializer, s);
                        initialNewline = false;
                        s = new StringBuilder();
                    }
                    break;
                default:
                    s.append(c);
            }
        }
        // Flushes the last line, which has no trailing newline.
        writeParagraph(serializer, s);
    }

    private static void writeParagraph(XmlSerializer serializer, StringBuilder s)
            throws IOException {
        if (s.length() > 0) {
            serializer.startTag("", "p");
            serializer.text(s.toString());
            serializer.endTag("", "p");
        }
    }
}
