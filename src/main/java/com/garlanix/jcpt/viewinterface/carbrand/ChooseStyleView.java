/*
 * A LinearLayout that shows the car styles of one series, grouped under group names, in an
 * expandable list with a filter header on top, and can swap that list for a network error panel.
 * Back, search, child picks, header filter changes and reload taps are all forwarded to the
 * ChooseStyleViewCallBack from setChooseStyleViewCallBack. That callback must be set before the
 * view can receive any of these events. showStyleListView stores a ChooseStyleResult, rebuilds the
 * two index-aligned group and item lists and creates a new adapter. setStyleChildSelect can then
 * mark one style by id. isFreshStyle carries the header's refresh flag from a filter request to
 * the next rebuild.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.carbrand.ChooseStyleExAdapter;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;

import java.util.ArrayList;
import java.util.List;

/*
 * 车辆款型
 */
public class ChooseStyleView extends LinearLayout
{
    /**
     * Every listener in this class calls this directly, so it must be set before the user can tap
     * anything.
     */
    private  ChooseStyleViewCallBack mStyleViewCallBack ;

    /**
     * Replaced by a new instance on each rebuild; setItemSelectPosition uses it, so a selection
     * only works after data has been shown.
     */
    private ChooseStyleExAdapter mExAdapter ;

    private LinearLayout mTitleTransparentView ;//透明
    private LinearLayout mListLinearLayout ;//款型列表
    private LinearLayout mErrorLinearLayout ;//网络错误视图
    private NetErrorView mNetErrorView ;

    private ExpandableListView mStyleExListView ;

    private ChooseStyleHeadView mHeadView ;//款型顶部视图
    /**
     * Set by the header's filter request and read then cleared by the next showStyleListData, so
     * only one rebuild passes it on.
     */
    private boolean isFreshStyle = false;//刷新款型

    /**
     * Group and child indexes of the currently marked style; -1 in either means nothing is marked.
     * Both are reset whenever the list is rebuilt or a new filter request starts.
     */
    private int mSelectGroupPosition = -1;
    private int mSelectChildPosition = -1;

    /**
     * The last result given to showStyleListView; showStyleListData reads its gearbox,
     * displacement and year-group lists.
     */
    private ChooseStyleResult mStyleResult ;

    public ChooseStyleView(Context context)
    {
        super(context);

        initView(context);
    }


    public ChooseStyleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public ChooseStyleView(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs,defStyle);

