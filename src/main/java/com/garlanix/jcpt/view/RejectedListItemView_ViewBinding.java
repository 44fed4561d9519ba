/*
 * Connects each view field of RejectedListItemView to the child with the matching id, and cuts
 * those links again on unbind. The constructor looks up every view once, in field order, under one
 * root. unbind then nulls the same fields and may run only once per binding.
 */
package com.garlanix.jcpt.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;

public class RejectedListItemView_ViewBinding implements Unbinder {
    private RejectedListItemView target;

    public RejectedListItemView_ViewBinding(RejectedListItemView target) {
        // With no separate source, the target itself is the root that is searched, which fits a
        // view whose layout is inflated into itself.
        this(target, target);
    }

    public RejectedListItemView_ViewBinding(RejectedListItemView target, View source) {
        this.target = target;

        // Each lookup is required: an id missing from the layout, or a view of the wrong class,
        // fails with an exception whose message names the field described here.
        target.llRefreshTip = Utils.findRequiredViewAsType(source, R.id.llRefreshTip, "field 'llRefreshTip'", LinearLayout.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.rlSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.rlSimpleDraweeView, "field 'rlSimpleDraweeView'", RelativeLayout.class);
        target.tvVinContent = Utils.findRequiredViewAsType(source, R.id.tvVinContent, "field 'tvVinContent'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvOneSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvOneSubmitTime, "field 'tvOneSubmitTime'", TextView.class);
        target.llOneCommitTime = Utils.findRequiredViewAsType(source, R.id.llOneCommitTime, "field 'llOneCommitTime'", LinearLayout.class);
        target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.llOrderInfo, "field 'llOrderInfo'", LinearLayout.class);
        target.tvRejectInfo = Utils.findRequiredViewAsType(source, R.id.tvRejectInfo, "field 'tvRejectInfo'", TextView.class);
        target.llModify = Utils.findRequiredViewAsType(source, R.id.llModify, "field 'llModify'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
        target.parentModify = Utils.findRequiredViewAsType(source, R.id.parentModify, "field 'parentModify'", RelativeLayout.class);
        // linXDR is declared as a plain View, so it is found without a class check.
        target.linXDR = Utils.findRequiredView(source, R.id.lin_xdr, "field 'linXDR'");
        target.tvXDR = Utils.findRequiredViewAsType(source, R.id.tv_xdr, "field 'tvXDR'", TextView.class);
        target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
        target.tvCopyVin = Utils.findRequiredViewAsType(source, R.id.tvCopyVin, "field 'tvCopyVin'", TextView.class);
    }

    @Override
    public void unbind() {
        RejectedListItemView target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on any later call.
        this.target = null;

        // Nulling every bound field lets the child views be released even while the row object
        // itself is still referenced.
        target.llRefreshTip = null;
        target.orderNum = null;
        target.tvType = null;
        target.simpleDraweeView = null;
        target.rlSimpleDraweeView = null;
        target.tvVinContent = null;
        target.tvArea = null;
        target.tvOneSubmitTime = null;
        target.llOneCommitTime = null;
        target.llOrderInfo = null;
        target.tvRejectInfo = null;
        target.llModify = null;
        target.tvTime = null;
        target.tvModify = null;
        target.parentModify = null;
        target.linXDR = null;
        target.tvXDR = null;
        target.tvCopyOrder = null;
        target.tvCopyVin = null;
    }
}
