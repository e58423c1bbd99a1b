/*
 * Splash screen. initData reports device activation to a stats endpoint, and initView, on Android
 * 5.0 and later, waits 2 seconds, then opens MainActivity and finishes. On the first run, while
 * the guide flag is unset, it sets the flag and also reports the install channel read from the
 * UMENG_CHANNEL manifest metadata. Below Android 5.0 it only shows a toast and stays on this
 * screen. Both reports ignore the server's reply.
 */
package com.velvovan.caicustommade.fcuntion;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.ConfigurationVariable;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.welcome_img)
    ImageView welcome_img;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {
        try {
            //控制虚拟按键
            int bottomHeight = Utils.getNavigationBarHeight(this);//底部虚拟按键
            //设置布局网上偏移虚拟按键高度（底部虚拟按键是单独层，会挡住内容，所以要加底部边距）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) welcome_img.getLayoutParams();
            params.setMargins(0, 0, 0, bottomHeight);
            welcome_img.setLayoutParams(params);

            // The version check gates only the timed hand-off; the activation report in initData
            // is sent on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               //版本大于等于5.0
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The flag is set before tonji runs, so a later launch that reads it as
                        // true skips the channel report.
                        if (!ConfigurationVariable.isIsGuide()) {
                            ConfigurationVariable.setIsGuide(true);
                            tonji();
                        }
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        // Ends the Timer's thread after its single run.
                        timer.cancel();
                    }
                }, 2000);
            } else {
               //版本小于5.0
                MyToast.makeText("当前软件仅支持Android5.0（包含5.0）以上系统运行");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // Brand and ANDROID_ID are put into the query string as they are, without URL
            // encoding.
            String Client_type = Build.BRAND;
            String pid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            OkhttpManager okhttpManager = OkhttpManager.getInstance(this);
            okhttpManager.getHttp("http://203.0.113.10:1013/API/Insert_Activation.aspx?APPName=彩铃定制&Client_type=" + Client_type + "&pid=" + pid, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                }

                @Override
                public void onReqFailed(String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the install channel. getQudao runs inside this try, so an exception from the
     * metadata lookup is caught here and the request is not sent.
     */
    private void tonji() {
        try {
            OkhttpManager okhttpManager = OkhttpManager.getInstance(this);
            okhttpManager.getHttp("http://203.0.113.10:1013/API/DownLoad_Open.aspx?APPName=彩铃定制&StoreName=" + getQudao(), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {

                }

                @Override
                public void onReqFailed(String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads UMENG_CHANNEL from the metadata of this activity's own manifest entry, found through
     * getComponentName.
     */
    private String getQudao() {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup failed, activityInfo is still null, and with no metadata, metaData is
        // null; either way this line throws NullPointerException to tonji.
        return activityInfo.metaData.getString("UMENG_CHANNEL");
    }

    @Override
    public void releaseMemory() {

    }
}
