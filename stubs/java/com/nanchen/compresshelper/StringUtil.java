// Stand-in for CompressHelper (com.nanchen.compresshelper.StringUtil): the text check it ships.
package com.nanchen.compresshelper;

public class StringUtil {
    /** null, 空串或只有空白 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
