/*
 * Wraps an already inflated placeholder view in a view holder; it binds no data, so its rows stay
 * static.
 */
package com.ixlarel.unitconverter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder newInstance(View emptyView) {
        return new EmptyViewHolder(emptyView);
    }
}
