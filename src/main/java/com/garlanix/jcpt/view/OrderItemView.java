/*
 * Defines a clickable tile that shows a name, a count, a red-dot marker, a report badge and a
 * today badge, inflated from order_item_view. Initial name, count and badge flags come from the
 * OrderItemView styleable attributes when the view is built from XML, and setters can change them
 * later. A single click passes the name to HomeHelper.setClickEvent and hides the red dot. It then
 * either calls the registered OnClickeable or, if none is set, starts the activity class given to
 * setGoIntent. All constructors chain to the three-argument one, so init always runs once.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.listener.CustomClickListener;

public class OrderItemView extends RelativeLayout {
    Context context;
    TextView txtName;
    TextView txtNum;
    ImageView imgRedCircle;
    ImageView imgReport;
    RelativeLayout rel_root;
    ImageView txtTodayTag;

    /**
     * Cached values: name is passed to the click event, and the two flags mirror the current badge
     * visibility set through the setters.
     */
    String name;
    String num;
    boolean isShowRedCircleTag;
    boolean isShowReportTag;
    Class goClass;
    /**
     * Only stored and returned here; no code in this class reads it.
     */
    String fieldName;


    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        this.context = context;
        View view = View.inflate(context, R.layout.order_item_view, this);
        // Without attrs, as when built from code, name and num stay null and both flags stay
        // false, so the tile starts blank with no badges.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OrderItemView);
            name = typedArray.getString(R.styleable.OrderItemView_oiv_name);
            num = typedArray.getString(R.styleable.OrderItemView_oiv_num);
            isShowRedCircleTag = typedArray.getBoolean(R.styleable.OrderItemView_oiv_showRedCircleTag, false);
            isShowReportTag = typedArray.getBoolean(R.styleable.OrderItemView_oiv_showReportTag, false);
            // The TypedArray must be recycled once the values are copied out; it is not used after
            // this.
            typedArray.recycle();
        }
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtNum = (TextView) view.findViewById(R.id.txt_num);
        imgRedCircle = (ImageView) view.findViewById(R.id.img_circle_red);
        imgReport = (ImageView) view.findViewById(R.id.img_report_tag);

        rel_root = (RelativeLayout) view.findViewById(R.id.rel_root);
        txtTodayTag = (ImageView) view.findViewById(R.id.txt_today_tag);


        txtName.setText(name);
        // A null count from XML is shown as empty text, while setNum shows "0" for the same case.
        if (num != null) {
            txtNum.setText(num);
        } else {
            txtNum.setText("");
        }

        setRedCircleShow(isShowRedCircleTag);
        setReportTAGShow(isShowReportTag);
        // The today badge always starts hidden, whatever the XML says; only setTodayTagShow can
        // reveal it.
        txtTodayTag.setVisibility(GONE);

        rel_root.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                HomeHelper.setClickEvent(context, name);
                // The red dot is cleared on every handled click, before the callback or activity
                // launch.
                setRedCircleShow(false);
                // A registered callback takes priority: goClass is used only when no OnClickeable
                // is set, and with neither set the click only logs and clears the dot.
                if (onClickeable != null) {
                    onClickeable.onItemClick();
                } else if (goClass != null) {
                    Intent intent = new Intent(context, goClass);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFastClick(View v) {
            }
        });

    }

    /**
     * Besides showing or hiding the dot, it also switches the count text between two fixed colors,
     * so the count's color follows the dot's state.
     */
    public void setRedCircleShow(boolean isShow) {
        isShowRedCircleTag = isShow;
        if (isShow) {
            imgRedCircle.setVisibility(View.VISIBLE);
            txtNum.setTextColor(Color.parseColor("#4E64EF"));
        } else {
            imgRedCircle.setVisibility(View.GONE);
            txtNum.setTextColor(Color.parseColor("#ADADAD"));
        }
    }

    /**
     * Unlike the other badges, this state is not stored in a field and only changes the view's
     * visibility.
     */
    public void setTodayTagShow(boolean isShow) {
        if (isShow) {
            txtTodayTag.setVisibility(View.VISIBLE);
        } else {
            txtTodayTag.setVisibility(View.GONE);
        }
    }


    public void setReportTAGShow(boolean isShow) {
        isShowReportTag = isShow;
        if (isShow) {
            imgReport.setVisibility(View.VISIBLE);
        } else {
            imgReport.setVisibility(View.GONE);
        }
    }


    /**
     * Forces the report badge visible before swapping its image, so setting an image always shows
     * it.
     */
    public void setReportTAGImg(int resID) {
        setReportTAGShow(true);
        imgReport.setImageResource(resID);
    }

    /**
     * Package-private, so only classes in this package can implement it and register a click
     * callback.
     */
    interface OnClickeable {
        void onItemClick();
    }

    OnClickeable onClickeable;

    public void setOnClickeable(OnClickeable onClickeable) {
        this.onClickeable = onClickeable;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        txtName.setText(this.name);
    }

    public String getNum() {
        return num;
    }

    /**
     * Empty, null or the text "null" in any case are stored and shown as "0", e.g. setNum("NULL")
     * displays 0 and getNum then returns "0".
     */
    public void setNum(String num) {
        this.num = num;
        if (TextUtils.isEmpty(num) || "null".equalsIgnoreCase(num)) {
            this.num = "0";
        }
        txtNum.setText(String.valueOf(this.num));

    }

    /**
     * Started with a plain Intent from the stored context on click, only when no OnClickeable is
     * registered.
     */
    public void setGoIntent(Class goClass) {
        this.goClass = goClass;
    }
}
