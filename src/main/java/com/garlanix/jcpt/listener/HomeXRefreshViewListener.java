/*
 * Gives empty defaults for every XRefreshView callback, so subclasses override only the ones they
 * need.
 */
package com.garlanix.jcpt.listener;

import com.andview.refreshview.XRefreshView;

/**
 * XRefreshView 简单回调
 */
public abstract class HomeXRefreshViewListener implements XRefreshView.XRefreshViewListener {

    /**
     * Does nothing by default; a subclass must override this for pull-down or pull-up to load any
     * data.
     */
    @Override
    public void onRefresh(boolean isPullDown) {

    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onRelease(float direction) {

        //释放刷新
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
        //滑动和恢复后调用,即手指按下->滑动，手指抬起的时候也会调用
    }
}
