/*
 * Runs the home screen. It sizes the background and the scroll view around the system bars, asks
 * for permissions, fetches a price into ConfigurationVariable, and creates a user id when none is
 * stored. The three images each open CaseActivity with status 0, 1 or 2, and the order item opens
 * OrderListActivity. From the fifth tap on, the text item shows the stored user id in a toast. The
 * back key needs two presses within two seconds to leave.
 */
package com.velvovan.caicustommade.fcuntion;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.ConfigurationVariable;
import com.velvovan.caicustommade.util.FileUtil;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_bg)
    ImageView main_bg;
    @BindView(R.id.main_sv)
    ScrollView main_sv;

    /**
     * Counts taps on main_text01 and is never reset, so the fifth tap and every tap after it show
     * the id.
     */
    private int userIdTaps = 0;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        try {
            int statusBarHeight = Utils.getStatusBarHeight(this);
            int navigationBarHeight = Utils.getNavigationBarHeight(this);
            RelativeLayout.LayoutParams l01 = (RelativeLayout.LayoutParams) main_bg.getLayoutParams();
            l01.setMargins(0, 0, 0, navigationBarHeight);
            main_bg.setLayoutParams(l01);

            // The scroll view sits between the status bar and the navigation bar, while the
            // background only stays clear of the navigation bar.
            RelativeLayout.LayoutParams l02 = (RelativeLayout.LayoutParams) main_sv.getLayoutParams();
            l02.setMargins(0, statusBarHeight, 0, navigationBarHeight);
            main_sv.setLayoutParams(l02);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        try {
            Utils.isPermission(this);

            getPrice();

            if (TextUtils.isEmpty(ConfigurationVariable.getUserId())) {
                // Creates an id only when the stored one is empty. It is the current time in
                // milliseconds, written as a string.
                ConfigurationVariable.setUserId(System.currentTimeMillis() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {

    }

    @OnClick({R.id.main_text01, R.id.main_img01, R.id.main_img02, R.id.main_img03, R.id.main_order})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.main_text01:
                    userIdTaps++;
                    if (userIdTaps >= 5) {
                        MyToast.makeText(ConfigurationVariable.getUserId());
                    }
                    break;
                case R.id.main_img01:
                    Bundle bundle01 = new Bundle();
                    //0醇厚 1阳光 2舒缓
                    bundle01.putInt("status", 0);
                    // The status value chosen here sets CaseActivity's title and the category it
                    // requests.
                    openActivity(CaseActivity.class, bundle01);
                    break;
                case R.id.main_img02:
                    Bundle bundle02 = new Bundle();
                    bundle02.putInt("status", 1);
                    openActivity(CaseActivity.class, bundle02);
                    break;
                case R.id.main_img03:
                    Bundle bundle03 = new Bundle();
                    bundle03.putInt("status", 2);
                    openActivity(CaseActivity.class, bundle03);

                    break;
                case R.id.main_order:
                    openActivity(OrderListActivity.class);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean flag = true;

        // Any denied permission turns flag off, so the directory is created only when every
        // requested permission is granted. An empty result array leaves flag true.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                flag = false;
            }
        }
        if (flag) {
            FileUtil.createNewDir();
        }
    }

    private void getPrice() {
        OkhttpManager.getInstance(this).getHttp("http://203.0.113.1:8055/api/Anchor/getprice?appname=彩铃定制", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // Reads only the first list element. An empty list or a missing price throws,
                    // the catch logs it, and the stored price is left unchanged.
                    JSONObject jo = jsonArray.getJSONObject(0);
                    ConfigurationVariable.setPrice(jo.getString("price"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {


                MyToast.makeText(errorMsg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: a first press shows the hint and records its time. A second press 1500 ms
            // later fails the check and goes to super, which handles the back key. A second press
            // 2500 ms later shows the hint again and restarts the window. Returning false without
            // calling super keeps the hinted press from closing the screen.
            if (System.currentTimeMillis() - exitTime > 2000) {
                MyToast.makeText("再按一次退出应用");
                exitTime = System.currentTimeMillis();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
