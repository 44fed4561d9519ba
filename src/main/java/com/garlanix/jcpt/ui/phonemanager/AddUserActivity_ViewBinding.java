/*
 * Binds the title return button of the add-user screen to its onClick through a debounced
 * listener, on top of the parent login bindings. Unbinding detaches that listener and then lets
 * the parent clear its own bindings.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.account.LoginActivity_ViewBinding;

public class AddUserActivity_ViewBinding extends LoginActivity_ViewBinding {
    private AddUserActivity target;

    private View view7f090556;

    public AddUserActivity_ViewBinding(AddUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
        view7f090556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f090556.setOnClickListener(null);
        view7f090556 = null;

        // The parent bindings are cleared last, after this class has released its own view.
        super.unbind();
    }
}
