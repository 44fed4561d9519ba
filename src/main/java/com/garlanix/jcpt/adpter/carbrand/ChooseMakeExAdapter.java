/*
 * Feeds an ExpandableListView that lets the user pick a car make, with a fixed hot-make panel as
 * group 0 and further groups of makes after it. Group labels come from mGroupList, while mItemList
 * holds one child list per group starting at group 1, so child lookups subtract one from the group
 * position. Group 0 always has a single child: a panel of eight slots filled from mHotMakeList,
 * whose taps are sent through the Handler passed to setHandler. Ordinary rows show a logo or
 * default icon, the make name, and a highlighted background when the model is selected. A group
 * labelled "#" shows the "不限品牌" text instead of a make name.
 */
package com.garlanix.jcpt.adpter.carbrand;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseMakeExAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * These three parallel lists hold the eight slots of the hot panel and are rebuilt by
     * initHotMakeView each time the panel is drawn; index i in each refers to the same slot.
     */
    private List<ImageView> mHotMakeIconIMGList;
    private List<TextView> mHotMakeNameTVList;
    private List<LinearLayout> mHotMakeLayoutList;

    /**
     * Hot makes shown in group 0; mItemList.get(n) holds the children of group n + 1.
     */
    private List<ChooseStyleMakeModel> mHotMakeList;
    private List<String> mGroupList;
    private List<List<ChooseStyleMakeModel>> mItemList;


    /**
     * Target for hot-make taps; stays null until setHandler is called.
     */
    private Handler mHandler;

    private static final int TYPE_HOTMAKE = 0;  //热门品牌
    private static final int TYPE_MAKE = 1;

    private static final int TYPE_ALLBRAND = 2; //不限品牌


    public ChooseMakeExAdapter(Context context, List<String> mGroupList, List<ChooseStyleMakeModel> makeModelList,
                               List<List<ChooseStyleMakeModel>> itemList ){
        this.mContext = context;
        this.mGroupList = mGroupList;
        this.mHotMakeList = makeModelList;
        this.mItemList = itemList;
    }

    public void setHandler(Handler handler){
        mHandler = handler;
    }

    /**
     * Swaps the three data lists only; the list is not redrawn until notifyDataSetChanged is
     * called on this adapter.
     */
    public void setData(List<String> mGroupList, List<ChooseStyleMakeModel> mHotMakeList , List<List<ChooseStyleMakeModel>> mItemList){
        this.mGroupList = mGroupList;
        this.mHotMakeList = mHotMakeList;
        this.mItemList = mItemList;
    }


    @Override
    public int getChildTypeCount() {
        // Must cover every value getChildType returns (0, 1 and 2), so recycled child views are
        // only offered to rows of the same type.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {

        if(groupPosition == 0){
            return TYPE_HOTMAKE;//热门汽车品牌
        }

        // Only groups after 0 reach here, and a group whose label is exactly "#" is the all-brand
        // row.
        if("#".equals(mGroupList.get(groupPosition))){
            return TYPE_ALLBRAND;
        }

        return TYPE_MAKE;//品牌item

    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            return 1;
        }else{
            // Group 0 is the hot panel, so group 2 reads the list at mItemList index 1; mItemList
            // therefore needs one entry fewer than mGroupList.
            return mItemList.get(groupPosition - 1).size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            // The whole hot-make list is returned as the one child of group 0.
            return mHotMakeList;
        }else{
            return mItemList.get(groupPosition - 1)
                    .get(childPosition);
        }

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
        // Inflated fresh on every call with no parent, so convertView is never reused for group
        // headers.
        View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_group_layout, null);

        TextView nameTV = (TextView) groupView.findViewById(R.id.item_choose_carmake_group_name);
        nameTV.setText(mGroupList.get(groupPosition));

        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if (getChildType(groupPosition, childPosition) == TYPE_HOTMAKE) {

            // The hot panel is inflated anew each time and its slots are rebound, ignoring
            // convertView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_hotgroup_layout, null);
            initHotMakeView(convertView);

            return convertView;

        }else {

            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_carmake_item_layout, null);
                holder = new ItemViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.item_choose_carmake_make_icon);
                holder.name = (TextView) convertView.findViewById(R.id.item_choose_carmake_make_name);
                holder.isSelect = convertView.findViewById(R.id.item_choose_carmake_make_select);
                holder.mItemLayout = (LinearLayout) convertView.findViewById(R.id.item_choose_carmake_make_itemLayout);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The model is read for the all-brand row too, because its selection state drives the
            // highlight below.
            ChooseStyleMakeModel model = mItemList.get(groupPosition - 1).get(childPosition);

            if (getChildType(groupPosition, childPosition) == TYPE_ALLBRAND) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.name.setText("不限品牌");
            } else {
                //无图片则显示默认图标
                holder.icon.setVisibility(View.VISIBLE);
                // A missing logo URL falls back to the bundled default icon.
                if(model.getMakeLogo()!=null){
                    holder.icon.setImageURI(Uri.parse(model.getMakeLogo()));
                } else {
                    holder.icon.setImageResource(R.drawable.jzgcarchoose_jingzhengu);
                }
                holder.name.setText(model.getMakeName());
            }

            // Both states are set because recycled rows keep the visibility and background of
            // whatever row used them before; INVISIBLE keeps the marker's space so names stay
            // aligned.
            if (model.isSelect()) {
                holder.isSelect.setVisibility(View.VISIBLE);
                holder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_common_light_blue));
            } else {
                holder.isSelect.setVisibility(View.INVISIBLE);
                holder.mItemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            return convertView;
        }
    }

    private void initHotMakeView(View hotView){

        mHotMakeNameTVList = new ArrayList<TextView>();
        mHotMakeIconIMGList = new ArrayList<ImageView>();
        mHotMakeLayoutList = new ArrayList<LinearLayout>();

        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name1));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name2));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name3));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name4));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name5));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name6));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name7));
        mHotMakeNameTVList.add((TextView) hotView.findViewById(R.id.choose_carmake_hot_name8));

        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon1));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon2));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon3));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon4));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon5));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon6));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon7));
        mHotMakeIconIMGList.add((ImageView) hotView.findViewById(R.id.choose_carmake_hot_icon8));

        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout1));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout2));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout3));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout4));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout5));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout6));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout7));
        mHotMakeLayoutList.add((LinearLayout) hotView.findViewById(R.id.choose_carmake_hot_Layout8));

        // mHotMakeList may hold at most eight entries, one per slot; a ninth would index past the
        // slot lists. Slots beyond the list size keep whatever the layout shows.
        for (int i = 0; i < mHotMakeList.size(); i++) {

            mHotMakeNameTVList.get(i).setText(mHotMakeList.get(i).getMakeName());

            if(mHotMakeList.get(i).getMakeLogo()!=null){
                mHotMakeIconIMGList.get(i).setImageURI(Uri.parse(mHotMakeList.get(i).getMakeLogo()));
            } else {
                mHotMakeIconIMGList.get(i).setImageResource(R.drawable.jzgcarchoose_jingzhengu);
            }

            // Each slot gets its own listener object bound to that slot's model.
            mHotMakeLayoutList.get(i).setOnClickListener(new OnHotMakeClickListener(mHotMakeList.get(i)).mOnClickListener);
        }

    }

    class ItemViewHolder {
        ImageView icon;
        TextView name;
        View isSelect;
        LinearLayout mItemLayout;
    }


    /**
     * Wraps a model so the click callback knows which hot make was tapped.
     */
    class OnHotMakeClickListener{

        private ChooseStyleMakeModel makeModel;

        public OnHotMakeClickListener(ChooseStyleMakeModel model){
            makeModel = model;
        }

        /**
         * Field initializers run before the constructor body, but the callback reads makeModel
         * only when clicked, by which time the constructor has stored the model.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the tapped model with the request_buy_car_compare id to
                // AppUtils.sendMessage, using the handler from setHandler.
                AppUtils.sendMessage(mHandler,R.id.request_buy_car_compare,makeModel);
            }
        };
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
