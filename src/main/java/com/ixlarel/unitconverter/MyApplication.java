package com.ixlarel.unitconverter;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ixlarel.unitconverter.database.DBHelper;

/**
 * Owns the app's single DBHelper; DbAdapter reaches the database through getWritableDatabase.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, which runs before any activity; getWritableDatabase throws
     * NullPointerException if called before that.
     */
    private static DBHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DBHelper(this);
    }

    /**
     * The first call creates or upgrades the database.
     */
    public static SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }
}
