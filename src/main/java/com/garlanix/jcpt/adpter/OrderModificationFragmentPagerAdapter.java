/*
 * Supplies the two tabs of an order screen: position 0 is the order-details editing fragment and
 * position 1 is the order-status fragment. getItem records an analytics event and picks the detail
 * fragment from the task type and the order status given at construction. getPageTitle returns the
 * matching tab labels. getItemPosition returns POSITION_NONE, so a data-set refresh makes the
 * pager rebuild its pages.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlanix.jcpt.ui.fragment.NewOrderRejectedModificationFragment;
import com.garlanix.jcpt.ui.fragment.OrderModificationEighteen3Fragment;
import com.garlanix.jcpt.ui.fragment.OrderModificationOfflineFragment;
import com.garlanix.jcpt.ui.fragment.OrderStatusFragment;
import com.umeng.analytics.MobclickAgent;

public class OrderModificationFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String taskVersion;
    private final int orderStatus;
    final int PAGER_COUNT = 2;

    private final String taskType;
    private final Context context;

    /**
     * taskType must be non-null, because getItem calls equals on it.
     */
    public OrderModificationFragmentPagerAdapter(Context context, String taskType, String taskVersion, int orderStatus, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.taskType = taskType;
        this.taskVersion = taskVersion;
        this.orderStatus = orderStatus;
    }

    @Override
    public Fragment getItem(int position){
        Fragment fragment = null;
        switch (position) {
            case 0:
                MobclickAgent.onEvent(context, "zhengzaiguzhi_xiangqing_18_6_xianxia");
                // Task type "3" takes precedence over the status check, so a type-"3" order with
                // status 9 still gets the offline fragment. Otherwise status 9 selects the
                // rejected-modification fragment, and every other status selects the default
                // editing fragment.
                if (this.taskType.equals("3")){
                    MobclickAgent.onEvent(context, "tuihuixianxia_dianji_xiugai");
                    fragment = new OrderModificationOfflineFragment();
                } else if (this.orderStatus == 9) {
                    fragment = new NewOrderRejectedModificationFragment();
                } else {
                    fragment = new OrderModificationEighteen3Fragment();
                }
                break;
            case 1:
                MobclickAgent.onEvent(context, "zhengzaiguzhi_dingdanzhuangtai");
                fragment = new OrderStatusFragment();
                break;
            default:
                // getCount returns 2, so with a standard ViewPager this branch is not used for a
                // normal tab.
                fragment = OrderStatusFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount(){
        return PAGER_COUNT;
    }

    @Override
    public int getItemPosition(Object object)
    {
        //实际情况参考FragmentPagerAdapter和FragmentStatePagerAdapter的getItemPosition方法
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 1:
                title = "订单状态";
                break;
            // Every position other than 1, including 0, gets the order-details title.
            default:
                title = "订单详情";
                break;
        }
        return title;
    }
}
