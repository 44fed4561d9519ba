/*
 * A ListView adapter that shows one name per row and a letter header above the first row of each
 * group of rows sharing a first sort letter. getView decides on the header by asking
 * getSectionForPosition for the row's first sort character. It then asks getPositionForSection for
 * the first row whose sort letters, upper-cased, begin with that character. Both methods read the
 * same list, so rows are expected to arrive already grouped by sort letter.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.SourceData;

import java.util.List;

public class ChooseAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<SourceData.TableEntity> list;
    public ChooseAdapter(Context context, List<SourceData.TableEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only the list reference is replaced; no observers are notified here, so rows already on
     * screen keep their old text until the list view is refreshed.
     */
    public void UpData(List<SourceData.TableEntity> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: the row layout is inflated and its two TextViews are looked up
        // once, then cached in the view's tag for recycled rows.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.choose_item, null);
            holder.tv_chooseitem = (TextView) convertView
                    .findViewById(R.id.tv_chooseitem);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // For sort letters A, A, B, row 0 has section 65 and getPositionForSection(65) returns
            // 0, so it gets the A header. Row 1 gets 0 back, not 1, so its header is hidden. Row 2
            // gets 2 back for 66, so it shows B.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(list.get(position).getSortLetters());
        } else {
            // Hiding is required because a recycled row may still have its header visible from a
            // previous bind.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tv_chooseitem.setText(this.list.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_chooseitem;
        public TextView tvLetter;
    }

    @Override
    public Object[] getSections() {
        // No section array is supplied; only the position/section mapping below is implemented.
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first character, taken as stored without
        // upper-casing; an empty sortLetters string throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first match, so the cost grows with the list.
        // The stored letter is upper-cased before comparing, and -1 means no row starts with that
        // character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
