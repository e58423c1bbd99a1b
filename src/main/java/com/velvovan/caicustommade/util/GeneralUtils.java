/*
 * Holds a whole-string phone number check; null input throws.
 */
package com.velvovan.caicustommade.util;

public class GeneralUtils {

    /**
     * 是否为手机号码：1开头，第二位3-9，共11位数字
     */
    public static boolean isTel(String tel) {
        // Example: 13800138000 matches, while 12345678901 fails on its second digit.
        return tel.matches("1[3-9]\\d{9}");
    }
}
