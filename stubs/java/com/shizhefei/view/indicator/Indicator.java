// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator: tab row for a ViewPager): what IndicatorViewPager needs from a tab row.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface Indicator {

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /** The parent handed to the adapter when it makes tab views. */
    ViewGroup getTabContainer();

    /** Replaces the tabs with these views, one per page. */
    void setTabViews(List<View> tabs);

    /** Marks the tab of this page as the selected one. */
    void setCurrentItem(int position);

    void setOnItemSelectListener(OnItemSelectedListener listener);
}
