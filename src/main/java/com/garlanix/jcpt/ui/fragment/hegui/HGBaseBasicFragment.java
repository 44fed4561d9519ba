/*
 * A base fragment that lists rows supplied by a subclass. getDatas is called in onCreate, and
 * onCreateView binds the layout and shows those rows in a RecyclerView with a divider line between
 * them. setDataInfo then merges counts from another list into the existing rows, matched by item
 * number. The adapter and the field share the same list, so the merged counts appear after a
 * redraw.
 */
package com.garlanix.jcpt.ui.fragment.hegui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.HGInfoAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.view.itemdecoration.ReChargeLineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class HGBaseBasicFragment extends BaseFragment {
    @BindView(R.id.recy_list)
    RecyclerView mXRecyclerview;
    List<HGInfoBean> datas = new ArrayList<>();
    HGInfoAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass list replaces the initial empty list before the view exists, so the adapter
        // wraps the subclass list.
        datas=getDatas();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_hg_basic, container, false);
        ButterKnife.bind(this, localView);
        initRecycleView();
        return localView;
    }

    public abstract List<HGInfoBean> getDatas() ;


    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mXRecyclerview.setLayoutManager(manager);

        // Each divider is a 1dp line in the gray divider colour, inset 15dp from the left.
        final int canlendarDevider = getResources().getColor(R.color.divider_line_gray);
        final int lineHeight = ScreenUtils.dpToPx(getActivity(), 1);
        final int paddingLeft = ScreenUtils.dpToPx(getActivity(), 15);
        mXRecyclerview.addItemDecoration(new ReChargeLineItemDecoration(lineHeight, paddingLeft, canlendarDevider));

        adapter = new HGInfoAdapter(getActivity(), datas);
        mXRecyclerview.setAdapter(adapter);

    }

    /**
     * For each row, every incoming item with the same item number copies its count. Null items and
     * items with no number are skipped. When several items match, the last one wins, and rows with
     * no match keep their count. For example, an incoming item {103, count 4} sets row 103's count
     * to 4.
     */
    public void setDataInfo(List<HGInfoBean> infos) {
        for (int i=0;i<datas.size();i++){
            final  HGInfoBean info=datas.get(i);
            for (int a=0;a<infos.size();a++){
                HGInfoBean optinfo=infos.get(a);
                if (optinfo==null){
                    continue;
                }
                if (optinfo.getItemNo()==null){
                    continue;
                }
                // Unboxing info.getItemNo() throws if a row's own item number is null.
                if (optinfo.getItemNo().intValue()==info.getItemNo().intValue()){
                    info.setCount(optinfo.getCount());
                }
            }

        }
        // Before onCreateView the adapter is null; the counts are still stored and appear once the
        // adapter is built over the same list.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }


}
