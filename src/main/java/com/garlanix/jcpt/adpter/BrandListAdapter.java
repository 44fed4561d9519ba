package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Brand rows built by BrandPresenter: each map holds "type0_name" (brand name), "fontColor",
 * "logo" (logo url) and "Sort" (group letter). A row shows the group letter above it when it
 * starts a new group, then the logo and the name.
 */
public class BrandListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, Object>> data;

    public BrandListAdapter(Context context, ArrayList<Map<String, Object>> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<Map<String, Object>>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            holder = new Holder(context);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Map<String, Object> item = getItem(position);
        String sort = asString(item.get("Sort"));
        String previousSort = position > 0 ? asString(getItem(position - 1).get("Sort")) : " ";
        if (!TextUtils.isEmpty(sort) && !sort.equals(previousSort)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(sort);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(asString(item.get("type0_name")));
        Object fontColor = item.get("fontColor");
        if (fontColor instanceof Integer && ((Integer) fontColor) != 0) {
            holder.name.setTextColor((Integer) fontColor);
        } else {
            holder.name.setTextColor(0xFF333333);
        }
        String logo = asString(item.get("logo"));
        if (!TextUtils.isEmpty(logo)) {
            holder.logo.setImageURI(Uri.parse(logo));
        } else {
            holder.logo.setImageURI((Uri) null);
        }
        return convertView;
    }

    private static String asString(Object o) {
        return o == null ? "" : o.toString();
    }

    private static final class Holder {
        final LinearLayout root;
        final TextView letter;
        final SimpleDraweeView logo;
        final TextView name;

        Holder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density + 0.5f);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            letter = new TextView(context);
            letter.setBackgroundColor(0xFFF2F2F2);
            letter.setTextColor(0xFF999999);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            letter.setPadding(padding, (int) (4 * density), padding, (int) (4 * density));
            root.addView(letter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * density + 0.5f)));

            logo = new SimpleDraweeView(context);
            int logoSize = (int) (35 * density + 0.5f);
            row.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));

            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(0xFF333333);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            nameParams.leftMargin = padding;
            row.addView(name, nameParams);
        }
    }
}
