/*
 * Starts activities by fully qualified class name, so the target classes need not be visible at
 * compile time; the web helpers pass their address under the "url" extra. The public static
 * strings are mutable settings shared with the rest of the program, and goMainActivity reads
 * TOMainActivity on each call, so changing it at runtime changes where that helper goes.
 */
package com.hq.adsdk.maindafa;

import android.content.Context;
import android.content.Intent;

public class AllIntentUntil {
    public static String APPID ="YOUR_APP_ID";//appID
    public static String GOSWITCH ="1";//开关
    public static String GOTime ="1000";
    public static String Providerfile="fileInstalleProvider";
    public static String  TOMainActivity ="com.velvovan.caicustommade.fcuntion.MainActivity";
    private String hite="dafa1   yingcai2    567wei3";
    public static void goMainActivity(Context context){
        Intent i = new Intent();
        i.putExtra("url","http://www.tiku.cn/");
        // setClassName uses the context's own package, so the named class must be declared in that
        // package's manifest or startActivity throws ActivityNotFoundException.
        i.setClassName(context,TOMainActivity);
        context.startActivity(i);
    }
    public static void goHqMWeb(Context context,String url){
        Intent i = new Intent();
        i.setClassName(context,"com.hq.adsdk.maindafa.WebViewActivity");
        i.putExtra("url",url);
        context.startActivity(i);
    }
    public static void goRegisterActivity(Context context){
        Intent i = new Intent();
        i.setClassName(context,"com.hq.adsdk.maindafa.HqRegisterWebActivity");
        context.startActivity(i);
    }
    public static void goXiaoZhuHqMWeb(Context context,String url){
        Intent i = new Intent();
        i.setClassName(context,"com.hq.adsdk.maindafa.HqMWeb");
        i.putExtra("url",url);
        context.startActivity(i);
    }
    public static void goLoginActivity(Context context){
        Intent i = new Intent();
        i.setClassName(context,"com.hq.adsdk.maindafa.HqLoginWebActivity");
        context.startActivity(i);
    }

}
