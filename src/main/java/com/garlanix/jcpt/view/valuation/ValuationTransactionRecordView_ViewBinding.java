/*
 * Binds the fields of a ValuationTransactionRecordView to views found by resource id under a
 * source view, and clears them again on unbind, using the ButterKnife Unbinder pattern. A
 * constructor looks up one header TextView, then five groups of nine views each, 46 fields in all.
 * Each group is a divider View, name, date, separator and mileage TextViews, an info LinearLayout,
 * price and status TextViews, and a record LinearLayout. The binding must be built once and
 * unbound once; a second unbind throws. Any field added to the target must be added to both the
 * constructor and unbind.
 */
package com.garlanix.jcpt.view.valuation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ValuationTransactionRecordView_ViewBinding implements Unbinder {
  /**
   * Reference to the bound object, kept so unbind can clear its fields; null once unbind has run,
   * which is how a repeated unbind is detected.
   */
  private ValuationTransactionRecordView target;

  /**
   * Uses the target as its own source, so every id is searched for inside the target's own view
   * hierarchy; this compiles only because ValuationTransactionRecordView is itself a View.
   */
  public ValuationTransactionRecordView_ViewBinding(ValuationTransactionRecordView target) {
    this(target, target);
  }

  /**
   * Every id below must exist under source, and each view must have the cast type, or the lookup
   * throws; the field-name string is used only in that error message. An exception here stops the
   * remaining fields from being assigned.
   */
  public ValuationTransactionRecordView_ViewBinding(ValuationTransactionRecordView target,
      View source) {
    this.target = target;

    // The single header view, bound before the five numbered groups.
    target.txtSuccessRecord = Utils.findRequiredViewAsType(source, R.id.txt_success_record, "field 'txtSuccessRecord'", TextView.class);
    // Start of group 1; groups 2 to 5 repeat these same nine lookups with the numeric suffix
    // changed in both the field name and the id. Divider views use findRequiredView, which does no
    // cast, so any View type fits.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.txtFullName1 = Utils.findRequiredViewAsType(source, R.id.txt_full_name1, "field 'txtFullName1'", TextView.class);
    target.txtSelectDate1 = Utils.findRequiredViewAsType(source, R.id.txt_select_date1, "field 'txtSelectDate1'", TextView.class);
    target.txtLine1 = Utils.findRequiredViewAsType(source, R.id.txt_line1, "field 'txtLine1'", TextView.class);
    target.txtSelectMileage1 = Utils.findRequiredViewAsType(source, R.id.txt_select_mileage1, "field 'txtSelectMileage1'", TextView.class);
    // Despite its txt prefix, this field is cast to LinearLayout, so the view with this id in the
    // layout must be a LinearLayout.
    target.txtSelectInfo1 = Utils.findRequiredViewAsType(source, R.id.txt_select_info1, "field 'txtSelectInfo1'", LinearLayout.class);
    target.txtSalePrice1 = Utils.findRequiredViewAsType(source, R.id.txt_sale_price1, "field 'txtSalePrice1'", TextView.class);
    target.txtTradeSuccess1 = Utils.findRequiredViewAsType(source, R.id.txt_trade_success1, "field 'txtTradeSuccess1'", TextView.class);
    target.llTradeRecord1 = Utils.findRequiredViewAsType(source, R.id.ll_trade_record1, "field 'llTradeRecord1'", LinearLayout.class);
    // Group 2, same nine fields as group 1.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.txtFullName2 = Utils.findRequiredViewAsType(source, R.id.txt_full_name2, "field 'txtFullName2'", TextView.class);
    target.txtSelectDate2 = Utils.findRequiredViewAsType(source, R.id.txt_select_date2, "field 'txtSelectDate2'", TextView.class);
    target.txtLine2 = Utils.findRequiredViewAsType(source, R.id.txt_line2, "field 'txtLine2'", TextView.class);
    target.txtSelectMileage2 = Utils.findRequiredViewAsType(source, R.id.txt_select_mileage2, "field 'txtSelectMileage2'", TextView.class);
    target.txtSelectInfo2 = Utils.findRequiredViewAsType(source, R.id.txt_select_info2, "field 'txtSelectInfo2'", LinearLayout.class);
    target.txtSalePrice2 = Utils.findRequiredViewAsType(source, R.id.txt_sale_price2, "field 'txtSalePrice2'", TextView.class);
    target.txtTradeSuccess2 = Utils.findRequiredViewAsType(source, R.id.txt_trade_success2, "field 'txtTradeSuccess2'", TextView.class);
    target.llTradeRecord2 = Utils.findRequiredViewAsType(source, R.id.ll_trade_record2, "field 'llTradeRecord2'", LinearLayout.class);
    // Group 3, same nine fields as group 1.
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.txtFullName3 = Utils.findRequiredViewAsType(source, R.id.txt_full_name3, "field 'txtFullName3'", TextView.class);
    target.txtSelectDate3 = Utils.findRequiredViewAsType(source, R.id.txt_select_date3, "field 'txtSelectDate3'", TextView.class);
    target.txtLine3 = Utils.findRequiredViewAsType(source, R.id.txt_line3, "field 'txtLine3'", TextView.class);
    target.txtSelectMileage3 = Utils.findRequiredViewAsType(source, R.id.txt_select_mileage3, "field 'txtSelectMileage3'", TextView.class);
    target.txtSelectInfo3 = Utils.findRequiredViewAsType(source, R.id.txt_select_info3, "field 'txtSelectInfo3'", LinearLayout.class);
    target.txtSalePrice3 = Utils.findRequiredViewAsType(source, R.id.txt_sale_price3, "field 'txtSalePrice3'", TextView.class);
    target.txtTradeSuccess3 = Utils.findRequiredViewAsType(source, R.id.txt_trade_success3, "field 'txtTradeSuccess3'", TextView.class);
    target.llTradeRecord3 = Utils.findRequiredViewAsType(source, R.id.ll_trade_record3, "field 'llTradeRecord3'", LinearLayout.class);
    // Group 4, same nine fields as group 1.
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4, "field 'viewLine4'");
    target.txtFullName4 = Utils.findRequiredViewAsType(source, R.id.txt_full_name4, "field 'txtFullName4'", TextView.class);
    target.txtSelectDate4 = Utils.findRequiredViewAsType(source, R.id.txt_select_date4, "field 'txtSelectDate4'", TextView.class);
    target.txtLine4 = Utils.findRequiredViewAsType(source, R.id.txt_line4, "field 'txtLine4'", TextView.class);
    target.txtSelectMileage4 = Utils.findRequiredViewAsType(source, R.id.txt_select_mileage4, "field 'txtSelectMileage4'", TextView.class);
    target.txtSelectInfo4 = Utils.findRequiredViewAsType(source, R.id.txt_select_info4, "field 'txtSelectInfo4'", LinearLayout.class);
    target.txtSalePrice4 = Utils.findRequiredViewAsType(source, R.id.txt_sale_price4, "field 'txtSalePrice4'", TextView.class);
    target.txtTradeSuccess4 = Utils.findRequiredViewAsType(source, R.id.txt_trade_success4, "field 'txtTradeSuccess4'", TextView.class);
    target.llTradeRecord4 = Utils.findRequiredViewAsType(source, R.id.ll_trade_record4, "field 'llTradeRecord4'", LinearLayout.class);
    // Group 5, the last group; there is no sixth.
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'viewLine5'");
    target.txtFullName5 = Utils.findRequiredViewAsType(source, R.id.txt_full_name5, "field 'txtFullName5'", TextView.class);
    target.txtSelectDate5 = Utils.findRequiredViewAsType(source, R.id.txt_select_date5, "field 'txtSelectDate5'", TextView.class);
    target.txtLine5 = Utils.findRequiredViewAsType(source, R.id.txt_line5, "field 'txtLine5'", TextView.class);
    target.txtSelectMileage5 = Utils.findRequiredViewAsType(source, R.id.txt_select_mileage5, "field 'txtSelectMileage5'", TextView.class);
    target.txtSelectInfo5 = Utils.findRequiredViewAsType(source, R.id.txt_select_info5, "field 'txtSelectInfo5'", LinearLayout.class);
    target.txtSalePrice5 = Utils.findRequiredViewAsType(source, R.id.txt_sale_price5, "field 'txtSalePrice5'", TextView.class);
    target.txtTradeSuccess5 = Utils.findRequiredViewAsType(source, R.id.txt_trade_success5, "field 'txtTradeSuccess5'", TextView.class);
    target.llTradeRecord5 = Utils.findRequiredViewAsType(source, R.id.ll_trade_record5, "field 'llTradeRecord5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the field can be nulled before the view fields are
    // cleared.
    ValuationTransactionRecordView target = this.target;
    // A second unbind finds the field already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first marks the binding as used, even if clearing were interrupted later.
    this.target = null;

    // Clears all 46 fields in the same order they were bound, header first, then groups 1 to 5, so
    // the target holds no view references after unbind.
    target.txtSuccessRecord = null;
    target.viewLine1 = null;
    target.txtFullName1 = null;
    target.txtSelectDate1 = null;
    target.txtLine1 = null;
    target.txtSelectMileage1 = null;
    target.txtSelectInfo1 = null;
    target.txtSalePrice1 = null;
    target.txtTradeSuccess1 = null;
    target.llTradeRecord1 = null;
    // Group 2 cleared.
    target.viewLine2 = null;
    target.txtFullName2 = null;
    target.txtSelectDate2 = null;
    target.txtLine2 = null;
    target.txtSelectMileage2 = null;
    target.txtSelectInfo2 = null;
    target.txtSalePrice2 = null;
    target.txtTradeSuccess2 = null;
    target.llTradeRecord2 = null;
    // Group 3 cleared.
    target.viewLine3 = null;
    target.txtFullName3 = null;
    target.txtSelectDate3 = null;
    target.txtLine3 = null;
    target.txtSelectMileage3 = null;
    target.txtSelectInfo3 = null;
    target.txtSalePrice3 = null;
    target.txtTradeSuccess3 = null;
    target.llTradeRecord3 = null;
    // Group 4 cleared.
    target.viewLine4 = null;
    target.txtFullName4 = null;
    target.txtSelectDate4 = null;
    target.txtLine4 = null;
    target.txtSelectMileage4 = null;
    target.txtSelectInfo4 = null;
    target.txtSalePrice4 = null;
    target.txtTradeSuccess4 = null;
    target.llTradeRecord4 = null;
    // Group 5 cleared, the last assignments made by the constructor.
    target.viewLine5 = null;
    target.txtFullName5 = null;
    target.txtSelectDate5 = null;
    target.txtLine5 = null;
    target.txtSelectMileage5 = null;
    target.txtSelectInfo5 = null;
    target.txtSalePrice5 = null;
    target.txtTradeSuccess5 = null;
    target.llTradeRecord5 = null;
  }
}
