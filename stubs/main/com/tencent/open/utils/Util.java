// Stand-in for the QQ open SDK's utilities (not served): the text check its callers use.
package com.tencent.open.utils;

public class Util {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
