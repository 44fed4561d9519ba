/*
 * Single photo entry row in the list: the constructor binds tvPhotoName into textView, and render
 * shows the given item's name.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PhotoItem;

public class CountItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tvPhotoName)
    TextView textView;

    public CountItemViewHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before any render call, or textView stays null.
        ButterKnife.bind(this, itemView);
    }

    public void render(PhotoItem photoType) {
        textView.setText(photoType.getName());
    }
}
