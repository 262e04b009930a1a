/*
 * Contract for row-backed models: load reads a cursor, and insert, update and delete report
 * success as booleans.
 */
package com.ixlarel.unitconverter.model;

import android.content.Context;
import android.database.Cursor;

public abstract class DBObject {
    public abstract boolean insert();
    public abstract void load(Cursor cursor);
    public abstract boolean update();
    public abstract boolean delete();
    public abstract String getName();
    public abstract void translate(Context context);
}
