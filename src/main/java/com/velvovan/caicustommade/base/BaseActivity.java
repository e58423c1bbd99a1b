/*
 * Template base for activities. onCreate runs a fixed order: hide the soft keyboard, push onto the
 * shared AppActivityManager stack, let the subclass set its layout, bind ButterKnife views, then
 * initView and initData. onDestroy pops the activity, clears the bindings and calls releaseMemory.
 * The openActivity helpers build explicit or action intents and copy in an optional Bundle. Each
 * of them returns without launching when Utils.backDouble(800) is true.
 */
package com.velvovan.caicustommade.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.velvovan.caicustommade.util.Utils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //添加activity到堆栈
        AppActivityManager.getScreenManager().pushActivity(this);
        //获取layout布局文件并填充
        initContentView(savedInstanceState);
        //绑定view
        ButterKnife.bind(this);
        //初始化view
        initView();
        //初始化数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getScreenManager().popActivity(this);
        // unbind sets every @BindView field to null and detaches the click listeners, so
        // releaseMemory and anything after it must not touch bound views.
        ButterKnife.bind(this).unbind();
        releaseMemory();
    }

    /**
     * 设置布局视图
     *
     * @param savedInstanceState 创建bundle对象
     */
    protected abstract void initContentView(Bundle savedInstanceState);


    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 释放内存
     */
    public abstract void releaseMemory();

    /**
     * 打开一个新的Activity
     *
     * @param clazz 要跳转的类
     */
    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * 传递bundle打开新的Activity
     *
     * @param clazz
     * @param bundle
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        // A call that hits this early return is dropped silently, and the caller gets no sign that
        // nothing was started.
        if (Utils.backDouble(800)) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开一个新的Activity
     *
     * @param action
     */
    public void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * 传递bundle打开新的Activity
     *
     * @param action
     * @param bundle
     */
    public void openActivity(String action, Bundle bundle) {
        if (Utils.backDouble(800)) {
            return;
        }
        Intent intent = new Intent(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开一个新的Activity
     *
     * @param clazz
     */
    public void openActivityResult(Class<?> clazz) {
        openActivityResult(clazz, null);
    }

    /**
     * 传递bundle打开新的Activity
     *
     * @param clazz
     * @param bundle
     */
    public void openActivityResult(Class<?> clazz, Bundle bundle) {
        // Request code 0 is used, so every launch made through the shorter overloads reaches
        // onActivityResult with reqCode 0 and cannot be told apart by code.
        openActivityResult(clazz, bundle, 0);
    }

    /**
     * 传递bundle打开新的Activity
     *
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    public void openActivityResult(Class<?> clazz, Bundle bundle, int requestCode) {
        if (Utils.backDouble(800)) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 关闭所有其他的activity
     */
    public void finishBase() {
        // Other activities are cleared from the shared stack by getClass(), so a subclass passes
        // its own type; this instance is then closed with finish().
        AppActivityManager.getScreenManager().popAllActivityExceptOne(getClass());
        finish();
    }


}
