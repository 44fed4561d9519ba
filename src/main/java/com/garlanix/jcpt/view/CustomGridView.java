package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;

import java.util.ArrayList;

/**
 * Grid of product-type choices, three per row, with single selection. A tap on an unselected
 * item selects it (and only it); a tap on the selected item clears the selection. After the
 * selection changed the listener is told which item was tapped; getSelectedList then holds the
 * selected index, or nothing.
 */
public class CustomGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int COLOR_SELECTED = 0xFF3F80E2;
    private static final int COLOR_NORMAL_TEXT = 0xFF333333;
    private static final int COLOR_NORMAL_BORDER = 0xFFDDDDDD;

    private CustomGridViewAdapter adapter;
    private OnCustomGridViewItemClickListener onItemClickListener;
    private final ArrayList<Integer> selectedList = new ArrayList<>();
    private final int spacing;
    private final int itemHeight;

    public CustomGridView(Context context) {
        this(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        spacing = (int) (10 * density);
        itemHeight = (int) (34 * density);
    }

    public void setAdapter(CustomGridViewAdapter adapter) {
        this.adapter = adapter;
        // Indexes past the new item count no longer mean anything.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            if (selectedList.get(i) >= count) {
                selectedList.remove(i);
            }
        }
        buildItems();
    }

    public void setOnItemClickListener(OnCustomGridViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Indexes of the selected items: empty or one index.
     */
    public ArrayList<Integer> getSelectedList() {
        return selectedList;
    }

    /**
     * Selects the item at position (and clears any other selection). A negative position clears
     * the selection.
     */
    public void setSelectedList(int position) {
        selectedList.clear();
        if (position >= 0) {
            selectedList.add(position);
        }
        refreshStates();
    }

    private void buildItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int pad = spacing / 2;
            item.setPadding(pad, 0, pad, 0);
            item.setText(labelOf(adapter.getItemContent(i)));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTapped(v, position);
                }
            });
            addView(item);
        }
        refreshStates();
    }

    private static String labelOf(ProductTypeData.ProductType type) {
        if (type == null) {
            return "";
        }
        if (!TextUtils.isEmpty(type.getPgCombinationShowName())) {
            return type.getPgCombinationShowName();
        }
        if (!TextUtils.isEmpty(type.getPgCombinationName())) {
            return type.getPgCombinationName();
        }
        return type.getProductName() == null ? "" : type.getProductName();
    }

    private void onItemTapped(View item, int position) {
        if (selectedList.contains(position)) {
            selectedList.clear();
        } else {
            selectedList.clear();
            selectedList.add(position);
        }
        refreshStates();
        if (onItemClickListener != null) {
            onItemClickListener.onCustomGridViewItemClick(this, item, position);
        }
    }

    private void refreshStates() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = selectedList.contains(i);
            child.setSelected(selected);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(3 * density);
            bg.setStroke(Math.max(1, (int) density), selected ? COLOR_SELECTED : COLOR_NORMAL_BORDER);
            bg.setColor(selected ? 0x1A3F80E2 : 0xFFFFFFFF);
            child.setBackground(bg);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL_TEXT);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cellWidth = Math.max(0, (contentWidth - spacing * (COLUMNS - 1)) / COLUMNS);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        int height = getPaddingTop() + getPaddingBottom()
                + rows * itemHeight + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int cellWidth = Math.max(0, (contentWidth - spacing * (COLUMNS - 1)) / COLUMNS);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cellWidth + spacing);
            int top = getPaddingTop() + row * (itemHeight + spacing);
            getChildAt(i).layout(left, top, left + cellWidth, top + itemHeight);
        }
    }

    public interface OnCustomGridViewItemClickListener {
        void onCustomGridViewItemClick(CustomGridView parent, View view, int position);
    }
}
