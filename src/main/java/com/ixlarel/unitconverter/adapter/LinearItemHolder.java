/*
 * Holds one unit picker row: the adapter binds its name, checkbox state, background and tag, and
 * the holder reports taps on action_view and checkbox toggles to the AdapterItemListener together
 * with the tag.
 */
package com.ixlarel.unitconverter.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.interfaces.AdapterItemListener;

public class LinearItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Object tag;
    private View rootView;
    private TextView tvUnitName;
    private CheckBox checkBox;
    private View action;
    private AdapterItemListener mListener;

    public LinearItemHolder(View itemView, AdapterItemListener l) {
        super(itemView);
        this.rootView = itemView;
        this.tvUnitName = (TextView) itemView.findViewById(R.id.tv_unit_name);
        checkBox = (CheckBox) itemView.findViewById(R.id.m_check_box);
        action = itemView.findViewById(R.id.action_view);
        action.setOnClickListener(this);
        mListener = l;
    }

    public static LinearItemHolder newInstance(View itemView, AdapterItemListener l) {
        return new LinearItemHolder(itemView, l);
    }

    public void setName(String unitName){
        tvUnitName.setText(unitName);
    }

    public void setCheckBox(boolean isDefault){
        // Detaching the listener before setChecked keeps a bind, including one on a recycled
        // holder, from reporting the bound state to the listener as if the user had toggled it.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isDefault);
        checkBox.setOnCheckedChangeListener(this);

    }

    public void setBackgroundColor(int color){
        rootView.setBackgroundColor(color);
    }

    public void setTag(Object obj){
        this.tag = obj;
    }


    public Object getTag(){
        return this.tag;
    }

    @Override
    public void onClick(View view) {
        // Passes the layout position as shown on screen and the bound tag; the listener must be
        // non-null since it is called directly.
        mListener.onClicked(view, getLayoutPosition(), getTag());
        Log.d("itemclicked", "item clicked");
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println("onCheckedChanged: "+getLayoutPosition() + " isChecked: " + String.valueOf(isChecked));
        // Fires for user toggles and any other change made while the listener is attached, never
        // for the setChecked inside setCheckBox.
        mListener.onCheckedChanged(getTag(), isChecked);
    }
}
