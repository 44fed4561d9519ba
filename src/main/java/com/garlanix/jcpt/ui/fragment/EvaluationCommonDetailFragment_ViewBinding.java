/*
 * Connects the fragment's view fields to views found in a source view hierarchy, sends clicks on
 * three of those views to the fragment's onClick, and undoes both in unbind. The constructor does
 * every lookup through required-view helpers, so a missing id or a view of the wrong class makes
 * construction throw instead of leaving a null field to fail later. The three clickable views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners. The
 * object goes through one bind and at most one unbind: the target reference is the only state that
 * tells the two apart.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.LoadingView;

public class EvaluationCommonDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind then sets it to null and uses that
   * null to reject a second call.
   */
  private EvaluationCommonDetailFragment target;

  /**
   * Holds the view with id change so that unbind can clear its listener even after the fragment's
   * own field has been nulled.
   */
  private View view7f0900c9;

  /**
   * Holds the tvCopyOrder view, which has no fragment field, so this is the only reference through
   * which its listener can later be removed.
   */
  private View view7f0906dc;

  private View view7f0906dd;

  /**
   * Every id below must exist under source with a compatible class when this runs; the description
   * string in each call only feeds the exception message.
   */
  public EvaluationCommonDetailFragment_ViewBinding(final EvaluationCommonDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines a lookup and a checked cast, throwing IllegalStateException
    // that names the field if either step fails.
    target.tvMvin = Utils.findRequiredViewAsType(source, R.id.tv_mvin, "field 'tvMvin'", TextView.class);
    target.chengjiaojiaShow = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_show, "field 'chengjiaojiaShow'", TextView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", NestedScrollView.class);
    target.chengjiaojia = Utils.findRequiredViewAsType(source, R.id.chengjiaojia, "field 'chengjiaojia'", TextView.class);
    target.tvFadan = Utils.findRequiredViewAsType(source, R.id.tv_fadan, "field 'tvFadan'", TextView.class);
    target.tvFadanphone = Utils.findRequiredViewAsType(source, R.id.tv_fadanphone, "field 'tvFadanphone'", TextView.class);
    target.chengjiaojiaCity = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_city, "field 'chengjiaojiaCity'", TextView.class);
    target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
    target.fadanRelative = Utils.findRequiredViewAsType(source, R.id.fadan_relative, "field 'fadanRelative'", LinearLayout.class);
    target.fadanphoneRelative = Utils.findRequiredViewAsType(source, R.id.fadanphone_relative, "field 'fadanphoneRelative'", LinearLayout.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TextView.class);
    target.idDes = Utils.findRequiredViewAsType(source, R.id.idDes, "field 'idDes'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.product_style = Utils.findRequiredViewAsType(source, R.id.product_style, "field 'product_style'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.submitTimeLayout = Utils.findRequiredViewAsType(source, R.id.submitTimeLayout, "field 'submitTimeLayout'", LinearLayout.class);
    target.estimateFinishTime = Utils.findRequiredViewAsType(source, R.id.estimate_finish_time, "field 'estimateFinishTime'", TextView.class);
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'closeTime'", TextView.class);
    target.closeTimeLayout = Utils.findRequiredViewAsType(source, R.id.closeTimeLayout, "field 'closeTimeLayout'", LinearLayout.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.finishTimeLayout = Utils.findRequiredViewAsType(source, R.id.finishTimeLayout, "field 'finishTimeLayout'", LinearLayout.class);
    target.submitApproveTimeLayout = Utils.findRequiredViewAsType(source, R.id.submitApproveTimeLayout, "field 'submitApproveTimeLayout'", LinearLayout.class);
    target.submitApproveTime = Utils.findRequiredViewAsType(source, R.id.submitApprove_time, "field 'submitApproveTime'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    // Looked up and cast in two steps because the same view is needed both as the typed Button
    // field and as a plain View for the listener field.
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", Button.class);
    view7f0900c9 = view;
    // DebouncingOnClickListener drops a click that arrives before the last accepted one has been
    // re-enabled on the main thread, and that flag is shared by every such listener, so a tap on
    // change also briefly blocks the copy buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners forward to the same target.onClick, so the fragment must tell them
        // apart by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadingView'", LoadingView.class);
    // Bound as a plain View with no class check, so any view type under ll_channel is accepted.
    target.llChannel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.fd_channel, "field 'tvChannel'", TextView.class);
    // The description names only the method, since this view sets no fragment field and is kept
    // only for its click handling.
    view = Utils.findRequiredView(source, R.id.tvCopyOrder, "method 'onClick'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyVin, "method 'onClick'");
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    EvaluationCommonDetailFragment target = this.target;
    // A second unbind, or one after a failed clear, stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null, so it must not run between
    // unbind and a new binding.
    target.tvMvin = null;
    target.chengjiaojiaShow = null;
    target.myScrollview = null;
    target.chengjiaojia = null;
    target.tvFadan = null;
    target.tvFadanphone = null;
    target.chengjiaojiaCity = null;
    target.chengjiaojiaRelative = null;
    target.fadanRelative = null;
    target.fadanphoneRelative = null;
    target.product = null;
    target.id_flowlayout = null;
    target.idDes = null;
    target.order_no = null;
    target.error = null;
    target.product_style = null;
    target.submitTime = null;
    target.submitTimeLayout = null;
    target.estimateFinishTime = null;
    target.estimateTimeLayout = null;
    target.closeTime = null;
    target.closeTimeLayout = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.finishTime = null;
    target.finishTimeLayout = null;
    target.submitApproveTimeLayout = null;
    target.submitApproveTime = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.change = null;
    target.backReason = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.llChannel = null;
    target.tvChannel = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment; this has to happen
    // here because the fragment's change field is already null.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
  }
}
