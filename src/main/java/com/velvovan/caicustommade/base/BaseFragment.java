/*
 * Fragment counterpart of the activity base. onCreateView returns whatever initLayout inflates,
 * onActivityCreated then runs initView followed by initData, and onDestroy calls releaseMemory.
 * The launch helpers mirror the activity ones: they use getContext() for explicit intents and
 * return early when Utils.backDouble(800) is true. Unlike the activity base, there is no
 * ButterKnife binding and no activity-stack registration here.
 */
package com.velvovan.caicustommade.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvovan.caicustommade.util.Utils;

public abstract class BaseFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取layout布局文件并填充
        return initLayout(inflater);
    }

    /**
     * View布局填充
     *
     * @param inflater
     */
    public abstract View initLayout(LayoutInflater inflater);

    /**
     * 初始化view和数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the host activity's onCreate, so the view from initLayout already exists
        // and the fragment is attached when initView and initData run.
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMemory();
    }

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
        if (Utils.backDouble(800)) {
            return;
        }
        // getContext() returns null once the fragment is detached, and building the Intent would
        // then throw, so these helpers work only while the fragment is attached.
        Intent intent = new Intent(getContext(), clazz);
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
        Intent intent = new Intent(getContext(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Through the support Fragment, the result is delivered to this fragment's
        // onActivityResult. The request code must fit in 16 bits, or an IllegalArgumentException
        // is thrown.
        startActivityForResult(intent, requestCode);
    }
}
