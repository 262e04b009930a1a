/*
 * Checks the database that DBHelper builds, reached through DbAdapter.getSingleInstance; each test
 * gets a new instance because DatabaseReset drops the previous one. The tests cover the seeded
 * categories, units and default pairs, the default pair chosen by locale, the upgrade path from
 * older schema versions, and DBObject.delete. The upgrade tests write an old database file by hand
 * at DBHelper.DB_NAME and close it before the first getSingleInstance. The helper therefore finds
 * an older version and upgrades that file instead of creating a new one.
 */
package com.ixlarel.unitconverter.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixlarel.unitconverter.DatabaseReset;
import com.ixlarel.unitconverter.helper.ResourcesUtils;
import com.ixlarel.unitconverter.model.CategoryType;
import com.ixlarel.unitconverter.model.DBObject;
import com.ixlarel.unitconverter.model.DefUnit;
import com.ixlarel.unitconverter.model.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @Rule
    public DatabaseReset databaseReset = new DatabaseReset();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsEveryCategoryWithNamedUnitsAndDefaults() throws Exception {
        DbAdapter db = DbAdapter.getSingleInstance();
        assertEquals(31, db.fetchCategoryList().size());
        // CategoryType's public fields are read reflectively as static String constants, so a
        // category added there is checked without editing this test.
        for (Field field : CategoryType.class.getFields()) {
            String category = (String) field.get(null);
            String group = db.fetchCategory_TYPE_2(category);
            assertFalse(category, ResourcesUtils.translate(context, category).isEmpty());
            assertFalse(group, ResourcesUtils.translate(context, group).isEmpty());
            // Each group must map to a colour resource and each category to a drawable; a result
            // of 0 means no such resource.
            assertNotEquals(group, 0, ResourcesUtils.toColorResId(context, group));
            assertNotEquals(category, 0, ResourcesUtils.toDrawableResId(context, category));

            List<Unit> units = db.fetchUnitListByCategory(category);
            assertTrue(category, units.size() >= 3);
            List<String> uids = new ArrayList<>();
            int bases = 0;
            for (Unit unit : units) {
                assertFalse(unit.getUid(), ResourcesUtils.translate(context, unit.getUid()).isEmpty());
                // Parsed as a BigDecimal, so long factors such as 1000000000000000 are tested
                // exactly rather than through a double.
                assertTrue(unit.getUid(), new BigDecimal(unit.getConvertedAmount()).signum() > 0);
                bases += unit.getIsBase();
                uids.add(unit.getUid());
            }
            // The isBase values of a category's units must sum to 1, which means one base unit per
            // category.
            assertEquals(category, 1, bases);
            DefUnit defUnit = db.fetchDefaultUnitByCategory(category);
            assertTrue(category, uids.contains(defUnit.getMain()) && uids.contains(defUnit.getSecond()));
        }
        // the CSV rows agree with the bases that the code's own mil, circular_mil and metric_ton fix
        assertEquals(1000, factor("LENGTH", "inch") / factor("LENGTH", "mil"), 1e-9);
        // A circular mil is the area of a circle one mil across, π/4 square mil, and a square inch
        // is 10^6 square mil, so the ratio is 4e6/π ≈ 1273239.5.
        assertEquals(4e6 / Math.PI, factor("AREA", "square_inch") / factor("AREA", "circular_mil"), 1e-3);
        assertEquals(1000, factor("MASS", "metric_ton") / factor("MASS", "kilogram"), 1e-9);
    }

    @Test
    public void defaultUnitsOutsideEnUsComeFromTheMetricFile() {
        Locale locale = Locale.getDefault();
        // Under the UK locale the LENGTH pair is meter then foot; under en_US it is foot then
        // meter.
        Locale.setDefault(Locale.UK);
        try {
            DefUnit length = DbAdapter.getSingleInstance().fetchDefaultUnitByCategory("LENGTH");
            assertEquals("meter", length.getMain());
            assertEquals("foot", length.getSecond());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void upgradeFromVersion2RenamesVolumeMillimeterAndAddsMilAndCmil() {
        SQLiteDatabase old = oldDatabase(2);
        // Three rows: a VOLUME millimeter to be renamed, a LENGTH millimeter that must survive
        // unchanged, and a metric ton with the older factor.
        insertUnit(old, "millimeter", "VOLUME", "1");
        insertUnit(old, "millimeter", "LENGTH", "1000000");
        insertUnit(old, "metric_ton", "MASS", "1000000000");
        old.close();

        DbAdapter db = DbAdapter.getSingleInstance();
        assertEquals("milliliter", db.fetchUnitByUidWithType("VOLUME", "milliliter").getUid());
        assertEquals("millimeter", db.fetchUnitByUidWithType("LENGTH", "millimeter").getUid());
        // 25400 fits the LENGTH millimeter factor of 1000000 inserted above, since a mil is 0.0254
        // mm.
        assertEquals("25400", db.fetchUnitByUidWithType("LENGTH", "mil").getConvertedAmount());
        assertEquals("506707479.0975", db.fetchUnitByUidWithType("AREA", "circular_mil").getConvertedAmount());
        // the later steps run too
        assertEquals("1000000000000000", db.fetchUnitByUidWithType("MASS", "metric_ton").getConvertedAmount());
        // Five rows: the three inserted plus mil and circular_mil; the upgrade adds no other
        // units.
        assertEquals(5, db.fetchUnitListAll().size());
    }

    @Test
    public void upgradeFromVersion1RunsEveryStep() {
        // Starting at version 1 still goes through the rename, the two new units and the metric
        // ton step.
        SQLiteDatabase old = oldDatabase(1);
        insertUnit(old, "millimeter", "VOLUME", "1");
        insertUnit(old, "metric_ton", "MASS", "1000000000");
        old.close();

        DbAdapter db = DbAdapter.getSingleInstance();
        assertEquals("milliliter", db.fetchUnitByUidWithType("VOLUME", "milliliter").getUid());
        assertEquals("25400", db.fetchUnitByUidWithType("LENGTH", "mil").getConvertedAmount());
        assertEquals("1000000000000000", db.fetchUnitByUidWithType("MASS", "metric_ton").getConvertedAmount());
    }

    @Test
    public void upgradeFromVersion4SetsTheMetricTonFactor() {
        SQLiteDatabase old = oldDatabase(4);
        insertUnit(old, "metric_ton", "MASS", "1000000000");
        old.close();

        assertEquals("1000000000000000",
                DbAdapter.getSingleInstance().fetchUnitByUidWithType("MASS", "metric_ton").getConvertedAmount());
        // One row: from version 4 only the metric ton factor changes, and no units are added.
        assertEquals(1, DbAdapter.getSingleInstance().fetchUnitListAll().size());
    }

    @Test
    public void deleteReportsWhetherTheRowWasRemoved() {
        DbAdapter db = DbAdapter.getSingleInstance();
        List<DBObject> rows = Arrays.asList(db.fetchCategoryList().get(0), db.fetchUnitListAll().get(0),
                db.fetchDefaultUnitByCategory("LENGTH"), db.fetchSettings());
        for (DBObject row : rows) {
            // The first delete removes the row and reports true; the second finds nothing and
            // reports false. This is checked for a category, a unit, a default pair and the
            // settings row.
            assertTrue(row.getClass().getSimpleName(), row.delete());
            assertFalse(row.getClass().getSimpleName(), row.delete());
        }
        // One of the 31 categories is gone.
        assertEquals(30, db.fetchCategoryList().size());
    }

    private double factor(String category, String uid) {
        return Double.parseDouble(DbAdapter.getSingleInstance().fetchUnitByUidWithType(category, uid).getConvertedAmount());
    }

    private SQLiteDatabase oldDatabase(int version) {
        // getDatabasePath gives the file that DBHelper opens under DB_NAME; its parent directory
        // may not exist yet, hence mkdirs.
        File file = context.getDatabasePath(DBHelper.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(DBHelper.DB_CREATE_UNITS);
        // setVersion writes SQLite's user_version, which the open helper compares with its own
        // version to decide whether to run onUpgrade.
        db.setVersion(version);
        return db;
    }

    private void insertUnit(SQLiteDatabase db, String uid, String category, String convertedAmount) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("unit", uid);
        values.put("converted_amount", convertedAmount);
        values.put("category", category);
        db.insert("m_units", null, values);
    }
}
