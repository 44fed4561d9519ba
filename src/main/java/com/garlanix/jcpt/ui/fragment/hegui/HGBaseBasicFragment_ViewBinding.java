/*
 * A ButterKnife binding that, when constructed, finds the recy_list RecyclerView in the inflated
 * layout and assigns it to the fragment. unbind clears that field and the stored target, so a
 * second unbind call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui.fragment.hegui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class HGBaseBasicFragment_ViewBinding implements Unbinder {
    private HGBaseBasicFragment target;

    @UiThread
    public HGBaseBasicFragment_ViewBinding(HGBaseBasicFragment target, View source) {
        this.target = target;

        // The lookup fails if recy_list is missing or is not a RecyclerView.
        target.mXRecyclerview = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'mXRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HGBaseBasicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRecyclerview = null;
    }
}
