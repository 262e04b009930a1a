/*
 * Shows unit categories in a RecyclerView in one of three layouts, picked from the ViewType passed
 * in the fragment arguments. The layouts are a grid of top categories under one header, a grid of
 * all categories split under fixed section headers, and a flat linear list. The data builders
 * query DbAdapter and translate each header and category. Each category is wrapped in a GridItem
 * with an alternating background, a text colour derived from type2 and an image derived from
 * type1. In the grid modes a span lookup makes header rows fill the full width.
 * updateViewByKeyword swaps in a linear list of SearchUnitHelper results, or returns to the top
 * grid through resetView when the keyword is empty. onViewCreated must run before either of these,
 * because they use the adapter, the RecyclerView and the search helper it creates.
 */
package com.ixlarel.unitconverter.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.adapter.HeaderAdapter;
import com.ixlarel.unitconverter.adapter.MarginDecoration;
import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.helper.AdsUtility;
import com.ixlarel.unitconverter.helper.ResourcesUtils;
import com.ixlarel.unitconverter.helper.SearchUnitHelper;
import com.ixlarel.unitconverter.model.AdapterItem;
import com.ixlarel.unitconverter.model.Category;
import com.ixlarel.unitconverter.model.GridItem;
import com.ixlarel.unitconverter.model.HeaderItem;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends Fragment {
    private static final String KEY_LAYOUT_MANAGER = "layout_manager";
    public static final String KEY_VIEW_TYPE = "key_view_type";
    /**
     * The mode comes in through the arguments under KEY_VIEW_TYPE, and an empty search keyword
     * later forces it to TOP_CATEGORIES_GRID_WITH_HEADER.
     */
    public enum ViewType {
        TOP_CATEGORIES_GRID_WITH_HEADER, ALL_CATEGORIES_GRID_WITH_HEADER, ALL_CATEGORIES_LINEAR,
    }
    private ViewType mViewType;
    private HeaderAdapter adapter = null;
    private List<AdapterItem> tempSearchableData;
    private RecyclerView mRecyclerView;
    private SearchUnitHelper mSearchEngine;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Span count for both grid modes; with 3, a header fills a whole row and grid items sit three
     * per row.
     */
    private int columns = 3;


    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdsUtility.InterstitialAdmob(getActivity());

        tempSearchableData = new ArrayList<>();
        mSearchEngine = SearchUnitHelper.newInstance(getActivity());
        // The arguments must hold a ViewType under KEY_VIEW_TYPE; missing arguments throw here,
        // and a missing key throws at the first equals below.
        mViewType = (ViewType) getArguments().getSerializable(KEY_VIEW_TYPE);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.m_recycler_view);
        mRecyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);


           if (mViewType.equals(ViewType.TOP_CATEGORIES_GRID_WITH_HEADER)) {
                // The grid manager is kept in a field because the span lookup and
                // Top_All_SpanSizeLookup both read it after this method returns.
                gridLayoutManager = new GridLayoutManager(getActivity(), columns);
                mRecyclerView.setLayoutManager(gridLayoutManager);
               adapter = new HeaderAdapter(getActivity(), getDataTopWithHeader());
               mRecyclerView.setAdapter(adapter);

            } else if (mViewType.equals(ViewType.ALL_CATEGORIES_GRID_WITH_HEADER)) {
                gridLayoutManager = new GridLayoutManager(getActivity(), columns);
                mRecyclerView.setLayoutManager(gridLayoutManager);
               adapter = new HeaderAdapter(getActivity(), getDataAllWithHeader());
               mRecyclerView.setAdapter(adapter);

            } else if (mViewType.equals(ViewType.ALL_CATEGORIES_LINEAR)) {
               Log.e("called 3", "called");
               mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
               adapter = new HeaderAdapter(getActivity(), getDataAll());
                mRecyclerView.setAdapter(adapter);

            }


        // The span lookup can be attached only after a grid manager exists; the linear mode has
        // none and therefore gets no lookup.
        if (mViewType.equals(ViewType.TOP_CATEGORIES_GRID_WITH_HEADER)) {
            gridLayoutManager.setSpanSizeLookup(new Top_All_SpanSizeLookup());
        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_GRID_WITH_HEADER)) {
            gridLayoutManager.setSpanSizeLookup(new Top_All_SpanSizeLookup());
        }

    }


    // Headers take the full row, grid items one cell
    private class  Top_All_SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int i) {
            // Reads gridLayoutManager at call time, so after resetView replaces the manager the
            // span count still comes from the current one; with 3 columns a header position
            // returns 3 and any other returns 1.
            return adapter.isHeader(i) ? gridLayoutManager.getSpanCount() : 1;
        }
    }


    /**
     * Builds grid items only, with no header rows in the list. Sections follow the distinct type2
     * values in the order they first appear among categories sorted by id.
     */
    public List<AdapterItem> getDataAll() {
        ArrayList<AdapterItem> arrayList = new ArrayList<>();
        List<Category> categoryList = DbAdapter.getSingleInstance().fetchCategoryList();
        ArrayList<HeaderItem> headerItems = new ArrayList<>();


        for(int j=0; j<categoryList.size(); j++){
            String txt = categoryList.get(j).getType2();
            boolean contain = false;
            // Linear scan for an existing header with this type; for type2 values BASIC, SCIENCE,
            // BASIC the headers end as [BASIC, SCIENCE].
            for(int i=0; i<headerItems.size(); i++){
                if(txt.equals(headerItems.get(i).getType())) {
                    contain = true;
                    break;
                }
            }
            if(!contain){
                HeaderItem item = new HeaderItem(categoryList.get(j).getType2());
                headerItems.add(item);
                item.translate(getActivity());
            }

            if(headerItems.size() == 0){
                HeaderItem item = new HeaderItem(categoryList.get(j).getType2());
                headerItems.add(item);
                item.translate(getActivity());
            }

        }

        // Both background colours are read once per build and then assigned to items by position.
        int rl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);
        int dl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);

        for(HeaderItem item : headerItems){
            List<Category> catList = DbAdapter.getSingleInstance().fetchCategoryListByType(item.getType());
            int count = 0;
            for(Category category : catList){
                category.translate(getActivity());
                GridItem gridItem = new GridItem(category);
                // count restarts at 0 in each section, so the first item gets rl, the second dl,
                // the third rl again.
                if (++count % 2 == 0) {
                    gridItem.setResIdBackground(dl);
                } else {
                    gridItem.setResIdBackground(rl);
                }
                // Text colour is looked up from the category's type2 and the image from its type1
                // through ResourcesUtils.
                gridItem.setResIdTextColor(ResourcesUtils.toColorResId(getActivity(), category.getType2()));

                gridItem.setResIdImage( ResourcesUtils.toDrawableResId(getActivity(), category.getType1()));

                arrayList.add(gridItem);
            }
        }

        Log.e("arraylist size all" , ""+arrayList.size());

        return arrayList;

    }


    /**
     * Sections always appear in this fixed order, and each header is added even when its section
     * has no categories. A category whose type2 is none of these seven names appears in no
     * section.
     */
    public List<AdapterItem> getDataAllWithHeader() {
        ArrayList<AdapterItem> arrayList = new ArrayList<>();
        List<Category> categoryList = DbAdapter.getSingleInstance().fetchCategoryList();
        ArrayList<HeaderItem> headerItems = new ArrayList<>();


        HeaderItem item = new HeaderItem("BASIC");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("SCIENCE");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("COMPUTING");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("ELECTRICITY");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("ENVIRONMENT");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("MOBILITY");
        headerItems.add(item);
        item.translate(getActivity());

        item = new HeaderItem("OTHERS");
        headerItems.add(item);
        item.translate(getActivity());


        int rl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);
        int dl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);


        for(HeaderItem item1 : headerItems){
            // The header goes in just before its categories, so the span lookup puts it on its own
            // full-width row above them.
            arrayList.add(item1);
            String type2 = item1.getType();
            List<Category> cat = DbAdapter.getSingleInstance().fetchCategoryListByType(type2);

            int count = 0;
            for(Category category : cat){
                category.translate(getActivity());
                GridItem gItem = new GridItem(category);
                if (++count % 2 == 0) {
                    gItem.setResIdBackground(dl);
                } else {
                    gItem.setResIdBackground(rl);
                }


                Log.e("type1", ""+category.getType1());
                Log.e("type2", ""+category.getType2());

                gItem.setResIdTextColor(ResourcesUtils.toColorResId(getActivity(), category.getType2()));

                gItem.setResIdImage(ResourcesUtils.toDrawableResId(getActivity(), category.getType1()) );

                arrayList.add(gItem);
            }


        }


        Log.e("arraylist" , ""+arrayList.size());

        return arrayList;

    }


    public List<AdapterItem> getDataTopWithHeader() {
        ArrayList<AdapterItem> arrayList = new ArrayList<>();
        // Only categories whose is_top equals Category.TOP are shown, most-used first because of
        // the query's ordering.
        List<Category> categoryList = DbAdapter.getSingleInstance().fetchCategoryListByTop(Category.TOP);


        // The single header sits at position 0, so the grid starts with one full-width row.
        HeaderItem item = new HeaderItem("TOP");
        item.translate(getActivity());
        arrayList.add(item);

        int rl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);
        int dl = getActivity().getResources().getColor(R.color.category_box_bg_light_2);
        int count =0;
        for (Category category : categoryList) {
            category.translate(getActivity());
            GridItem gridItem = new GridItem(category);

            if (++count % 2 == 0) {
                gridItem.setResIdBackground(dl);
            } else {
                gridItem.setResIdBackground(rl);
            }
            gridItem.setResIdTextColor(ResourcesUtils.toColorResId(getActivity(), category.getType2()));

            gridItem.setResIdImage( ResourcesUtils.toDrawableResId(getActivity(), category.getType1()));

            arrayList.add(gridItem);
        }
        Log.e("arraylist size top" , ""+arrayList.size());

        return arrayList;

    }


    /**
     * Rebuilds the list for the current mViewType and restores the matching layout. It undoes what
     * updateViewByKeyword changes: the search flag and the linear layout manager.
     */
    public void resetView() {
        List<AdapterItem> data = new ArrayList<>();
        if (mViewType.equals(ViewType.TOP_CATEGORIES_GRID_WITH_HEADER)) {
            data = getDataTopWithHeader();
        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_GRID_WITH_HEADER)) {
            data = getDataAllWithHeader();
        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_LINEAR)) {
            data =getDataAll();
        }

        // The search flag is cleared before new data is handed over, so the adapter is not in
        // search mode when it receives the category items.
        adapter.setIsSearchList(false);
        adapter.updateData(data);

        if (mViewType.equals(ViewType.TOP_CATEGORIES_GRID_WITH_HEADER)) {
            // A fresh grid manager is needed because a search may have left a LinearLayoutManager
            // installed; the span lookup is then attached to the new manager below.
            gridLayoutManager = new GridLayoutManager(getActivity(), columns);
            mRecyclerView.setLayoutManager(gridLayoutManager);

        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_GRID_WITH_HEADER)) {
            gridLayoutManager = new GridLayoutManager(getActivity(), columns);
            mRecyclerView.setLayoutManager(gridLayoutManager);

        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_LINEAR)) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        if (mViewType.equals(ViewType.TOP_CATEGORIES_GRID_WITH_HEADER)) {
            gridLayoutManager.setSpanSizeLookup(new Top_All_SpanSizeLookup());
        } else if (mViewType.equals(ViewType.ALL_CATEGORIES_GRID_WITH_HEADER)) {
            gridLayoutManager.setSpanSizeLookup(new Top_All_SpanSizeLookup());
        }


    }


    /**
     * A null keyword does nothing; an empty one resets to the top grid; any other text shows
     * search results in a linear list.
     */
    public void updateViewByKeyword(String keyword) {

        if(keyword!=null){
            if(keyword.length() == 0)
            {
                // mViewType is changed for good, so a fragment created for the all-categories view
                // shows the top grid after its search is cleared.
                mViewType=ViewType.TOP_CATEGORIES_GRID_WITH_HEADER;
                resetView();

            }else{
                // A linear manager replaces the grid while results are shown, and the search flag
                // is set before the results are handed to the adapter.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter.setIsSearchList(true);
                // The latest results are kept in tempSearchableData, replacing the previous
                // search.
                tempSearchableData = mSearchEngine.search2(keyword);
                adapter.updateData(tempSearchableData);
            }

        }
    }
}
