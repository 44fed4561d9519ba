/*
 * Builds bottom-anchored dialogs that offer a few choices and report the one tapped. Each static
 * method inflates its own layout, fills in the texts and wires click listeners that dismiss the
 * dialog and then pass the choice to one of the callback interfaces declared at the end. It then
 * pins the window to the bottom edge, shows it, and returns the Dialog so the caller can dismiss
 * it later. The phone group sheet keeps its per-dialog state in captured locals, builds rows
 * through addPhoneGroupChild, and can append rows later through a nested input dialog. The shorter
 * showSelectActionSheet overloads delegate to the full one with default colour and selection.
 */
package com.garlanix.jcpt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.data.vo.account.AccountGroupInfoVo;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.ui.phonemanager.PhoneGroupInterface;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ActionSheet for Android
 * <p/>
 * 替代AlertDialog， IOS AlertSheet样式
 *
 */
public class ActionSheet {

    /**
     * The class only holds static builders and callback types, so it is never instantiated.
     */
    private ActionSheet() {

    }

    /**
     * Two-option sheet in which the title and content TextViews themselves act as the option
     * buttons. Tapping the first reports actionIndex1 and tapping the second reports actionIndex2.
     * The cancel row only dismisses and notifies cancelListener, and cancelListener may be null.
     */
    public static Dialog showSheet(Context context,
                                   final ActionSheet.OnActionSheetSelected actionSheetSelected,
                                   DialogInterface.OnCancelListener cancelListener,
                                   String text1, String text2, String cancelText, final int actionIndex1, final int actionIndex2,
                                   boolean title) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.actionsheet, null);
        // A minimum width wider than any screen makes the inflated layout measure as wide as the
        // dialog window allows; every sheet below repeats this.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txt_title = (TextView) layout.findViewById(R.id.title);
        txt_title.setText(text1);
        TextView txt_content = (TextView) layout.findViewById(R.id.content);
        txt_content.setText(text2);

        // Hiding the title view also removes the first option, because that view carries the
        // actionIndex1 click listener.
        if (!title) {
            txt_title.setVisibility(View.GONE);
        }

        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancelText);
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex1);
            }
        });
        txt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex2);
            }
        });
        // Dismissing a Dialog does not invoke its OnCancelListener, so the cancel button calls the
        // listener itself. Back-key and outside-touch cancels reach it through setOnCancelListener
        // further down.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (null != cancelListener) {
                    cancelListener.onCancel(dlg);
                }
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        // getAttributes returns the window's own parameter object, so the edits below change it
        // directly before onWindowAttributesChanged is called.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        // The listener is registered only when one is given, so a null listener leaves the
        // dialog's default cancel behaviour unchanged.
        if (null != cancelListener) {
            dlg.setOnCancelListener(cancelListener);
        }

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Variant with a separate header (titleInfo plus optional content text) above two dedicated
     * option rows, action_takePic and action_fromGallery. Those rows report actionIndex1 and
     * actionIndex2. Here text1 and text2 label the options rather than the header.
     */
    public static Dialog showOptionalPicSheet(Context context,
                                              final ActionSheet.OnActionSheetSelected actionSheetSelected,
                                              DialogInterface.OnCancelListener cancelListener,
                                              String text1, String text2, String cancelText, final int actionIndex1, final int actionIndex2,
                                              boolean title,
                                              String titleInfo, String content) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.actionoptionalpicsheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txt_title = (TextView) layout.findViewById(R.id.title);
        txt_title.setText(titleInfo);
        TextView txt_content = (TextView) layout.findViewById(R.id.content);
        txt_content.setText(content);
        // An empty or null content string hides the content line and gives the title a fixed 50dp
        // height so the header keeps its size alone.
        if (TextUtils.isEmpty(content)) {
            txt_content.setVisibility(View.GONE);
            txt_title.setHeight(ScreenUtils.dip2px(context, 50));
        }

        TextView txt_takePic = (TextView) layout.findViewById(R.id.action_takePic);
        txt_takePic.setText(text1);

        TextView txt_fromGallery = (TextView) layout.findViewById(R.id.action_fromGallery);
        txt_fromGallery.setText(text2);

        // When title is false the header is hidden even if it was just resized, leaving only the
        // two options and cancel.
        if (!title) {
            txt_title.setVisibility(View.GONE);
        }

        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancelText);

        txt_takePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex1);
            }
        });

        txt_fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex2);
            }
        });

        // As in showSheet, the cancel listener is invoked by hand because dismiss() does not
        // trigger it.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (null != cancelListener) {
                    cancelListener.onCancel(dlg);
                }
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        if (null != cancelListener) {
            dlg.setOnCancelListener(cancelListener);
        }

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Sheet with either two or three configuration options under a title. Each visible option
     * reports its own actionIndex, and cancel only dismisses. No cancel listener is accepted, so a
     * back-key cancel reports nothing to the caller.
     */
    public static Dialog showConfigSelectSheet(Context context,
                                               final ActionSheet.OnActionSheetSelected actionSheetSelected, String text1, String text2, String text3, String cancelText, final int actionIndex1, final int actionIndex2,
                                               final int actionIndex3,
                                               String titleInfo) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.action_optional_config_select_sheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txt_title = (TextView) layout.findViewById(R.id.title);
        txt_title.setText(titleInfo);

        TextView txt_takePic = (TextView) layout.findViewById(R.id.action_config1);
        txt_takePic.setText(text1);

        TextView txt_fromGallery;

        // Stays null on the two-option path, and the null check before wiring its listener relies
        // on that.
        TextView txt_third = null;
        // 无尺寸配置项
        if ("".equals(text3)) {
            // An empty text3 selects the two-option layout, in which the second option is shown in
            // the action_config3 view and ll_config2 is left as inflated. A null text3 is not
            // equal to "" and so takes the three-option branch.
            txt_fromGallery = (TextView) layout.findViewById(R.id.action_config3);
        } else {
            // Three-option path: the second option moves to action_config2, whose container is
            // made visible, and action_config3 carries text3.
            txt_fromGallery = (TextView) layout.findViewById(R.id.action_config2);
            txt_third = (TextView) layout.findViewById(R.id.action_config3);
            ((LinearLayout) layout.findViewById(R.id.ll_config2)).setVisibility(View.VISIBLE);

            txt_third.setText(text3);
        }
        txt_fromGallery.setText(text2);


        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancelText);

        txt_takePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex1);
            }
        });

        txt_fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                actionSheetSelected.onClick(actionIndex2);
            }
        });

        // Only the three-option path registers a callback for actionIndex3.
        if (null != txt_third) {
            txt_third.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    actionSheetSelected.onClick(actionIndex3);
                }
            });
        }

        // Cancel here only dismisses; there is no listener to notify.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }


    /**
     * Builds one row per string from item_actionsheet_option inside llContainer. Tapping a row
     * dismisses the sheet and passes that row's string to optionSelected.
     */
    public static Dialog showMultiOptionActionSheet(Context context, final OnActionSheetOptionSelected
            optionSelected, List<String> listOptions, String cancel, String title) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.action_multi_optionalsheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txtTitle = (TextView) layout.findViewById(R.id.title);
        txtTitle.setText(title);
        // The title text size is set in code to 14sp, which overrides any size the layout gives
        // it.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout llContainer = (LinearLayout) layout.findViewById(R.id.llContainer);

        // A null or empty list leaves only the title and the cancel row.
        if (listOptions != null && listOptions.size() > 0) {
            for (String s : listOptions) {
                LinearLayout llChild = (LinearLayout) inflater.inflate(R.layout.item_actionsheet_option, null);
                TextView txtOption = (TextView) llChild.findViewById(R.id.tvOption);
                // Concatenating with "" shows a null entry as the text "null". That row's tag is
                // then null, so tapping it dismisses the sheet without a callback.
                txtOption.setText("" + s);
                llChild.setTag(s);
                llChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        // The option string travels in the row's tag, so a single listener body
                        // works for every row.
                        Object o = v.getTag();
                        if (o != null && o instanceof String) {
                            optionSelected.onSelected((String) o);
                        }
                    }
                });

                llContainer.addView(llChild);
            }
        }

        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Single-action sheet: the content row reports actionIndex1 through optionSelected, and cancel
     * behaves as in showSheet.
     */
    public static Dialog showSavePicSheet(Context context,
                                          final ActionSheet.OnActionSheetSelected optionSelected,
                                          DialogInterface.OnCancelListener cancelListener,
                                          String content, String cancel, final int actionIndex1) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.action_save_pic_sheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txt_content = (TextView) layout.findViewById(R.id.content);
        txt_content.setText(content);

        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancel);
        txt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                optionSelected.onClick(actionIndex1);
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (null != cancelListener) {
                    cancelListener.onCancel(dlg);
                }
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        if (null != cancelListener) {
            dlg.setOnCancelListener(cancelListener);
        }

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Group picker built from a RadioGroup inside a ScrollView, with OK, cancel and new-group
     * buttons. On OK, the checked group is reported as "groupId,groupName". New groups created
     * through the nested dialog are appended to the same list and shown at once.
     */
    public static Dialog showPhoneGroupActionSheet(Context context, List<AccountGroupInfoVo.GroupListBean> group, final OnActionSheetOptionSelected subitemSelected) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.action_select_phone_group, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        // A one-entry SparseArray acts as a mutable boolean that the anonymous listeners below can
        // read and change. setValueAt(0, …) addresses key 0 because it is the only entry.
        final SparseArray<Boolean> scrollToBottomPending = new SparseArray<>();
        scrollToBottomPending.put(0, false);

        TextView txtCancel = (TextView) layout.findViewById(R.id.txt_cancel);
        TextView txtOk = (TextView) layout.findViewById(R.id.txt_ok);
        TextView txtNewGroup = (TextView) layout.findViewById(R.id.txt_new_group);
        final RadioGroup rbContainer = (RadioGroup) layout.findViewById(R.id.rbContainer);
        final ScrollView llScroll = (ScrollView) layout.findViewById(R.id.llScrollView);
        int groupSize = group.size();
        final int length;
        // The scroll area shows at most five 40dp rows. For example, at density 3 a row is 120px,
        // so 3 groups give 360px and 8 groups are capped at 600px.
        int rowHeight = ScreenUtils.dip2px(context, 40);

        // 默认显示5个
        if (groupSize <= 5) {
            length = rowHeight * groupSize;
        } else {
            length = rowHeight * 5;
        }

        // The same params object is later captured by the new-group callback, which adjusts its
        // height after adding rows.
        final ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = length;
        llScroll.setLayoutParams(lp);
        // rbLP is captured as well, so rows added later get the same 40dp height as the initial
        // ones.
        final ViewGroup.LayoutParams rbLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rbLP.height = ScreenUtils.dip2px(context, 40);

        llScroll.setLayoutParams(lp);
        if (group != null && group.size() > 0) {
            // Each button's tag is its position in group, and the OK handler uses it to look the
            // entry up again.
            int i = 0;
            for (AccountGroupInfoVo.GroupListBean s : group) {
                RadioButton rb = addPhoneGroupChild(context, rbLP, s, i);
                rbContainer.addView(rb);
                i++;
            }
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Scans every RadioButton and reports each checked one. The sheet is dismissed even when
        // nothing is checked, in which case no callback is made.
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int childCount = rbContainer.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View rb = rbContainer.getChildAt(i);
                    if (rb instanceof RadioButton) {
                        RadioButton rbc = (RadioButton) rb;
                        if (rbc.isChecked()) {
                            Object o = rbc.getTag();
                            // The tag was stored as an int by addPhoneGroupChild and is unboxed
                            // here.
                            int iTag = (int) o;
                            // Checks that the tag is within the current number of rows before
                            // indexing group.
                            if (iTag >= 0 && iTag < childCount) {
                                // The result is id and name joined by a comma, for example a group
                                // with id 12 and name Sales yields "12,Sales".
                                subitemSelected.onSelected(group.get(iTag).getGroupId() + "," + group.get(iTag).getGroupName());
                            }
                        }
                    }

                }
                dlg.dismiss();
            }
        });

        // After a new group is added, the next layout pass scrolls to the bottom once and then
        // clears the flag, so ordinary relayouts do not move the list.
        llScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtil.e("TAG", "change");
                if (scrollToBottomPending.get(0)) {
                    llScroll.fullScroll(View.FOCUS_DOWN);
                    scrollToBottomPending.setValueAt(0, false);
                }
            }
        });

        llScroll.computeScroll();

        // Opens the name-input dialog. When input finishes, it asks the hosting context to create
        // the group and then appends the returned entry as a new row.
        txtNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showNewPhoneGroupDialog(context, new DialogHelper.OnNewGroupDialogInputFinishListener() {

                    @Override
                    public void onInputFinish(final String groupName) {
                        // 自动滑到底部
                        scrollToBottomPending.setValueAt(0, true);
                        // Only a context implementing PhoneGroupInterface can create the group.
                        // With any other context nothing is requested, although the scroll flag
                        // has already been set.
                        if (context instanceof PhoneGroupInterface) {
                            ((PhoneGroupInterface) context).requestNewPhoneGroup(groupName, new PhoneGroupInterface.RequestNewManagerGroupListener() {
                                @Override
                                public void onFinish(AccountGroupInfoVo.GroupListBean responseData) {
                                    responseData.setGroupName(groupName);
                                    // The caller's list is extended in place, so the OK handler's
                                    // indices and the caller both see the new group.
                                    group.add(responseData);
                                    // The new row's tag is the child count before it is added,
                                    // which equals its index in group after the append above.
                                    RadioButton rb = addPhoneGroupChild(context, rbLP, responseData, rbContainer.getChildCount());
                                    rbContainer.addView(rb);

                                    int size = group.size();
                                    // Once there are more than five groups the height is not
                                    // changed, because the five-row cap from construction still
                                    // applies.
                                    if (size <= 5) {
                                        lp.height = ScreenUtils.dip2px(context, 40) * group.size();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.x = 0;

        final int cMakeBottom = -1000;
        lps.y = cMakeBottom;
        lps.gravity = Gravity.BOTTOM;
        // This method also writes the edited attributes back with setAttributes before notifying
        // the dialog.
        window.setAttributes(lps);
        dlg.onWindowAttributesChanged(lps);


        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Creates a radio row for one group with the given layout params and a tag equal to index. Its
     * text colour switches between two resource colours as its checked state changes.
     */
    public static RadioButton addPhoneGroupChild(final Context context, ViewGroup.LayoutParams lp, AccountGroupInfoVo.GroupListBean s, int index) {
        final RadioButton rb = new RadioButton(context);
        // Passing null removes the radio circle, so the row shows only its centred text.
        rb.setButtonDrawable(null);
        rb.setTextColor(context.getResources().getColor(R.color.silver_gray_point));
        rb.setLayoutParams(lp);
        rb.setGravity(Gravity.CENTER);
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rb.setText("" + s.getGroupName());
        rb.setClickable(true);
        rb.setTag(index);
        // The checked-state listener gives the checked row the highlight colour and restores the
        // grey colour on the row that loses its check.
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("TAG", isChecked + "," + buttonView.getId());
                if (isChecked) {
                    rb.setTextColor(context.getResources().getColor(R.color.pic_name_color));
                } else {
                    rb.setTextColor(context.getResources().getColor(R.color.silver_gray_point));
                }
            }
        });
        return rb;
    }


    /**
     * Scrollable list sheet whose height is capped at half the screen, with an optional title, an
     * optional custom text colour and an optional highlighted row. If a row other than the first
     * is highlighted, the list scrolls toward it after a short delay.
     */
    public static Dialog showSelectActionSheet(Context context,
                                               final OnActionSheetOptionSelected optionSelected, List<String> list, String cancel, String title, int textColorRes, int selectedIndex) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.action_select_sheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        TextView txtTitle = (TextView) layout.findViewById(R.id.title);
        View linTitle = layout.findViewById(R.id.lin_title);
        // A null or empty title hides the whole title bar, not just the text.
        if (title == null || title.equals("")) {
            linTitle.setVisibility(View.GONE);
        } else {
            linTitle.setVisibility(View.VISIBLE);
        }
        txtTitle.setText(title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout llContainer = (LinearLayout) layout.findViewById(R.id.llContainer);
        ScrollView llScrollView = (ScrollView) layout.findViewById(R.id.llScrollView);
        int size = list.size();
        int half = ScreenUtils.getScreenHeight(context) / 2;
        int extraRows = 2;
        // Height is (rows + 2) × 30dp, capped at half the screen height. For example, at density 3
        // on a 1920px screen, 4 items give 6 × 90 = 540px, while 20 items give 1980px and are
        // capped at 960px.
        int contentHeight = (size + extraRows) * ScreenUtils.dip2px(context, 30);
        final int length = half < contentHeight ? half : contentHeight;

        llScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, length));
        if (list != null && list.size() > 0) {
            int i = 0;
            for (String s : list) {
                LinearLayout llChild = (LinearLayout) inflater.inflate(R.layout.item_actionsheet_option, null);
                TextView txtOption = (TextView) llChild.findViewById(R.id.tvOption);
                // A resource id of 0 or less means no custom colour, and the default dark grey is
                // applied further down.
                if (textColorRes > 0) {
                    txtOption.setTextColor(context.getResources().getColor(textColorRes));

                }
                txtOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                txtOption.setText("" + s);
                llChild.setTag(s);

                llChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        Object o = v.getTag();
                        if (o != null && o instanceof String) {
                            optionSelected.onSelected((String) o);
                        }
                    }
                });
                // The row at selectedIndex is drawn blue and all others dark gray, or in the
                // custom colour when one is given. A negative index highlights nothing.
                if (selectedIndex >= 0 && selectedIndex == i) {
                    txtOption.setTextColor(context.getResources().getColor(R.color.font_blue));
                } else if (textColorRes <= 0) {
                    txtOption.setTextColor(context.getResources().getColor(R.color.final_text_dark_gray));
                }
                llContainer.addView(llChild);
                i++;
            }
        }
        // Scroll distance is estimated at 50dp per row, so index 3 at density 3 scrolls to 3 × 150
        // = 450px.
        final int perHeight = 50;
        // Index 0 is already at the top and negative values select nothing, so only positive
        // indices scroll.
        if (selectedIndex > 0) {
            final int scrollHeight = ScreenUtils.dip2px(context, perHeight) * selectedIndex;

            try {
                // The 200ms delay lets the inflated rows be laid out before scrolling. The
                // no-argument Handler constructor binds to the calling thread's Looper and throws
                // on a thread without one, and the catch absorbs that exception.
                new SafeHandler(context).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llScrollView.smoothScrollTo(0, scrollHeight);
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView txt_cancel = (TextView) layout.findViewById(R.id.cancel);
        txt_cancel.setText(cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);

        dlg.onWindowAttributesChanged(lp);
        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Handler that posts to the Looper of the thread that creates it and holds the context only
     * through a WeakReference.
     */
    private static class SafeHandler extends Handler {
        private WeakReference<Context> contextRef;

        public SafeHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }
    }

    /**
     * Uses the default text colours (resource 0) but still highlights and scrolls to
     * selectedIndex.
     */
    public static Dialog showSelectActionSheet(Context context,
                                               final OnActionSheetOptionSelected optionSelected, List<String> list, String cancel, String title, int selectedIndex) {

        return showSelectActionSheet(context, optionSelected, list, cancel, title, 0, selectedIndex);
    }

    /**
     * Uses the default colours and an index of -1, so no row is highlighted and the list is not
     * scrolled.
     */
    public static Dialog showSelectActionSheet(Context context,
                                               final OnActionSheetOptionSelected optionSelected, List<String> list, String cancel, String title) {

        return showSelectActionSheet(context, optionSelected, list, cancel, title, 0, -1);
    }


    /**
     * Picker-wheel sheet in which optionSelected is called each time the PickerScrollView reports
     * a selection, before OK is pressed. OK and cancel both only dismiss.
     */
    public static Dialog showCarServiceSelectActionSheet(Context context, final OnUserServiceSelected
            optionSelected, List<String> listOptions, String cancel, String title) {

        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.car_service_sheet, null);
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        PickerScrollView pickerScrollView = (PickerScrollView) layout.findViewById(R.id.picker_scrollview);
        TextView txt_title = (TextView) layout.findViewById(R.id.title);
        TextView txt_ok = (TextView) layout.findViewById(R.id.tv_ok);
        TextView txt_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        txt_title.setText(title);
        pickerScrollView.setData(listOptions, cancel);
        pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {

            @Override
            public void onSelect(String option, int position) {
                // The option and position are passed on exactly as the picker reports them.
                optionSelected.onSelected(option, position);
            }
        });
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // set a large value put it in bottom
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
        dlg.onWindowAttributesChanged(lp);

        dlg.setContentView(layout);

        dlg.show();

        return dlg;
    }

    /**
     * Receives the chosen option string. The phone group sheet uses the same callback to send
     * "groupId,groupName".
     */
    public interface OnActionSheetOptionSelected {
        void onSelected(String option);
    }

    /**
     * Receives the action index that the caller passed in for the tapped row, not the row's
     * position.
     */
    public interface OnActionSheetSelected {
        void onClick(int whichButton);

    }

    /**
     * Receives the picker's selected string together with its position.
     */
    public interface OnUserServiceSelected {
        void onSelected(String option, int position);
    }

    public interface OnActionSheetSelectedZhihuan {
        void onClickZhihuan(int whichButton);

    }
}
