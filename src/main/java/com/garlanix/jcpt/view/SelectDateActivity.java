/*
 * Shows a date picker of three wheels (year, month, day) in a full-width window anchored to the
 * bottom of the screen, with year and month ranges taken from intent extras, and returns the
 * chosen date as a year-month-day string. onCreate reads the bounds and an optional "ymd" preset,
 * sets the year range, then calls updateMonth. updateMonth narrows the month wheel for the
 * selected year and then calls updateDay, which sizes the day wheel for that month. Each wheel's
 * listener copies its value into currYear, currMonth or currDay, and year or month changes rerun
 * updateMonth. time_done stores the result through back_data before finishing, and DateBuilder
 * writes the bound extras a caller sends.
 */
package com.garlanix.jcpt.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DateTimeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectDateActivity extends FragmentActivity {

    /**
     * Screen size in pixels, filled in onCreate and used only to size the window.
     */
    int win_width, win_height;
    @BindView(R.id.time_title)
    TextView timeTitle;
    @BindView(R.id.yearNumberPicker)
    MyNumberPicker yearNumberPicker;
    @BindView(R.id.monthNumberPicker)
    MyNumberPicker monthNumberPicker;
    @BindView(R.id.dial_layout)
    LinearLayout dialLayout;
    @BindView(R.id.dayNumberPicker)
    MyNumberPicker dayNumberPicker;
    @BindView(R.id.txtdayNumberPicker)
    TextView txtdayNumberPicker;

    private Unbinder unbinder;
    /**
     * 当前年
     */
    private int currYear = DateTimeUtils.getCurrent(DateTimeUtils.TimeType.YEAR);
    /**
     * 当前月
     */
    private int currMonth = DateTimeUtils.getCurrent(DateTimeUtils.TimeType.MONTH);
    /**
     * 当前天
     */
    private int currDay = DateTimeUtils.getCurrent(DateTimeUtils.TimeType.DAY);
    /**
     * 最大年
     */
    private int maxYear = 0;
    /**
     * 最大月
     */
    private int maxMonth = 0;
    /**
     * 最大天
     */
    private int maxDay = 0;
    /**
     * 最小年
     */
    private int minYear;
    /**
     * 最小月
     */
    private int minMonth = 1;
    /**
     * 最小天
     */
    private int minDay = 1;


    /**
     * Number of years ahead of the current year; when positive, onCreate replaces the year bounds
     * and updateMonth takes its term branch.
     */
    private int term;
    /**
     * Optional preset of the form "year-month" or "year-month-day", split on "-" in onCreate.
     */
    private String ymd;

    private boolean isShowDay = true;//day是否显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        this.setFinishOnTouchOutside(true);
        this.setContentView(R.layout.act_day_sheettime);
        // Binding follows setContentView so the bound views exist; unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        //屏幕宽高
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();// 获得对话框当前的参数值
        Point outSize = new Point();
        d.getSize(outSize);
        win_width = outSize.x;
        // On a 1080x1920 display the window becomes 1080 wide and 960 high, because the height is
        // half the screen and the cast truncates.
        win_height = outSize.y;
        // 设置对话框底部弹出
        p.gravity = Gravity.BOTTOM;
        // 设置参数值，宽高（0.5，1 宽高各占屏幕的比例 ，透明度）
        p.height = (int) (win_height * 0.5);
        p.width = win_width * 1;
        p.alpha = 1.0f;
        getWindow().setAttributes(p);//设置生效
        Intent intent = getIntent();
        //最大年
        maxYear = intent.getIntExtra("maxYear", currYear);
        //最大月
        maxMonth = intent.getIntExtra("maxMonth", currMonth);
        //最大天
        maxDay = intent.getIntExtra("maxDay", currDay);
        //最小年
        minYear = getIntent().getIntExtra("Minyear", currYear - 20);
        minMonth = getIntent().getIntExtra("MinMonth", 1);
        minDay = getIntent().getIntExtra("MinDay", 1);

        term = getIntent().getIntExtra("term", 0);
        ymd = getIntent().getStringExtra("ymd");
        isShowDay = getIntent().getBooleanExtra("isShowDay", true);
        //标题
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            timeTitle.setText(title);
        }
        //隐藏天选择
        if (!isShowDay) {
            dayNumberPicker.setVisibility(View.GONE);
            txtdayNumberPicker.setVisibility(View.GONE);
        }


        // With term 2 while the current year is 2024 and the month is 5, the years run 2024 to
        // 2026 and the lowest month is 5; maxMonth and maxDay keep their extra or default values.
        if (term > 0) {
            minYear = currYear;
            minMonth = currMonth;
            maxYear = currYear + term;

        }
        //最大年
        yearNumberPicker.setMaxValue(maxYear);
        //最小年
        yearNumberPicker.setMinValue(minYear);
        //默认当前年
        yearNumberPicker.setValue(currYear);
        //分三种情况 最大年，中间年，最小年
        if (currYear == maxYear) {
            //当前年是最大年
            monthNumberPicker.setMaxValue(maxMonth);
            monthNumberPicker.setMinValue(1);
            monthNumberPicker.setValue(maxMonth);
            updateDay();
        } else if (currYear == minYear) {
            monthNumberPicker.setMaxValue(12);
            monthNumberPicker.setMinValue(minMonth);
            monthNumberPicker.setValue(minMonth);
            updateDay();
        } else {
            monthNumberPicker.setMaxValue(12);
            monthNumberPicker.setMinValue(1);
            monthNumberPicker.setValue(6);
            updateDay();
        }
        // With wrapping off, each wheel stops at its bounds instead of looping from the last value
        // back to the first.
        yearNumberPicker.setWrapSelectorWheel(false);
        monthNumberPicker.setWrapSelectorWheel(false);
        dayNumberPicker.setWrapSelectorWheel(false);
        //设置不可以编辑
        yearNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Every year or month change reruns updateMonth, so the month and day ranges always follow
        // the current year and month.
        yearNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int value = picker.getValue();
                currYear = value;
                updateMonth();
            }
        });
        monthNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int value = picker.getValue();
                currMonth = value;
                updateMonth();
            }
        });

        dayNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int value = picker.getValue();
                currDay = value;
            }
        });

        // Applies updateMonth's rules once, replacing the provisional month range chosen above.
        updateMonth();
        //默认选中时间
        if (!TextUtils.isEmpty(ymd)) {
            // A part that is not a number throws NumberFormatException and the catch block
            // restores the current date; a preset with one part or more than three parts leaves
            // the wheels as set so far.
            try {
                String[] s = ymd.split("-");
                if (s.length == 2) {
                    yearNumberPicker.setValue(Integer.valueOf(s[0]));
                    currYear = Integer.valueOf(s[0]);
                    updateMonth();
                    // The month is set only after updateMonth has applied the range for the chosen
                    // year, so the wheel's bounds match that year.
                    monthNumberPicker.setValue(Integer.valueOf(s[1]));
                    currMonth = Integer.valueOf(s[1]);
                    updateMonth();
                } else if (s.length == 3) {
                    yearNumberPicker.setValue(Integer.valueOf(s[0]));
                    currYear = Integer.valueOf(s[0]);
                    updateMonth();
                    monthNumberPicker.setValue(Integer.valueOf(s[1]));
                    currMonth = Integer.valueOf(s[1]);
                    updateMonth();
                    dayNumberPicker.setValue(Integer.valueOf(s[2]));
                    currDay = Integer.valueOf(s[2]);
                }

            } catch (Exception e) {
                yearNumberPicker.setValue(currYear);
                updateMonth();
                monthNumberPicker.setValue(currMonth);
                updateMonth();
                dayNumberPicker.setValue(currDay);
            }
        } else {
            // Without a preset, the wheels start on today's year, month and day, each applied
            // after the preceding wheel's range is refreshed.
            yearNumberPicker.setValue(currYear);
            updateMonth();
            monthNumberPicker.setValue(currMonth);
            updateMonth();
            dayNumberPicker.setValue(currDay);
        }
    }

    /**
     * 获取月份的天数
     */

    int getMonthDays(int year, int month) {
        // For example (2024, 2) gives 29, (2023, 2) gives 28 and (2024, 4) gives 30.
        if (is31(month)) {
            return 31;
        }
        if (month == 2) {
            return isRunNian(String.valueOf(year)) ? 29 : 28;
        }
        return 30;
    }

    /**
     * 刷新月
     */
    public void updateMonth() {
        // Outside term mode the maxMonth cap applies when the chosen year equals maxYear if the
        // caller passed maxMonth, else when it equals the system's current year.
        if (term != 0 && term > 0) {
            //最大年与最小年
            int year = yearNumberPicker.getValue();
            // In term mode the chosen year is compared with the term-derived minYear and maxYear.
            if (year == minYear) {
                monthNumberPicker.setMaxValue(12);
                monthNumberPicker.setMinValue(minMonth);
            } else if (year == maxYear) {
                monthNumberPicker.setMaxValue(minMonth);
                monthNumberPicker.setMinValue(1);
            } else {
                monthNumberPicker.setMaxValue(12);
                monthNumberPicker.setMinValue(1);
            }
        } else {
            // 选中年为最大年（未传maxMonth时为系统当前年）时，月份最大为maxMonth
            if (getIntent().hasExtra("maxMonth") ? yearNumberPicker.getValue() == maxYear
                    : currYear == DateTimeUtils.getCurrent(DateTimeUtils.TimeType.YEAR)) {
                monthNumberPicker.setMaxValue(maxMonth);
                monthNumberPicker.setMinValue(1);
            } else if (yearNumberPicker.getValue() == minYear) {
                monthNumberPicker.setMinValue(minMonth);
                monthNumberPicker.setMaxValue(12);
            } else {
                monthNumberPicker.setMaxValue(12);
                monthNumberPicker.setMinValue(1);
            }
        }
        updateDay();
    }

    /**
     * 刷新天
     */
    public void updateDay() {
        int year = yearNumberPicker.getValue();
        int month = monthNumberPicker.getValue();
        // The day cap maxDay applies only in the month that is both maxYear and maxMonth, and
        // minDay applies only in the month that is both minYear and minMonth; any other month runs
        // from 1 to its full length.
        if (year == maxYear && month == maxMonth) {
            dayNumberPicker.setMaxValue(maxDay);
            dayNumberPicker.setMinValue(1);
        } else {
            if (year == minYear && month == minMonth) {
                dayNumberPicker.setMaxValue(getMonthDays(year, month));
                dayNumberPicker.setMinValue(minDay);
            } else {
                dayNumberPicker.setMaxValue(getMonthDays(year, month));
                dayNumberPicker.setMinValue(1);
            }
        }
    }

    /**
     * 是否是31天的月份
     */
    public boolean is31(int i) {
        // Matches the decimal text of 1, 3, 5, 7, 8, 10 and 12 as whole strings, so 11 or 31 do
        // not match.
        Pattern p = Pattern.compile("([13578]|1[02])");
        Matcher m = p.matcher(i + "");
        return m.matches();
    }

    /**
     * 是否是闰年
     */
    public boolean isRunNian(String year) {
        // Only four-character digit strings can match: for example "2024" matches through its last
        // pair 24, "2000" matches as 20 followed by 00, and "1900" does not match.
        Pattern p1 = Pattern
                .compile("(([0-9]{2})(0[48]|[2468][048]|[13579][26])|((0[48]|[2468][048]|[3579][26])00))");
        Matcher m1 = p1.matcher(year);
        return m1.matches();
    }


    //Activity数据回传
    public void cancel(View v) {
        this.finish();
    }

    /**
     * The result is set before finish, so the calling activity receives it.
     */
    public void time_done(View view) {
        back_data();
        this.finish();
    }

    //在dull中点击确定后回传数据(y-m-d)
    public void back_data() {
        // For example, 2024, month 3 and day 7 produce "2024-03-07"; the year is not padded.
        Intent i = new Intent();
        int year = yearNumberPicker.getValue();
        int month = monthNumberPicker.getValue();
        int day = dayNumberPicker.getValue();
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if (month < 10)
            sb.append("0" + month);
        else
            sb.append(month);
        sb.append("-");
        if (day < 10)
            sb.append("0" + day);
        else
            sb.append(day);

        i.putExtra("car_Time_MSG", sb.toString());

        // The string is returned under the key "car_Time_MSG" with RESULT_OK; cancel finishes
        // without setting a result.
        setResult(RESULT_OK, i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        unbinder.unbind();
    }

    /**
     * Writes the title and the six bound extras under the keys the activity reads, including
     * "Minyear" in exactly that case. Every bound is always written, so an unset one arrives as its
     * field default (0 or 1) rather than the activity's fallback.
     */
    public static class DateBuilder {
        /**
         * Left null when setTitle is not called; the activity then keeps the layout's title
         * because it skips empty titles.
         */
        String title;
        /**
         * 最大年
         */
        private int maxYear = 0;
        /**
         * 最大月
         */
        private int maxMonth = 0;
        /**
         * 最大天
         */
        private int maxDay = 0;
        /**
         * 最小年
         */
        private int minYear;
        /**
         * 最小月
         */
        private int minMonth = 1;
        /**
         * 最小天
         */
        private int minDay = 1;

        public DateBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DateBuilder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public DateBuilder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public DateBuilder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public DateBuilder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public DateBuilder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public DateBuilder setMinDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        /**
         * Writes only these seven keys, so "term", "ymd" and "isShowDay" have to be added to the
         * intent separately.
         */
        public Intent build(Intent intent) {
            intent.putExtra("maxYear", maxYear);
            intent.putExtra("maxMonth", maxMonth);
            intent.putExtra("maxDay", maxDay);
            intent.putExtra("Minyear", minYear);
            intent.putExtra("MinMonth", minMonth);
            intent.putExtra("MinDay", minDay);
            intent.putExtra("title", title);
            return intent;
        }
    }
}
