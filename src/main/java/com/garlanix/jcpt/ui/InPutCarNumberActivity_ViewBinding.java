/*
 * Binds the title, input field and preview text of an InPutCarNumberActivity and sends clicks on
 * the VIN submit button through a debounced listener to onClick. Lookups throw if a view is
 * missing or of the wrong type. unbind nulls the fields and detaches the listener, and a second
 * unbind throws IllegalStateException.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class InPutCarNumberActivity_ViewBinding implements Unbinder {
  private InPutCarNumberActivity target;

  /**
   * Only the submit button is kept, as it is the one view whose listener unbind must remove.
   */
  private View vinSubmitView;

  public InPutCarNumberActivity_ViewBinding(InPutCarNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InPutCarNumberActivity_ViewBinding(final InPutCarNumberActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.input_edit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'input_edit'", EditText.class);
    target.input_text_show = Utils.findRequiredViewAsType(source, R.id.input_text_show, "field 'input_text_show'", TextView.class);
    // The submit button is not stored on the activity; it is found only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.vin_submit, "method 'onClick'");
    vinSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InPutCarNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.input_edit = null;
    target.input_text_show = null;

    vinSubmitView.setOnClickListener(null);
    vinSubmitView = null;
  }
}
