/*
 * Creates and migrates the app's SQLite database of settings, unit categories, units and default
 * unit pairs, and seeds each table from CSV files in the app's assets. On a fresh install onCreate
 * makes the four tables in turn, fills each one right after creating it, and then appends two
 * extra length and area units. Upgrades from older schema versions patch existing unit rows in
 * place rather than reloading the CSV files. Every CSV loader skips the first line as a header,
 * splits the rest on commas, drops the leading ID column and stamps each inserted row with the
 * current time in mode_time.
 */
package com.ixlarel.unitconverter.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlarel.unitconverter.helper.DecimalPlacesHelper;
import com.ixlarel.unitconverter.helper.LocaleTypeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.StringTokenizer;

public class DBHelper extends SQLiteOpenHelper {
	protected static final String DB_NAME = "unit_converter";
	/**
	 * SQLiteOpenHelper compares this with the stored version on open and calls onUpgrade when it
	 * is higher; onUpgrade only has branches for stored versions up to 4, so any step for a later
	 * version has to be added there along with this bump.
	 */
	protected static final int DB_VERSION = 5;

	/**
	 * uid and category together are what the upgrade steps match rows on, so those two values have
	 * to stay stable across asset revisions.
	 */
	protected static final String DB_CREATE_UNITS = "create table m_units (id integer primary key autoincrement, uid text, unit_searchable text, unit text, is_base integer, amount integer, converted_amount text, category text, sub_category text, alter_name text, mode_time long) ";
	protected static final String DB_CREATE_CATEGORIES = "create table m_categories(id integer primary key autoincrement, type_1 text, type_2 text, is_top integer, use_count long, mode_time long) ";
	protected static final String DB_CREATE_SETTINGS = "create table m_settings (id integer primary key autoincrement, decimal_places integer, decimal_format  integer, language integer, mode_time long) ";
	protected static final String DB_CREATE_DEF_UNIT = "create table m_default_units(id integer primary key autoincrement, category text, main text, second text, mode_time long) ";

	/**
	 * Every loader needs this to reach the asset files; it is set once, in the constructor.
	 */
	protected Context mContext;

	public DBHelper(final Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	/**
	 * Runs only when no database exists yet. Each table is created just before it is seeded
	 * because the inserts need it to exist, and the last call adds the mil and circular mil rows,
	 * so fresh installs get them on top of the units_v5.csv rows.
	 */
	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL(DB_CREATE_SETTINGS);
		initValueSettingTable_V1(db);

		db.execSQL(DB_CREATE_CATEGORIES);
		initValueCategories_V1(db);

		db.execSQL(DB_CREATE_UNITS);
		initValueUnits_V5(db);

		db.execSQL(DB_CREATE_DEF_UNIT);
		initDefaultUnits(db);
		addMoreUnitsForV3AndOlder(db);

	}

	/**
	 * Traced through the branches: stored version 2 gets the milliliter rename, the two mil rows
	 * and the metric ton fix; version 3 skips the rename; version 4 gets only the metric ton fix;
	 * version 5 runs nothing.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Each stored version runs its own steps and then every later version's, so an old install
		// reaches version 5 in one upgrade.
		if (oldVersion <= 2) {
            updateUnitUidForV2(db);

            addMoreUnitsForV3AndOlder(db);
        }else if (oldVersion == 3){
            addMoreUnitsForV3AndOlder(db);
        }
        if (oldVersion <= 4){
            bugFixesForV4(db);
        }

	}

    /**
     * Changes converted_amount only on the row whose uid is metric_ton in MASS; the printed count
     * is the number of rows changed, which is 0 when no such row exists.
     */
    private void bugFixesForV4(SQLiteDatabase db) {
		//Updates the Metric Ton conversion value in the database.
		ContentValues contentValues = new ContentValues();
		// Put as a long, but the column's TEXT affinity makes SQLite store it as the string
		// 1000000000000000.
		contentValues.put("converted_amount", 1000000000000000L);
		int updateMetricTonForV4Result = db.update("m_units", contentValues,
				"uid = 'metric_ton' AND category = 'MASS'", null);
		System.out.println("updateMetricTonForV4: result: " + String.valueOf(updateMetricTonForV4Result));
	}

