/*
 * Formats and parses doubles for a chosen locale, building a fresh NumberFormat on each call from
 * mLocale with at most 15 integer and 15 fraction digits. The locale can be set from a Locale or
 * from a LocaleType; each setter derives the other field through LocaleTypeUtil.
 * isMaxIntegerDigits and isMaxDecimalPlaces flag values too large or too small to show within that
 * format's limits.
 */
package com.ixlarel.unitconverter.helper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberFormatHelper {
    private static final int MAX_INT_DIGITS = 15;
    private static final int MAX_FRACTION_DIGITS = 15;
    private Locale mLocale;
    /**
     * Stays null until one of the setLocale methods runs, because the constructor sets only
     * mLocale.
     */
    private LocaleType mLocaleType;
    private int decimalPlaces = 0;

    public void setLocale(Locale locale) {
        mLocale = locale;
        // toLocaleType matches on language only, so the two fields can differ in country; for
        // example, fr_CA keeps mLocale as fr_CA but sets the type to FR_FR.
        mLocaleType = LocaleTypeUtil.newInstance().toLocaleType(locale);
    }

    public void setLocale(LocaleType localeType) {
        mLocaleType = localeType;
        mLocale = LocaleTypeUtil.newInstance().toLocale(localeType);
    }

    public Locale getLocale() {
        return mLocale;
    }

    public LocaleType getLocaleType() {
        return mLocaleType;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public NumberFormatHelper() {
        mLocale = Locale.getDefault();
        decimalPlaces = 3;
    }

    public static NumberFormatHelper newInstance() {
        return new NumberFormatHelper();
    }

    /**
     * Fraction digits are capped at 15, and the value is rounded with NumberFormat's default
     * HALF_EVEN mode.
     */
    public String format(double x) {
        return generateNumberFormat().format(x);
    }

    /**
     * parse String Number to double
     * @param s -- the number string in the current locale's format
     * @return  double, or 0 if the string cannot be parsed
     */
    public double toDouble(String s) {
        try {
            // parse reads from the start of the string and stops at the first character it cannot
            // use, so "12abc" gives 12.0. ParseException is thrown only when no number can be read
            // at the start.
            double result = generateNumberFormat().parse(s).doubleValue();
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Built anew on each call so it always reflects the current mLocale.
     */
    public NumberFormat generateNumberFormat() {
        NumberFormat numberFormat = NumberFormat.getInstance(getLocale());
        numberFormat.setMaximumIntegerDigits(MAX_INT_DIGITS);
        numberFormat.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
        return numberFormat;
    }

    /********************* Test Ground - START **********************/
    public void test1() {
        // Prints the ca_FR localized pattern, the formatted form of 1234567.123456, and whether
        // parsing that text gives back the same double.
        Locale mLocale = new Locale("ca", "FR");
        NumberFormat numberFormat = NumberFormat.getInstance(mLocale);
        numberFormat.setMaximumIntegerDigits(MAX_INT_DIGITS);
        numberFormat.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
        if(numberFormat instanceof DecimalFormat) {
            System.out.print("To Localized Pattern: "+ ((DecimalFormat) numberFormat).toLocalizedPattern());
        }
        String double2String = numberFormat.format(1.23456712345600e6);
        System.out.print(" \t format: "+ double2String);
        String str = numberFormat.format(1.234567123456e6);
        try {
            Number number = numberFormat.parse(numberFormat.format(1.234567123456e6));
            System.out.println("\t  from the number string to Number"+ number);
            double d = numberFormat.parse(str).doubleValue();

            if (d == 1.234567123456e6) {
                System.out.println("\t  from the number to double: is same: ? " + String.valueOf(true) );
            } else {
                System.out.println("\t  from the number to double: is same: ? " + String.valueOf(false) + d );
            }
        } catch (ParseException e) {

        }
    }

    public boolean isMaxIntegerDigits(double value) {
        // round to a whole number and check whether it has more than 15 integer digits
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(java.util.Locale.US);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("0", decimalFormatSymbols);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        Double d = Double.valueOf(decimalFormat.format((value)));
        // Example: 999999999999999.4 rounds to 999999999999999 and gives false; 999999999999999.5
        // rounds up to 1000000000000000 and gives true.
        return d > 999999999999999d;
    }

    /**
     * Example: 0.001 prints as "0.001" and gives false, while 0.0001 prints as "1.0E-4" and gives
     * true, because Double.toString switches to E notation below 10^-3.
     */
    public boolean isMaxDecimalPlaces(double value) {
        // String.valueOf returns a string with 'E-' for very small values, ex. 1.0E-150
        return String.valueOf(value).contains("E-");
    }
    /***************** Test Ground - END *********************/

}
