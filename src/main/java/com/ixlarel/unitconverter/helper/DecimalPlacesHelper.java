/*
 * Maps between DecimalPlacesType constants, decimal place counts and the position of a constant in
 * DecimalPlacesType.values(). toDecimalPlaces and toType are inverses for the counts 0 to 15 and
 * for AUTO, which stands for 30 places. Any other count falls back to 4.
 */
package com.ixlarel.unitconverter.helper;

import com.ixlarel.unitconverter.model.DecimalPlacesType;

public class DecimalPlacesHelper {
    public static final int DEFAULT_DECIMAL_PLACES = 4;
    /**
     * Sentinel count for AUTO; toType tests it before its switch so 30 never reaches the default
     * branch.
     */
    public static final int AUTO_DECIMAL_PLACES = 30;

    public static DecimalPlacesHelper newInstance() {
        return new DecimalPlacesHelper();
    }

    /**
     * Switching on a null argument throws NullPointerException rather than reaching the default
     * branch.
     */
    public int toDecimalPlaces(DecimalPlacesType decimalPlacesType) {
        switch (decimalPlacesType) {
            case DP_4:
                return 4;
            case DP_3:
                return 3;
            case DP_5:
                return 5;
            case DP_6:
                return 6;
            case DP_7:
                return 7;
            case DP_8:
                return 8;
            case DP_9:
                return 9;
            case DP_10:
                return 10;
            case DP_2:
                return 2;
            case DP_11:
                return 11;
            case DP_12:
                return 12;
            case DP_13:
                return 13;
            case DP_14:
                return 14;
            case DP_1:
                return 1;
            case DP_0:
                return 0;
            case AUTO:
                return AUTO_DECIMAL_PLACES;
            case DP_15:
                return 15;
            default:
                return DEFAULT_DECIMAL_PLACES;
        }
    }

    /**
     * Example: toType(30) gives AUTO, toType(7) gives DP_7, and toType(20) falls to the default
     * and gives DP_4.
     */
    public DecimalPlacesType toType(int value) {
        if(value == AUTO_DECIMAL_PLACES) {
            return DecimalPlacesType.AUTO;
        }
        switch (value){
            case 4:
                return DecimalPlacesType.DP_4;
            case 3:
                return DecimalPlacesType.DP_3;
            case 5:
                return DecimalPlacesType.DP_5;
            case 6:
                return DecimalPlacesType.DP_6;
            case 7:
                return DecimalPlacesType.DP_7;
            case 8:
                return DecimalPlacesType.DP_8;
            case 9:
                return DecimalPlacesType.DP_9;
            case 10:
                return DecimalPlacesType.DP_10;
            case 2:
                return DecimalPlacesType.DP_2;
            case 11:
                return DecimalPlacesType.DP_11;
            case 12:
                return DecimalPlacesType.DP_12;
            case 13:
                return DecimalPlacesType.DP_13;
            case 14:
                return DecimalPlacesType.DP_14;
            case 1:
                return DecimalPlacesType.DP_1;
            case 0:
                return DecimalPlacesType.DP_0;
            case 15:
                return DecimalPlacesType.DP_15;
            default:
                return DecimalPlacesType.DP_4;
        }
    }

    /**
     * The index is the constant's position in enum declaration order. A null argument matches
     * nothing and returns 0, the same result as the first constant.
     */
    public int toIndexOfDecimalPlacesType(DecimalPlacesType decimalPlacesType) {
        for(int i = 0; i < DecimalPlacesType.values().length; i++) {
            if(DecimalPlacesType.values()[i]==decimalPlacesType) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Converts the count to a type first, so unknown counts share DP_4's index; for example both 4
     * and 20 return the position of DP_4.
     */
    public int toIndexOfDecimalPlacesType(int decimalPlaces) {
        DecimalPlacesType decimalPlacesType = toType(decimalPlaces);
        for(int i = 0; i < DecimalPlacesType.values().length; i++) {
            if(DecimalPlacesType.values()[i]==decimalPlacesType) {
                return i;
            }
        }
        return 0;
    }
}
