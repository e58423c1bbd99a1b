/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.velvovan.caicustommade.widget;

import android.widget.Toast;

import com.velvovan.caicustommade.base.MyApplication;

public class MyToast {

    public static void makeText(String text) {
        Toast.makeText(MyApplication.context, text, Toast.LENGTH_SHORT).show();
    }
}
