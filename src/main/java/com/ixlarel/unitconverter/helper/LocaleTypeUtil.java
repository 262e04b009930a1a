/*
 * Relates LocaleType choices to java.util.Locale objects, to sample number strings from resources,
 * and to a default index picked from the device's number format. toLocale is the core mapping;
 * toLocaleList and toLocaleType are built on it. getDefaultType compares the default locale's
 * localized DecimalFormat pattern with the patterns of the app's locales, choosing the group by
 * the default decimal separator, and returns a position in LocaleType.values().
 */
package com.ixlarel.unitconverter.helper;

import android.content.Context;

import com.ixlarel.unitconverter.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleTypeUtil {
    /**
     * Position 1 in declaration order is CY_GP.
     */
    public static final int DEFAULT_INDEX_LOCALE_TYPE = 1;
    public Context context;
    /**
     * Overwritten on every toString call with the R.string.eg format string.
     */
    private String header;

    public static LocaleTypeUtil newInstance() {
        return new LocaleTypeUtil();
    }

    /**
     * The R.string.eg text is used as the String.format pattern, with the locale's sample pattern
     * resource as its only argument. A null localeType throws NullPointerException in the switch.
     */
    public String toString(Context context, LocaleType localeType) {
        String result = "";
        header = context.getResources().getString(R.string.eg);

        switch (localeType) {
            case CY_GP:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_cy_gb));
                break;
            case ROOT:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_root));
                break;
            case DE_CH:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_de_ch));
                break;
            case EN_IN:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_en_in));
                break;
            case DJE_NE:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_dje_ne));
                break;
            case FR_FR:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_fr_fr));
                break;
            case CA_FR:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_ca_fr));
                break;
            default:
                result = String.format(header, context.getResources().getString(R.string.eg_number_pattern_cy_gb));
                break;
        }
        return result;
    }

    public Locale toLocale(LocaleType localeType) {
        Locale result = null;
        switch (localeType) {
            case CY_GP:
                result = new Locale("cy", "GP");
                break;
            case ROOT:
                result = Locale.ROOT;
                break;
            case DE_CH:
                result = new Locale("de", "CH");
                break;
            case DJE_NE:
                result = new Locale("dje", "NE");
                break;
            case FR_FR:
                result = new Locale("fr", "FR");
                break;
            case CA_FR:
                result = new Locale("ca", "FR");
                break;
            default:
                // EN_IN also falls back to cy_GP
                result = new Locale("cy", "GP");
                break;
        }
        return result;
    }

    /**
     * Only the language is compared, and the first match in declaration order wins. For example,
     * Locale("ca", "ES") gives CA_FR and Locale("fr", "CA") gives FR_FR. Since EN_IN maps to cy,
     * "en" matches no constant, so en_US falls through to CY_GP.
     */
    public LocaleType toLocaleType(Locale locale) {
        String localeLanguage = locale.getLanguage();
        for(int i = 0; i < LocaleType.values().length; i++) {
            if(localeLanguage.equalsIgnoreCase(toLocale(LocaleType.values()[i]).getLanguage())) {
                return LocaleType.values()[i];
            }
        }
        return LocaleType.CY_GP;
    }

    public int getDefaultType() {
        // get default system locale's language and country
        Locale defaultLocale = Locale.getDefault();
        String defaultLocaleLanguage = defaultLocale.getLanguage();
        String defaultLocaleCountry = defaultLocale.getCountry();

        // decimal format for localized number
        NumberFormat f = NumberFormat.getInstance(defaultLocale);
        // Any match on the dot branch, or no match at all, ends at DEFAULT_INDEX_LOCALE_TYPE.
        if (f instanceof DecimalFormat) {
            // getDecimalFormatSymbols() is only supported in DecimalFormat, as its name suggested
            DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) f).getDecimalFormatSymbols();
            char decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
            char groupingSeparator = decimalFormatSymbols.getGroupingSeparator();
            // toLocalizedPattern writes the pattern with this locale's own separator symbols, so
            // two locales compare equal only if both their grouping layout and their symbols
            // agree.
            String patternDefaultLocale = ((DecimalFormat) f).toLocalizedPattern();

            // The list follows LocaleType declaration order, so list position i corresponds to
            // LocaleType.values()[i].
            List<Locale> localeListUsedInApp = toLocaleList();
            if('.' == decimalSeparator) {
                // locales at indices 0 to 4 are compared for the dot decimal separator
                int startIndex = 0;
                int endIndex = 4;
                for(int i = 0; i < localeListUsedInApp.size(); i++) {
                    if(i >= startIndex && i <= endIndex) {
                        if (((DecimalFormat) NumberFormat.getInstance(localeListUsedInApp.get(i))).toLocalizedPattern().equalsIgnoreCase(patternDefaultLocale)) {
                            break;
                        }
                    }
                }
            } else if(',' == decimalSeparator) {
                // locales at indices 5 and 6 are compared for the comma decimal separator
                int startIndex = 5;
                // Positions 5 and 6 are FR_FR and CA_FR.
                int endIndex = 6;
                Locale locale = null;
                for(int j = 0; j < localeListUsedInApp.size(); j++) {
                    if(j >= startIndex && j <= endIndex) {
                        if (((DecimalFormat) NumberFormat.getInstance(localeListUsedInApp.get(j))).toLocalizedPattern().equalsIgnoreCase(patternDefaultLocale)) {
                            locale = localeListUsedInApp.get(j);
                            break;
                        }
                    }
                }
                if(locale!=null) {
                    // Goes back through toLocaleType, which matches on language, so fr_FR yields
                    // FR_FR and ca_FR yields CA_FR.
                    LocaleType localeType = toLocaleType(locale);
                    // Turns the matched constant into its position in declaration order, which is
                    // what callers receive.
                    for(int k = 0; k < LocaleType.values().length; k++) {
                        if(localeType==LocaleType.values()[k]) {
                            return k;
                        }
                    }
                }
            }
        }

        return DEFAULT_INDEX_LOCALE_TYPE;
    }

    /**
     * One Locale per LocaleType in declaration order; getDefaultType relies on this order to
     * compare by index.
     */
    private List<Locale> toLocaleList() {
        List<Locale> localeList = new ArrayList<Locale>();
        for(LocaleType lt: LocaleType.values()) {
            localeList.add(toLocale(lt));
        }
        return localeList;
    }
}