    /**
     * Inserts both rows without looking for existing ones; each creation or upgrade path that
     * calls this does so exactly once.
     */
    private void addMoreUnitsForV3AndOlder(SQLiteDatabase db) {

        //Units => Adds the LENGTH unit Mil and the AREA unit Circular Mil
        ContentValues contentValues1 = new ContentValues();
        contentValues1.put("uid", "mil");
        contentValues1.put("unit_searchable", "mil");
        contentValues1.put("unit", "mil");
        contentValues1.put("is_base", 0);
        contentValues1.put("amount", 1);
        contentValues1.put("converted_amount", "25400");
        contentValues1.put("category", "LENGTH");
        // sub_category gets an empty string, and alter_name is not set, so it stays null.
        contentValues1.put("sub_category", "");
        contentValues1.put("mode_time", System.currentTimeMillis());
        db.insert("m_units", null, contentValues1);

        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("uid", "circular_mil");
        contentValues2.put("unit_searchable", "cmil");
        contentValues2.put("unit", "cmil");
        contentValues2.put("is_base", 0);
        contentValues2.put("amount", 1);
        contentValues2.put("converted_amount", "506707479.0975");
        contentValues2.put("category", "AREA");
        contentValues2.put("sub_category", "");
        contentValues2.put("mode_time", System.currentTimeMillis());
        db.insert("m_units", null, contentValues2);


    }

    /**
     * Only the VOLUME row is renamed to milliliter; a millimeter row in any other category keeps
     * its uid.
     */
    private void updateUnitUidForV2(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", "milliliter");
        db.update("m_units", contentValues, "uid = 'millimeter' AND category = 'VOLUME'", null);
    }

	/**
	 * Inserts one settings row per call, and onCreate calls it once, so the table starts with a
	 * single row: the default decimal places, the default format type from LocaleTypeUtil, and
	 * language 0.
	 */
	public void initValueSettingTable_V1(final SQLiteDatabase db) {
		ContentValues contentValuesSettings = new ContentValues();
		contentValuesSettings.put("decimal_places", DecimalPlacesHelper.DEFAULT_DECIMAL_PLACES);
		contentValuesSettings.put("decimal_format", LocaleTypeUtil.newInstance().getDefaultType());
		contentValuesSettings.put("language", 0);
		contentValuesSettings.put("mode_time", System.currentTimeMillis());
		db.insert("m_settings", null, contentValuesSettings);

	}

	/**
	 * Each data line needs at least five non-empty fields: an ID, two type strings, a top flag and
	 * a use count. StringTokenizer skips empty fields, so a blank field shifts the later ones
	 * left, and a line with fewer than five tokens throws NoSuchElementException, which the
	 * IOException catch does not stop.
	 */
	public void initValueCategories_V1(final SQLiteDatabase db) {

		// If the asset can't be opened or read, the IOException is swallowed and the table keeps
		// whatever rows were inserted before the failure, possibly none.
		try {
			AssetManager assetManager = mContext.getResources().getAssets();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					assetManager.open("categories_v1.csv"), Charset.forName("UTF-8")));

			String line;
			// Works as a header flag: it is null only before the first line, so exactly one line
			// is skipped.
			Boolean isFirstLine = null;

