package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jcpt.data.vo.City;

import java.util.ArrayList;
import java.util.List;

/**
 * City rows of the area picker drawer: the city name in the font colour the presenter set.
 */
public class CityAdapter extends BaseAdapter {

    private final Context context;
    private final List<City> cities;
    private ColorStateList defaultTextColors;

    public CityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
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
            textView = ProvinceAdapter.createRow(context);
            if (defaultTextColors == null) {
                defaultTextColors = textView.getTextColors();
            }
        }
        City city = getItem(position);
        textView.setText(city.getName());
        if (city.getFontColor() != 0) {
            textView.setTextColor(city.getFontColor());
        } else if (defaultTextColors != null) {
            textView.setTextColor(defaultTextColors);
        }
        return textView;
    }
}
