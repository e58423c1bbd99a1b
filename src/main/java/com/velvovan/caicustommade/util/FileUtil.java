/*
 * Path helpers for the storage root, the app's working folders and the last segment of a URL.
 */
package com.velvovan.caicustommade.util;

import android.content.Context;
import android.os.Environment;

import com.velvovan.caicustommade.constants.Constants;

import java.io.File;

public class FileUtil {

    /**
     * 获取SD卡根目录，没有SD卡时用应用自己的文件目录
     */
    public static String getSDPath(Context context) {
        // Any state other than MEDIA_MOUNTED, such as read-only media, falls back to the internal
        // files folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 创建项目所需的文件夹
     */
    public static void createNewDir() {
        String[] dirs = {Constants.TEMP_PATH, Constants.CACHE_PATH, Constants.CASE_PATH,
                Constants.BACKDROP_PATH, Constants.WORKS_PATH};
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    /**
     * 从url中取文件名
     */
    public static String getFileName(String url) {
        // Takes everything after the last '/'. With no '/', lastIndexOf gives -1 and the whole
        // string is returned.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
