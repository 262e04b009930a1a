/*
 * Shows a searchable list of the units in one category, for picking a unit and marking a default
 * unit separately for the from side and the other side. The constructor reads the category's units
 * and its default-unit record from the DbAdapter singleton and wraps the units in two item lists.
 * It then marks each list's default, translates the units and builds the dialog, in that order.
 * show gives the adapter the list for the current side. A tap reports the unit to
 * ConverterListener and closes the dialog, while a checkbox change rewrites that side's default in
 * the shared DefUnit record and refreshes the marks.
 */
package com.ixlarel.unitconverter.custom_ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.adapter.LinearItemAdapter;
import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.interfaces.AdapterItemListener;
import com.ixlarel.unitconverter.interfaces.ConverterListener;
import com.ixlarel.unitconverter.model.DefUnit;
import com.ixlarel.unitconverter.model.Unit;
import com.ixlarel.unitconverter.model.UnitPickerItem;

import java.util.ArrayList;
import java.util.List;

public class DialogUnitSelect implements View.OnClickListener, TextWatcher {
    private Context mContext;
    private AlertDialog mDialog;
    private AlertDialog.Builder mBuilder;
    private String mUnitType;

    private ConverterListener mConverterListener;

    private EditText etSearchUnit;
    private RecyclerView rv;
    private boolean isFrom;

    private LinearItemAdapter mAdapter;
    private List<Unit> mUnitList;
    private List<UnitPickerItem> mUnitPickerItemListMain;
    private List<UnitPickerItem> mUnitPickerItemListSecond;
    private DefUnit mDefUnit;

    /**
     * Both lists wrap the same Unit objects, so translating after they are built still reaches
     * both; init comes last because the recycler view needs the main list.
     */
    public DialogUnitSelect(Context context, String unitType, ConverterListener converterListener) {
        this.mContext = context;
        this.mUnitType = unitType;
        Log.e("mUnitType",mUnitType+" "+unitType);
        this.mConverterListener = converterListener;

        this.mDefUnit = DbAdapter.getSingleInstance().fetchDefaultUnitByCategory(unitType);
        this.mUnitList = DbAdapter.getSingleInstance().fetchUnitListByCategory(unitType);

        this.mUnitPickerItemListMain = initUnitPickerItemList();
        this.mUnitPickerItemListSecond = initUnitPickerItemList();

        resetUnitPickerItemListMain();
        resetUnitPickerItemListSecond();
        translateUnits();
        this.mDialog = init();
    }

    /**
     * Each call makes new UnitPickerItem wrappers, so the main and second lists can carry
     * different default flags over shared units.
     */
    private List<UnitPickerItem> initUnitPickerItemList() {
        List<UnitPickerItem> unitPickerItemList = new ArrayList<>();
        for (Unit unit : this.mUnitList) {
            UnitPickerItem unitPickerItem = new UnitPickerItem();
            unitPickerItem.setUnit(unit);
            unitPickerItemList.add(unitPickerItem);
        }
        return unitPickerItemList;
    }

    /**
     * Flags each item whose uid matches the stored main default and clears all others, so a
     * previous default loses its mark.
     */
    private void resetUnitPickerItemListMain() {
        String defUnitUidMain = this.mDefUnit.getMain();
        for (UnitPickerItem unitPickerItem : this.mUnitPickerItemListMain) {
            String uid = unitPickerItem.getUnit().getUid();
            if (uid.equals(defUnitUidMain)) {
                unitPickerItem.setIsDefault(true);
            } else {
                unitPickerItem.setIsDefault(false);
            }
        }
    }

    /**
     * Same as the main reset, matched against the stored second default.
     */
    private void resetUnitPickerItemListSecond() {
        String defUnitUidSecond = this.mDefUnit.getSecond();
        for (UnitPickerItem unitPickerItem : this.mUnitPickerItemListSecond) {
            String uid = unitPickerItem.getUnit().getUid();
            if (uid.equals(defUnitUidSecond)) {
                unitPickerItem.setIsDefault(true);
            } else {
                unitPickerItem.setIsDefault(false);
            }
        }
    }


    /**
     * The adapter starts on the main list, and show swaps in the right list before each display;
     * typing in the search field reaches afterTextChanged.
     */
    public AlertDialog init() {
        mBuilder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.dialog_unit_select, null);

        etSearchUnit = (EditText) view.findViewById(R.id.et_search_unit);
        etSearchUnit.addTextChangedListener(this);

        rv = (RecyclerView) view.findViewById(R.id.m_recycler_view);

        initRecyclerView();
        mBuilder.setView(view);

        return mBuilder.create();
    }

    private void translateUnits() {
        for (Unit unit : mUnitList) {
            unit.translate(mContext);
        }
    }

    public void setIsFrom(boolean isFrom) {
        this.isFrom = isFrom;
    }

    public boolean getIsFrom() {
        return this.isFrom;
    }

    /**
     * Picks the list for the current side on each show. Call setIsFrom first.
     */
    public void show() {
        if (this.isFrom) {
            mAdapter.setData(this.mUnitPickerItemListMain);
        } else {
            mAdapter.setData(this.mUnitPickerItemListSecond);
        }
        this.mDialog.show();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || s.toString() == null)
            return;
        // An empty search restores the full list; this also runs when a tap clears the field, so
        // the next opening starts unfiltered.
        if(s.toString().length()==0){
            mAdapter.reset();
            return;
        }
        if (s.toString().length() > 0) {
            mAdapter.search(s.toString());
        }
    }

    private AdapterItemListener mListener = new AdapterItemListener() {
        @Override
        public void onClicked(View view, int position, Object data) {
            // data is passed on as the adapter gives it, together with the side the dialog was
            // opened for.
            mConverterListener.onSelectUnit(data, DialogUnitSelect.this.isFrom);

            mDialog.dismiss();
            etSearchUnit.setText("");
        }

        @Override
        public void onCheckedChanged(Object data, boolean isChecked) {
            // isFrom decides which default changes. The uid is looked up in that side's list, and
            // an unknown uid falls back to the first unit.
            Unit unit = ((UnitPickerItem) data).getUnit();
            String uid = unit.getUid();
            if (isFrom) {
                mDefUnit.setMain(mUnitPickerItemListMain.get(findPositionMain(uid)).getUnit().getUid());
                mDefUnit.update();
                resetUnitPickerItemListMain();
            } else {
                mDefUnit.setSecond(mUnitPickerItemListSecond.get(findPositionSecond(uid)).getUnit().getUid());
                mDefUnit.update();
                resetUnitPickerItemListSecond();
            }
            // Flags may change on several items, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    };

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LinearItemAdapter(mContext, mUnitPickerItemListMain, mListener);
        rv.setAdapter(mAdapter);
    }

    /**
     * Returns the first index whose unit uid equals uid, or 0 when no unit matches.
     */
    private int findPositionMain(String uid) {
        int position = 0;
        for (int i = 0; i < mUnitPickerItemListMain.size(); i++) {
            if (mUnitPickerItemListMain.get(i).getUnit().getUid().equals(uid)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private int findPositionSecond(String uid) {
        int position = 0;
        for (int i = 0; i < mUnitPickerItemListSecond.size(); i++) {
            if (mUnitPickerItemListSecond.get(i).getUnit().getUid().equals(uid)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
