/*
 * Butter Knife binding for PayActivity. The constructor looks up each @BindView id under a root
 * view and assigns the view to the matching activity field. unbind sets the fields back to null
 * and allows only one call.
 */
package com.velvovan.caicustommade.fcuntion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.caicustommade.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.pay_ll = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'pay_ll'", LinearLayout.class);
    target.pay_title_layout = Utils.findRequiredViewAsType(source, R.id.pay_title_layout, "field 'pay_title_layout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
    target.title_return = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'title_return'", ImageView.class);
    target.pay_order = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'pay_order'", TextView.class);
    target.pay_count = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'pay_count'", TextView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
    target.pay_amounts = Utils.findRequiredViewAsType(source, R.id.pay_amounts, "field 'pay_amounts'", TextView.class);
    target.pay_button = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'pay_button'", TextView.class);
    target.pay_text = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'pay_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbind.
    target.pay_ll = null;
    target.pay_title_layout = null;
    target.title_text = null;
    target.title_right_text = null;
    target.title_return = null;
    target.pay_order = null;
    target.pay_count = null;
    target.pay_amount = null;
    target.pay_amounts = null;
    target.pay_button = null;
    target.pay_text = null;
  }
}
