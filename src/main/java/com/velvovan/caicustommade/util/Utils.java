/*
 * Static helpers for a shared repeat-tap guard, system bar heights, storage permission requests
 * and date formatting.
 */
package com.velvovan.caicustommade.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final int STORAGE_REQUEST = 1;

    /**
     * Shared by every caller, so a tap on one screen also blocks a quick tap on another.
     */
    private static long lastTime = 0;

    /**
     * 防止重复点击：距上一次通过的调用不足ms毫秒时返回true
     */
    public static boolean backDouble(long ms) {
        long time = System.currentTimeMillis();
        // Example with ms 1000: a pass at 5000 sets lastTime. A call at 5400 returns true and
        // leaves lastTime unchanged. A call at 6000 passes, since 1000 is not below 1000.
        if (time - lastTime < ms) {
            return true;
        }
        lastTime = time;
        return false;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 获取底部虚拟按键高度
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 申请存储权限，结果回到activity的onRequestPermissionsResult
     *
     * @return 是否已全部授权
     */
    public static boolean isPermission(Activity activity) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // Requests both permissions on every call; the returned value reflects the state before
        // this request.
        ActivityCompat.requestPermissions(activity, permissions, STORAGE_REQUEST);
        return granted;
    }

    /**
     * 时间戳转yyyy-MM-dd HH:mm:ss
     */
    public static String getDateToString(long time) {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
