/*
 * Holds a section header view and writes titles into the TextView found by the id given at
 * construction.
 */
package com.garlanix.jcpt.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleText = null;

    public HeaderViewHolder(View view, int titleTextID) {
        super(view);
        // If the id is absent from the view, this is null and render throws.
        titleText = (TextView) view.findViewById(titleTextID);
    }

    public void render(String title) {
        titleText.setText(title);
    }
}
