/*
 * Binds the contact-content screen's views for ButterKnife. The constructor looks up each
 * annotated view under the source view, assigns it to the activity's fields, and wires four views
 * to the activity's onClick through debouncing listeners. It keeps the activity and those four
 * views, so that unbind can null the fields and detach the listeners; unbind may run only once per
 * binding.
 */
package com.velvovan.caicustommade.fcuntion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovan.caicustommade.R;

public class CaiContentActivity_ViewBinding implements Unbinder {
  private CaiContentActivity target;

  private View view2131165220;

  private View view2131165228;

  private View view2131165407;

  private View view2131165219;

  @UiThread
  public CaiContentActivity_ViewBinding(CaiContentActivity target) {
    // The window's decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiContentActivity_ViewBinding(final CaiContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.caicontent_ll = Utils.findRequiredViewAsType(source, R.id.caicontent_ll, "field 'caicontent_ll'", LinearLayout.class);
    target.caicontent_title_layout = Utils.findRequiredViewAsType(source, R.id.caicontent_title_layout, "field 'caicontent_title_layout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.caicontent_communication, "field 'caicontent_communication' and method 'onClick'");
    target.caicontent_communication = Utils.castView(view, R.id.caicontent_communication, "field 'caicontent_communication'", TextView.class);
    view2131165220 = view;
    // DebouncingOnClickListener lets one click through and then ignores clicks on every debounced
    // view until a posted runnable re-enables them, so a fast double tap does not launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.caicontent_rv = Utils.findRequiredViewAsType(source, R.id.caicontent_rv, "field 'caicontent_rv'", RecyclerView.class);
    target.caicontent_et = Utils.findRequiredViewAsType(source, R.id.caicontent_et, "field 'caicontent_et'", EditText.class);
    target.caicontent_etleng = Utils.findRequiredViewAsType(source, R.id.caicontent_etleng, "field 'caicontent_etleng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.caicontent_text, "method 'onClick'");
    view2131165228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.caicontent_button, "method 'onClick'");
    view2131165219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiContentActivity target = this.target;
    // A second unbind on the same binding throws here, because the first one has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caicontent_ll = null;
    target.caicontent_title_layout = null;
    target.title_text = null;
    target.caicontent_communication = null;
    target.caicontent_rv = null;
    target.caicontent_et = null;
    target.caicontent_etleng = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view2131165220.setOnClickListener(null);
    view2131165220 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
    view2131165219.setOnClickListener(null);
    view2131165219 = null;
  }
}
