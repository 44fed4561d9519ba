/*
 * Feeds an ExpandableListView with style choices, grouped by the labels in mGroupList, with the
 * matching child list at the same index of mItemList. Headers show the group label with an up or
 * down arrow that follows the expanded state, and are rebuilt on every call. Child rows reuse
 * convertView through an ItemViewHolder tag and show the style name followed by its getNowMsrp
 * value and "万", with a light-blue background for a selected style. Unlike the make and model
 * lists, no select marker is looked up.
 */
package com.garlanix.jcpt.adpter.carbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModel;

import java.util.List;

public class ChooseStyleExAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<String> mGroupList;
    private List<List<ChooseStyleModel>> mItemList;

    public ChooseStyleExAdapter(Context context, List<String> mGroupList,List<List<ChooseStyleModel>> itemList){
        this.mContext = context;
        this.mGroupList = mGroupList;
        this.mItemList = itemList;
    }

    /**
     * Replaces both lists without redrawing; group n reads mItemList.get(n), so both lists need
     * equal lengths.
     */
    public void setData(List<String> mGroupList, List<List<ChooseStyleModel>> mItemList){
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
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);
        // Inflating with a null parent drops the layout root's own params, so fill-parent width
        // and wrap-content height are set here for the list.
        groupView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView v = (TextView) groupView.findViewById(R.id.item_choose_carmake_group_name);
        v.setText(mGroupList.get(groupPosition));
        ImageView imageView = (ImageView) groupView.findViewById(R.id.img_arrow);
        imageView.setVisibility(View.VISIBLE);
        // isExpanded comes from the list at each redraw, so the arrow flips when the group opens
        // or closes.
        if(isExpanded){
            imageView.setImageResource(R.drawable.arrow_up_solid);
        }else{
            imageView.setImageResource(R.drawable.arrow_down_solid);
        }
        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
            holder = new ItemViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
            holder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);

            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder) convertView.getTag();
        }

        ChooseStyleModel model = mItemList.get(groupPosition).get(childPosition);

        // The shared row layout has an icon that this list never shows.
        holder.icon.setVisibility(View.GONE);
        // Three spaces separate name and price; a style named A with a getNowMsrp of 12.5 shows "A
        // 12.5万".
        holder.name.setText(model.getName() +"   " + model.getNowMsrp() + "万");

        // The background is set in both branches so a recycled row does not keep the previous
        // row's highlight.
        if(model.isSelect()){
            holder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
        }else {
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
        LinearLayout mItemLayout;
    }
}
