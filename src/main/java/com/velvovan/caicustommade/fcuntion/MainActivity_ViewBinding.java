/*
 * Connects MainActivity to its layout. The constructor looks up main_bg and main_sv. Clicks on the
 * three images, the order item and main_text01 go through DebouncingOnClickListener to
 * MainActivity.onClick, which switches on the view id. Each clickable view is kept in its own
 * field so unbind can detach its listener; unbind also clears the bound view fields on the
 * activity. The one-argument constructor binds against the window's decor view. unbind can run
 * only once; a second call throws IllegalStateException.
 */
package com.velvovan.caicustommade.fcuntion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.caicustommade.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * These five fields hold the clickable views. The constructor sets each one right after the
     * lookup that finds it. unbind visits them in a different order, which has no effect because
     * each field is handled on its own.
     */
    private View view2131165292;
    private View view2131165290;
    private View view2131165291;
    private View view2131165295;
    private View view2131165293;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups throw when the id is missing or the view has another type, so the layout
        // must define these ids as an ImageView and a ScrollView.
        target.main_bg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'main_bg'", ImageView.class);
        target.main_sv = Utils.findRequiredViewAsType(source, R.id.main_sv, "field 'main_sv'", ScrollView.class);
        // findRequiredView only checks that the view exists, because a click listener needs no
        // particular view type. The message names onClick, so an error for a missing view points
        // to the method that needs it.
        view = Utils.findRequiredView(source, R.id.main_img01, "method 'onClick'");
        view2131165290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_img02, "method 'onClick'");
        view2131165291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_img03, "method 'onClick'");
        view2131165292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_order, "method 'onClick'");
        view2131165293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_text01, "method 'onClick'");
        view2131165295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first marks the binding as finished, so a repeated unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_bg = null;
        target.main_sv = null;

        // Each listener is removed before its field is dropped, so these views stop calling into
        // the activity after unbind.
        view2131165292.setOnClickListener(null);
        view2131165292 = null;
        view2131165290.setOnClickListener(null);
        view2131165290 = null;
        view2131165291.setOnClickListener(null);
        view2131165291 = null;
        view2131165295.setOnClickListener(null);
        view2131165295 = null;
        view2131165293.setOnClickListener(null);
        view2131165293 = null;
    }
}
