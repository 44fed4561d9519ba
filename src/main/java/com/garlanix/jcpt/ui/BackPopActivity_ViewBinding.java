/*
 * Binds the CardStack with id container to BackPopActivity.mCardStack, looking it up in the
 * window's decor view by default. unbind() clears that field and throws IllegalStateException if
 * it is called a second time.
 */
package com.garlanix.jcpt.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.wenchao.cardstack.CardStack;

public class BackPopActivity_ViewBinding implements Unbinder {
  private BackPopActivity target;

  public BackPopActivity_ViewBinding(BackPopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackPopActivity_ViewBinding(BackPopActivity target, View source) {
    this.target = target;

    target.mCardStack = Utils.findRequiredViewAsType(source, R.id.container, "field 'mCardStack'", CardStack.class);
  }

  @Override
  public void unbind() {
    BackPopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardStack = null;
  }
}