        initView(context);
    }

    private void initView(Context context)
    {
        // Inflated without a parent, so the fill-parent layout params are set by hand further down
        // before adding it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.choose_carmake_style_pop_layout,null) ;
        rootView.findViewById(R.id.choose_carmake_style_pop_back).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.choose_carmake_style_pop_search).setOnClickListener(mOnClickListener);

        mStyleExListView = (ExpandableListView)rootView.findViewById(R.id.choose_carmake_style_pop_exListView) ;
        mStyleExListView.setOnChildClickListener(mOnChildItemClick);
        // A null indicator removes the default expand arrow from the group rows.
        mStyleExListView.setGroupIndicator(null);
        mStyleExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // expandGroup returns true only when the group was collapsed, so the first tap
                // expands it and consumes the event. A tap on an expanded group returns false,
                // which lets the list's default handling collapse it.
                return mStyleExListView.expandGroup(groupPosition);
            }
        });

        mHeadView = new ChooseStyleHeadView(context) ;
        // Added as a list header, so the filter area scrolls together with the style rows.
        mStyleExListView.addHeaderView(mHeadView);
        mHeadView.setRequestStyleCallBack(mRequestStyleCallBack);

        mErrorLinearLayout = (LinearLayout) rootView.findViewById(R.id.choose_carmake_style_pop_errorLayout) ;//显示错误界面
        mListLinearLayout = (LinearLayout) rootView.findViewById(R.id.choose_carmake_style_pop_ListLayout) ;//显示列表
        mTitleTransparentView = (LinearLayout) rootView.findViewById(R.id.choose_carmake_style_transparent) ;//顶部透明背景

        mNetErrorView=(NetErrorView) rootView.findViewById(R.id.choose_carmake_style_pop_errorView);
        // Starts in network error mode with an empty message, so the text from the layout is kept.
        mNetErrorView.setEmptyViewType(NetErrorView.EmptyViewType.NetError,"");
        mNetErrorView.setmReLoadDataCallBack(new NetErrorView.ReLoadDataCallBack() {
            @Override
            public void toReloadData() {
                // Requests the list again with empty strings for both filter ids and false for the
                // refresh flag.
                mStyleViewCallBack.toReloadStyleList("","",false);
            }
        });

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);

        addView(rootView);
    }

    private OnClickListener mOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.choose_carmake_style_pop_back:
                {
                    mStyleViewCallBack.setStyleViewGone();
                }
                break;

                case R.id.choose_carmake_style_pop_search:
                {
                    mStyleViewCallBack.toChooseMakeSearchActivity();
                }
                break;
            }
        }
    };

    public void setChooseStyleViewCallBack(ChooseStyleViewCallBack styleViewCallBack)
    {
        this.mStyleViewCallBack = styleViewCallBack ;
    }

    /**
     * Filter changes from the header clear the old selection indexes, since the list will be
     * rebuilt. The ids are forwarded with false, and isRefresh is kept locally for the next
     * showFilterView call.
     */
    private ChooseStyleHeadView.RequestStyleCallBack mRequestStyleCallBack = new ChooseStyleHeadView.RequestStyleCallBack()
    {
        @Override
        public void toReloadStyleList(String transmissionIds, String disIds, boolean isRefresh)
        {
            mSelectGroupPosition = -1;
            mSelectChildPosition = -1;

            mStyleViewCallBack.toReloadStyleList(transmissionIds,disIds,false);

            isFreshStyle = isRefresh ;
        }
    };

    private ExpandableListView.OnChildClickListener mOnChildItemClick = new ExpandableListView.OnChildClickListener()
    {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
        {
            // Reads by the same group and child indexes the adapter was built with; this relies on
            // mStyleGroupList and mStyleItemList staying index-aligned.
            ChooseStyleModel mStyleModel = mStyleItemList.get(groupPosition).get(childPosition) ;

            // Stamps the group name onto the model, so the receiver gets both the style and its
            // group.
            mStyleModel.setStyleGroupName(mStyleGroupList.get(groupPosition));

            mStyleViewCallBack.setReturnStyleInfo(mStyleModel);

            // Returning false leaves the event unconsumed.
            return false;
        }
    };

    //款型分组
    private List<String> mStyleGroupList = new ArrayList<>();
    //每组的款型
    private List<List<ChooseStyleModel>> mStyleItemList = new ArrayList<>();

    /**
     * Hides the error panel and shows the list before the rebuild, so a successful load always
     * replaces an earlier error state.
     */
    public void showStyleListView(ChooseStyleResult mStyleResult)
    {
        this.mStyleResult = mStyleResult ;

        mErrorLinearLayout.setVisibility(GONE);
        mListLinearLayout.setVisibility(VISIBLE);

        showStyleListData();
    }

    /**
     * Clears the flag on the previously marked model, sets it on the new one, stores the new
     * indexes and refreshes the adapter. Both indexes must be valid in the current lists.
     */
    private void setItemSelectPosition(int selectGroup,int selectItem)
    {
        //取消之前选中的款型
        if(mSelectGroupPosition != -1 && mSelectChildPosition != -1){
            mStyleItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        //当前选中款型
        mStyleItemList.get(selectGroup).get(selectItem).setSelect(true);

        mSelectGroupPosition = selectGroup;
        mSelectChildPosition = selectItem;

        mExAdapter.notifyDataSetChanged();
    }

    /**
     * 切换款型后显示
     */
    public void setStyleChildSelect(String selectStyleId) {
        // A null or empty id only moves the list to the first group and leaves the selection
        // unchanged.
        if (TextUtils.isEmpty(selectStyleId)){
            mStyleExListView.setSelectedGroup(0);
        } else {
            // Scans every group fully. Each match marks that style and moves the list to it. If
            // the id occurs twice, the last match wins, because setItemSelectPosition clears the
            // earlier flag. An id that is not found changes nothing.
            for (int i = 0; i < mStyleItemList.size(); i++) {
                for (int j = 0; j < mStyleItemList.get(i).size(); j++) {
                    if (selectStyleId.equals(mStyleItemList.get(i).get(j).getId())) {
                        setItemSelectPosition(i, j);
                        mStyleExListView.setSelectedChild(i, j, false);
                    }
                }
            }
        }
    }

    /**
     * 隐藏顶部透明视图
     */
    public void hideTitleTransparentView()
    {
        this.mTitleTransparentView.setVisibility(GONE);
    }

    /**
     * 清空筛选条件
     */
    public void clearChooseFilter(){

        if(mHeadView != null){
            mHeadView.clearFilterParams();
        }
    }

    /**
     * 显示网络错误视图
     */
    public void showNetErrorView()
    {
        mErrorLinearLayout.setVisibility(VISIBLE);
        mListLinearLayout.setVisibility(GONE);

    }
    private void showStyleListData()
    {
        // The header gets the filter lists together with the pending refresh flag; the flag is
        // cleared right after so later rebuilds do not repeat it.
        mHeadView.showFilterView(mStyleResult.getGearBoxList(),mStyleResult.getDisplacementList(),isFreshStyle);
        isFreshStyle = false ;

        mSelectGroupPosition = -1;
        mSelectChildPosition = -1;

        mStyleGroupList.clear();
        mStyleItemList.clear();

        // Group name i and style list i come from the same year group, which keeps both lists
        // index-aligned.
        for(int i = 0 ; i < mStyleResult.getYearGroupList().size() ; i++){
            mStyleGroupList.add(mStyleResult.getYearGroupList().get(i).getGroupName());
            mStyleItemList.add(mStyleResult.getYearGroupList().get(i).getStyleList());
        }

        mExAdapter = new ChooseStyleExAdapter(getContext(),mStyleGroupList,mStyleItemList) ;
        mStyleExListView.setAdapter(mExAdapter);

        //只有一组 默认展开
        if(mStyleGroupList.size() == 1){
            mStyleExListView.expandGroup(0);
        }else{
            //否则默认折叠
            for (int i = 0; i < mStyleGroupList.size(); i++) {
                mStyleExListView.collapseGroup(i);
            }
        }
    }

    /**
     * Implemented by the host of this view; it receives every user action that this view cannot
     * handle itself.
     */
    public interface ChooseStyleViewCallBack
    {
        void setReturnStyleInfo(ChooseStyleModel styleInfo);
        void setStyleViewGone();
        /**
         * The isRefresh argument is always false when it comes from this view.
         */
        void toReloadStyleList(String transmissionIds, String disIds, boolean isRefresh);
        void toChooseMakeSearchActivity();
    }
}
