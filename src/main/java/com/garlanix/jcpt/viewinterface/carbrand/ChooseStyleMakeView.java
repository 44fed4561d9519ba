/*
 * Shows a list of car makes, grouped by letter, with a letter index on the right and a
 * network-error panel that has a reload action. showMakeList stores the result and calls
 * initShowData, which builds the group list. Group 0 is the hot makes, kept in mHotMakeList with
 * no child list of its own. An optional "#" group follows with a single "不限" entry, then one group
 * for each server group. Because of that extra hot group, list group position g maps to mItemList
 * index g-1 throughout. Child clicks, letter touches and adapter messages all lead either to
 * single-item selection or to RequestModelListCallBack, which must be set before the user
 * interacts.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.carbrand.ChooseMakeExAdapter;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeResult;
import com.garlanix.jcpt.event.CloseModeAndStyleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车型选择品牌viewd页面
 */
public class ChooseStyleMakeView extends LinearLayout implements View.OnClickListener {


    /**
     * Its groups stay expanded: group clicks are consumed and every group is expanded after each
     * load.
     */
    private ExpandableListView mMakeExListView;                     //品牌列表exlistview
    private ChooseStyleLetterListView mLetterListView;                    //右侧字母选择列表
    private ChooseStyleAllLetterView mAllLetterView;                   //current all 字母选择列表
    private ChooseStyleMakeResult mMakeResult;                       //品牌数据
    /**
     * Decides both whether the "#"/"不限" group is built and which letter index is visible.
     */
    private boolean isAddAllMakeShow = false;                           //是否添加“不限品牌”选项
    /**
     * Feeds the hot group at position 0; it never appears in mItemList.
     */
    private List<ChooseStyleMakeModel> mHotMakeList = new ArrayList<ChooseStyleMakeModel>(); //热门品牌model
    /**
     * Always holds one more entry than mItemList, because the hot-makes name at index 0 has no
     * matching child list.
     */
    private List<String> mGroupList = new ArrayList<String>();                     //group list
    private List<List<ChooseStyleMakeModel>> mItemList = new ArrayList<List<ChooseStyleMakeModel>>();   //child item  list
    private ChooseMakeExAdapter mMakeExAdapter;                     //品牌列表适配器
    private LinearLayout mNetErrorView;                              //网络错误提示
    private TextView tv_reload;                         //点击重新加载
    private RequestModelListCallBack mRequestModelListCallBack;

    /**
     * Both positions are indices into mItemList, not list group positions, and -1 means nothing is
     * selected.
     */
    private int mSelectGroupPosition = -1;                               //当前选择的group show
    private int mSelectChildPosition = -1;                              //当前选择的为child的show


