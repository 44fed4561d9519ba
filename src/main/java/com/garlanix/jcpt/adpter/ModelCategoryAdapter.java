/*
 * Feeds a ListView of Model entries in which some entries act as group headers. An entry is a
 * header when its name is in groupNames and its manufacturer name equals "istitle".
 * getItemViewType and isEnabled share that test, so headers get their own layout and cannot be
 * clicked. getView reuses convertView per type, keeping a ViewHolder in the view's tag.
 */
package com.garlanix.jcpt.adpter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.Model;

import java.util.List;

public class ModelCategoryAdapter extends BaseAdapter {

    private List<Model> list;
    private List<String> groupNames;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    private LayoutInflater inflater;

    public ModelCategoryAdapter(AppContext context, List<Model> list, List<String> groupNames) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.groupNames = groupNames;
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
    public boolean isEnabled(int position) {
        //分组标题项不可点击
        return !groupNames.contains(((Model) getItem(position)).getName()) || !"istitle".equals(((Model) getItem(position)).getManufacturerName());
    }

    @Override
    public int getItemViewType(int position) {
        return groupNames.contains(((Model) getItem(position)).getName()) && "istitle".equals(((Model) getItem(position)).getManufacturerName()) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE_ constants, so the ListView keeps separate recycled views for
        // headers and items.
        return 2;//类型是2个
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Model model = (Model) getItem(position);
        ViewHolder holder = null;
        int type = getItemViewType(position);

        // Only item rows get an img reference, while header rows leave it null. The bind step
        // below uses this to tell the two layouts apart on reused views.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = inflater.inflate(R.layout.addexam_list_item, null);
                    convertView.setBackgroundColor(list.get(position).getItemColor());
                    holder.img = (SimpleDraweeView) convertView.findViewById(R.id.modle_img);
                    break;
                case TYPE_SEPARATOR:
                    convertView = inflater.inflate(R.layout.addexam_list_item_tag, null);

                    break;
            }

            holder.text = (TextView) convertView.findViewById(R.id.addexam_list_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder.img != null) {
            convertView.setBackgroundColor(model.getItemColor());
            // An empty or null image path becomes an empty URI rather than skipping the call.
            Uri uri = Uri.parse(TextUtils.isEmpty(model.getModelimgpath()) ? "" : model.getModelimgpath());
            //下载图片，并且展示
            if (uri != null) {
                holder.img.setImageURI(uri);
            }
        }
        // Both layouts use the addexam_list_item_text id, so name and font color are set the same
        // way for headers and items.
        holder.text.setText(list.get(position).getName());
        holder.text.setTextColor(list.get(position).getFontColor());


        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView text;
    }
}
