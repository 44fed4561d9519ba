/*
 * Lists cities for a ListView, grouped by group name, with a letter header on the first city of
 * each group. getView shows the header only when a row's group differs from the previous row's
 * group. isDrawDivider is true only when the next row shares the row's non-blank group, so a row
 * that starts a new group never follows a divider request. The list is used as given and must be
 * non-null.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.CityVo;

import java.util.List;

/**
 * 选择城市列表的内容ListView Adapter
 */
public class SelectProvinceAdapter extends DividerAdapter {
    private Context mContext;
    private List<CityVo> mData;
    int mFlagMode=0;

    public SelectProvinceAdapter(Context mContext, List<CityVo> mData, int mFlagMode) {
        this.mContext = mContext;
        this.mData = mData;
        this.mFlagMode =mFlagMode;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CityVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderHeader;
        if (convertView == null ) {
            convertView = View.inflate(mContext, R.layout.item_select_province, null);
            holderHeader = new ViewHolder(convertView);
            convertView.setTag(holderHeader);
        } else {
            holderHeader = (ViewHolder) convertView.getTag();
        }

        CityVo entity = getItem(position);
        holderHeader.nameTV.setText(entity.getCityName());
        holderHeader.shortNameTV.setVisibility(View.GONE);

        String groupName = entity.getGroupName();
        // With no previous row, the comparison uses a single space, so row 0 shows its header
        // unless its own group is exactly one space.
        String previousGroupName = " ";

        if (position - 1 >= 0) {
            previousGroupName = getItem(position - 1).getGroupName();
        }
        holderHeader.letterTV.setText(groupName);
        // With groups A, A, B, headers show on rows 0 and 2 only; both branches set visibility, so
        // a recycled row never keeps an old header.
        if (!previousGroupName.equals(groupName)) {
            holderHeader.letterTV.setVisibility(View.VISIBLE);
        } else {
            holderHeader.letterTV.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isDrawDivider(int position) {
        // Positions past the end of the list get no divider.
        if (position >= mData.size()) {
            return false;
        }
        String groupName = getItem(position).getGroupName();
        String nextGroupName = " ";
        if (position + 1 < mData.size()) {
            nextGroupName = getItem(position + 1).getGroupName();
        }
        boolean res = nextGroupName.equals(groupName);
        // The last row is compared with a single space, and blank groups never get a divider; with
        // groups A, A, B only row 0 returns true.
        if (res && !TextUtils.isEmpty(groupName.trim())) {
            return true;
        }
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.letter)
        TextView letterTV;
        @BindView(R.id.name)
        TextView nameTV;
        @BindView(R.id.short_name)
        TextView shortNameTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
