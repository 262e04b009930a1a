/*
 * Maps one row of the m_categories table to an object and back. load copies a cursor row into the
 * fields by column name, while insert, update and delete pass those fields to the DbAdapter
 * singleton. translate fills the two display names from the stored type keys, and getName then
 * returns the first of them. insert writes the current time as the mode time, while update writes
 * whatever modeTime holds.
 */
package com.ixlarel.unitconverter.model;

import android.content.Context;
import android.database.Cursor;

import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.helper.ResourcesUtils;

public class Category extends DBObject{

    public  static final String TB_NAME = "m_categories";

//    fields
    public static final String ID = "id";
    public static final String TYPE_1 = "type_1";
    public static final String TYPE_2 = "type_2";
    public static final String IS_TOP = "is_top";
    public static final int TOP = 1;
    public static final int NON_TOP = 0;
    public static final String USE_COUNT = "use_count";
    public static final String MODE_TIME = "mode_time";
//    projections
    public static final String[] PROJECTION_TOP = new String[]{ID, TYPE_1, TYPE_2, IS_TOP, USE_COUNT, MODE_TIME};
    /**
     * Same columns as PROJECTION_TOP; both list every column that load reads.
     */
    public static final String[] PROJECTION_ALL = new String[]{ID, TYPE_1, TYPE_2, IS_TOP, USE_COUNT, MODE_TIME};

    public int id;
    public String type1;
    public String type2;
    /**
     * Display names. Only the eight-argument constructor, translate and the setters fill them; the
     * other constructors and load leave them null.
     */
    public String nameOfType1;
    public String nameOfType2;

    public int isTop;
    public long useCount;
    public long modeTime;

    public Category() {
    }

    public Category(int id, String type1, String type2, int isTop, long useCount, long modeTime) {
        this.id = id;
        this.type1 = type1;
        this.type2 = type2;
        this.isTop = isTop;
        this.useCount = useCount;
        this.modeTime = modeTime;
    }

    public Category(int id, String type1, String type2, String nameOfType1, String nameOfType2, int isTop, long useCount, long modeTime) {
        this.id = id;
        this.type1 = type1;
        this.type2 = type2;
        this.nameOfType1 = nameOfType1;
        this.nameOfType2 = nameOfType2;
        this.isTop = isTop;
        this.useCount = useCount;
        this.modeTime = modeTime;
    }

    public int getId() {
        return id;
    }

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getNameOfType1() {
        return nameOfType1;
    }

    public String getNameOfType2() {
        return nameOfType2;
    }

    public long getModeTime() {
        return modeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setNameOfType1(String nameOfType1) {
        this.nameOfType1 = nameOfType1;
    }

    public void setNameOfType2(String nameOfType2) {
        this.nameOfType2 = nameOfType2;
    }
    
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public long getUseCount() {
        return useCount;
    }

    public void setUseCount(long useCount) {
        this.useCount = useCount;
    }

    public void setModeTime(long modeTime) {
        this.modeTime = modeTime;
    }

    @Override
    public boolean insert() {
        // The id field is not sent, and modeTime is replaced by the current time. Neither field on
        // this object is changed by the call, so update and delete keep using the old id. Success
        // means the adapter returned anything other than -1.
        return DbAdapter.getSingleInstance().insertCategory(type1, type2, isTop, useCount, System.currentTimeMillis()) != -1;
    }

    @Override
    public void load(Cursor c) {
        // A column absent from the cursor makes getColumnIndex return -1, and the read then
        // throws. The exception is printed and swallowed, so fields read before it keep their new
        // values and later ones keep their old ones.
        try {
            this.id = c.getInt(c.getColumnIndex(ID));
            this.type1 = c.getString(c.getColumnIndex(TYPE_1));
            this.type2 = c.getString(c.getColumnIndex(TYPE_2));
            this.isTop = c.getInt(c.getColumnIndex(IS_TOP));
            this.useCount = c.getLong(c.getColumnIndex(USE_COUNT));
            this.modeTime = c.getLong(c.getColumnIndex(MODE_TIME));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean update() {
        // Sends every field, including modeTime as it stands, so the caller must set modeTime
        // first if the stored time should change.
        return DbAdapter.getSingleInstance().updateCategory(id, type1, type2, isTop, useCount, modeTime) != -1;
    }

    @Override
    public boolean delete() {
        // True when a row was deleted.
        return DbAdapter.getSingleInstance().deleteCategory(id) > 0;
    }

    @Override
    public String getName() {
        // Returns null until translate or setNameOfType1 has run.
        return getNameOfType1();
    }

    @Override
    public void translate(Context context) {
        setNameOfType1(ResourcesUtils.translate(context, getType1()));
        setNameOfType2(ResourcesUtils.translate(context, getType2()));
    }
}
