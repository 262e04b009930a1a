/*
 * Builds unit search results as LinearSearchItem rows for a list adapter. search filters a list
 * that is loaded from DbAdapter and translated once in the constructor, using
 * Unit.isFoundAdvanced. search2 queries the database on every call and translates each hit. Both
 * decorate every row the same way: an alternating background color, a category icon, a "name (
 * symbol )" label and a translated category. The DbAdapter singleton must be available before
 * construction, because the constructor fetches all units.
 */
package com.ixlarel.unitconverter.helper;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.model.AdapterItem;
import com.ixlarel.unitconverter.model.LinearSearchItem;
import com.ixlarel.unitconverter.model.Unit;

import java.util.ArrayList;
import java.util.List;

public class SearchUnitHelper {

    private Context mContext;
    private List<Unit> mSearchableList;
    private List<AdapterItem> mSearchResult;
    int resIdBackground1;
    int resIdBackground2;

    public SearchUnitHelper(Context context) {
        mContext = context;
        initSearchableList();
        // Both fields hold resolved color values, not resource ids. They read the same color, so
        // even and odd rows look alike.
        resIdBackground1 = ContextCompat.getColor(mContext, R.color.category_box_bg_light_2);
        resIdBackground2 = ContextCompat.getColor(mContext, R.color.category_box_bg_light_2);
    }

    public static SearchUnitHelper newInstance(Context context) {
        return new SearchUnitHelper(context);
    }

    /**
     * A new list is created on each call, so lists returned earlier are not changed later. An
     * empty source list, a null query or an empty query all return that empty list.
     */
    public List<AdapterItem> search(String query) {
        Log.e("search item", ""+query);

        mSearchResult = new ArrayList<>();

        if (mSearchableList.size() == 0) {
            return mSearchResult;
        }
        if (query == null) {
            return mSearchResult;
        }
        if (query.length() == 0) {
            return mSearchResult;
        }

        // ascending search for unit name, symbol
        for(int i = 0; i < mSearchableList.size(); i++) {
            Unit u = mSearchableList.get(i);
            if(u.isFoundAdvanced(query)) {
                mSearchResult.add(new LinearSearchItem(u));
            }
        }


        if(mSearchResult.size()==0) {
            return mSearchResult;
        }

        for(int i=0; i< mSearchResult.size(); i++) {
            // The cast holds because the loop above adds only LinearSearchItem objects.
            Unit u = ((LinearSearchItem)mSearchResult.get(i)).getUnit();

            // Rows 0, 2, 4 and so on take resIdBackground1; odd rows take resIdBackground2.
            if(i%2==0) {
                ((LinearSearchItem)mSearchResult.get(i)).setResIdBackground(resIdBackground1);
            } else {
                ((LinearSearchItem)mSearchResult.get(i)).setResIdBackground(resIdBackground2);
            }


            String category = u.getCategory();

            ((LinearSearchItem)mSearchResult.get(i)).setResIdImage(ResourcesUtils.toDrawableResId(mContext, category));


            String unitName = u.getName();
            String unitSymbol = u.getUnit();
            ((LinearSearchItem)mSearchResult.get(i)).setName(unitName+" ( "+unitSymbol+" )");

            ((LinearSearchItem)mSearchResult.get(i)).setCategory(ResourcesUtils.translate(mContext, category));
        }

        return mSearchResult;
    }

    public List<AdapterItem> search2(String query) {
        List<Unit> searchResultList = DbAdapter.getSingleInstance().searchUnits(query);
        List<AdapterItem> list = new ArrayList<>();

        if ( searchResultList.isEmpty() || searchResultList.size() == 0) {
            return list;
        }

        for(int i=0; i< searchResultList.size(); i++) {
            Unit u = searchResultList.get(i);
            // Translating before the item is built makes getName below return the translated name.
            u.translate(mContext);
            LinearSearchItem item = new LinearSearchItem(u);

            if(i%2==0) {
                item.setResIdBackground(resIdBackground1);
            } else {
                item.setResIdBackground(resIdBackground2);
            }

            String category = searchResultList.get(i).getCategory();

            item.setResIdImage(ResourcesUtils.toDrawableResId(mContext, category));


            String unitName = u.getName();
            String unitSymbol = u.getUnit();
            item.setName(unitName+" ( "+unitSymbol+" )");

            item.setCategory(ResourcesUtils.translate(mContext, category));
            list.add(item);
        }

        return list;
    }

    /**
     * Loads every unit once; database changes are not seen by search until a new helper is
     * created.
     */
    private void initSearchableList() {
        mSearchableList = DbAdapter.getSingleInstance().fetchUnitListAll();
        for(int i = 0; i < mSearchableList.size(); i++) {
            mSearchableList.get(i).translate(mContext);
        }
    }
}
