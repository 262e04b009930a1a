/*
 * Lists unit picker rows with a live text filter and shows a single empty-state row when nothing
 * matches. mDataOriginal keeps a copy of the full list taken by the constructor or setData; search
 * rebuilds mData from that copy and reset restores it, each followed by notifyDataSetChanged. Each
 * row shows the translated unit name with its symbol, a checkbox for the default flag and
 * alternating backgrounds, and the holder passes clicks and checkbox changes to the
 * AdapterItemListener.
 */
package com.ixlarel.unitconverter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.helper.ResourcesUtils;
import com.ixlarel.unitconverter.interfaces.AdapterItemListener;
import com.ixlarel.unitconverter.model.Unit;
import com.ixlarel.unitconverter.model.UnitPickerItem;

import java.util.ArrayList;
import java.util.List;

public class LinearItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<UnitPickerItem> mData;
    private List<UnitPickerItem> mDataOriginal;
    private AdapterItemListener mListener;
    private int bgColorDark;
    private int bgColorLight;
    private static final int ITEM_VIEW_TYPE_EMPTY = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    public void setData(List<UnitPickerItem> list){
        mData = list;
        // mData keeps the caller's list object while mDataOriginal is a separate copy, so later
        // changes to the caller's list do not reach the filter base.
        mDataOriginal = new ArrayList<>(mData);
        notifyDataSetChanged();
    }

    public LinearItemAdapter(Context mContext, List<UnitPickerItem> mData, AdapterItemListener l) {
        this.mContext = mContext;
        mListener = l;
        this.mData = mData;
        mDataOriginal = new ArrayList<>(mData);
        bgColorDark = mContext.getResources().getColor(R.color.category_box_bg_light_2);
        bgColorLight = mContext.getResources().getColor(R.color.category_box_bg_light_1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case ITEM_VIEW_TYPE_ITEM:
                return LinearItemHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_item_view, parent, false), mListener);
            case ITEM_VIEW_TYPE_EMPTY:
                return EmptyViewHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("done 1", "Done one");
        int viewType = getItemViewType(position);
        switch (viewType){
            case ITEM_VIEW_TYPE_EMPTY:

                break;
            case ITEM_VIEW_TYPE_ITEM:
                LinearItemHolder itemHolder = (LinearItemHolder) holder;
                UnitPickerItem pickerItem = mData.get(position);
                Unit unit = pickerItem.getUnit();
                // Example: if translate returns Metre and getUnit returns m, the row reads Metre
                // (m).
                String name = ResourcesUtils.translate(mContext, unit.getUid());
                String unitName = name + " (" + unit.getUnit() + ")";
                itemHolder.setTag(pickerItem);
                itemHolder.setName(unitName);
                itemHolder.setCheckBox(mData.get(position).isDefault());
                // Rows alternate colours by adapter position: positions 0, 2, 4 get bgColorLight
                // and 1, 3, 5 get bgColorDark.
                if(position % 2 == 0)
                    itemHolder.setBackgroundColor(this.bgColorLight);
                else
                    itemHolder.setBackgroundColor(this.bgColorDark);
                break;
        }
    }

    /**
     * An empty list gives one row, of the empty type, so the empty view is shown.
     */
    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 1 : mData.size();
    }

    @Override public int getItemViewType(int position) {
        // The type depends only on list size, not on position: an empty list makes its single row
        // the empty type, any other list makes every row an item.
        return mData.size() == 0 ? ITEM_VIEW_TYPE_EMPTY : ITEM_VIEW_TYPE_ITEM;
    }

    public void reset(){
        mData = new ArrayList<>(mDataOriginal);
        notifyDataSetChanged();
    }

    public void search(String query){
        // Every search starts from the full original list, so typing ab after a does not narrow an
        // already filtered list; matching is left to Unit.isFound with the lowercased query.
        ArrayList<UnitPickerItem> tempListBox = new ArrayList<>(mDataOriginal);
        ArrayList<UnitPickerItem> tempListBoxResult = new ArrayList<UnitPickerItem>(); // will store matching items
        query = query.toLowerCase();

        for(UnitPickerItem item : tempListBox){
            if(item.getUnit().isFound(query)){
                tempListBoxResult.add(item);
            }
        }
        // An empty result still yields one empty-state row through getItemCount.
        mData = tempListBoxResult;
        notifyDataSetChanged();
    }
}
