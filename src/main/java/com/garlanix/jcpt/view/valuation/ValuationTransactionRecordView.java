/*
 * Shows up to five past trade records from a FreeValuationModel in a fixed layout of five
 * identical rows. Each constructor inflates the layout and binds the row widgets through
 * ButterKnife. After that, setValuationTransactionRecordData decides row by row which widgets are
 * visible and fills in their text. Rows are revealed in nested order, so row n appears only when
 * the history holds at least n entries, and every row past the history size is hidden. The two
 * private date helpers reshape hyphenated date strings for the date labels and the trade labels.
 */
package com.garlanix.jcpt.view.valuation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.data.vo.valuation.FreeValuationModel;

public class ValuationTransactionRecordView extends LinearLayout {
    /**
     * Widgets for the first record row. The same group repeats with suffixes 2 to 5, and row n is
     * always filled from history index n - 1.
     */
    @BindView(R.id.txt_full_name1)
    TextView txtFullName1;
    @BindView(R.id.txt_select_mileage1)
    TextView txtSelectMileage1;
    @BindView(R.id.txt_select_date1)
    TextView txtSelectDate1;
    @BindView(R.id.txt_sale_price1)
    TextView txtSalePrice1;
    @BindView(R.id.txt_trade_success1)
    TextView txtTradeSuccess1;
    @BindView(R.id.txt_select_info1)
    LinearLayout txtSelectInfo1;
    @BindView(R.id.ll_trade_record1)
    LinearLayout llTradeRecord1;
    /**
     * Heading shared by all rows. It is shown only when the history has at least one entry and
     * hidden together with every row when it is empty.
     */
    @BindView(R.id.txt_success_record)
    TextView txtSuccessRecord;
    /**
     * Divider under row 1. Each viewLine n is shown and hidden in the same branch as llTradeRecord
     * n, so a row and its divider never disagree.
     */
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.txt_full_name2)
    TextView txtFullName2;
    @BindView(R.id.txt_select_mileage2)
    TextView txtSelectMileage2;
    @BindView(R.id.txt_select_date2)
    TextView txtSelectDate2;
    @BindView(R.id.txt_sale_price2)
    TextView txtSalePrice2;
    @BindView(R.id.txt_trade_success2)
    TextView txtTradeSuccess2;
    @BindView(R.id.txt_select_info2)
    LinearLayout txtSelectInfo2;
    @BindView(R.id.ll_trade_record2)
    LinearLayout llTradeRecord2;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.txt_full_name3)
    TextView txtFullName3;
    @BindView(R.id.txt_select_mileage3)
    TextView txtSelectMileage3;
    @BindView(R.id.txt_select_date3)
    TextView txtSelectDate3;
    @BindView(R.id.txt_sale_price3)
    TextView txtSalePrice3;
    @BindView(R.id.txt_trade_success3)
    TextView txtTradeSuccess3;
    @BindView(R.id.txt_select_info3)
    LinearLayout txtSelectInfo3;
    @BindView(R.id.ll_trade_record3)
    LinearLayout llTradeRecord3;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.txt_full_name4)
    TextView txtFullName4;
    @BindView(R.id.txt_select_mileage4)
    TextView txtSelectMileage4;
    @BindView(R.id.txt_select_date4)
    TextView txtSelectDate4;
    @BindView(R.id.txt_sale_price4)
    TextView txtSalePrice4;
    @BindView(R.id.txt_trade_success4)
    TextView txtTradeSuccess4;
    @BindView(R.id.txt_select_info4)
    LinearLayout txtSelectInfo4;
    @BindView(R.id.ll_trade_record4)
    LinearLayout llTradeRecord4;
    @BindView(R.id.view_line4)
    View viewLine4;
    @BindView(R.id.txt_full_name5)
    TextView txtFullName5;
    @BindView(R.id.txt_select_mileage5)
    TextView txtSelectMileage5;
    @BindView(R.id.txt_select_date5)
    TextView txtSelectDate5;
    @BindView(R.id.txt_sale_price5)
    TextView txtSalePrice5;
    @BindView(R.id.txt_trade_success5)
    TextView txtTradeSuccess5;
    @BindView(R.id.txt_select_info5)
    LinearLayout txtSelectInfo5;
    @BindView(R.id.ll_trade_record5)
    LinearLayout llTradeRecord5;
    @BindView(R.id.view_line5)
    View viewLine5;
    /**
     * Each txtLine n follows the purchase date of row n rather than the row itself. It is hidden
     * whenever that date is null or empty, even while the row is visible.
     */
    @BindView(R.id.txt_line1)
    TextView txtLine1;
    @BindView(R.id.txt_line2)
    TextView txtLine2;
    @BindView(R.id.txt_line3)
    TextView txtLine3;
    @BindView(R.id.txt_line4)
    TextView txtLine4;
    @BindView(R.id.txt_line5)
    TextView txtLine5;

    /**
     * All three constructors end in initView, so the view is usable whether it is created in code
     * or inflated from XML with attributes.
     */
    public ValuationTransactionRecordView(Context context) {
        super(context);
        initView();
    }

    public ValuationTransactionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationTransactionRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the child tree once per instance. It must run before any data is set, because that is
     * when the annotated fields receive their widgets.
     */
    private void initView() {
        // Inflating with a null parent drops the layout params declared on the XML root. That is
        // why explicit MATCH_PARENT params are set on the next lines before the view is added.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_transaction_record_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        // Binding targets rootView because the annotated widgets live in the inflated tree. Until
        // this call every bound field is still null, so setValuationTransactionRecordData would
        // fail if called earlier.
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    /**
     * Expects a non-null model whose trade history list is non-null. Each field is hidden when its
     * value is null or empty, and shown and filled otherwise. For example, with three entries,
     * rows 1 to 3 are filled from indexes 0 to 2, the size check for four fails, and rows 4 and 5
     * with their dividers are hidden.
     */
    public void setValuationTransactionRecordData(FreeValuationModel freeValuationModel) {
        // The size is read once, but entries are fetched by index again for every field, so the
        // list must not change in size during the call. A null model or null history list throws
        // here.
        int tradeHistorySize = freeValuationModel.getTradeHistory().size();
        if (tradeHistorySize >= 1) {
            txtSuccessRecord.setVisibility(View.VISIBLE);
            llTradeRecord1.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            // Every field of a visible row sets its visibility in both branches. Because of this,
            // calling the method again with different data never leaves a widget shown or hidden
            // from the previous call.
            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(0).getFullName())) {
                txtFullName1.setVisibility(View.GONE);
            } else {
                txtFullName1.setVisibility(View.VISIBLE);
                txtFullName1.setText(freeValuationModel.getTradeHistory().get(0).getFullName());
            }
            // The purchase date and its txtLine1 are toggled together, so the separator never
            // appears without a date beside it.
            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(0).getPurchaseDate())) {
                txtSelectDate1.setVisibility(View.GONE);
                txtLine1.setVisibility(View.GONE);
            } else {
                txtSelectDate1.setVisibility(View.VISIBLE);
                txtLine1.setVisibility(View.VISIBLE);
                // The purchase date goes through convertPublishDate, so this label shows only year
                // and month, and any day part is dropped.
                txtSelectDate1.setText(convertPublishDate(freeValuationModel.getTradeHistory().get(0).getPurchaseDate()));
            }
            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(0).getMileage())) {
                txtSelectMileage1.setVisibility(View.GONE);
            } else {
                txtSelectMileage1.setVisibility(View.VISIBLE);
                // The raw mileage is turned into text with "" + before NumberUtil.formatMileage.
                // The suffix "万公里" is appended after formatting, so the formatter sees only the
                // number.
                txtSelectMileage1.setText(NumberUtil.formatMileage("" + freeValuationModel.getTradeHistory().get(0).getMileage()) + "万公里");
            }
            // Adding "" turns the price into a string before the check, so a null boxed value
            // reaches IsNull.isNull as the text "null" rather than as a null reference.
            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(0).getListingPrice() + "")) {
                txtSalePrice1.setVisibility(View.GONE);
            } else {
                txtSalePrice1.setVisibility(View.VISIBLE);
                // The price is formatted by NumberUtil.formatNumber from its text form, and "万" is
                // appended afterwards.
                txtSalePrice1.setText(NumberUtil.formatNumber("" + freeValuationModel.getTradeHistory().get(0)
                        .getListingPrice()) + "万");
            }
            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(0).getPublishDate())) {
                txtTradeSuccess1.setVisibility(View.GONE);
            } else {
                txtTradeSuccess1.setVisibility(View.VISIBLE);
                // The publish date goes through convertPurchaseDate, which keeps year, month and
                // day, and the result is followed by " 成交".
                txtTradeSuccess1.setText(convertPurchaseDate(freeValuationModel.getTradeHistory().get(0)
                        .getPublishDate()) + " 成交");
            }
            // Each deeper level runs only when the level above it did. The else branches further
            // down therefore hide every row from the first missing index up to 5.
            if (tradeHistorySize >= 2) {
                llTradeRecord2.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                // Row 2 repeats the row 1 rules on index 1. The heading was already handled at the
                // first level and is not touched again.
                if (IsNull.isNull(freeValuationModel.getTradeHistory().get(1).getFullName())) {
                    txtFullName2.setVisibility(View.GONE);
                } else {
                    txtFullName2.setVisibility(View.VISIBLE);
                    txtFullName2.setText(freeValuationModel.getTradeHistory().get(1).getFullName());
                }
                if (IsNull.isNull(freeValuationModel.getTradeHistory().get(1).getPurchaseDate())) {
                    txtSelectDate2.setVisibility(View.GONE);
                    txtLine2.setVisibility(View.GONE);
                } else {
                    txtSelectDate2.setVisibility(View.VISIBLE);
                    txtLine2.setVisibility(View.VISIBLE);
                    txtSelectDate2.setText(convertPublishDate(freeValuationModel.getTradeHistory().get(1).getPurchaseDate()));
                }
                if (IsNull.isNull(freeValuationModel.getTradeHistory().get(1).getMileage())) {
                    txtSelectMileage2.setVisibility(View.GONE);
                } else {
                    txtSelectMileage2.setVisibility(View.VISIBLE);
                    txtSelectMileage2.setText(NumberUtil.formatMileage("" + freeValuationModel.getTradeHistory().get(1).getMileage()) + "万公里");
                }
                if (IsNull.isNull(freeValuationModel.getTradeHistory().get(1).getListingPrice() + "")) {
                    txtSalePrice2.setVisibility(View.GONE);
                } else {
                    txtSalePrice2.setVisibility(View.VISIBLE);
                    txtSalePrice2.setText(NumberUtil.formatNumber("" + freeValuationModel.getTradeHistory()
                            .get(1).getListingPrice()) + "万");
                }
                if (IsNull.isNull(freeValuationModel.getTradeHistory().get(1).getPublishDate())) {
                    txtTradeSuccess2.setVisibility(View.GONE);
                } else {
                    txtTradeSuccess2.setVisibility(View.VISIBLE);
                    txtTradeSuccess2.setText(convertPurchaseDate(freeValuationModel.getTradeHistory().get(1)
                            .getPublishDate()) + " 成交");
                }
                // Row 3 uses index 2, with the same hide-on-empty rule for each of its five fields
                // and its separator line.
                if (tradeHistorySize >= 3) {
                    llTradeRecord3.setVisibility(View.VISIBLE);
                    viewLine3.setVisibility(View.VISIBLE);
                    if (IsNull.isNull(freeValuationModel.getTradeHistory().get(2).getFullName())) {
                        txtFullName3.setVisibility(View.GONE);
                    } else {
                        txtFullName3.setVisibility(View.VISIBLE);
                        txtFullName3.setText(freeValuationModel.getTradeHistory().get(2).getFullName());
                    }
                    if (IsNull.isNull(freeValuationModel.getTradeHistory().get(2).getPurchaseDate())) {
                        txtSelectDate3.setVisibility(View.GONE);
                        txtLine3.setVisibility(View.GONE);
                    } else {
                        txtSelectDate3.setVisibility(View.VISIBLE);
                        txtLine3.setVisibility(View.VISIBLE);
                        txtSelectDate3.setText(convertPublishDate(freeValuationModel.getTradeHistory()
                                .get(2).getPurchaseDate()));
                    }
                    if (IsNull.isNull(freeValuationModel.getTradeHistory().get(2).getMileage())) {
                        txtSelectMileage3.setVisibility(View.GONE);
                    } else {
                        txtSelectMileage3.setVisibility(View.VISIBLE);
                        txtSelectMileage3.setText(NumberUtil.formatMileage("" + freeValuationModel
                                .getTradeHistory().get(2).getMileage()) + "万公里");
                    }
                    if (IsNull.isNull(freeValuationModel.getTradeHistory().get(2).getListingPrice() + "")) {
                        txtSalePrice3.setVisibility(View.GONE);
                    } else {
                        txtSalePrice3.setVisibility(View.VISIBLE);
                        txtSalePrice3.setText(NumberUtil.formatNumber("" + freeValuationModel
                                .getTradeHistory().get(2).getListingPrice()) + "万");
                    }
                    if (IsNull.isNull(freeValuationModel.getTradeHistory().get(2).getPublishDate())) {
                        txtTradeSuccess3.setVisibility(View.GONE);
                    } else {
                        txtTradeSuccess3.setVisibility(View.VISIBLE);
                        txtTradeSuccess3.setText(convertPurchaseDate(freeValuationModel.getTradeHistory()
                                .get(2).getPublishDate()) + " 成交");
                    }
                    // Row 4 uses index 3. Reaching this block means the history already filled
                    // rows 1 to 3.
                    if (tradeHistorySize >= 4) {
                        llTradeRecord4.setVisibility(View.VISIBLE);
                        viewLine4.setVisibility(View.VISIBLE);
                        if (IsNull.isNull(freeValuationModel.getTradeHistory().get(3).getFullName())) {
                            txtFullName4.setVisibility(View.GONE);
                        } else {
                            txtFullName4.setVisibility(View.VISIBLE);
                            txtFullName4.setText(freeValuationModel.getTradeHistory().get(3).getFullName());
                        }
                        if (IsNull.isNull(freeValuationModel.getTradeHistory().get(3).getPurchaseDate())) {
                            txtSelectDate4.setVisibility(View.GONE);
                            txtLine4.setVisibility(View.GONE);
                        } else {
                            txtSelectDate4.setVisibility(View.VISIBLE);
                            txtLine4.setVisibility(View.VISIBLE);
                            txtSelectDate4.setText(convertPublishDate(freeValuationModel.getTradeHistory()
                                    .get(3).getPurchaseDate()));
                        }
                        if (IsNull.isNull(freeValuationModel.getTradeHistory().get(3).getMileage())) {
                            txtSelectMileage4.setVisibility(View.GONE);
                        } else {
                            txtSelectMileage4.setVisibility(View.VISIBLE);
                            txtSelectMileage4.setText(NumberUtil.formatMileage("" + freeValuationModel
                                    .getTradeHistory().get(3).getMileage()) + "万公里");
                        }
                        if (IsNull.isNull(freeValuationModel.getTradeHistory().get(3).getListingPrice() + "")) {
                            txtSalePrice4.setVisibility(View.GONE);
                        } else {
                            txtSalePrice4.setVisibility(View.VISIBLE);
                            txtSalePrice4.setText(NumberUtil.formatNumber("" + freeValuationModel
                                    .getTradeHistory().get(3).getListingPrice()) + "万");
                        }
                        if (IsNull.isNull(freeValuationModel.getTradeHistory().get(3).getPublishDate())) {
                            txtTradeSuccess4.setVisibility(View.GONE);
                        } else {
                            txtTradeSuccess4.setVisibility(View.VISIBLE);
                            txtTradeSuccess4.setText(convertPurchaseDate(freeValuationModel.getTradeHistory()
                                    .get(3).getPublishDate()) + " 成交");
                        }
                        // Row 5 is the last one the layout offers. Entries at index 5 and beyond
                        // are never read or displayed.
                        if (tradeHistorySize >= 5) {
                            llTradeRecord5.setVisibility(View.VISIBLE);
                            viewLine5.setVisibility(View.VISIBLE);
                            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(4).getFullName())) {
                                txtFullName5.setVisibility(View.GONE);
                            } else {
                                txtFullName5.setVisibility(View.VISIBLE);
                                txtFullName5.setText(freeValuationModel.getTradeHistory().get(4).getFullName());
                            }
                            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(4).getPurchaseDate())) {
                                txtSelectDate5.setVisibility(View.GONE);
                                txtLine5.setVisibility(View.GONE);
                            } else {
                                txtSelectDate5.setVisibility(View.VISIBLE);
                                txtLine5.setVisibility(View.VISIBLE);
                                txtSelectDate5.setText(convertPublishDate(freeValuationModel.getTradeHistory().get(4)
                                        .getPurchaseDate()));
                            }
                            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(4).getMileage())) {
                                txtSelectMileage5.setVisibility(View.GONE);
                            } else {
                                txtSelectMileage5.setVisibility(View.VISIBLE);
                                txtSelectMileage5.setText(NumberUtil.formatMileage("" + freeValuationModel
                                        .getTradeHistory().get(4).getMileage()) + "万公里");
                            }
                            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(4).getListingPrice() + "")) {
                                txtSalePrice5.setVisibility(View.GONE);
                            } else {
                                txtSalePrice5.setVisibility(View.VISIBLE);
                                txtSalePrice5.setText(NumberUtil.formatNumber("" + freeValuationModel
                                        .getTradeHistory().get(4).getListingPrice()) + "万");
                            }
                            if (IsNull.isNull(freeValuationModel.getTradeHistory().get(4).getPublishDate())) {
                                txtTradeSuccess5.setVisibility(View.GONE);
                            } else {
                                txtTradeSuccess5.setVisibility(View.VISIBLE);
                                txtTradeSuccess5.setText(convertPurchaseDate(freeValuationModel.getTradeHistory()
                                        .get(4).getPublishDate()) + " 成交");
                            }
                        } else {
                            // Reached with exactly four entries, so only row 5 and its divider
                            // still need hiding.
                            llTradeRecord5.setVisibility(View.GONE);
                            viewLine5.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached with exactly three entries, so rows 4 and 5 and their dividers
                        // are hidden. A view first shown with more data is collapsed back
                        // correctly.
                        llTradeRecord4.setVisibility(View.GONE);
                        llTradeRecord5.setVisibility(View.GONE);
                        viewLine4.setVisibility(View.GONE);
                        viewLine5.setVisibility(View.GONE);
                    }
                } else {
                    // Reached with exactly two entries, so rows 3 to 5 and their dividers are
                    // hidden.
                    llTradeRecord3.setVisibility(View.GONE);
                    llTradeRecord4.setVisibility(View.GONE);
                    llTradeRecord5.setVisibility(View.GONE);
                    viewLine3.setVisibility(View.GONE);
                    viewLine4.setVisibility(View.GONE);
                    viewLine5.setVisibility(View.GONE);
                }
            } else {
                // Reached with exactly one entry, so every row after the first and its divider is
                // hidden.
                llTradeRecord2.setVisibility(View.GONE);
                llTradeRecord3.setVisibility(View.GONE);
                llTradeRecord4.setVisibility(View.GONE);
                llTradeRecord5.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                viewLine5.setVisibility(View.GONE);
            }
        } else {
            // Reached with an empty history. The heading and all five rows and dividers are
            // hidden, while widgets inside the rows keep their last state, unseen because their
            // parent rows are gone.
            txtSuccessRecord.setVisibility(View.GONE);
            llTradeRecord1.setVisibility(View.GONE);
            llTradeRecord2.setVisibility(View.GONE);
            llTradeRecord3.setVisibility(View.GONE);
            llTradeRecord4.setVisibility(View.GONE);
            llTradeRecord5.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
            viewLine5.setVisibility(View.GONE);
        }
    }

    /**
     * 将2017-05-02转换为2017.05
     */
    private String convertPublishDate(String upDate) {
        // Returns the empty string for null or empty input. Otherwise the input must contain at
        // least one hyphen, because split[1] is read without a length check. A bare "2017" would
        // throw ArrayIndexOutOfBoundsException.
        String s = "";
        if (!TextUtils.isEmpty(upDate)) {
            String[] split = upDate.split("-");
            // Only the first two hyphen-separated parts are kept, so any day or time after the
            // second hyphen is discarded.
            s = split[0] + "." + split[1];
        }
        return s;
    }

    /**
     * 将2017-05-02转换为2017.05.02
     */
    private String convertPurchaseDate(String upDate) {
        // Returns the empty string for null or empty input, so the caller's " 成交" suffix would
        // then stand alone. That path is avoided because the caller already skips null or empty
        // dates.
        String s = "";
        if (!TextUtils.isEmpty(upDate)) {
            String[] split = upDate.split("-");
            // substring(0, 2) keeps the first two characters of the third part, which cuts off a
            // trailing time. For example, "2017-05-02 10:30:00" splits into "2017", "05" and "02
            // 10:30:00" and becomes "2017.05.02". The input needs two hyphens and at least two
            // characters after the second one, otherwise an index exception is thrown.
            s = split[0] + "." + split[1] + "." + split[2].substring(0, 2);
        }
        return s;
    }
}
