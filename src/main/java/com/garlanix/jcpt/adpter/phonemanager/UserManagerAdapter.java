/*
 * Lists stored accounts with name, company, avatar and, for type 0, phone, and supports an edit
 * mode that reveals a delete icon on every row. setEdit sets the public isEdit flag and redraws.
 * getView reads that flag together with each account's selected state on every bind. Delete taps
 * report only the row position to the DeleteListener, so the caller looks up the account in its
 * own list.
 */
package com.garlanix.jcpt.adpter.phonemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.local.AccountVo;

import java.util.List;

public class UserManagerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same object as the constructor argument; setData clears and refills it in place rather than
     * replacing it.
     */
    private List<AccountVo> list;
    private LayoutInflater inflater;
    /**
     * Read on each bind; changing it directly instead of through setEdit takes effect only at the
     * next redraw.
     */
    public boolean isEdit;
    private DeleteListener deleteListener;

    public UserManagerAdapter(Context context, List<AccountVo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 设置为编辑模式
     *
     * @param b
     */
    public void setEdit(boolean b) {
        isEdit = b;
        notifyDataSetChanged();
    }

    public void setData(List<AccountVo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions and do not stay with an account when rows move.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_user_manager_item, null);
            holder = new ViewHolder();
            holder.user_name = convertView.findViewById(R.id.txt_user_name);
            holder.phone = convertView.findViewById(R.id.txt_user_phone);
            holder.company_name = convertView.findViewById(R.id.txt_company_name);
            holder.thumb = convertView.findViewById(R.id.thumb);
            holder.imgDelete = convertView.findViewById(R.id.img_delete);
            holder.imgSelect = convertView.findViewById(R.id.img_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both modes because a recycled row may come from the other mode.
        if (isEdit) holder.imgDelete.setVisibility(View.VISIBLE);
        else holder.imgDelete.setVisibility(View.GONE);
        if (list.get(position).isSelected()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space in the layout, unlike GONE.
            holder.imgSelect.setVisibility(View.INVISIBLE);
        }
        AccountVo vo = list.get(position);
        holder.user_name.setText(vo.getUser_name());
        holder.company_name.setText(vo.getCompany_name());
        holder.thumb.setImageURI(list.get(position).getUser_pic());
        // Accounts of any type other than 0 hide the phone line entirely.
        if (vo.getType() == 0) {
            holder.phone.setText(vo.getLogin_phone());
            holder.phone.setVisibility(View.VISIBLE);
        } else {
            holder.phone.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so the captured position belongs to the row
        // being shown.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null){
                    deleteListener.onDeleteItem(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView thumb;
        TextView user_name;
        TextView phone;
        ImageView imgSelect;
        TextView pwd;
        TextView company_name;
        ImageView imgDelete;
    }

    public interface DeleteListener{
        void onDeleteItem(int position);
    }

}
