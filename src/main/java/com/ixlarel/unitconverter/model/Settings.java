/*
 * Maps the m_settings row, which holds decimal places, decimal format and language as plain ints,
 * to an object and back through the DbAdapter singleton. load copies a cursor row by column name.
 * insert sends the three values with the current time, while update sends every field with
 * modeTime as held. getName returns null and translate does nothing.
 */
package com.ixlarel.unitconverter.model;

import android.content.Context;
import android.database.Cursor;

import com.ixlarel.unitconverter.database.DbAdapter;

public class Settings extends DBObject {

    public  static final String TB_NAME = "m_settings";

    //    fields
    public static final String ID = "id";
    public static final String DECIMAL_PLACES = "decimal_places";
    public static final String DECIMAL_FORMAT = "decimal_format";
    public static final String LANGUAGE = "language";
    public static final String MODE_TIME = "mode_time";
//    projections
    public static final String[] PROJECTION = new String[]{ID, DECIMAL_PLACES, DECIMAL_FORMAT, LANGUAGE, MODE_TIME};

    /**
     * No constructor sets these fields, so a new Settings holds zeros until load or the setters
     * fill it.
     */
    public int id;
    public int decimalPlaces;
    public int decimalFormat;
    public int language;
    public long modeTime;

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getDecimalFormat() {
        return decimalFormat;
    }

    public int getLanguage() {
        return language;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDecimalFormat(int decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getId() {
        return id;
    }

    public long getModeTime() {
        return modeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModeTime(long modeTime) {
        this.modeTime = modeTime;
    }

    @Override
    public boolean insert() {
        // The id field is not sent and stays unchanged after the insert.
        return DbAdapter.getSingleInstance()
                .insertSettings(decimalPlaces, decimalFormat, language, System.currentTimeMillis()) != -1;
    }

    @Override
    public void load(Cursor c) {
        // An absent column makes getColumnIndex return -1 and the read throw. The exception is
        // printed and swallowed, leaving the remaining fields as they were.
        try {
            this.id = c.getInt(c.getColumnIndex(ID));
            this.decimalPlaces = c.getInt(c.getColumnIndex(DECIMAL_PLACES));
            this.decimalFormat = c.getInt(c.getColumnIndex(DECIMAL_FORMAT));
            this.language = c.getInt(c.getColumnIndex(LANGUAGE));
            this.modeTime = c.getLong(c.getColumnIndex(MODE_TIME));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean update() {
        // modeTime is sent as held, not refreshed.
        return DbAdapter.getSingleInstance().updateSettings(id, decimalPlaces, decimalFormat, language, modeTime) != -1;
    }

    @Override
    public boolean delete() {
        // True when a row was deleted.
        return DbAdapter.getSingleInstance().deleteSettings(id) > 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void translate(Context context) {

    }
}
