/*
 * Builds a grid of OrderItemView cells from a list of IndexData. initHomeData picks a column count
 * from the list size and adds one horizontal row per floor of cells, with 1px #EDEDED lines
 * between rows. It then fills the rows in list order with vertical divider lines between cells,
 * and appends each cell to the caller's itemViewList.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.data.vo.IndexData;

import java.util.LinkedList;
import java.util.List;

public class OrderListView extends LinearLayout {

    private Context mContext;

    public OrderListView(Context context) {
        this(context, null);
    }

    public OrderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Rebuilds from scratch on every call: existing children and the caller's list are both
     * emptied first. maxHeight becomes the fixed height of every row. An empty list keeps 4
     * columns and zero rows, so nothing is added.
     */
    public void initHomeData(List<OrderItemView> itemViewList, List<IndexData> list, int maxHeight) {
        removeAllViews();
        itemViewList.clear();
        // Sizes divisible by 4 use 4 columns. Otherwise, sizes divisible by 3 or at most 6 use 3,
        // and the rest use 4. For example, 8 gives 4, 9 gives 3, 5 gives 3 and 7 gives 4.
        int columnCount = 4; // 列数
        if (list.size() % 4 != 0) {
            if (list.size() % 3 == 0) {
                columnCount = 3;
            } else {
                if (list.size() <= 6) {
                    columnCount = 3;
                } else {
                    columnCount = 4;
                }
            }
        }
        // Cells split the screen width minus ScreenUtils.dip2px(mContext, 30) evenly. If that
        // conversion gives 90 on a 1080-wide screen with 3 columns, each cell is 330 wide.
        int itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30)) / columnCount;
        ScreenUtils.getScreenHeight(mContext);
        LayoutParams itemParams = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        LayoutParams verSplitParams = new LayoutParams(1, LayoutParams.WRAP_CONTENT);
        LayoutParams horSplitParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // Rounds up to whole rows: 7 items in 4 columns give 1 full row plus a remainder of 3, so
        // 2 rows.
        int lastFloorCount = list.size() % columnCount;
        int floorCount = list.size() / columnCount;
        if (lastFloorCount != 0) {
            floorCount++;
        }
        List<LinearLayout> floorLayoutList = new LinkedList<>();
        LogUtil.e("TAG", maxHeight + "----");
        for (int i = 0; i < floorCount; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            ViewGroup.LayoutParams floorLlParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    maxHeight);
            linearLayout.setLayoutParams(floorLlParams);
            addView(linearLayout);
            floorLayoutList.add(linearLayout);
            if (i < (floorCount - 1)) {
                View lineView = new View(mContext);
                lineView.setBackgroundColor(Color.parseColor("#EDEDED"));
                addView(lineView, horSplitParams);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            OrderItemView itemView = new OrderItemView(mContext);
            // set data
            itemView.setName(list.get(i).getString());
            itemView.setFieldName(list.get(i).getDiffStatusItem().getFieldName());
            if (list.get(i).getDiffStatusItem().getShowReport() == 1) {
                itemView.setReportTAGShow(true);
                itemView.setTodayTagShow(true);
            }
            if (list.get(i).getDiffStatusItem().getShowReport() == 1) {
                itemView.setReportTAGShow(true);
                itemView.setTodayTagShow(true);
            }
            if (list.get(i).getDiffStatusItem().getShowReport() == 1) {
                itemView.setReportTAGShow(true);
                itemView.setTodayTagShow(true);
            }


                itemView.setGoIntent(list.get(i).getaClass());
            // Integer division maps each index to its row: with 4 columns, index 4 lands in the
            // second row.
            LinearLayout floorLl = floorLayoutList.get(i / columnCount);
            floorLl.addView(itemView, itemParams);
            itemViewList.add(itemView);
            // The child count includes earlier dividers, so with 4 columns the limit is 6. After
            // cells 1 to 3 the counts are 1, 3 and 5 and each gets a divider; the 4th cell brings
            // it to 7 and gets none.
            if (floorLl.getChildCount() < (columnCount - 1) * 2) {
                View lineView = new View(mContext);
                lineView.setBackgroundColor(Color.parseColor("#EDEDED"));
                floorLl.addView(lineView, verSplitParams);
            }
        }
    }

}
