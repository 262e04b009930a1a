/*
 * Feeds a RecyclerView with either a sectioned category grid or a flat search result list, both
 * from one list of AdapterItem. The isSearchList flag picks the mode: when set, every row is a
 * search row; otherwise a position is a header if its item is a HeaderItem and a grid tile if not.
 * getItemViewType picks the row type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts holder and item to the matching classes, so the list contents must agree
 * with the flag.
 */
package com.ixlarel.unitconverter.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.model.AdapterItem;
import com.ixlarel.unitconverter.model.Category;
import com.ixlarel.unitconverter.model.GridItem;
import com.ixlarel.unitconverter.model.HeaderItem;
import com.ixlarel.unitconverter.model.LinearSearchItem;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AdapterItem> mList;
    private Activity mContext;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_SEARCH_LIST = 2;

    public HeaderAdapter(Activity mContext, List<AdapterItem> list) {
        this.mContext = mContext;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == ITEM_VIEW_TYPE_SEARCH_LIST){
            return  SearchItemHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_linear_item_view, parent, false));
        }else if(viewType == ITEM_VIEW_TYPE_HEADER){
            return HeaderView.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_header_view, parent, false));
        }
        // Every other view type, including ITEM_VIEW_TYPE_ITEM, gets a grid tile.
        return GridItemView.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_grid_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While the flag is set every item must be a LinearSearchItem, or the cast below throws
        // ClassCastException.
        if(isSearchList){
            SearchItemHolder itemHolder = (SearchItemHolder) holder;
            LinearSearchItem obj = (LinearSearchItem) mList.get(position);
            itemHolder.setTag(obj);
            itemHolder.setImage(obj.getResIdImage());
            itemHolder.setName(obj.getName());
            itemHolder.setCategory(obj.getCategory());
            itemHolder.setBackgroundColor(obj.getResIdBackground());
            itemHolder.setActivity(mContext);
            itemHolder.setTag(mList.get(position));
            return;
        }

        if(isHeader(position)) {
            Log.e("header", "name " + mList.get(position).toString());
            HeaderView headerView = (HeaderView) holder;
            HeaderItem headerItem = (HeaderItem) mList.get(position);
            headerView.setHeader(headerItem.getTitle());
        }
        else {
            // Non-header items are assumed to be GridItem; any other AdapterItem subtype throws on
            // this cast.
            GridItemView viewHolder = (GridItemView) holder;
            GridItem category = (GridItem) mList.get(position);
            Category data = category.getData();
            // With the flag fixed at false, every bind sets the ad container invisible, which also
            // resets holders recycled from other rows.
            boolean isAdLoaded = false;
            viewHolder.updateAdView(isAdLoaded);
            viewHolder.setName(data.getName());
            viewHolder.setBackgroundColor(category.getResIdBackground());
            viewHolder.setImageResources(category.getResIdImage());
            viewHolder.setTextViewColor(category.getResIdTextColor());
            viewHolder.setTag(mList.get(position));
            // The activity is stored for the holder's click handler, which needs it to start the
            // scene transition.
            viewHolder.setActivity(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The search flag overrides position, so in search mode even a HeaderItem entry is given
        // the search row type.
        if(getIsSearchList())
            return ITEM_VIEW_TYPE_SEARCH_LIST;

        if(isHeader(position))
            return ITEM_VIEW_TYPE_HEADER;

        return ITEM_VIEW_TYPE_ITEM;
    }

    public boolean isHeader(int position){
        return mList.get(position) instanceof HeaderItem;
    }

    /**
     * Only swaps the list reference; RecyclerView redraws once the caller issues a notify call
     * such as notifyDataSetChanged.
     */
    public void updateData(List<AdapterItem> list){
        mList = list;
    }

    private boolean isSearchList = false;

    public void setIsSearchList(boolean isSearchList){
        this.isSearchList = isSearchList;
    }

    public boolean getIsSearchList(){
        return isSearchList;
    }
}
