/*
 * String helpers: lowercase hex encoding of byte arrays, a null-or-empty check, and wildcard
 * matching. The wildcard matcher is a recursive backtracking walk over two index ranges.
 */
package com.car.plugin.stringutil;

public class StringUtils {

    /**
     * Converts a byte-sequence to string of hex digits.
     *
     * @param buffer Byte-sequence to convert.
     *
     * @return Representing string of the byte-sequence (<code>null</code> for a <code>null</code> <code>buffer</code>).
     */
    public static String toHex(final byte[] buffer) {
        if (buffer == null) {
            return null;
        }

        int length = buffer.length;
        StringBuilder sb = new StringBuilder(2 * length);
        for (int x = 0; x < length; x++) {
            String hexa = "0123456789abcdef";
            // The high nibble comes first. Masking removes sign extension, so byte -1 becomes "ff"
            // and 0x3c becomes "3c".
            sb.append(hexa.charAt((buffer[x] & 0xf0) >>> 4));
            sb.append(hexa.charAt(buffer[x] & 0x0f));
        }

        return sb.toString();
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() <= 0;
    }

    public static boolean matchesWildcard(String string, String pattern) {
        if (StringUtils.isEmpty(string) && StringUtils.isEmpty(pattern)) {
            return true;
        }
        // Exactly one empty side never matches, so "*" does not match an empty string.
        if (StringUtils.isEmpty(string) || StringUtils.isEmpty(pattern)) {
            return false;
        }
        return matchWildcardRange(string, 0, string.length(), pattern, 0, pattern.length());
    }

    // Wildcards are read from the first argument: '?' matches zero or one character, '*' any sequence.
    private static boolean matchWildcardRange(String string, int str_ee, int str_end, String pattern, int pat_ee, int pat_end) {
        while (pat_ee < pat_end && str_ee < str_end) {

            // First the '?' is tried as matching nothing. If that fails, it consumes one character
            // from both strings.
            if ('?' == string.charAt(str_ee)) {
                if (matchWildcardRange(string, str_ee + 1, str_end, pattern, pat_ee, pat_end)) {
                    return true;
                }
                str_ee++;
                pat_ee++;
                continue;
            }

            // A run of '*' and '?' is collapsed. A trailing run matches whatever is left.
            // Otherwise each remaining pattern position is tried as the start of the rest. For
            // example, "a*c" against "abbc" fails at positions 1 and 2 and succeeds at 3.
            if ('*' == string.charAt(str_ee)) {
                do {
                    str_ee++;
                } while (str_ee < str_end && (string.charAt(str_ee) == '*' || string.charAt(str_ee) == '?'));
                if (str_ee >= str_end) {
                    return true;
                }
                while (pat_ee < pat_end) {
                    if (matchWildcardRange(string, str_ee, str_end, pattern, pat_ee, pat_end)) {
                        return true;
                    }
                    pat_ee++;
                }
                return false;
            }

            if (string.charAt(str_ee) != pattern.charAt(pat_ee)) {
                return false;
            }

            str_ee++;
            pat_ee++;
        }

        // Once the pattern is used up, any wildcard characters left in the first string match
        // nothing, so "ab*" matches "ab". Any other leftover character, or leftover pattern text,
        // fails the match.
        if (pat_ee >= pat_end) {
            while (str_ee < str_end) {
                if ((string.charAt(str_ee) == '*' || string.charAt(str_ee) == '?')) {
                    str_ee++;
                    continue;
                }
                break;
            }
            if (str_ee >= str_end) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
