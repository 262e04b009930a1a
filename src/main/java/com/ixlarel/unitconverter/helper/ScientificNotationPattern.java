/*
 * Builds DecimalFormat scientific patterns for a decimal place count from 0 to 15; any other
 * count, such as AUTO's 30, gets the 15-digit pattern. toPattern uses '0' digits, so the mantissa
 * always shows that many fraction digits. toPattern2 uses '#' digits, so trailing zeros are
 * dropped. For example, with 2 places, 10000 formats as "1.00E4" with toPattern and as "1E4" with
 * toPattern2.
 */
package com.ixlarel.unitconverter.helper;

public class ScientificNotationPattern {

    public static ScientificNotationPattern newInstance() {
        return new ScientificNotationPattern();
    }

    public String toPattern(int decimalPlacesValue) {
        switch (decimalPlacesValue) {
            case 0:
                // A count of 0 still allows one optional fraction digit instead of showing none.
                return "0.#E0";
            case 1:
                return "0.0E0";
            case 2:
                return "0.00E0";
            case 3:
                return "0.000E0";
            case 4:
                return "0.0000E0";
            case 5:
                return "0.00000E0";
            case 6:
                return "0.000000E0";
            case 7:
                return "0.0000000E0";
            case 8:
                return "0.00000000E0";
            case 9:
                return "0.000000000E0";
            case 10:
                return "0.0000000000E0";
            case 11:
                return "0.00000000000E0";
            case 12:
                return "0.000000000000E0";
            case 13:
                return "0.0000000000000E0";
            case 14:
                return "0.00000000000000E0";
            case 15:
                return "0.000000000000000E0";
        }
        return "0.000000000000000E0";
    }

    public String toPattern2(int decimalPlacesValue) {
        switch (decimalPlacesValue) {
            case 0:
                // A count of 0 gives the same up-to-15-digit pattern as 15.
                return "0.###############E0";
            case 1:
                return "0.#E0";
            case 2:
                return "0.##E0";
            case 3:
                return "0.###E0";
            case 4:
                return "0.####E0";
            case 5:
                return "0.#####E0";
            case 6:
                return "0.######E0";
            case 7:
                return "0.#######E0";
            case 8:
                return "0.########E0";
            case 9:
                return "0.#########E0";
            case 10:
                return "0.##########E0";
            case 11:
                return "0.###########E0";
            case 12:
                return "0.############E0";
            case 13:
                return "0.#############E0";
            case 14:
                return "0.##############E0";
            case 15:
                return "0.###############E0";
        }
        return "0.###############E0";
    }
}