			while ((line = reader.readLine()) != null) {
				StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
				// Skip the header line
				if (isFirstLine == null) {
					isFirstLine = true;
					continue;
				}

				stringTokenizer.nextToken();  //Ignore ID
				String type1 = stringTokenizer.nextToken();  //Category
				String type2 = stringTokenizer.nextToken();
				String top = stringTokenizer.nextToken();  //Top
				String useCount = stringTokenizer.nextToken(); //Use Count

				ContentValues contentValuesCategories = new ContentValues();
				contentValuesCategories.put("type_1", type1);
				contentValuesCategories.put("type_2", type2);
				// is_top and use_count go in as the CSV strings, and the columns' numeric affinity
				// lets SQLite store numeric text as numbers.
				contentValuesCategories.put("is_top", top);
				contentValuesCategories.put("use_count", useCount);
				contentValuesCategories.put("mode_time", System.currentTimeMillis());
				db.insert("m_categories", null, contentValuesCategories);
			}
			reader.close();
		} catch (IOException e) {
		}

	}

    /**
     * Unlike the category loader, each field here is read in its own try, so a short line is still
     * inserted with its missing trailing fields left null. For example, a line ending in
     * ",LENGTH," has its trailing empty field dropped by the tokenizer, so the row's sub_category
     * is null.
     */
    public void initValueUnits_V5(SQLiteDatabase db) {

        try {
            AssetManager assetManager = mContext.getResources().getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    assetManager.open("units_v5.csv"), Charset.forName("UTF-8")));

            String line;
            Boolean isFirstLine = null;

            while ((line = reader.readLine()) != null) {
                StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
                // Skip the header line
                if (isFirstLine == null) {
                    isFirstLine = true;
                    continue;
                }

                try {
                    stringTokenizer.nextToken();  //Ignore ID
                } catch (Exception e) {
                }
                String uid = null;
                try {
                    uid = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String unitSearchable = null;
                try {
                    unitSearchable = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String unit = null;
                try {
                    unit = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String isBaseUnit = null;
                try {
                    isBaseUnit = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String amount = null;
                try {
                    amount = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String convertedAmount = null;
                try {
                    convertedAmount = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String category = null;
                try {
                    category = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String subCategory = null;
                try {
                    subCategory = stringTokenizer.nextToken();
                } catch (Exception e) {
                }

                ContentValues contentValuesUnits = new ContentValues();
                contentValuesUnits.put("uid", uid);
                contentValuesUnits.put("unit_searchable", unitSearchable);
                contentValuesUnits.put("unit", unit);
                contentValuesUnits.put("is_base", isBaseUnit);
                contentValuesUnits.put("amount", amount);
                contentValuesUnits.put("converted_amount", convertedAmount);
                contentValuesUnits.put("category", category);
                contentValuesUnits.put("sub_category", subCategory);
                contentValuesUnits.put("mode_time", System.currentTimeMillis());
                db.insert("m_units", null, contentValuesUnits);
            }
            reader.close();
        } catch (IOException e) {
        }
    }

    /**
     * Parses units_v3.csv with the same column layout and per-field null fallbacks as
     * initValueUnits_V5.
     */
    public void initValueUnits_V3(SQLiteDatabase db) {

        try {
            AssetManager assetManager = mContext.getResources().getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    assetManager.open("units_v3.csv"), Charset.forName("UTF-8")));

            String line;
            Boolean isFirstLine = null;

            while ((line = reader.readLine()) != null) {
                StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
                // Skip the header line
                if (isFirstLine == null) {
                    isFirstLine = true;
                    continue;
                }

                try {
                    stringTokenizer.nextToken();  //Ignore ID
                } catch (Exception e) {
                }
                String uid = null;
                try {
                    uid = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String unitSearchable = null;
                try {
                    unitSearchable = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String unit = null;
                try {
                    unit = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String isBaseUnit = null;
                try {
                    isBaseUnit = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String amount = null;
                try {
                    amount = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String convertedAmount = null;
                try {
                    convertedAmount = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String category = null;
                try {
                    category = stringTokenizer.nextToken();
                } catch (Exception e) {
                }
                String subCategory = null;
                try {
                    subCategory = stringTokenizer.nextToken();
                } catch (Exception e) {
                }

                ContentValues contentValuesUnits = new ContentValues();
                contentValuesUnits.put("uid", uid);
                contentValuesUnits.put("unit_searchable", unitSearchable);
                contentValuesUnits.put("unit", unit);
                contentValuesUnits.put("is_base", isBaseUnit);
                contentValuesUnits.put("amount", amount);
                contentValuesUnits.put("converted_amount", convertedAmount);
                contentValuesUnits.put("category", category);
                contentValuesUnits.put("sub_category", subCategory);
                contentValuesUnits.put("mode_time", System.currentTimeMillis());
                db.insert("m_units", null, contentValuesUnits);
            }
        } catch (IOException e) {
        }
    }

    /**
     * The same parsing again, applied to units_v1.csv.
     */
    public void initValueUnits_V1(SQLiteDatabase db) {

		try {
			AssetManager assetManager = mContext.getResources().getAssets();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					assetManager.open("units_v1.csv"), Charset.forName("UTF-8")));

			String line;
			Boolean isFirstLine = null;

			while ((line = reader.readLine()) != null) {
				StringTokenizer stringTokenizer = new StringTokenizer(line, ",");
				// Skip the header line
				if (isFirstLine == null) {
					isFirstLine = true;
					continue;
				}

				try {
					stringTokenizer.nextToken();  //Ignore ID
				} catch (Exception e) {
				}
				String uid = null;
				try {
					uid = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String unitSearchable = null;
				try {
					unitSearchable = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String unit = null;
				try {
					unit = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String isBaseUnit = null;
				try {
					isBaseUnit = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String amount = null;
				try {
					amount = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String convertedAmount = null;
				try {
					convertedAmount = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String category = null;
				try {
					category = stringTokenizer.nextToken();
				} catch (Exception e) {
				}
				String subCategory = null;
				try {
					subCategory = stringTokenizer.nextToken();
				} catch (Exception e) {
				}

				ContentValues contentValuesUnits = new ContentValues();
				contentValuesUnits.put("uid", uid);
				contentValuesUnits.put("unit_searchable", unitSearchable);
				contentValuesUnits.put("unit", unit);
				contentValuesUnits.put("is_base", isBaseUnit);
				contentValuesUnits.put("amount", amount);
				contentValuesUnits.put("converted_amount", convertedAmount);
				contentValuesUnits.put("category", category);
				contentValuesUnits.put("sub_category", subCategory);
				contentValuesUnits.put("mode_time", System.currentTimeMillis());
				db.insert("m_units", null, contentValuesUnits);
			}
		} catch (IOException e) {
		}
	}


	/**
	 * Picks the asset by exact match on the default locale's string form: "en_US" loads
	 * default_units_v1_en_us.csv, while "en_GB", "en" or any other value loads
	 * default_units_v1.csv.
	 */
	private void initDefaultUnits(SQLiteDatabase db) {

		AssetManager assetManager = mContext.getResources().getAssets();
		// Read only once, when the database is created, so a later change of device locale leaves
		// the stored rows as they are.
		String localeString = Locale.getDefault().toString();
		System.out.println("Default Locale : " + localeString);

		try {
			BufferedReader reader = null;

			if ("en_US".equals(localeString)){
				reader = new BufferedReader(new InputStreamReader(
						assetManager.open("default_units_v1_en_us.csv"), Charset.forName("UTF-8")));
			}else {
				reader = new BufferedReader(new InputStreamReader(
						assetManager.open("default_units_v1.csv"), Charset.forName("UTF-8")));
			}

			String line;
			Boolean isFirstLine = null;

			while ((line = reader.readLine()) != null) {
				StringTokenizer stringTokenizer = new StringTokenizer(line, ",");

				// Skip the header line
				if (isFirstLine == null) {
					isFirstLine = true;
					continue;
				}

				// Each data line needs an ID plus category, main and second fields; with fewer
				// tokens, NoSuchElementException escapes the IOException catch.
				stringTokenizer.nextToken();  //Ignore ID

				String category = stringTokenizer.nextToken();
				String main = stringTokenizer.nextToken();
				String second = stringTokenizer.nextToken();

				ContentValues contentValuesUnits = new ContentValues();
				contentValuesUnits.put("category", category);
				contentValuesUnits.put("main", main);
				contentValuesUnits.put("second", second);
				contentValuesUnits.put("mode_time", System.currentTimeMillis());
				db.insert("m_default_units", null, contentValuesUnits);
			}
			reader.close();
		} catch (IOException e) {
		}
	}

}
