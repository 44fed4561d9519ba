/*
 * A LinearLayout that inflates an empty-state layout with two texts, one for network error and one
 * for no data. It shows exactly one of them, chosen by the EmptyViewType passed to
 * setEmptyViewType. A tap on the reload area is forwarded to the ReLoadDataCallBack registered
 * through setmReLoadDataCallBack, which must be set before the user can tap. The view fills its
 * parent and centres its content.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;

public class NetErrorView extends LinearLayout {
    private TextView mNetErrorText;
    private TextView mNoDataText;

    private ReLoadDataCallBack mReLoadDataCallBack ;
    private LinearLayout mReloadView ;

    /**
     * The current mode; refreshView switches on it, so it is always assigned before refreshView
     * runs through setEmptyViewType.
     */
    public  EmptyViewType viewType ;

    public NetErrorView(Context context)
    {
        super(context);
        initView(context);
    }


    public NetErrorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs,defStyle);

        initView(context);
    }


    private void initView(Context context) {
        // Inflated without a parent, so the fill-parent params are applied to the root by hand.
        // The same params object is then applied to this view as well.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_net_error_empty_layout,null) ;
        mReloadView = (LinearLayout) rootView.findViewById(R.id.view_net_error_reload_layout);
        mReloadView.setOnClickListener(mOnClickListener);

        mNetErrorText = (TextView) rootView.findViewById(R.id.view_netError_TextView);
        mNoDataText = (TextView) rootView.findViewById(R.id.view_noData_TextView);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        addView(rootView);

        setLayoutParams(params);
        setGravity(Gravity.CENTER);
    }

    /**
     * Stores the mode first, because refreshView reads the field rather than a parameter. Example:
     * ChooseStyleView passes NetError with "", which shows the network error text and keeps its
     * layout wording.
     */
    public void setEmptyViewType(EmptyViewType pViewType,String emptyMsg) {

        this.viewType = pViewType ;
        refreshView(emptyMsg);
    }

    private void refreshView(String msg) {

        // One case for each of the two enum values, so exactly one text ends up visible.
        switch (viewType) {
            case NetError:

                setNetErrorVisible(msg);
                break;
            case NoData:

                setNoDataVisible(msg);
                break;
        }
    }

    private void setNetErrorVisible(String msg)
    {
        // Only a non-empty message replaces the text; null or "" keeps whatever text was already
        // shown.
        if (!TextUtils.isEmpty(msg)) {
            mNetErrorText.setText(msg);
        }

        mNetErrorText.setVisibility(VISIBLE);
        mNoDataText.setVisibility(GONE);
    }

    private void setNoDataVisible(String msg)
    {
        if (!TextUtils.isEmpty(msg)) {
            mNoDataText.setText(msg);
        }

        mNetErrorText.setVisibility(GONE);
        mNoDataText.setVisibility(VISIBLE);
    }

    public enum EmptyViewType {
        NetError,NoData
    }

    private OnClickListener mOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // The reload area is the only view given this listener.
                case R.id.view_net_error_reload_layout:
                {
                    mReLoadDataCallBack.toReloadData();
                }
                break;
            }
        }
    } ;

    public interface ReLoadDataCallBack
    {
        void toReloadData();
    }

    /**
     * The only way to register the reload callback.
     */
    public void setmReLoadDataCallBack(ReLoadDataCallBack reloadDataCallBack)
    {
        this.mReLoadDataCallBack = reloadDataCallBack ;
    }
}
