/*
 * Presents account groups as a collapsible list, with a header row for each group and, when the
 * group is expanded, its members as child rows. The expand flag lives on each GroupsBean, so
 * getChildrenCount, the header arrow and expandGroup/collapseGroup all read or write the same
 * state. The toggle methods set that flag before notifying, so the refresh sees the new child
 * count. Child rows show a member's phone, a shortened name and a status. They also show a renewal
 * area whose click reaches the IViewListener set by setiViewListener, with the row's group and
 * child positions.
 */
package com.garlanix.jcpt.adpter.phonemanager;

import android.content.Context;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.view.ArrowView;

import java.util.List;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The adapter keeps this reference rather than a copy, so callers change what is shown by
     * mutating the list and then notifying. A null list yields zero groups.
     */
    List<AccountGroup2MemberInfoVo.GroupsBean> groups;
    /**
     * May stay null; clicks on the renewal area are then ignored.
     */
    IViewListener iViewListener;

    public void setiViewListener(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    public GroupedListAdapter(Context context, List<AccountGroup2MemberInfoVo.GroupsBean> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, which is how collapsing hides member rows without
        // removing them from the data.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        AccountGroup2MemberInfoVo.GroupsBean element = groups.get(groupPosition);
        return element != null ? element.getMemberCount() : 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adapter_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AccountGroup2MemberInfoVo.GroupsBean bean = groups.get(groupPosition);
        ArrowView arrowView = (ArrowView) holder.get(R.id.img_arrow);
        // The arrow points up for an expanded group and down otherwise, matching the flag that
        // getChildrenCount reads.
        if (bean != null && bean.isExpand()) {
            arrowView.changeArrowUp();
        } else {
            arrowView.changeArrowDown();
        }
        int count = bean.getMemberCount();

        // For a group named Sales with 3 members, the header reads "Sales (3)".
        holder.setText(R.id.txt_header, bean.getGroupName() + " (" + count + ")");
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AccountGroup2MemberInfoVo.GroupsBean.GroupListBean bean = groups.get(groupPosition).getGroupList().get(childPosition);
        if (bean != null) {
            ArrowView arrowView = (ArrowView) holder.get(R.id.img_arrow);
            arrowView.changeArrowRight();
            holder.setText(R.id.txt_phone, bean.getItemMobile());
            String telName = bean.getTelName();
            // Names longer than five characters are cut to five and suffixed, so "Alexander" shows
            // as "Alexa..."; null or short names are shown unchanged.
            if (telName != null && telName.length() > 5) {
                telName = telName.substring(0,5) +"...";
            }
            holder.setText(R.id.txt_name, telName);
            holder.setText(R.id.txt_status, bean.getStatusDes());
            View rlXq = holder.get(R.id.rlXq);
            // The area is shown only when getRenewal() is exactly 1; any other value hides it.
            if (bean.getRenewal() == 1) {
                rlXq.setVisibility(View.VISIBLE);
            } else {
                rlXq.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so the lambda captures the positions of the
            // row now being shown.
            rlXq.setOnClickListener(v -> {
                if (iViewListener != null) iViewListener.onXqClick(groupPosition, childPosition);
            });

        }
    }

    /*
     * 是否展开折叠
     * */
    public boolean isExpand(int groupPosition) {
        return groups.get(groupPosition) == null ? false : groups.get(groupPosition).isExpand();
    }

    /*
     * 展开 groupPosition 指定的 group
     *
     * */
    public void expandGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(true);
        if (animate) {
            // Animated expansion notifies the insertion of this group's child rows; otherwise the
            // whole list is refreshed.
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /*
     * 折叠 groupPosition 指定的 group
     *
     * */
    public void collapseGroup(int groupPosition) {
        // Collapsing without an animate argument is never animated.
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public interface IViewListener{
        void onXqClick(int groupPosition, int childPosition);
    }


}
