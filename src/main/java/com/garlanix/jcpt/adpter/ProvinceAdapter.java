package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jcpt.data.vo.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province rows of the area picker: the province name in the row's font colour, on its item
 * colour when one is set.
 */
public class ProvinceAdapter extends BaseAdapter {

    private final Context context;
    private final List<Province> provinces;

    public ProvinceAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Province getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = createRow(context);
        }
        Province province = getItem(position);
        textView.setText(province.getName());
        if (province.getFontColor() != 0) {
            textView.setTextColor(province.getFontColor());
        } else {
            textView.setTextColor(0xFF333333);
        }
        textView.setBackgroundColor(province.getItemColor());
        return textView;
    }

    static TextView createRow(Context context) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density + 0.5f);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF333333);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density + 0.5f)));
        return textView;
    }
}
