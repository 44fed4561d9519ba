/*
 * Shows a set of create-order entries, choosing the layout and the visible entries from a list of
 * DiffOrderItem. setTypes inflates one of two layouts by item count and hides all four entries. It
 * then reveals and tints those whose orderEnum matches an ORDER_TYPE constant. Clicks go to the
 * IClickListener when one is set, and otherwise to the matching HomeHelper create method. The
 * constructor calls setTypes(null), so a new view already shows the default online entry; later
 * calls rebuild everything.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.data.vo.DiffOrderItem;
import com.garlanix.jcpt.helper.HomeHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeView extends LinearLayout {

    /**
     * Matched against DiffOrderItem.getOrderEnum() in setTypes; items with any other value are
     * ignored.
     */
    public static final int ORDER_TYPE_ONLINE = 1;
    public static final int ORDER_TYPE_OFFLINE = 2;
    public static final int ORDER_TYPE_CSDJ = 3;
    public static final int ORDER_TYPE_SIMPLE_VALUATION = 4; // 简车估值

    public interface IClickListener {
        void onCsdjClick();
        void onOnlineClick();
        void onOfflineClick();
        void onSimpleValuationClick();
    }

    private Context mContext;
    /**
     * Read at click time, so it may be set before or after setTypes; when it is null the handlers
     * fall back to HomeHelper.
     */
    IClickListener iClickListener;

    LinearLayout lin_order_online;
    LinearLayout lin_order_offline;
    LinearLayout lin_order_csdj;
    LinearLayout lin_order_simple_valuation;

    TextView tv_order_online;
    TextView tv_order_offline;
    TextView tv_order_csdj;
    TextView tv_order_simple_valuation;

    List<DiffOrderItem> types = null;

    public OrderTypeView(Context context) {
        this(context, null);
    }

    public OrderTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setTypes(null);
    }

    public IClickListener getiClickListener() {
        return iClickListener;
    }

    public void setiClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
    }

    /**
     * Copies an entry's visibility to its parent only when that parent is a RelativeLayout, so a
     * wrapper around a hidden entry is hidden too. Entries with other parents are left alone.
     */
    public void checkParentView(LinearLayout view) {
        if (view != null && view.getParent() != null) {
            if (view.getParent() instanceof RelativeLayout) {
                ((View) view.getParent()).setVisibility(view.getVisibility());
            }
        }
    }

    private void updateParentView() {
        checkParentView(lin_order_simple_valuation);
        checkParentView(lin_order_csdj);
        checkParentView(lin_order_online);
        checkParentView(lin_order_offline);
    }

    /**
     * Does nothing unless orderColor contains '#'. Color.parseColor throws
     * IllegalArgumentException on strings it cannot read; that is caught and printed, leaving the
     * layout's own background. Corners are 10dp for the layout used with fewer than three types
     * and 7dp otherwise.
     */
    private void setBgColor(View view, int type, String orderColor) {
        if (orderColor != null && orderColor.contains("#")) {
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(type == 0 ? ScreenUtils.dip2px(mContext, 10) : ScreenUtils.dip2px(mContext, 7));
                gradientDrawable.setColor(Color.parseColor(orderColor));
                view.setBackground(gradientDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTypes(List<DiffOrderItem> types) {
        // The given list is kept by reference, not copied. Null is replaced by a new list holding
        // one default entry.
        this.types = types;

        if (this.types == null) { // 需要默认
            this.types = new ArrayList<>();
            initDefault();
        }

        removeAllViews();
        // 设置UI布局
        int type = 0; // 通过数量设置
        if (this.types != null) {
            if (this.types.size() >= 3) {
                type = 1;
            }
        }

        View view = getViewByType(type);
        addView(view);

        // Both layouts must contain all eight ids, since the results are used below without null
        // checks.
        lin_order_simple_valuation = view.findViewById(R.id.lin_order_simple_valuation);
        lin_order_csdj = view.findViewById(R.id.lin_order_csdj);
        lin_order_online = view.findViewById(R.id.lin_order_online);
        lin_order_offline = view.findViewById(R.id.lin_order_offline);

        tv_order_simple_valuation = view.findViewById(R.id.tv_order_simple_valuation);
        tv_order_csdj = view.findViewById(R.id.tv_order_csdj);
        tv_order_online = view.findViewById(R.id.tv_order_online);
        tv_order_offline = view.findViewById(R.id.tv_order_offline);

        // Everything starts hidden so that only entries named in types become visible. If an
        // orderEnum appears twice, the later item's color is applied last.
        lin_order_csdj.setVisibility(View.GONE);
        lin_order_online.setVisibility(View.GONE);
        lin_order_offline.setVisibility(View.GONE);
        lin_order_simple_valuation.setVisibility(View.GONE);

        if (this.types != null) {
            for (int i = 0; i < this.types.size(); i++) {
                if (this.types.get(i).getOrderEnum() == ORDER_TYPE_ONLINE) {
                    lin_order_online.setVisibility(View.VISIBLE);
                    setBgColor(lin_order_online, type, this.types.get(i).getOrderColor());
                }
                if (this.types.get(i).getOrderEnum() == ORDER_TYPE_OFFLINE) {
                    lin_order_offline.setVisibility(View.VISIBLE);
                    setBgColor(lin_order_offline, type, this.types.get(i).getOrderColor());
                }
                if (this.types.get(i).getOrderEnum() == ORDER_TYPE_CSDJ) {
                    lin_order_csdj.setVisibility(View.VISIBLE);
                    setBgColor(lin_order_csdj, type, this.types.get(i).getOrderColor());
                }
                if (this.types.get(i).getOrderEnum() == ORDER_TYPE_SIMPLE_VALUATION) {
                    lin_order_simple_valuation.setVisibility(View.VISIBLE);
                    setBgColor(lin_order_simple_valuation, type, this.types.get(i).getOrderColor());
                }
            }
        }

        // Runs after the visibility loop so the parent wrappers take the final state.
        updateParentView();

        // Each handler returns early when ClickControlTool.isCanNotToClick() reports true, before
        // the listener or HomeHelper is reached.
        lin_order_csdj.setOnClickListener(view1 -> {
            if (ClickControlTool.isCanNotToClick()) {
                return;
            }
            if (iClickListener != null) {
                iClickListener.onCsdjClick();
            } else {
                HomeHelper.createCarHistoryOrder(mContext);
            }
        });

        lin_order_online.setOnClickListener(view1 -> {
            if (ClickControlTool.isCanNotToClick()) {
                return;
            }
            if (iClickListener != null) {
                iClickListener.onOnlineClick();
            } else {
                HomeHelper.createOnlineOrder(mContext);
            }
        });

        lin_order_offline.setOnClickListener(view1 -> {
            if (ClickControlTool.isCanNotToClick()) {
                return;
            }
            if (iClickListener != null) {
                iClickListener.onOfflineClick();
            } else {
                HomeHelper.createOfflineOrder(mContext);
            }
        });

        lin_order_simple_valuation.setOnClickListener(view1 -> {
            if (ClickControlTool.isCanNotToClick()) {
                return;
            }
            if (iClickListener != null) {
                iClickListener.onSimpleValuationClick();
            } else {
                HomeHelper.createSimpleValuationOrder(mContext);
            }
        });
    }

    /**
     * Appends to the types field, so it must run after that field holds a list.
     */
    private void initDefault() {
        DiffOrderItem item = new DiffOrderItem();
        item.setOrderEnum(ORDER_TYPE_ONLINE);
        item.setOrderText("新建云评估订单");
        item.setOrderColor("#6048F5");
        types.add(item);
    }

    /**
     * Inflates with attachToRoot false because setTypes adds the view itself. Any type other than
     * 0 or 1 gives null.
     */
    private View getViewByType(int type) {
        View view = null;
        if (type == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.create_order_layout,
                    this, false);
        } else if (type == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.create_order_layout_3,
                    this, false);
        }
        return view;
    }

}