    public ChooseStyleMakeView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseStyleMakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ChooseStyleMakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as this layout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_carmake_layout, null);
        mMakeExListView = (ExpandableListView) view.findViewById(R.id.choose_carmake_make_exListView);
        mLetterListView = (ChooseStyleLetterListView) view.findViewById(R.id.choose_carmake_make_letterListView);
        mAllLetterView = (ChooseStyleAllLetterView) view.findViewById(R.id.choose_carmake_make_AllLetterView);
        mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        mAllLetterView.setOnTouchingLetterChangedListener(new AllLetterListViewListener());
        mNetErrorView = (LinearLayout) view.findViewById(R.id.choose_carmake_make_net_error);
        tv_reload = (TextView) view.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        // A null group indicator hides the expand arrows, which would do nothing since collapsing
        // is disabled.
        mMakeExListView.setGroupIndicator(null);
        mMakeExListView.setOnChildClickListener(mChildItemClick);
        mMakeExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //禁用group的展开收起功能
                return true;
            }
        });

        // Posts event 1 on every touch event, and returning false lets scrolling and clicks carry
        // on as usual.
        mMakeExListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(CloseModeAndStyleEvent.build(1));
                return false;
            }
        });


        addView(view);
    }

    /**
     * Callable again with fresh data; it also undoes setmNetErrorView by hiding the error panel
     * and showing the list again.
     */
    public void showMakeList(boolean isAddAllMakeShow, ChooseStyleMakeResult makeResult) {
        mMakeResult = makeResult;
        this.isAddAllMakeShow = isAddAllMakeShow;
        mNetErrorView.setVisibility(GONE);
        mMakeExListView.setVisibility(VISIBLE);
        // With the "#" group present, the index must offer "#" as well, so the all-letter view
        // replaces the plain one.
        if (isAddAllMakeShow) {
            //显示含“#”的字母列表
            mLetterListView.setVisibility(GONE);
            mAllLetterView.setVisibility(VISIBLE);
        } else {
            mLetterListView.setVisibility(VISIBLE);
            mAllLetterView.setVisibility(GONE);
        }
        initShowData();
    }

    //show网络异常
    public void setmNetErrorView() {
        // Both letter indexes are hidden because they have no list to jump through while the error
        // panel shows.
        mLetterListView.setVisibility(View.GONE);
        mAllLetterView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(VISIBLE);
        mMakeExListView.setVisibility(GONE);
    }

    //设置当前点击项
    private void setItemSelectPosition(int groupIndex, int childIndex) {
        // Clears the previous item first so at most one model has select set; the arguments are
        // mItemList indices (group position minus one).
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mItemList.get(groupIndex).get(childIndex).setSelect(true);
        mSelectGroupPosition = groupIndex;
        mSelectChildPosition = childIndex;
        mMakeExAdapter.notifyDataSetChanged();
    }

    //取消当前item选择
    public void canelListItemSelect() {
        try {
            // Stored positions are reset to -1 by a reload in initShowData. Any exception here is
            // only printed. The positions are left as they are, and
            // the next setItemSelectPosition clears the same item again.
            if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
                mMakeExListView.smoothScrollToPosition(0);
                mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
                mMakeExAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //品牌选择组件
    public void setMakeSelectGroup(String groupTag, String mkaeId) {
        if (mGroupList != null && mGroupList.size() > 0) {
            // The hot group is always at position 0, so "热" just scrolls to the top.
            if ("热".equals(groupTag)) {
                mMakeExListView.setSelectionFromTop(0, 0);
            } else {
                for (int i = 0; i < mGroupList.size(); i++) {
                    // The loop does not stop at a match, so every group whose name equals the tag
                    // is handled.
                    if (groupTag.equals(mGroupList.get(i))) {
                        //makeId有值时，选中该分组中对应的品牌
                        if (!TextUtils.isEmpty(mkaeId)) {
                            // Group position i maps to mItemList index i-1 because the hot group
                            // has no child list.
                            List<ChooseStyleMakeModel> list = mItemList.get(i - 1);
                            for (int j = 0; j < list.size(); j++) {
                                if (mkaeId.equals(list.get(j).getMakeId())) {
                                    setItemSelectPosition(i - 1, j);
                                    // setSelectedChild takes the list's own group position, so it
                                    // uses i while selection uses i-1.
                                    mMakeExListView.setSelectedChild(i, j, true);
                                }
                            }
                        } else {
                            // With no id the list only scrolls to the group header; the letter
                            // listeners always take this path because they pass "".
                            mMakeExListView.setSelectedGroup(i);
                        }
                    }
                }
            }
        }
    }


    public void setMakeSelectGroup(String mkaeId) {
        if (TextUtils.isEmpty(mkaeId)) {
            return;
        }
        if (mGroupList != null && mGroupList.size() > 0) {
            // Starts at 1 to skip the hot group. Matching does not stop, so if the same id sits in
            // two groups, the later one ends up selected, since each call clears the one before.
            for (int i = 1; i < mGroupList.size(); i++) {
                List<ChooseStyleMakeModel> list = mItemList.get(i - 1);
                for (int j = 0; j < list.size(); j++) {
                    if (mkaeId.equals(list.get(j).getMakeId())) {
                        setItemSelectPosition(i - 1, j);
                        mMakeExListView.setSelectedChild(i, j, true);
                    }
                }

            }
        }
    }


    //显示品牌列表
    private void initShowData() {
        // Rebuilds every list from mMakeResult; the list objects stay the same, so the adapter
        // keeps the references it was given.
        mHotMakeList.clear();
        mHotMakeList.addAll(mMakeResult.getHotMakeList());
        mGroupList.clear();
        mItemList.clear();
        // Old indices would point into the rebuilt lists, so the selection is dropped rather than
        // carried over.
        mSelectGroupPosition = -1;
        mSelectChildPosition = -1;
        // Example: with "#" on and three server groups, mGroupList has five entries and mItemList
        // four, so group 2 child 0 reads mItemList[1][0].
        mGroupList.add("热门品牌");
        if (isAddAllMakeShow) {
            mGroupList.add("#");
            List<ChooseStyleMakeModel> itemList = new ArrayList<ChooseStyleMakeModel>();
            ChooseStyleMakeModel model = new ChooseStyleMakeModel();
            model.setGroupName("#");
            model.setMakeName("不限");
            model.setMakeLogo("");
            // "0" is the id given to the "不限" entry; a click on it reaches the callback with
            // isAllMake true.
            model.setMakeId("0");
            itemList.add(model);
            mItemList.add(itemList);
        }


        for (int i = 0; i < mMakeResult.getMakeGroupList().size(); i++) {
            mGroupList.add(mMakeResult.getMakeGroupList().get(i).getGroupName());
            List<ChooseStyleMakeModel> itemList = new ArrayList<ChooseStyleMakeModel>();
            for (ChooseStyleMakeModel model : mMakeResult.getMakeGroupList().get(i).getList()) {
                // Stamps each server model with its group name so the model carries it when passed
                // to the callback.
                model.setGroupName(mMakeResult.getMakeGroupList().get(i).getGroupName());
                itemList.add(model);
            }
            mItemList.add(itemList);
        }

        // The adapter is created once and then given new data on later loads.
        if (mMakeExAdapter == null) {
            mMakeExAdapter = new ChooseMakeExAdapter(getContext(), mGroupList, mHotMakeList, mItemList);
            mMakeExListView.setAdapter(mMakeExAdapter);
        } else {
            mMakeExAdapter.setData(mGroupList, mHotMakeList, mItemList);
            mMakeExAdapter.notifyDataSetChanged();
        }
        // Hands mHandler to the adapter so it can send request_buy_car_compare messages back to
        // this view.
        mMakeExAdapter.setHandler(mHandler);

        for (int i = 0; i < mGroupList.size(); i++) {
            mMakeExListView.expandGroup(i);
        }
    }


    public void setRequestModelCallBack(RequestModelListCallBack requestMakeListCallBack) {
        this.mRequestModelListCallBack = requestMakeListCallBack;
    }


    //点击车品牌
    private ExpandableListView.OnChildClickListener mChildItemClick = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Group 0 rows get no handling here; hot makes reach the callback only through
            // mHandler.
            if (groupPosition > 0) {
                //热门品牌无二级
                ChooseStyleMakeModel model = mItemList.get(groupPosition - 1).get(childPosition);
                // The "不限" entry is not marked selected, unlike a normal make.
                if (groupPosition == 1 && isAddAllMakeShow) {   //点击“不限”
                    model.setGroupName("#");
                    mRequestModelListCallBack.RequestModelList(model, true);
                } else {                                        //点击具体品牌
                    setItemSelectPosition(groupPosition - 1, childPosition);
                    model.setGroupName(mGroupList.get(groupPosition));
                    mRequestModelListCallBack.RequestModelList(model, false);
                }
            }
            // Returning false leaves the click unconsumed.
            return false;
        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that builds this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message id is ignored. The old selection is cleared before the model is
            // forwarded with isAllMake false.
            if (msg.what == R.id.request_buy_car_compare) {
                canelListItemSelect();                          //重新选择品牌，取消之前选择的
                ChooseStyleMakeModel model = (ChooseStyleMakeModel) msg.obj;
                mRequestModelListCallBack.RequestModelList(model, false);
            }
        }
    };


    public interface RequestModelListCallBack {

        public void RequestModelList(ChooseStyleMakeModel model, boolean isAllMake);

        /**
         * 点击去重试
         */
        public void toReloadMakeList();
    }

    /**
     * Both index listeners pass an empty id, so touching a letter only scrolls to that group and
     * never selects.
     */
    class LetterListViewListener implements ChooseStyleLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            setMakeSelectGroup(s, "");
        }
    }

    class AllLetterListViewListener implements ChooseStyleAllLetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            setMakeSelectGroup(s, "");
        }
    }

    @Override
    public void onClick(View v) {

        // The reload text is the only view given this listener, so this is the only case it
        // handles.
        switch (v.getId()) {

            case R.id.tv_reload:
                mRequestModelListCallBack.toReloadMakeList();
                break;
        }
    }
}
