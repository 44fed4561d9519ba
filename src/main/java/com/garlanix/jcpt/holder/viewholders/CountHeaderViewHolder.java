/*
 * Header row for a photo-type group: the constructor binds the label views via ButterKnife, and
 * render writes the type name plus a required or optional marker.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PhotoType;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.lltype)
    LinearLayout lltype;
    @BindView(R.id.tvPhotoType)
    TextView tvPhotoType;
    @BindView(R.id.tvIsRequire)
    TextView tvIsRequire;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void render(PhotoType type) {
        tvPhotoType.setText(type.getTypeName());
        boolean isRequire = type.isRequire();
        // The first literal marks shots that must be taken and the second marks optional ones,
        // chosen by the PhotoType's isRequire flag.
        tvIsRequire.setText(isRequire ? "(必拍)" : "（选拍)");
    }
}
