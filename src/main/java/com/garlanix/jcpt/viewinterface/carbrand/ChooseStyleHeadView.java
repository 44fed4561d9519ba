/*
 * Header with two single-choice filter grids, one per category (biansu and pailiang), filled from
 * ChooseStyleFilterModel lists. showFilterView copies in new lists, hides any category that has no
 * options, marks the option whose id matches the held id, then binds the grids. A tap only toggles
 * that category's held id and hands both ids to the RequestStyleCallBack; select flags and cell
 * backgrounds change only when showFilterView runs again. The callback must be set before the
 * first tap.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleFilterModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleHeadView extends LinearLayout {

    /**
     * Grid, label and adapter for each category; the adapters are created on the first
     * showFilterView call and reused after that.
     */
    private BuyCarGridViewInScroll mBiansuGrid;
    private BuyCarGridViewInScroll mPailiangGrid;
    private TextView mBiansuText;
    private TextView mPailiangText;
    private MyGridViewAdapter mBiansuAdapter;
    private MyGridViewAdapter mPailiangAdapter;
    /**
     * Shared by both grids; the grid's view id decides which category the tapped position belongs
     * to.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (adapterView.getId() == R.id.choose_style_head_biansu_grid) {
                setTextBg(i,true);
            } else if (adapterView.getId() == R.id.choose_style_head_pailiang_grid) {
                setTextBg(i,false);
            }
        }
    };
    /**
     * Lists owned by this view: showFilterView copies the caller's items into them, so later
     * changes to the caller's lists don't reach the grids, though the item objects are shared and
     * get their select flags rewritten.
     */
    private List<ChooseStyleFilterModel> mBiansuList = new ArrayList<>();
    private List<ChooseStyleFilterModel> mPailiangList = new ArrayList<>();
    /**
     * Chosen option id for each category; the empty string means nothing is chosen in that
     * category.
     */
    private String mBiansuId = "";
    private String mPailiangId = "";
    /**
     * Receives every tap; it must be set through setRequestStyleCallBack before the first tap.
     */
    private RequestStyleCallBack mCallBack;

    /**
     * Every constructor builds the same content through initView.
     */
    public ChooseStyleHeadView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the layout without a parent, adds its root as a child of this view, and wires both
     * grids to the shared click listener.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_style_head_layout,null);
        mBiansuGrid = (BuyCarGridViewInScroll) view.findViewById(R.id.choose_style_head_biansu_grid);
        mPailiangGrid = (BuyCarGridViewInScroll) view.findViewById(R.id.choose_style_head_pailiang_grid);
        mBiansuText = (TextView) view.findViewById(R.id.choose_style_head_biansu_text);
        mPailiangText = (TextView) view.findViewById(R.id.choose_style_head_pailiang_text);
        mBiansuGrid.setOnItemClickListener(mOnItemClickListener);
        mPailiangGrid.setOnItemClickListener(mOnItemClickListener);
        addView(view);
    }

    /**
     * 显示筛选
     */
    public void showFilterView(List<ChooseStyleFilterModel> biansuList, List<ChooseStyleFilterModel> pailiangList,boolean isPageNoShowFilter) {
        // When isPageNoShowFilter is false the held ids are reset, so every option shows
        // unselected; when true the previous ids survive and the matching options are marked
        // again.
        if(!isPageNoShowFilter) {
            this.mBiansuId = "";
            this.mPailiangId = "";
        }
        // Clearing and then refilling keeps the same list objects the adapters already hold, so
        // notifyDataSetChanged later sees the new items. The steps after this must run in order:
        // showFilterType clears the id of an empty category before initShowFilterColor reads the
        // ids, and the flags are set before the grids are bound.
        this.mBiansuList.clear();
        this.mPailiangList.clear();
        // A null list argument makes addAll throw a NullPointerException here.
        this.mBiansuList.addAll(biansuList);
        this.mPailiangList.addAll(pailiangList);

        //是否显示筛选类型
        showFilterType();
        //初始化筛选项颜色
        initShowFilterColor(isPageNoShowFilter);
        //设置显示GridView
        showGridView();
    }

    /**
     * Drops both selections without touching the select flags or the grids; the next
     * showFilterView call then marks nothing.
     */
    public void clearFilterParams(){
        this.mBiansuId = "";
        this.mPailiangId = "";
    }

    /**
     * 显示GridView
     */
    private void showGridView() {
        // The first call creates each adapter and attaches it; later calls rebind the same list
        // and notify, so the grid redraws every cell.
        if (mBiansuAdapter == null) {
            mBiansuAdapter = new MyGridViewAdapter();
            mBiansuAdapter.setmList(mBiansuList);
            mBiansuGrid.setAdapter(mBiansuAdapter);
        } else {
            mBiansuAdapter.setmList(mBiansuList);
            mBiansuAdapter.notifyDataSetChanged();
        }
        if (mPailiangAdapter == null) {
            mPailiangAdapter = new MyGridViewAdapter();
            mPailiangAdapter.setmList(mPailiangList);
            mPailiangGrid.setAdapter(mPailiangAdapter);
        } else {
            mPailiangAdapter.setmList(mPailiangList);
            mPailiangAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化筛选项颜色
     */
    private void initShowFilterColor(boolean isPageNoShowFilter) {
        // An option is marked only when its id equals the held id and isPageNoShowFilter is true.
        // For example, a held id "2" with options "1", "2" and "3" marks only the second; with the
        // flag false, all three end up unselected.
        if (!TextUtils.isEmpty(mBiansuId)) {
            for (int i = 0; i < mBiansuList.size(); i++) {
                if (mBiansuList.get(i).getId().equals(mBiansuId) && isPageNoShowFilter) {
                    mBiansuList.get(i).setSelect(true);
                } else {
                    mBiansuList.get(i).setSelect(false);
                }
            }
        } else {
            // With no held id, every option in this category is cleared.
            for (int j = 0; j < mBiansuList.size(); j++) {
                mBiansuList.get(j).setSelect(false);
            }
        }

        // Same rule for the second category, checked independently of the first.
        if (!TextUtils.isEmpty(mPailiangId)) {
            for (int i = 0; i < mPailiangList.size(); i++) {
                if (mPailiangList.get(i).getId().equals(mPailiangId)&&isPageNoShowFilter) {
                    mPailiangList.get(i).setSelect(true);
                } else {
                    mPailiangList.get(i).setSelect(false);
                }
            }
        } else {
            for (int j = 0; j < mPailiangList.size(); j++) {
                mPailiangList.get(j).setSelect(false);
            }
        }
    }

    /**
     * 显示筛选项类型是否显示
     */
    private void showFilterType() {
        // An empty list hides both the label and the grid for that category and forgets its held
        // id, so a stale id isn't reported on later taps.
        if (mBiansuList.size() == 0) {
            mBiansuText.setVisibility(GONE);
            mBiansuGrid.setVisibility(GONE);
            mBiansuId = "";
        } else {
            mBiansuText.setVisibility(VISIBLE);
            mBiansuGrid.setVisibility(VISIBLE);
        }
        if (mPailiangList.size() == 0) {
            mPailiangText.setVisibility(GONE);
            mPailiangGrid.setVisibility(GONE);
            mPailiangId = "";
        } else {
            mPailiangText.setVisibility(VISIBLE);
            mPailiangGrid.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles the tapped option: if it is already marked, that category's id is cleared; otherwise
     * it becomes the tapped option's id, and the other category's id is kept. The loop acts only
     * when position is in range; an out-of-range position leaves the id unchanged but still fires
     * the callback.
     */
    private void setTextBg(int position,boolean isBiansu) {
        if (isBiansu) {
            for (int i = 0; i < mBiansuList.size(); i++) {
                if (position == i) {
                    if (mBiansuList.get(position).isSelect()) {
                        mBiansuId = "";
                    } else {
                        mBiansuId = mBiansuList.get(position).getId();
                    }
                }
            }
        } else {
            for (int i = 0; i < mPailiangList.size(); i++) {
                if (position == i) {
                    if (mPailiangList.get(position).isSelect()) {
                        mPailiangId = "";
                    } else {
                        mPailiangId = mPailiangList.get(position).getId();
                    }
                }
            }
        }
        // Sends both ids with true as the last argument. For example, tapping unmarked id "5" in
        // biansu sends ("5", current pailiang id, true). isSelect is only read here, so tapping
        // "5" again clears it only if showFilterView has refreshed the flags after the previous
        // tap.
        mCallBack.toReloadStyleList(mBiansuId,mPailiangId,true);
    }

    public ChooseStyleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ChooseStyleHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Adapter backed by a list reference that setmList provides; it must be set before the grid
     * asks for the count.
     */
    private class MyGridViewAdapter extends BaseAdapter {

        List<ChooseStyleFilterModel> mList;

        public void setmList(List<ChooseStyleFilterModel> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell view is inflated on every call and convertView is not reused, so each
            // notifyDataSetChanged rebuilds every cell from the current select flags.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choosestyle_head_tag_layout,null);
            TextView tv = (TextView) view.findViewById(R.id.item_chooseStyle_head_tag_text);
            ChooseStyleFilterModel model = mList.get(position);
            tv.setText(model.getName());
            // The select flag alone decides which background and text color resources the cell
            // gets.
            if (model.isSelect()) {
                tv.setBackgroundResource(R.drawable.bg_blue_style_head_tag_1);
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.bg_white_style_head_tag);
                tv.setTextColor(getResources().getColor(R.color.text_filter_darkgrey));
            }
            return view;
        }
    }

    /**
     * Replaces the single receiver; only the latest one gets taps.
     */
    public void setRequestStyleCallBack (RequestStyleCallBack callBack) {
        mCallBack = callBack;
    }

    //筛选回调
    public interface RequestStyleCallBack {
        void toReloadStyleList(String biansu,String pailiang,boolean isClickFilter);
    }

}
