/*
 * Connects CaseActivity to its layout. The constructor looks up the five views the activity uses
 * and attaches click listeners to the return button and the case button, and unbind undoes both.
 * Each click goes through DebouncingOnClickListener to CaseActivity.onClick, which switches on the
 * view's id. The one-argument constructor binds against the window's decor view, so the activity's
 * content must already be set when it is called. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.velvovan.caicustommade.fcuntion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.caicustommade.R;

public class CaseActivity_ViewBinding implements Unbinder {
    private CaseActivity target;

    /**
     * Keeps the title_return view so unbind can remove its listener. The next field does the same
     * for case_button.
     */
    private View view2131165407;
    private View view2131165230;

    @UiThread
    public CaseActivity_ViewBinding(CaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseActivity_ViewBinding(final CaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view is absent or has another type, so the layout
        // must define each of these ids with the matching class.
        target.case_ll = Utils.findRequiredViewAsType(source, R.id.case_ll, "field 'case_ll'", LinearLayout.class);
        target.case_title_layout = Utils.findRequiredViewAsType(source, R.id.case_title_layout, "field 'case_title_layout'", RelativeLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.case_vp = Utils.findRequiredViewAsType(source, R.id.case_vp, "field 'case_vp'", ViewPager.class);
        target.case_details = Utils.findRequiredViewAsType(source, R.id.case_details, "field 'case_details'", LinearLayout.class);
        // findRequiredView only checks that the view exists, because a click listener needs no
        // particular view type.
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
        view2131165407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.case_button, "method 'onClick'");
        view2131165230 = view;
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
        CaseActivity target = this.target;
        // Clearing target first marks the binding as finished, so a repeated unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.case_ll = null;
        target.case_title_layout = null;
        target.title_text = null;
        target.case_vp = null;
        target.case_details = null;

        // Each listener is removed before its field is dropped, so these views stop calling into
        // the activity after unbind.
        view2131165407.setOnClickListener(null);
        view2131165407 = null;
        view2131165230.setOnClickListener(null);
        view2131165230 = null;
    }
}
