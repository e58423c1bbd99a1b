/*
 * Reads and writes three values in the private caicustommade preferences file, with defaults
 * false, an empty string and "0". Every call fetches the file through MyApplication.context, so
 * these methods work only after MyApplication.onCreate has run. apply() updates the in-memory
 * values at once and writes to disk in the background, so a read right after a set sees the new
 * value.
 */
package com.velvovan.caicustommade.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvovan.caicustommade.base.MyApplication;

/**
 * 保存在SharedPreferences中的配置
 */
public class ConfigurationVariable {

    private static SharedPreferences getPreferences() {
        return MyApplication.context.getSharedPreferences("caicustommade", Context.MODE_PRIVATE);
    }

    //是否已统计过首次打开
    public static boolean isIsGuide() {
        return getPreferences().getBoolean("isGuide", false);
    }

    public static void setIsGuide(boolean isGuide) {
        getPreferences().edit().putBoolean("isGuide", isGuide).apply();
    }

    //用户id
    public static String getUserId() {
        return getPreferences().getString("user_phont", "");
    }

    public static void setUserId(String userId) {
        getPreferences().edit().putString("user_phont", userId).apply();
    }

    //彩铃制作单价
    public static String getPrice() {
        return getPreferences().getString("price", "0");
    }

    public static void setPrice(String price) {
        getPreferences().edit().putString("price", price).apply();
    }
}
