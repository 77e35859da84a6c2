/*
 * String helpers: a blank check that treats whitespace-only text as empty, and a list joiner built
 * on that check.
 */
package com.car.plugin.util;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 字符串方法集锦
 */
public final class StringUtils
{
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private static TimeZone         timeZone   = null;
    /**
     * 判断字符串是否为空
     *
     * @param str
     *            String 需要判断的字符串
     * @return true为空，false为不为空
     */
    public static boolean isEmpty(String str)
    {
        // Trims first, so "  " counts as empty, just like null or "".
        return (str == null || str.trim().length() < 1);
    }

    /**
     * 将list对象，用limit进行分割，join成新的字符串。a,b,c => a|b|c
     * limit为空时使用 "|"，list为空时返回null
     */
    public static String join(List<String> list, String limit)
    {
        // Returns null for a null or empty list. Example: ["a","b","c"] with "," builds "a,b,c,",
        // and cutting off one delimiter length gives "a,b,c".
        if (null == list || list.size() <= 0)
            return null;
        StringBuilder sb = new StringBuilder();
        // Since isEmpty trims, a delimiter of only spaces is also replaced by "|".
        if (StringUtils.isEmpty(limit))
            limit = "|";
        for (int i = 0; i < list.size(); i++)
        {
            sb.append(list.get(i));
            sb.append(limit);
        }
        // 去掉末尾多余的分隔符
        sb.setLength(sb.length() - limit.length());
        return sb.toString();
    }

}
