/*
 * Feeds an ExpandableListView with model choices: one group label per entry of mGroupList, and one
 * child list per group in mItemList at the same index. Group headers are inflated fresh on each
 * call, while child rows reuse convertView through an ItemViewHolder stored as the view's tag.
 * Each child row shows the model name with its icon hidden, plus the select marker and a
 * light-blue background only when the model reports isSelect. setData swaps both lists but does
 * not refresh the list itself.
 */
package com.garlanix.jcpt.adpter.carbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeModel;

import java.util.List;

public class ChooseModelExAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<String> mGroupList;
    private List<List<ChooseStyleModeModel>> mItemList;

    public ChooseModelExAdapter(Context context, List<String> mGroupList,List<List<ChooseStyleModeModel>> itemList ){
        this.mContext = context;
        this.mGroupList = mGroupList;
        this.mItemList = itemList;
    }

    /**
     * Both lists must have the same length, since group n reads mItemList.get(n); callers redraw
     * with notifyDataSetChanged afterwards.
     */
    public void setData(List<String> mGroupList,List<List<ChooseStyleModeModel>> mItemList){
        this.mGroupList = mGroupList;
        this.mItemList = mItemList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mItemList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mItemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // No parent is passed and convertView is ignored, so a new header view is built for every
        // group shown.
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
        ((TextView) groupView.findViewById(R.id.item_choose_carmake_group_name)).setText(mGroupList.get(groupPosition));
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle; the holder is kept in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
            holder = new ItemViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
            holder.isSelect = convertView.findViewById(R.id.item_choose_carmake_make_select);
            holder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);

            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder) convertView.getTag();
        }

        ChooseStyleModeModel model = mItemList.get(groupPosition).get(childPosition);

        // The row layout is shared with the make list, which uses the icon; here the icon is
        // hidden on every bind so a recycled row never shows one.
        holder.icon.setVisibility(View.GONE);
        holder.name.setText(model.getName());

        // Both states are set each time because a recycled row carries the last row's marker and
        // background; INVISIBLE keeps the marker's space.
        if(model.isSelect()){
            holder.isSelect.setVisibility(View.VISIBLE);
            holder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
        }else {
            holder.isSelect.setVisibility(View.INVISIBLE);
            holder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class ItemViewHolder {
        ImageView icon;
        TextView name;
        View isSelect;
        LinearLayout mItemLayout;
    }
}
