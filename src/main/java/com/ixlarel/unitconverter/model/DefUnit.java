/*
 * Maps one row of m_default_units, which pairs a category with a main and a second unit key, to an
 * object and back through the DbAdapter singleton. load fills the fields by column name. insert
 * stamps the current time, while update sends modeTime as held. getName returns null and translate
 * does nothing.
 */
package com.ixlarel.unitconverter.model;

import android.content.Context;
import android.database.Cursor;

import com.ixlarel.unitconverter.database.DbAdapter;

public class DefUnit extends DBObject {

    public  static final String TB_NAME = "m_default_units";

    //    fields
    public static final String ID = "id";
    public static final String CATEGORY = "category";
    public static final String MAIN = "main";
    public static final String SECOND = "second";
    public static final String MODE_TIME = "mode_time";
//    projections
    public static final String[] PROJECTION = new String[]{ID, CATEGORY, MAIN, SECOND, MODE_TIME};


    public int id;
    public String category;
    public String main;
    public String second;
    public long modeTime;


    public DefUnit() {
    }

    public DefUnit(int id, String category, String main, String second, long modeTime) {
        this.id = id;
        this.category = category;
        this.main = main;
        this.second = second;
        this.modeTime = modeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setModeTime(long modeTime) {
        this.modeTime = modeTime;
    }

    @Override
    public boolean insert() {
        // The id field is not sent and this object's id is left unchanged, so update and delete
        // still use whatever id it held before.
        return DbAdapter.getSingleInstance().insertDefaultUnit(category, main, second, System.currentTimeMillis()) != -1;
    }

    @Override
    public void load(Cursor c) {
        // A failed read, such as getColumnIndex returning -1 for an absent column, is printed and
        // swallowed, so later fields keep their previous values.
        try {
            this.id = c.getInt(c.getColumnIndex(ID));
            this.category = c.getString(c.getColumnIndex(CATEGORY));
            this.main = c.getString(c.getColumnIndex(MAIN));
            this.second = c.getString(c.getColumnIndex(SECOND));
            this.modeTime = c.getLong(c.getColumnIndex(MODE_TIME));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getSecond() {
        return second;
    }

    public String getMain() {
        return main;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public long getModeTime() {
        return modeTime;
    }

    @Override
    public String getName() {
        // Always null, even after translate.
        return null;
    }

    @Override
    public void translate(Context context) {

    }

    @Override
    public boolean update() {
        // modeTime is sent as held, so set it first if the stored time should move.
        return DbAdapter.getSingleInstance().updateDefaultUnit(id, category, main, second, modeTime) != -1;
    }

    @Override
    public boolean delete() {
        // True when a row was deleted.
        return DbAdapter.getSingleInstance().deleteDefaultUnit(id) > 0;
    }

}
