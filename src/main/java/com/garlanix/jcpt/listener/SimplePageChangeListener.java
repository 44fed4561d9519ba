package com.garlanix.jcpt.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener for pagers that only care about the newly selected page.
 */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called with the index of the page that became selected.
     */
    public abstract void onPageSelect(int position);
}
