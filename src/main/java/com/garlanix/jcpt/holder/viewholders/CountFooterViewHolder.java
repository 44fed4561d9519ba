/*
 * Holds one footer row of a RecyclerView list: the constructor binds the linfoot and viewline
 * views through ButterKnife, and render recolors the divider line.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.linfoot)
    LinearLayout linfoot;
    @BindView(R.id.viewline)
    View viewline;

    public CountFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * color goes to setBackgroundResource, so it must be a resource id, not a packed ARGB value.
     */
    public void render(int color) {
        viewline.setBackgroundResource(color);
    }

}
