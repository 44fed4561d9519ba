/*
 * Binds LogOutActivity's title_content field to the TextView with that id and clears it again in
 * unbind.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class LogOutActivity_ViewBinding implements Unbinder {
    private LogOutActivity target;

    public LogOutActivity_ViewBinding(LogOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogOutActivity_ViewBinding(LogOutActivity target, View source) {
        this.target = target;

        // Binding fails here if the layout holds no TextView with the title_content id.
        target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    }

    @Override
    public void unbind() {
        LogOutActivity target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_content = null;
    }
}
