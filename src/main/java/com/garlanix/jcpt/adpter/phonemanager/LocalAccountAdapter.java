/*
 * Backs a list of locally stored accounts, one row per AccountVo, with the selected account
 * highlighted and a delete icon on each row. Rows are recycled through a ViewHolder kept in the
 * view's tag, so getView rewrites every field it touches on each call. Delete taps pass the row
 * position and its account to the listener set by setIDeleteListener.
 */
package com.garlanix.jcpt.adpter.phonemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.local.AccountVo;

import java.util.List;

public class LocalAccountAdapter extends BaseAdapter{
    private Context context;
    /**
     * Holds the list object passed to the constructor. setData empties and refills that same
     * object, so the caller that supplied it sees the new contents.
     */
    private List<AccountVo> list;
    private LayoutInflater inflater;
    /**
     * Left null until set; taps on the delete icon are then ignored.
     */
    IDeleteListener iDeleteListener;

    public LocalAccountAdapter(Context context, List<AccountVo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<AccountVo> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setIDeleteListener(IDeleteListener iDeleteListener) {
        this.iDeleteListener = iDeleteListener;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id does not follow an account when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_local_account_item, null);
            holder = new ViewHolder();
            holder.user_name = convertView.findViewById(R.id.user_name);
            holder.phone = convertView.findViewById(R.id.login_phone);
            holder.relRoot = convertView.findViewById(R.id.rel_root);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // set on every bind so a recycled row reports its current position
        holder.img_delete.setOnClickListener(v->{
            if (iDeleteListener != null) iDeleteListener.onDelete(position, list.get(position));
        });
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the highlight of the account it showed before.
        if (list.get(position).isSelected()) {
            holder.relRoot.setBackgroundColor(context.getResources().getColor(R.color.grey_02));
            holder.user_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.phone.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            holder.relRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.user_name.setTextColor(context.getResources().getColor(R.color.local_account_item_grey));
            holder.phone.setTextColor(context.getResources().getColor(R.color.local_account_item_grey));
        }

        AccountVo vo = list.get(position);
        holder.user_name.setText(vo.getUser_name());
        // Only accounts of type 0 show a login phone. For any other type the phone line is GONE,
        // so it takes no space.
        if (vo.getType() == 0){
            holder.phone.setText(vo.getLogin_phone());
            holder.phone.setVisibility(View.VISIBLE);
        }else {
            holder.phone.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface IDeleteListener{
        void onDelete(int position, AccountVo account);
    }

    private class ViewHolder{
        TextView user_name;
        TextView phone;
        ImageView img_delete;
        RelativeLayout relRoot;
    }
}
