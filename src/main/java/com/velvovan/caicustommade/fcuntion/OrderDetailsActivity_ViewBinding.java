/*
 * Connects the view fields of OrderDetailsActivity to the views in its layout, and disconnects
 * them again. The constructor finds each id under a root view, checks its type and assigns the
 * view to the matching field. This includes three arrays whose order fixes the progress-track
 * indices. unbind sets every field back to null, so the activity's view fields are empty until a
 * new binding is made.
 */
package com.velvovan.caicustommade.fcuntion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovan.caicustommade.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks a binding that has already been cleared.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has the wrong type. A layout change therefore shows up as a failure here instead of
    // as a null field later.
    target.orderdetails_ll = Utils.findRequiredViewAsType(source, R.id.orderdetails_ll, "field 'orderdetails_ll'", LinearLayout.class);
    target.orderdetails_title_layout = Utils.findRequiredViewAsType(source, R.id.orderdetails_title_layout, "field 'orderdetails_title_layout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_return = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'title_return'", ImageView.class);
    target.orderdetails_rv = Utils.findRequiredViewAsType(source, R.id.orderdetails_rv, "field 'orderdetails_rv'", RecyclerView.class);
    target.orderdetails_img = Utils.findRequiredViewAsType(source, R.id.orderdetails_img, "field 'orderdetails_img'", ImageView.class);
    target.orderdetails_name = Utils.findRequiredViewAsType(source, R.id.orderdetails_name, "field 'orderdetails_name'", TextView.class);
    target.orderdetails_date = Utils.findRequiredViewAsType(source, R.id.orderdetails_date, "field 'orderdetails_date'", TextView.class);
    target.orderdetails_statusimg = Utils.findRequiredViewAsType(source, R.id.orderdetails_statusimg, "field 'orderdetails_statusimg'", ImageView.class);
    target.orderdetails_status = Utils.findRequiredViewAsType(source, R.id.orderdetails_status, "field 'orderdetails_status'", TextView.class);
    target.orderdetails_price = Utils.findRequiredViewAsType(source, R.id.orderdetails_price, "field 'orderdetails_price'", TextView.class);
    // views is only checked as plain View, because the track segments are used only for their
    // backgrounds.
    target.views = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.orderdetails_view01, "field 'views'"),
        Utils.findRequiredView(source, R.id.orderdetails_view02, "field 'views'"),
        Utils.findRequiredView(source, R.id.orderdetails_view03, "field 'views'"));
    // The array order matches the activity's loop index, from dian02 at 0 to dian04 at 2.
    // Reordering these changes which segment lights up for a given state.
    target.dians = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.orderdetails_dian02, "field 'dians'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.orderdetails_dian03, "field 'dians'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.orderdetails_dian04, "field 'dians'", ImageView.class));
    target.texts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.orderdetails_text02, "field 'texts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.orderdetails_text03, "field 'texts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.orderdetails_text04, "field 'texts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind call fails at
    // the check instead of running again.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it was bound to.
    target.orderdetails_ll = null;
    target.orderdetails_title_layout = null;
    target.title_text = null;
    target.title_return = null;
    target.orderdetails_rv = null;
    target.orderdetails_img = null;
    target.orderdetails_name = null;
    target.orderdetails_date = null;
    target.orderdetails_statusimg = null;
    target.orderdetails_status = null;
    target.orderdetails_price = null;
    target.views = null;
    target.dians = null;
    target.texts = null;
  }
}
