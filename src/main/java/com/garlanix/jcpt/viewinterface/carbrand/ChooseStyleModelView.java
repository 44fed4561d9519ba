/*
 * Shows the car series of one make, grouped by manufacturer, under a header with the make's logo
 * and name. showModelList sets the header, rebuilds the group and child lists and a new adapter,
 * then calls toShowRightDrawer. For this reason RequestStyleListCallBack must be set before any
 * data is shown. A child click marks that series as the only selected one and passes it to
 * toRequestStyleList. The "all models" row passes null instead, but only after
 * setAllModelViewCanClick(true). List group positions match mItemList indices one to one, and
 * touches on the list post CloseModeAndStyleEvent 2.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.carbrand.ChooseModelExAdapter;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.event.CloseModeAndStyleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车型选择车系页面
 */
public class ChooseStyleModelView extends LinearLayout {

    private LinearLayout mAllModelView;                     //全部车型+“布局
    private ExpandableListView mModelExListView;                    //车系list
    private ImageView mMakeIcon;
    private TextView mMakeName;


    /**
     * These are mItemList indices, which here equal the list group and child positions; -1 means
     * nothing is selected.
     */
    private int mSelectGroupPosition = -1;                          //当前选择的为group的position
    private int mSelectChildPosition = -1;                          //当前选择的为child的position
    private View mLineView;
    private ChooseStyleModeResult mModelResult;                      //model result
    private List<String> mGroupList = new ArrayList<String>();
    private List<List<ChooseStyleModeModel>> mItemList = new ArrayList<List<ChooseStyleModeModel>>();
    private ChooseModelExAdapter mExAdapter;
    /**
     * Starts false, so clicks on the all-models row are ignored until setAllModelViewCanClick
     * enables them.
     */
    private boolean mIsCanClick = false;
    private View mTransprentView;                   //透明的view（防止点击）

    private RequestStyleListCallBack mRequestStyleCallBack;


    public ChooseStyleModelView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseStyleModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ChooseStyleModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_carmodel_layout, null);
        mMakeIcon = (ImageView) view.findViewById(R.id.item_choose_carmake_make_icon);
        mMakeName = (TextView) view.findViewById(R.id.item_choose_carmake_make_name);
        mLineView = view.findViewById(R.id.choose_carmodel_showAsDrop);
        mTransprentView = view.findViewById(R.id.choose_carmake_transparent_view);
        mAllModelView = (LinearLayout) view.findViewById(R.id.choose_carmake_mode_AllModelView);
        mAllModelView.setClickable(true);
        mAllModelView.setOnClickListener(mOnClickListener);
        mModelExListView = (ExpandableListView) view.findViewById(R.id.choose_carmake_mode_exListView);
        mModelExListView.setOnChildClickListener(mOnChildItemClick);
        mModelExListView.setGroupIndicator(null);
        mModelExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //禁用group的展开收起功能
                return true;
            }
        });

        mModelExListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(CloseModeAndStyleEvent.build(2));
                return false;
            }
        });


        // Inflating without a parent drops the layout's own size, so MATCH_PARENT is set here
        // before adding the view.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        addView(view);
    }


    public void showModelList(String makeName, String logo, ChooseStyleModeResult result) {
        mModelResult = result;
        // Only null falls back to the default drawable; any other string, empty included, is
        // parsed as a URI.
        if (logo != null) {
            mMakeIcon.setImageURI(Uri.parse(logo));
        } else {
            mMakeIcon.setImageResource(R.drawable.jzgcarchoose_jingzhengu);
        }
        mMakeName.setText(makeName);
        showModelListData();
    }


    public void setAllModelViewCanClick(boolean isCanClick) {
        mIsCanClick = isCanClick;
    }


    /**
     * No method here shows these views again once they are hidden.
     */
    public void setTransprentViewHide() {
        mTransprentView.setVisibility(GONE);
        mLineView.setVisibility(GONE);
    }


    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choose_carmake_mode_AllModelView:
                    if (mIsCanClick) {
                        // A null model stands for "all series" of the current make.
                        mRequestStyleCallBack.toRequestStyleList(null);
                    }
                    break;
            }

        }
    };


    //设置当前点击项
    private void setItemSelectPosition(int groupIndex, int childIndex) {
        // Deselects the old item so at most one series has select set.
        if (mSelectGroupPosition != -1 && mSelectChildPosition != -1) {
            mItemList.get(mSelectGroupPosition).get(mSelectChildPosition).setSelect(false);
        }
        mSelectGroupPosition = groupIndex;
        mSelectChildPosition = childIndex;
        mItemList.get(groupIndex).get(childIndex).setSelect(true);
        mExAdapter.notifyDataSetChanged();
    }


    /**
     * An empty id only scrolls to the first group. Otherwise matching does not stop, so the last
     * series with that id ends up selected. false keeps setSelectedChild from expanding groups
     * that are already expanded.
     */
    public void setModelChildSelect(String mModeId) {
        if (TextUtils.isEmpty(mModeId)) {
            mModelExListView.setSelectedGroup(0);
        } else {
            for (int i = 0; i < mItemList.size(); i++) {
                for (int j = 0; j < mItemList.get(i).size(); j++) {
                    if (mModeId.equals(mItemList.get(i).get(j).getId())) {
                        setItemSelectPosition(i, j);
                        mModelExListView.setSelectedChild(i, j, false);

                    }
                }
            }
        }
    }


    //显示车系列表
    private void showModelListData() {
        // Old indices would point into the rebuilt lists, so the selection is reset first.
        mSelectGroupPosition = -1;
        mSelectChildPosition = -1;
        mGroupList.clear();
        mItemList.clear();

        for (int i = 0; i < mModelResult.getManufacturerList().size(); i++) {
            mGroupList.add(mModelResult.getManufacturerList().get(i).getManufacturerName());
            mItemList.add(mModelResult.getManufacturerList().get(i).getModelList());
        }
        // A new adapter is made on each load, so the list always works on the lists just built.
        mExAdapter = new ChooseModelExAdapter(getContext(), mGroupList, mItemList);
        mModelExListView.setAdapter(mExAdapter);
        for (int i = 0; i < mGroupList.size(); i++) {
            mModelExListView.expandGroup(i);
        }
        // Fires only after the list is built and expanded.
        mRequestStyleCallBack.toShowRightDrawer();
    }


    private ExpandableListView.OnChildClickListener mOnChildItemClick = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Selection is marked before the callback, and the model is stamped with its
            // manufacturer name so the callback receives it.
            setItemSelectPosition(groupPosition, childPosition);
            ChooseStyleModeModel model = mItemList.get(groupPosition).get(childPosition);
            model.setModelGroupName(mGroupList.get(groupPosition));
            mRequestStyleCallBack.toRequestStyleList(model);
            return false;
        }
    };

    public void setRequestStyleListCallBack(RequestStyleListCallBack requestStyleListCallBack) {
        this.mRequestStyleCallBack = requestStyleListCallBack;
    }


    public interface RequestStyleListCallBack {
        public void toRequestStyleList(ChooseStyleModeModel model);


        public void toShowRightDrawer();
    }

}
