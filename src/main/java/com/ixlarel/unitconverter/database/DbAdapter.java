/*
 * Wraps one writable SQLite database, taken from MyApplication, and reads and writes four tables:
 * m_settings, m_categories, m_default_units and m_units. Each write copies its parameters into
 * ContentValues. Inserts return the new row id, or -1 on failure. Updates and deletes return the
 * number of rows they touched. Each read walks its cursor from the first row and hands each row to
 * the model's load method. It then returns a list, which is Collections.emptyList() when nothing
 * loaded, or a single model from its no-argument constructor when no row matches.
 * CategoriesFragment reads categories through getSingleInstance, so every such call shares one
 * adapter.
 */
package com.ixlarel.unitconverter.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixlarel.unitconverter.MyApplication;
import com.ixlarel.unitconverter.model.Category;
import com.ixlarel.unitconverter.model.DefUnit;
import com.ixlarel.unitconverter.model.Settings;
import com.ixlarel.unitconverter.model.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbAdapter {
    /**
     * Set on the first getSingleInstance call and returned by every later one; the public
     * constructor can still create separate adapters that are not stored here.
     */
    private static DbAdapter dbAdapter = null;
    private SQLiteDatabase db;

    /**
     * The database reference is fetched once, at construction, so MyApplication must be able to
     * supply it before the first adapter is built.
     */
    public DbAdapter() {
        db = MyApplication.getWritableDatabase();
    }

    public static DbAdapter getSingleInstance() {
        if (dbAdapter == null)
            dbAdapter = new DbAdapter();
        return dbAdapter;
    }

    /**
     * Setting Section*/

    /**
     *      Insert Setting
     */
    public long insertSettings(int decimalPlaces, int decimal_format, int language, long mode_time) {
        ContentValues args = new ContentValues();
        args.put("decimal_places", decimalPlaces);
        args.put("decimal_format", decimal_format);
        args.put("language", language);
        args.put("mode_time", mode_time);
        // SQLiteDatabase.insert gives the new row id, or -1 when the row could not be written, and
        // that value is returned unchanged.
        long inserted = db.insert("m_settings", null, args);
        return inserted;
    }

    /**
     *       Update Setting
     */
    public long updateSettings(int id, int decimalPlaces, int decimal_format, int language, long mode_time) {
        ContentValues args = new ContentValues();
        // The id is written back with the same value the WHERE clause matches, so the row keeps
        // its key; the result is the number of rows changed, 0 when no settings row has this id.
        args.put("id", id);
        args.put("decimal_places", decimalPlaces);
        args.put("decimal_format", decimal_format);
        args.put("language", language);
        args.put("mode_time", mode_time);
        long updated = db.update("m_settings", args, "id=" + id, null);
        return updated;
    }

    /**
     *       Delete Setting By ID
     */
    public long deleteSettings(int id) throws SQLException {
        // A result of 0 means no settings row had this id.
        long deleted = db.delete("m_settings", "id = " + id, null);
        return deleted;
    }

    /**
     *      Category Section Query
     */
    public long updateCategory(int id, String type_1, String type_2, int isTop, long use_count, long mode_time) {
        ContentValues args = new ContentValues();
        args.put("id", id);
        args.put("type_1", type_1);
        args.put("type_2", type_2);
        args.put("is_top", isTop);
        args.put("use_count", use_count);
        args.put("mode_time", mode_time);
        // Every column is overwritten, so callers must pass current values for type_1, type_2,
        // is_top and use_count even when changing only one of them.
        long updated = db.update("m_categories", args, "id=" + id, null);
        return updated;
    }

    public long deleteCategory(int id) {
        long deleted = db.delete("m_categories", "id = " + id, null);
        return deleted;
    }

    public long insertCategory(String type_1, String type_2, int isTop, long use_count, long mode_time) {
        ContentValues args = new ContentValues();
        args.put("type_1", type_1);
        args.put("type_2", type_2);
        args.put("is_top", isTop);
        args.put("use_count", use_count);
        args.put("mode_time", mode_time);
        // Row id of the new category, or -1 on failure.
        long inserted = db.insert("m_categories", null, args);
        return inserted;
    }

    public String fetchCategory_TYPE_2(String TYPE_1
    ) {
        // The lookup value is bound through selectionArgs rather than spliced into the SQL, so it
        // needs no quoting.
        final String SQL = "type_1 = ?";
        String[] selectionArgs = {TYPE_1};
        String type_2 = "";
        Cursor cur = db.query(
                "m_categories",
                new String[]{
                        "type_2",
                },
                SQL, selectionArgs, null, null, null
        );
        // Only the first matching row is read; the result stays the empty string when nothing
        // matches or when reading the column throws, and the cursor is closed on each of these
        // paths.
        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            try {
                type_2 = cur.getString(cur.getColumnIndex("type_2"));
            } catch (Exception e) {
                type_2 = "";
            } finally {
                cur.close();
            }
        } else if (cur != null) {
            cur.close();
        }
        return type_2;
    }

    public List<Category> fetchCategoryList() {
        ArrayList<Category> list = new ArrayList<>();
        Category c;
        // Ordering by id fixes the order in which CategoriesFragment.getDataAll discovers type_2
        // values and so the order of its sections.
        Cursor cur = db.query(
                "m_categories",
                Category.PROJECTION_ALL,
                null, null, null, null,
                "id"
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                // moveToNext sits after the try, so a row whose load throws is skipped, not retried.
                try {
                    c = new Category();
                    c.load(cur);
                    list.add(c);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        // The empty-case result is Collections.emptyList(), which is immutable, so callers must
        // not add to a list they receive when no row loaded.
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    /**
     * fetch All Data from Category Table by TYPE_2
     */
    public List<Category> fetchCategoryListByType(String type_2) {
        // Exact match on type_2; CategoriesFragment passes section names such as "BASIC" here to
        // fill each section.
        final String SQL = "type_2=?";
        String[] selectionArgs = {type_2};
        ArrayList<Category> list = new ArrayList<>();
        Category c;
        Cursor cur = db.query(
                "m_categories",
                Category.PROJECTION_ALL,
                SQL, selectionArgs, null, null,
                "id"
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                try {
                    c = new Category();
                    c.load(cur);
                    list.add(c);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    public List<Category> fetchCategoryListByTop(int isTop) {
        final String SQL = "is_top=?";
        // isTop is bound as text, so 1 becomes "1" in the query.
        String[] selectionArgs = {String.valueOf(isTop)};
        ArrayList<Category> list = new ArrayList<>();
        Category c;
        // Only the PROJECTION_TOP columns are read, so Category.load is given a narrower row than
        // in the other category queries; use_count DESC puts the most-used categories first.
        Cursor cur = db.query(
                "m_categories",
                Category.PROJECTION_TOP,
                SQL, selectionArgs, null, null,
                "use_count DESC"
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                try {
                    c = new Category();
                    c.load(cur);
                    list.add(c);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    /**
     *      Default Section Query
     */
    public DefUnit fetchDefaultUnitByCategory(String category) {
        final String SQL = "category=?";
        String[] selectionArgs = {category};
        DefUnit du = new DefUnit();
        Cursor cur = db.query(
                "m_default_units",
                DefUnit.PROJECTION,
                SQL, selectionArgs, null, null, null
        );

        // Only the first row for the category is loaded; with no row the caller still gets a
        // DefUnit, never null.
        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            try {
                du.load(cur);
            } catch (Exception e) {
            } catch (Throwable e) {
                cur.close();
            }
            cur.close();
        }
        return du;
    }
    /**
     *      Default Update, Delete, Insert Query
     */
    public long updateDefaultUnit(int id, String category, String main, String second, long mode_time) {
        ContentValues args = new ContentValues();
        args.put("id", id);
        args.put("category", category);
        args.put("main", main);
        args.put("second", second);
        args.put("mode_time", mode_time);
        // Rewrites category, main and second together for the row with this id and returns how
        // many rows changed.
        long updated = db.update("m_default_units", args, "id=" + id, null);
        return updated;
    }

    public long deleteDefaultUnit(int id) {
        long deleted = db.delete("m_default_units", "id = " + id, null);
        return deleted;
    }

    public long insertDefaultUnit(String category, String main, String second, long mode_time) {
        ContentValues args = new ContentValues();
        args.put("category", category);
        args.put("main", main);
        args.put("second", second);
        args.put("mode_time", mode_time);
        // Row id of the new default-unit row, or -1 on failure.
        long inserted = db.insert("m_default_units", null, args);
        return inserted;
    }

    /**
     * Unit Update, Delete, Insert  Query
     */
    public long updateUnit(int id, String uid, String unit_searchable, String unit, int is_base,
                           int amount, String converted_amount, String category, String sub_category, String alter_name,
                           long mode_time) {
        // The whole row is rewritten, id included, for the row matching id; amount is stored as an
        // integer while converted_amount is stored as text.
        ContentValues args = new ContentValues();
        args.put("id", id);
        args.put("uid", uid);
        args.put("unit_searchable", unit_searchable);

        args.put("unit", unit);

        args.put("is_base", is_base);
        args.put("amount", amount);
        args.put("converted_amount", converted_amount);

        args.put("category", category);
        args.put("sub_category", sub_category);
        args.put("alter_name", alter_name);

        args.put("mode_time", mode_time);


        long updated = db.update("m_units", args, "id=" + id, null);
        return updated;
    }

    public long insertUnit(String uid, String unit_searchable, String unit, int is_base,
                           int amount, String converted_amount, String category, String sub_category, String alter_name,
                           long mode_time) {
        // No id is put here, so the table assigns it, and the returned value is that new row id or
        // -1 on failure.
        ContentValues args = new ContentValues();

        args.put("uid", uid);
        args.put("unit_searchable", unit_searchable);

        args.put("unit", unit);

        args.put("is_base", is_base);
        args.put("amount", amount);
        args.put("converted_amount", converted_amount);

        args.put("category", category);
        args.put("sub_category", sub_category);
        args.put("alter_name", alter_name);

        args.put("mode_time", mode_time);
        long inserted = db.insert("m_units", null, args);
        return inserted;
    }

    public long deleteUnit(int id) {
        // Returns how many unit rows were removed, 0 when the id is absent.
        long deleted = db.delete("m_units", "id = " + id, null);

        return deleted;
    }

    public List<Unit> fetchUnitListByCategory(String category) {
        final String SQL = "category=?";
        String[] selectionArgs = {category};
        ArrayList<Unit> list = new ArrayList<>();
        Unit u;

        // Units of one category sorted by uid ascending; a row whose load throws is left out and
        // the loop moves on.
        Cursor cur = db.query(
                "m_units",
                Unit.PROJECTION,
                SQL, selectionArgs, null, null, "uid ASC"
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                try {
                    u = new Unit();
                    u.load(cur);
                    list.add(u);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    public Unit fetchUnitByUidWithType(String type, String uid) {

        Unit unit = new Unit();

        // The type argument is matched against the category column, not a separate type column.
        final String SQL = "category=? AND uid=?";
        String[] selectionArgs = {type, uid};

        Cursor cur = db.query(
                "m_units",
                Unit.PROJECTION,
                SQL, selectionArgs, null, null, null
        );

        // Only the first match is loaded; with none the caller gets a Unit from its no-argument
        // constructor, never null.
        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            try {
                unit.load(cur);
                // Logs each successful lookup at error level.
                Log.e("unit", unit.getCategory() + " " + unit.getUid() + " " + unit.getUnitSearchable() + " " + unit.getUnit());
            } catch (Exception e) {
            } catch (Throwable e) {
                cur.close();
            }
            cur.close();
        }


        return unit;
    }

    public List<Unit> fetchUnitListAll() {

        ArrayList<Unit> list = new ArrayList<>();
        Unit u;

        // All units in id order, built with the same skip-on-failure row loop as
        // fetchUnitListByCategory.
        Cursor cur = db.query(
                "m_units",
                Unit.PROJECTION,
                null,
                null,
                null,
                null,
                "id"
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                try {
                    u = new Unit();
                    u.load(cur);
                    list.add(u);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    public List<Unit> searchUnits(String category_unit) {

        ArrayList<Unit> list = new ArrayList<>();
        Unit u;
        String category = "";
        String unit = "";
        // Prefix search: for input "Len" both patterns become "Len%", matching rows whose category
        // or unit starts with "Len"; empty input becomes "%", which matches every non-null value;
        // a null argument throws NullPointerException at this length call.
        if (category_unit.length() == 0) {
            category = "%";
            unit = "%";
        } else {
            category = category_unit + "%";
            unit = category_unit + "%";
        }
        // SQLite's LIKE ignores ASCII case by default, so "len" also matches "Length", and a % or
        // _ in the input acts as a wildcard; results come back highest id first.
        Cursor cur = db.rawQuery(
                " select * from m_units where category like ? or unit like ? " +
                        "ORDER BY id DESC", new String[]{category, unit}
        );


        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                try {
                    u = new Unit();
                    u.load(cur);
                    list.add(u);
                } catch (Exception e) {
                } catch (Throwable e) {
                    cur.close();
                }
                cur.moveToNext();
            }
            cur.close();
        }
        if (list.size() > 0) {
            return list;
        } else return Collections.emptyList();
    }

    /**
     * Reads the first row of m_settings using Settings.PROJECTION and loads it into Settings.
     * Without rows it returns a default Settings.
     */
    public Settings fetchSettings() {
        Settings settings = new Settings();
        Cursor cur = db.query(
                "m_settings",
                Settings.PROJECTION,
                null, null, null, null, null
        );

        if (cur!=null && cur.getCount() > 0) {
            cur.moveToFirst();
            try {
                settings.load(cur);
                // Logs the loaded settings at error level on every read.
                Log.e("settings", settings.getName() + " " +
                        settings.getDecimalFormat() + " " + settings.getDecimalPlaces() +
                        " " + settings.getId() + " " + settings.getLanguage());
            } catch (Exception e) {
            } catch (Throwable e) {
                cur.close();
            }
            cur.close();
        }

        return settings;
    }


}
