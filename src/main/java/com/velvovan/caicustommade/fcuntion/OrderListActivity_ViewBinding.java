/*
 * Connects OrderListActivity's six view fields to the views with the same ids under a root view,
 * and clears them in unbind. Each lookup throws with the quoted field description if the id is
 * missing or the view has the wrong type.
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

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.orderlist_ll = Utils.findRequiredViewAsType(source, R.id.orderlist_ll, "field 'orderlist_ll'", LinearLayout.class);
    target.orderlist_title_layout = Utils.findRequiredViewAsType(source, R.id.orderlist_title_layout, "field 'orderlist_title_layout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_return = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'title_return'", ImageView.class);
    target.orderlist_iv = Utils.findRequiredViewAsType(source, R.id.orderlist_iv, "field 'orderlist_iv'", ImageView.class);
    target.orderlist_rv = Utils.findRequiredViewAsType(source, R.id.orderlist_rv, "field 'orderlist_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes any repeat call fail at the check.
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlist_ll = null;
    target.orderlist_title_layout = null;
    target.title_text = null;
    target.title_return = null;
    target.orderlist_iv = null;
    target.orderlist_rv = null;
  }
}
