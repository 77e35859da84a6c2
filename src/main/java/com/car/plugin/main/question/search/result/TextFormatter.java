/*
 * Text helpers for search results. highlight wraps literal occurrences of the keyword in font tags
 * and HTML-encodes everything else. toPlainText flattens parsed content onto one line.
 * toDisplayText collapses runs of newlines in place and then strips the trailing ones.
 */
package com.car.plugin.main.question.search.result;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.car.plugin.view.xml.XmlContentParser;

import java.util.regex.Pattern;

public class TextFormatter {
    public static String highlight(String str, String keyword) {

        //关键词按字面匹配, 不作为正则表达式
        String quoted = Pattern.quote(keyword);
        // Splitting with a lookbehind and a lookahead cuts before and after each match, keeping
        // every occurrence as its own part. For example, "abcab" with keyword "b" gives "a", "b",
        // "ca", "b".
        String[] parts = str.split("((?<=" + quoted + ")|(?=" + quoted + "))");

        StringBuilder result = new StringBuilder();

        for (String part : parts) {
            if (keyword.equals(part)) {
                // The matched part is encoded too, so the font tags are the only markup in the
                // result.
                result.append("<font color=#00B8FF>").append(TextUtils.htmlEncode(part)).append("</font>");
            } else {
                result.append(TextUtils.htmlEncode(part));
            }
        }

        return result.toString();
    }

    public static String toPlainText(String text) {
        String ret = XmlContentParser.parse( text, null ).toString();
        // Newlines become spaces so that the answer preview reads as a single line.
        return ret.replace("\n", " ");
    }

    public static CharSequence toDisplayText(SpannableStringBuilder spanText) {
        // Collapsing runs first leaves at most one trailing newline, which the trim then removes;
        // both steps change the given builder.
        return trimTrailingNewlines(collapseNewlines(spanText));
    }

    /**
     * 删除末尾的换行符
     *
     * @param text 文本
     */
    private static CharSequence trimTrailingNewlines(SpannableStringBuilder text) {
        int len = text.length();
        // Counts back past trailing newlines. For example, "ab\n\n" ends with len 2, so two
        // characters are deleted from the same builder.
        while (len > 0 && text.charAt(len - 1) == '\n') {
            len--;
        }
        if (len < text.length()) {
            return text.delete(len, text.length());
        }
        return text;
    }

    /**
     * 将连续的换行符合并为一个
     *
     * @param text 文本
     */
    private static SpannableStringBuilder collapseNewlines(SpannableStringBuilder text) {
        int start = 1;
        while (start < text.length()) {
            char previous = text.charAt(start - 1);
            char current = text.charAt(start);

            // For "a\n\n\nb", index 1 is deleted at start 2, and the decrement keeps start at 2 so
            // the shifted pair is checked again. A second delete follows, leaving "a\nb".
            if (current == '\n' && previous == '\n') {
                text.delete(start - 1, start);
                start--;
            }
            start++;
        }
        return text;
    }
}
