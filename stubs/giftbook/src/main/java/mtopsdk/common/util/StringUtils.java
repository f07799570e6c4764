// Stand-in for the mtop SDK's string helper (part of the Alibaba Baichuan SDK).
package mtopsdk.common.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
