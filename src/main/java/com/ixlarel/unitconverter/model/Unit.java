/*
 * Maps one row of the m_units table to an object. load reads the PROJECTION columns by name from a
 * Cursor, and insert, update and delete pass the fields to the DbAdapter singleton, each turning
 * its result into a boolean. The display name is not stored: translate must run first, because
 * getName, isFound and isFoundAdvanced lowercase it and would throw NullPointerException while it
 * is null. Both search methods split a query on whitespace and match its tokens against the
 * searchable text and the translated name.
 */
package com.ixlarel.unitconverter.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ixlarel.unitconverter.database.DbAdapter;
import com.ixlarel.unitconverter.helper.ResourcesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Unit extends DBObject implements Serializable {

  /**
   * Translated display name that translate sets from uid; it is not in PROJECTION and is never
   * written by insert or update.
   */
  private String unitFullName;
  public static final String TB_NAME = "m_units";
  public static final String ID = "id";
  public static final String UID = "uid";
  public static final String UNIT_SEARCHABLE = "unit_searchable";
  public static final String UNIT = "unit";
  public static final String IS_BASE = "is_base";
  public static final String AMOUNT = "amount";
  public static final String CONVERTED_AMOUNT = "converted_amount";
  public static final String CATEGORY = "category";
  public static final String SUB_CATEGORY = "sub_category";
  public static final String ALTER_NAME = "alter_name";
  public static final String MODE_TIME = "mode_time";

  public int id;
  public String uid;
  public String unit;
  public String unitSearchable;
  public int isBase;
  public int amount;
  public String convertedAmount;
  public String category;
  public String subCategory;
  public String alterName;
  public long modeTime;

  public static final String[] PROJECTION =
      { ID, UID, UNIT_SEARCHABLE, UNIT, IS_BASE, AMOUNT, CONVERTED_AMOUNT, CATEGORY, SUB_CATEGORY,
          ALTER_NAME, MODE_TIME
      };

  public Unit() {

  }

  public Unit(int id, String uid, String unitSearchable, String unit, int isBase, int amount,
      String converted_amount, String category, String sub_category, String alter_name) {
    this.id = id;
    this.uid = uid;
    this.unitSearchable = unitSearchable;
    this.unit = unit;
    this.isBase = isBase;
    this.amount = amount;
    this.convertedAmount = converted_amount;
    this.category = category;
    this.subCategory = sub_category;
    this.alterName = alter_name;
  }

  public int getId() {
    return id;
  }

  public String getUid() {
    return uid;
  }

  public String getUnit() {
    return unit;
  }

  public int getIsBase() {
    return isBase;
  }

  public String getConvertedAmount() {
    return convertedAmount;
  }

  public String getCategory() {
    return category;
  }

  public String getSubCategory() {
    return subCategory;
  }

  public String getAlterName() {
    return alterName;
  }

  public long getModeTime() {
    return modeTime;
  }

  public String getUnitSearchable() {
    return unitSearchable;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setIsBase(int isBase) {
    this.isBase = isBase;
  }

  public void setConvertedAmount(String converted_amount) {
    this.convertedAmount = converted_amount;
  }

  public void setUnitSearchable(String unitSearchable) {
    this.unitSearchable = unitSearchable;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setSubCategory(String sub_category) {
    this.subCategory = sub_category;
  }

  public void setAlterName(String alter_name) {
    this.alterName = alter_name;
  }

  public void setModeTime(long time) {
    this.modeTime = time;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  /**
   * Stamps the row with the current time, not modeTime, and does not assign the new row's id to
   * this object; a -1 from insertUnit counts as failure.
   */
  @Override public boolean insert() {
    return DbAdapter.getSingleInstance()
        .insertUnit(uid, unitSearchable, unit, isBase, amount, convertedAmount, category,
            subCategory, alterName, System.currentTimeMillis()) != -1;
  }

  /**
   * Reads each column by name, so column order in the cursor does not matter. The first exception
   * is printed and ends loading, so the fields after it keep their previous values.
   */
  @Override public void load(Cursor cur) {
    try {
      id = cur.getInt(cur.getColumnIndex(ID));
      uid = cur.getString(cur.getColumnIndex(UID));
      unitSearchable = cur.getString(cur.getColumnIndex(UNIT_SEARCHABLE));
      unit = cur.getString(cur.getColumnIndex(UNIT));
      isBase = cur.getInt(cur.getColumnIndex(IS_BASE));
      amount = cur.getInt(cur.getColumnIndex(AMOUNT));
      convertedAmount = cur.getString(cur.getColumnIndex(CONVERTED_AMOUNT));
      category = cur.getString(cur.getColumnIndex(CATEGORY));
      subCategory = cur.getString(cur.getColumnIndex(SUB_CATEGORY));
      alterName = cur.getString(cur.getColumnIndex(ALTER_NAME));
      modeTime = cur.getLong(cur.getColumnIndex(MODE_TIME));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike insert, writes the stored modeTime unchanged and passes id along with every field; a -1
   * from updateUnit counts as failure.
   */
  @Override public boolean update() {
    return DbAdapter.getSingleInstance()
        .updateUnit(id, uid, unitSearchable, unit, isBase, amount, convertedAmount, category,
            subCategory, alterName, modeTime) != -1;
  }

  @Override public boolean delete() {
    // True when a row was deleted.
    return DbAdapter.getSingleInstance().deleteUnit(id) > 0;
  }

  @Override public String getName() {
    return unitFullName;
  }

  @Override public void translate(Context c) {
    unitFullName = ResourcesUtils.translate(c, getUid());
  }

  /**
   *
   * @param query Search query
   * @return Is Found
   */
  public boolean isFound(String query) {

    // Splits on whitespace, so "cubic  meter" gives ["cubic", "meter"]; a blank query gives no
    // tokens and returns false below.
    StringTokenizer stk = new StringTokenizer(query.toLowerCase());
    ArrayList<String> list = new ArrayList<>();
    while (stk.hasMoreTokens()) {
      list.add(stk.nextToken());
    }

    if (list.size() == 0) {
      return false;
    } else {
      String unitFullName = getName().toLowerCase();
      String unitSearchable = getUnitSearchable().toLowerCase();

      // One token found anywhere in either string is enough, so "met" matches a name containing
      // "kilometer".
      for (String s : list) {
        if (unitSearchable.contains(s)) {
          return true;
        } else if (unitFullName.contains(s)) {
          return true;
        }
      }

      return false;
    }
  }

    /**
     *
     * @param query Search query
     * @return Is Found
     */
  public boolean isFoundAdvanced(String query) {
    StringTokenizer stk = new StringTokenizer(query.toLowerCase());
    ArrayList<String> list = new ArrayList<>();
    while (stk.hasMoreTokens()) {
      list.add(stk.nextToken());
    }
    Integer isFound2 = null;

    if (list.size() == 0) {
      return false;
    } else {
      String unitSearchable = getUnitSearchable().toLowerCase();

      // A query that is a single one-character token, such as "m", always returns false, even when
      // the searchable text contains it.
      if (list.size() == 1 && list.get(0).length() == 1) {
        return false;
      }

      for (String s : list) {
        if (unitSearchable.contains(s)) {
          return true;
        }
      }

      // Splits the translated name into words for the prefix test below.
      StringTokenizer stk2 = new StringTokenizer(getName().toLowerCase());
      ArrayList<String> array2 = new ArrayList<>();
      while (stk2.hasMoreTokens()) {
        array2.add(stk2.nextToken());
        Log.e("arraylist2", "" + stk2.toString());
      }

      // isFound2 becomes 1 when any query token is a prefix of any word of the name.
      for (String s : list) {
        for (String s2 : array2) {
          if (s2.startsWith(s)) {
            isFound2 = 1;
          }
        }
      }
      // With no prefix hit, falls back to containment in the searchable text and otherwise returns
      // false.
      if (isFound2 == null) {
        for (int i = 0; i < list.size(); i++) {
          String element = list.get(i).toLowerCase();
          if (unitSearchable.contains(element)) {
            return true;
          }
        }
        return false;
      } else {
        // With a prefix hit, the query may not have more tokens than the name has words. Example:
        // for the query "kilo meter" and the name "Kilometer", when the searchable text contains
        // neither token, "kilo" is a prefix of "kilometer", but 2 tokens > 1 word, so the result
        // is false.
        return list.size() <= array2.size();
      }
    }
  }
}
