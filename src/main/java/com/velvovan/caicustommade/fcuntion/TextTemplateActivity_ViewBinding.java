/*
 * Butter Knife binding for TextTemplateActivity. It fills the activity's five view fields from a
 * root view and nulls them again on unbind, which may run only once.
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

public class TextTemplateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is what the guard in unbind checks.
   */
  private TextTemplateActivity target;

  @UiThread
  public TextTemplateActivity_ViewBinding(TextTemplateActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextTemplateActivity_ViewBinding(TextTemplateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, naming the field in
    // the message.
    target.texttemplate_ll = Utils.findRequiredViewAsType(source, R.id.texttemplate_ll, "field 'texttemplate_ll'", LinearLayout.class);
    target.texttemplate_title_layout = Utils.findRequiredViewAsType(source, R.id.texttemplate_title_layout, "field 'texttemplate_title_layout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_return = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'title_return'", ImageView.class);
    target.texttemplate_rv = Utils.findRequiredViewAsType(source, R.id.texttemplate_rv, "field 'texttemplate_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextTemplateActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texttemplate_ll = null;
    target.texttemplate_title_layout = null;
    target.title_text = null;
    target.title_return = null;
    target.texttemplate_rv = null;
  }
}
