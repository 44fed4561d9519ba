/*
 * Builds a sliding bottom drawer that lists vehicle-licence fields, one row each, showing the
 * field's percentage weight and either an editable box or a tap-to-select text. The three-argument
 * constructors inflate the layout and measure the screen. The host must then call initActivity, to
 * supply the activity, callback and root view, before initData, which reads activity resources and
 * the callback. initData orders the fields, sizes the drawer, builds the rows and registers each
 * input in views under its field name. Row text watchers add or remove a field's weight from
 * ratioValue and redraw the red progress bar through setRatio. The plate and engine-number rows
 * push the title and drawer up when the keyboard would cover them, and the keyboard-close callback
 * resets those margins.
 */
package com.garlanix.jcpt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.InputUtil;
import com.garlanix.jcpt.Utils.KeyBoardFloatingLayerUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.filter.MileageInputFilter;
import com.garlanix.jcpt.listener.ZeroTextWatcher;
import com.garlanix.jcpt.selectlocalphoto.SlidingData;
import com.garlanix.jcpt.ui.drivinglicense.RegionSelectPopWindow;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SlidingDrawerLayout extends LinearLayout {

    /**
     * Field name to input view for every row built by initData; the plate row also registers its
     * province prefix under its own key, and a repeated name would overwrite the earlier entry.
     */
    public Map<String, TextView> views = new HashMap<>();
    /**
     * Outermost layout from the host, handed to the keyboard helper and to the colour popup as its
     * parent.
     */
    ViewGroup rootView;
    ImageView handle;
    SlidingDrawer slidingDrawer;
    LinearLayout ll;
    TextView tvProgress;
    LocalCache cache;

    // 车牌号底部到屏幕底部的距离、发动机号底部到屏幕底部的距离
    int bottomCPH, bottomFDJ;
    // sliding 的高度
    int slidingDrawerH;
    /**
     * Taken from the cache in initData; the colour picker stores the chosen colour here.
     */
    LocalDrivingVo ldv;


    // 屏幕宽高
    int screenW, screenH;

    /**
     * One sublist per distinct proportion, in descending proportion order; initData only appends,
     * so a second call adds new groups after the old ones.
     */
    List<List<SlidingData>> lists = new ArrayList<>();
    /**
     * Distinct proportions in first-seen order; because resultList is sorted first, this order is
     * descending.
     */
    List<Integer> proportionLists = new ArrayList<>();
    RegionSelectPopWindow popWindow;
    ISlidingDrawerAble iSlidingDrawerAble;
    TextView tvProgressRed;
    /**
     * Running percentage shown in tvProgress; the text watchers add or subtract a field's weight
     * and pass the new total to setRatio.
     */
    int ratioValue;
    /**
     * Entries of the form name:weight for fields that currently count toward the total; the
     * contains check keeps a field from being counted twice.
     */
    List<String> ratioValues = new ArrayList<>();
    ScrollView scrollView;
    Activity activity;
    /**
     * When true, the factory-date row gets no click handler and its arrow is hidden.
     */
    boolean isKG;

    //显示service
    List<CarServiceBean.CarServiceItem> carServiceList;

    /**
     * Replaces only the callback; activity and root view still come from initActivity.
     */
    public void initISListener(ISlidingDrawerAble iSlidingDrawerAble) {
        this.iSlidingDrawerAble = iSlidingDrawerAble;
    }

    /**
     * @param rootView 由于键盘弹出与底部面板的隐藏，需要把最外当layout传过来
     */
    public void initActivity(Activity activity, ISlidingDrawerAble iSlidingDrawerAble, ViewGroup rootView, boolean isKG) {
        // An activity that implements the callback interface takes precedence over the callback
        // argument, which is then ignored.
        this.activity = activity;
        if (activity instanceof ISlidingDrawerAble) {
            this.iSlidingDrawerAble = (ISlidingDrawerAble) activity;
        } else {
            this.iSlidingDrawerAble = iSlidingDrawerAble;
        }
        this.rootView = rootView;
        this.isKG = isKG;
        // scrollView is bound in initView, so this depends on the inflating constructors having
        // run. keyClose undoes the shift made by the plate and engine upHeight handlers by setting
        // both margins back to zero.
        KeyBoardFloatingLayerUtil.initKeyBoard(scrollView, rootView, new KeyBoardFloatingLayerUtil.ICloseKey() {
            @Override
            public void keyClose() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().getLayoutParams();
                layoutParams.topMargin = 0;
                SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) slidingDrawer.getLayoutParams();
                layoutParams1.bottomMargin = SizeUtils.dp2px(activity, 0);
                slidingDrawer.setLayoutParams(layoutParams1);
            }
        });
    }

    /**
     * Same as the four-argument form with no separate callback, so the activity itself is expected
     * to implement ISlidingDrawerAble.
     */
    public void initActivity(Activity activity, ViewGroup rootView, boolean isKG) {
        initActivity(activity, null, rootView, isKG);
    }

    /**
     * Only the superclass is initialised here: nothing is inflated and no child views are bound,
     * unlike the attribute constructors below.
     */
    public SlidingDrawerLayout(Context context) {
        super(context);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before initView, because findViewById can only find the children
        // once they are attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.sliding_drawer, this);
        initView();
        setListener();
    }


    /**
     * Binds the drawer's child views and records the full display size in pixels; screenW is the
     * width setRatio divides up.
     */
    private void initView() {
        slidingDrawer = (SlidingDrawer) findViewById(R.id.sd);
        handle = (ImageView) findViewById(R.id.handle);
        ll = (LinearLayout) findViewById(R.id.ll);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        tvProgressRed = (TextView) findViewById(R.id.tvProgressRed);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenH = metrics.heightPixels;
        screenW = metrics.widthPixels;
    }

    /**
     * The red bar width is (screenW minus the width in tvProgress's layout params) times ratio
     * over 100. Example: 1080 px screen and 200 px label give 880; ratio 35 gives 880*35/100 = 308
     * px. The multiplication comes before the integer division so small ratios are not rounded to
     * zero.
     */
    public void setRatio(int ratio) {
        ratioValue = ratio;
        tvProgress.setText("提速" + ratio + "%");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
        int tvProgressWidth = layoutParams.width;
        int totalValue = screenW - tvProgressWidth;
        LinearLayout.LayoutParams layoutParamsRed = (LinearLayout.LayoutParams) tvProgressRed.getLayoutParams();
        // 在设置红色部分的时候直接跟总长度比一下
        int tvProgressRedWidth = totalValue * ratio / 100;
        layoutParamsRed.width = tvProgressRedWidth;
        tvProgressRed.setLayoutParams(layoutParamsRed);
        Log.e("slidingDrawer", "totalValue = " + totalValue + " tvProgressRedWidth = " + tvProgressRedWidth);
    }

    /**
     * Requires initActivity first, since activity and iSlidingDrawerAble are used below, and a
     * non-null cache. The caller's resultList is reordered in place. Rows prefilled with a value
     * are recorded in ratioValues, but ratioValue is left unchanged here.
     */
    public void initData(final List<SlidingData> resultList, List<CarServiceBean.CarServiceItem> carServiceList, LocalCache cache) {
        this.carServiceList = carServiceList;
        this.cache = cache;
        ldv = cache.getLocalDrivingVo();
        // SizeSort orders by proportion from highest to lowest, so the distinct-proportion scan
        // below collects proportions in that order.
        Collections.sort(resultList, new SizeSort());
        for (int nums = 0; nums < resultList.size(); nums++) {
            if (!proportionLists.contains(resultList.get(nums).getProportion())) {
                proportionLists.add(resultList.get(nums).getProportion());
            }
        }
        // Each pass scans the whole list and collects the items with the current proportion into
        // one group.
        for (int nums = 0; nums < proportionLists.size(); nums++) {
            int proportion = proportionLists.get(nums);

            List<SlidingData> slidingDatas = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                SlidingData slidingData = resultList.get(i);
                if (proportion == slidingData.getProportion()) {
                    slidingDatas.add(slidingData);
                }
            }
            lists.add(slidingDatas);
        }
        // Refills the caller's list group by group. Example: A 10%, B 20%, C 10% becomes B, then A
        // and C in Chinese collation order.
        resultList.clear();
        for (int i = 0; i < lists.size(); i++) {

            List<SlidingData> sliding = lists.get(i);
            Collections.sort(sliding, new AlphabeticOrder());
            resultList.addAll(sliding);
        }

        // Drawer height is the three fixed dimension heights plus 50dp per row, minus one pixel
        // per row. Example: 10 rows at 150 px each gives 1500 plus the fixed parts, minus 10.
        int height1 = activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_45);

        int height2 = activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_77);

        int height3 = activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_75);
        int height4 = SizeUtils.dp2px(activity, 50) * resultList.size();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) slidingDrawer.getLayoutParams();
        slidingDrawerH = height1 + height2 + height3 + height4 - resultList.size();
        layoutParams1.height = slidingDrawerH;
        Log.e("slidingDrawer", "slidingDrawer 高度 = " + layoutParams1.height);
        slidingDrawer.setLayoutParams(layoutParams1);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < resultList.size(); i++) {
            View layout = null;
            SlidingData slidingData = resultList.get(i);
            int type = slidingData.getType();
            final String name = slidingData.getName();
            String input = slidingData.getValue();
            final String ratio = slidingData.getProportion() + "%";
            // Type 0 builds an editable row; any other type builds a select-only row with an
            // arrow.
            if (type == 0) {
                layout = inflater.inflate(R.layout.item_sliding_drawer, null);
                final RelativeLayout rlRatiobg = (RelativeLayout) layout.findViewById(R.id.rlRatiobg);
                TextView tvRatio = (TextView) layout.findViewById(R.id.tvRatio);
                TextView tvName = (TextView) layout.findViewById(R.id.tvName);
                TextView tvUnit = (TextView) layout.findViewById(R.id.tvUnit);
                final TextView tvRegionShort = (TextView) layout.findViewById(R.id.tvRegionShort);
                final EditText etInput = (EditText) layout.findViewById(R.id.etInput);
                views.put(name, etInput);
                // A prefilled field is marked as counted and highlighted red, so a later non-empty
                // edit does not add its weight a second time.
                if (!TextUtils.isEmpty(input)) {
                    int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                    if (!ratioValues.contains(name + ":" + nameRatio)) {
                        ratioValues.add(name + ":" + nameRatio);
                    }
                    rlRatiobg.setBackgroundResource(R.drawable.drawable_red_bg_2);
                }
                etInput.setHint("可手动填写" + name);
                tvRatio.setText(ratio);
                tvName.setText(name + ":");
                // The text is set before the watcher below is attached, so the initial value does
                // not change the total.
                etInput.setText(input);
                etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Weight changes only on a transition: the first non-empty text adds name:weight
                // and its weight, and clearing the box removes both. Edits between two non-empty
                // values only refresh the background.
                etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                            if (!ratioValues.contains(name + ":" + nameRatio)) {
                                ratioValues.add(name + ":" + nameRatio);
                                ratioValue += nameRatio;
                                setRatio(ratioValue);
                            }
                            rlRatiobg.setBackgroundResource(R.drawable.drawable_red_bg_2);
                        } else {
                            int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                            if (ratioValues.contains(name + ":" + nameRatio)) {
                                ratioValues.remove(name + ":" + nameRatio);
                                ratioValue -= nameRatio;
                                setRatio(ratioValue);
                            }
                            rlRatiobg.setBackgroundResource(R.drawable.drawable_gray_bg);
                        }
                    }
                });
                // The first character of a stored plate moves into tvRegionShort and the rest into
                // the box. Example: AB12345 shows A as the prefix and B12345 as the input. With a
                // one-character value, the setText call with an empty string fires the watcher,
                // which removes the plate entry and subtracts its weight.
                if ("车牌号".equals(name)) {
                    if (!TextUtils.isEmpty(input)) {
                        if (input.length() == 1) {
                            tvRegionShort.setText(input);
                            etInput.setText("");
                        } else if (input.length() > 1) {
                            tvRegionShort.setText(input.substring(0, 1));
                            etInput.setText(input.substring(1, input.length()));
                        }
                    }
                    etInput.setTransformationMethod(new InputLowerToUpper());
                    // 输入长度限制
                    etInput.setMaxLines(1);
                    // The 7-character limit applies only to the part after the province prefix,
                    // which is kept in a separate view.
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    etInput.setSingleLine(true);
                    etInput.setTransformationMethod(new InputLowerToUpper());
                    InputUtil.licencePlate(etInput);
                    // 显示省份
                    tvRegionShort.setVisibility(View.VISIBLE);
                    // Registered so the host can read the province prefix separately from the rest
                    // of the plate number.
                    views.put("车牌号省份", tvRegionShort);
                    tvRegionShort.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRegionPopwindow(tvRegionShort, etInput);
                        }
                    });
                    // When the reported keyboard height exceeds the gap below the plate row, the
                    // title is pulled up and the drawer raised by height minus bottomCPH minus
                    // 60dp. Example: 800 px keyboard, 300 px gap and 60dp = 180 px give a 320 px
                    // shift.
                    KeyBoardFloatingLayerUtil.keyBoardListener(etInput, Arrays.asList(new Character[]{}), new KeyBoardFloatingLayerUtil.IViewUpHeight() {
                        @Override
                        public void upHeight(int height) {
                            if (bottomCPH < height) {
                                int inputHeight = height - bottomCPH - SizeUtils.dp2px(activity, 60);
                                if (inputHeight > 0) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().getLayoutParams();
                                    layoutParams.topMargin = -inputHeight;
                                    SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().setLayoutParams(layoutParams);

                                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) slidingDrawer.getLayoutParams();
                                    layoutParams1.bottomMargin = inputHeight;
                                    slidingDrawer.setLayoutParams(layoutParams1);
                                }

                            }
                        }
                    });

                } else if ("品牌型号".equals(name)) {
                    // Brand and model allow 40 characters, shown upper-cased, with further input
                    // rules applied by InputUtil.brandModel.
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                    etInput.setTransformationMethod(new InputLowerToUpper());
                    InputUtil.brandModel(etInput);

                } else if ("发动机号".equals(name)) {
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                    etInput.setTransformationMethod(new InputLowerToUpper());
                    InputUtil.numbersAndLetters(etInput);
                    // Same keyboard shift as the plate row, measured from the engine-number row
                    // using bottomFDJ.
                    KeyBoardFloatingLayerUtil.keyBoardListener(etInput, Arrays.asList(new Character[]{}), new KeyBoardFloatingLayerUtil.IViewUpHeight() {
                        @Override
                        public void upHeight(int height) {
                            if (bottomFDJ < height) {
                                int inputHeight = height - bottomFDJ - SizeUtils.dp2px(activity, 60);
                                if (inputHeight > 0) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().getLayoutParams();
                                    layoutParams.topMargin = -inputHeight;
                                    SlidingDrawerLayout.this.iSlidingDrawerAble.getrlBigTitle().setLayoutParams(layoutParams);

                                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) slidingDrawer.getLayoutParams();
                                    layoutParams1.bottomMargin = inputHeight;
                                    slidingDrawer.setLayoutParams(layoutParams1);
                                }

                            }
                        }
                    });

                } else if ("所有人".equals(name)) {
                    // Owner name allows 30 characters and the owner address 80, with no other
                    // input rules.
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                } else if ("车主地址".equals(name)) {
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
                } else if ("额定载客".equals(name)) {
                    // Seat count: digits only, at most two, with the unit label shown beside the
                    // box.
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("人");
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etInput.setSingleLine(true);
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    etInput.addTextChangedListener(new ZeroTextWatcher());
                } else if ("过户次数".equals(name)) {
                    etInput.addTextChangedListener(new ZeroTextWatcher());
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etInput.setSingleLine(true);
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("次");

                } else if ("表显里程".equals(name)) {
                    // Mileage gets its own filter instead of a length limit and accepts decimal
                    // numbers.
                    etInput.setHint("请输入");
                    etInput.setFilters(new InputFilter[]{new MileageInputFilter(activity)});
                    etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    etInput.setSingleLine(true);
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("公里");
                }

            } else {
                // Select-only row. Values arrive by setText from popups or activity results, so
                // its watcher updates the total exactly as typing does on editable rows.
                layout = inflater.inflate(R.layout.item_sliding_drawer_sel, null);
                final RelativeLayout rlRatiobg = (RelativeLayout) layout.findViewById(R.id.rlRatiobg);
                TextView tvRatio = (TextView) layout.findViewById(R.id.tvRatio);
                TextView tvName = (TextView) layout.findViewById(R.id.tvName);
                ImageView arr = (ImageView) layout.findViewById(R.id.arr);
                final TextView tvInput = (TextView) layout.findViewById(R.id.tvInput);
                views.put(name, tvInput);
                if (!TextUtils.isEmpty(input)) {
                    int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                    if (!ratioValues.contains(name + ":" + nameRatio)) {
                        ratioValues.add(name + ":" + nameRatio);
                    }
                    rlRatiobg.setBackgroundResource(R.drawable.drawable_red_bg_2);
                }
                tvInput.setHint("请选择" + name);
                tvRatio.setText(ratio);
                tvName.setText(name + ":");
                tvInput.setText(input);
                tvInput.setMaxLines(1);
                tvInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                            if (!ratioValues.contains(name + ":" + nameRatio)) {
                                ratioValues.add(name + ":" + nameRatio);
                                ratioValue += nameRatio;
                                setRatio(ratioValue);
                            }
                            rlRatiobg.setBackgroundResource(R.drawable.drawable_red_bg_2);
                        } else {
                            int nameRatio = iSlidingDrawerAble.getNameRatio(name);
                            if (ratioValues.contains(name + ":" + nameRatio)) {
                                ratioValues.remove(name + ":" + nameRatio);
                                ratioValue -= nameRatio;
                                setRatio(ratioValue);
                            }
                            rlRatiobg.setBackgroundResource(R.drawable.drawable_gray_bg);
                        }
                    }
                });
                // Each selectable field opens its own picker; a field name not matched here gets
                // no click handler.
                if ("使用性质".equals(name)) {
                    tvInput.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUserServicePop(tvInput);
                        }
                    });
                } else if ("注册日期".equals(name)) {
                    tvInput.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 100 and 200 are the request codes the host activity receives in its
                            // result callback for the registration and factory dates.
                            chooseDate(100, tvInput, "注册日期");
                        }
                    });
                } else if ("出厂日期".equals(name)) {
                    if (!isKG) {
                        tvInput.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseDate(200, tvInput, "出厂日期");
                            }
                        });
                    } else {
                        arr.setVisibility(View.GONE);
                    }
                } else if ("实车颜色".equals(name)) {
                    tvInput.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null colour is ignored; otherwise the keyboard is hidden, the
                            // colour name is shown and the full bean is stored on ldv.
                            chooseCarColor(new SelectCarColorPop.SelectColorInterface() {
                                @Override
                                public void selectColor(CarColorBean carColorBean) {
                                    if (carColorBean != null) {
                                        KeyboardUtils.hideSoftInput(activity);
                                        tvInput.setText(carColorBean.getName());
                                        ldv.setChooseColor(carColorBean);
                                    }
                                }
                            });
                        }
                    });
                }
            }
            // Children are added in the sorted order, which the row-index search below relies on.
            ll.addView(layout);
        }
        // The plate and engine rows are found by their label text with the trailing colon; if a
        // row is absent its index stays 0. Each child is cast to LinearLayout, so both row layouts
        // need a LinearLayout root.
        int cphNum = 0, fdjNum = 0;
        for (int i = 0; i < ll.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) ll.getChildAt(i);
            String name = ((TextView) childAt.findViewById(R.id.tvName)).getText().toString();
            if ("车牌号:".equals(name)) {
                cphNum = i;
            }
            if ("发动机号:".equals(name)) {
                fdjNum = i;
            }
        }
        // The gap below a row is 50dp times the number of rows after it. Example: 10 rows, plate
        // at index 2, 3 px per dp: 1500 minus 450 = 1050 px.
        bottomCPH = SizeUtils.dp2px(activity, 50) * ll.getChildCount() - (cphNum + 1) * SizeUtils.dp2px(activity, 50);
        bottomFDJ = SizeUtils.dp2px(activity, 50) * ll.getChildCount() - (fdjNum + 1) * SizeUtils.dp2px(activity, 50);
        LogUtil.e("BOOTOM", "bottomCPH = " + bottomCPH + "  bottomFDJ = " + bottomFDJ);
    }



    public LinearLayout getLl() {
        return ll;
    }

    /**
     * open and close set the handle icon at once; the drawer listeners set it again when the user
     * drags the handle.
     */
    public void open() {
        slidingDrawer.open();
        handle.setImageResource(R.drawable.down);
    }

    public void close() {
        slidingDrawer.close();
        handle.setImageResource(R.drawable.up);
    }

    private void setListener() {
        slidingDrawer
                .setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
                    @Override
                    public void onDrawerOpened() {
                        handle
                                .setImageResource(R.drawable.down);
                    }
                });
        slidingDrawer
                .setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
                    @Override
                    public void onDrawerClosed() {
                        handle.setImageResource(R.drawable.up);
                    }
                });

    }

    /**
     * The popup is created once, and its listener keeps the views from the first call, which is
     * the single plate row. Picking a province sets the prefix, returns focus to the plate box and
     * dismisses the popup. It is anchored to llPP in the activity's layout.
     */
    public void showRegionPopwindow(final TextView tvRegionShort, final EditText etInput) {
        if (popWindow == null) {
            popWindow = new RegionSelectPopWindow(activity);
            popWindow.setListener(ss -> {
                tvRegionShort.setText(ss);
                etInput.requestFocus(etInput.getText().length());
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                popWindow.dismiss();
            });
        }
        popWindow.showAtLocation((View) activity.findViewById(R.id.llPP),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 弹出日期选择
     *
     * @param tvTitle 日期标题 代表谁的日期
     */
    public void chooseDate(int resultCode, final TextView tvInput, String tvTitle) {
        // The picker's earliest date is January 1 1990, and the current text is passed as ymd.
        // setCurInput tells the host which view should receive the picked date when the result
        // comes back.
        int year4String = DateTimeUtils.getYear4String("1990-01");
        int month4String = DateTimeUtils.getMonth4String("1990-01");
        Intent intent = new Intent(activity, SelectDateActivity.class);
        intent.putExtra("Minyear", year4String);
        intent.putExtra("MinMonth", month4String);
        intent.putExtra("MinDay", 1);
        intent.putExtra("title", tvTitle);
        intent.putExtra("ymd", tvInput.getText().toString());
        iSlidingDrawerAble.setCurInput(tvInput);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 选择车身颜色
     */
    public void chooseCarColor(SelectCarColorPop.SelectColorInterface selectCarColorInterface) {
        // A new colour popup is built on each call and attached to rootView.
        SelectCarColorPop selectCarColorPop = new SelectCarColorPop(activity, rootView);
        selectCarColorPop.setSelectColorInterface(selectCarColorInterface);
        selectCarColorPop.showPopwindow();
    }


    /**
     * Preselects the cached service's position in the list, or -1 when none is cached or it is not
     * in the list. A selection writes the matching id and name to the cache, and setting the text
     * fires the row's ratio watcher.
     */
    public void showUserServicePop(final TextView tvInput) {
        List<String> services = AppUtils.getCarCharatcters(carServiceList);
        int selectPos = -1;
        if (cache.getUserService() != null) {
            selectPos = services.indexOf(cache.getUserService());
        }
        ActionSheet.showSelectActionSheet(activity, new ActionSheet.OnActionSheetOptionSelected() {
            @Override
            public void onSelected(String selectService) {
                int id = AppUtils.getCarUseCharatcterId(selectService, carServiceList);
                tvInput.setText(selectService);
                cache.setUserServiceId(id);
                cache.setUserService(selectService);
            }
        }, services, "取消", "选择使用性质", selectPos);
    }

    /**
     * getNameRatio supplies each field's weight; getrlBigTitle must return a view whose layout
     * params are RelativeLayout.LayoutParams; setCurInput records the target view of a date
     * result.
     */
    public interface ISlidingDrawerAble {
        int getNameRatio(String name);

        RelativeLayout getrlBigTitle();

        void setCurInput(TextView tvInput);
    }


    // 升序
    class AlphabeticOrder
            implements Comparator<SlidingData> {

        /**
         * Orders names with a Chinese-locale Collator, fetched again on every comparison.
         */
        @Override
        public int compare(SlidingData a, SlidingData b) {
            String before = a.getName();
            String after = b.getName();
            Collator instance = Collator.getInstance(Locale.CHINESE);
            return instance.compare(before, after);
        }

    }

    // 降序
    class SizeSort implements Comparator<SlidingData> {

        /**
         * Compares b before a, so larger proportions come first. Example: 30 sorts ahead of 10.
         */
        @Override
        public int compare(SlidingData a, SlidingData b) {
            double bProportion = b.getProportion();
            double aProportion = a.getProportion();
            return Double.compare(bProportion, aProportion);
        }
    }
}
