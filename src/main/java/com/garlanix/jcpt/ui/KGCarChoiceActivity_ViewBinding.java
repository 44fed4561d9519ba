/*
 * Connects KGCarChoiceActivity's view fields to views found by id in a source view, wires tvOk's
 * clicks to onViewClicked, and undoes both in unbind. The constructor must run after the layout is
 * set, because each lookup requires its view to exist.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.scrolltag.HorizontalScrollTagView;

public class KGCarChoiceActivity_ViewBinding implements Unbinder {
    private KGCarChoiceActivity target;

    private View view2131298054;

    public KGCarChoiceActivity_ViewBinding(KGCarChoiceActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public KGCarChoiceActivity_ViewBinding(final KGCarChoiceActivity target, View source) {
        this.target = target;

        View view;
        target.rvCarTypeChoice = Utils.findRequiredViewAsType(source, R.id.rvCarTypeChoice, "field 'rvCarTypeChoice'", RecyclerView.class);
        // Looked up once as a plain View so the same object can be cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        // Kept here so unbind can still detach the listener after the activity's fields are
        // nulled.
        view2131298054 = view;
        // Debounced, so rapid repeat taps on tvOk are suppressed instead of each calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.scrollTagView = Utils.findRequiredViewAsType(source, R.id.scrollTagView, "field 'scrollTagView'", HorizontalScrollTagView.class);
        target.tvSelectedConfig = Utils.findRequiredViewAsType(source, R.id.tvSelectedConfig, "field 'tvSelectedConfig'", TextView.class);
        target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'tvSplit'", TextView.class);
        target.tvTotalConfig = Utils.findRequiredViewAsType(source, R.id.tvTotalConfig, "field 'tvTotalConfig'", TextView.class);
    }

    @Override
    public void unbind() {
        KGCarChoiceActivity target = this.target;
        // Nulling target marks the binding as cleared, so a second unbind throws instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCarTypeChoice = null;
        target.tvOk = null;
        target.scrollTagView = null;
        target.tvSelectedConfig = null;
        target.tvSplit = null;
        target.tvTotalConfig = null;

        view2131298054.setOnClickListener(null);
        view2131298054 = null;
    }
}
