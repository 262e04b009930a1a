/*
 * Holds a section header row, whose only bound value is the title text set through setHeader.
 */
package com.ixlarel.unitconverter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;

public class HeaderView extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView tvHeader;

    public HeaderView(View view){
        super(view);
        this.rootView = view;
        // The inflated layout must contain a TextView with id tv_header, or setHeader fails on a
        // null view.
        tvHeader = (TextView) view.findViewById(R.id.tv_header);
    }

    public static HeaderView newInstance(View headerView) {
        return new HeaderView(headerView);
    }

    public void setHeader(String title){
        tvHeader.setText(title);
    }
}
