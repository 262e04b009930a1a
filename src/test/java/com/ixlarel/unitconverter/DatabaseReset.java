package com.ixlarel.unitconverter;

import android.database.sqlite.SQLiteDatabase;

import com.ixlarel.unitconverter.database.DbAdapter;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps statics between tests, so DbAdapter's singleton would outlive the database of
 * its test: close it and drop it after each test.
 */
public class DatabaseReset extends ExternalResource {
    @Override
    protected void after() {
        // The field names "dbAdapter" and "db" must match DbAdapter's private fields, or teardown
        // fails in every test using this rule.
        DbAdapter adapter = ReflectionHelpers.getStaticField(DbAdapter.class, "dbAdapter");
        if (adapter != null) {
            ((SQLiteDatabase) ReflectionHelpers.getField(adapter, "db")).close();
            ReflectionHelpers.setStaticField(DbAdapter.class, "dbAdapter", null);
        }
    }
}
