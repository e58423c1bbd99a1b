/*
 * Stand-in for the ad SDK's sign-in screen (com.hq.adsdk.maindafa), a sign-in service that is not
 * rebuilt here: a plain screen that shows which screen it stands for.
 */
package com.hq.adsdk.maindafa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HqLoginWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
