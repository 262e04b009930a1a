/*
 * Converts a temperature reading between eight scales, each named by one of the string keys below.
 * A caller passes the source key, the target key and the value. convert picks a branch by the
 * source key, then a switch case by the target key, and returns the result of one closed-form
 * formula for that pair, without passing through any shared intermediate scale. The class holds no
 * state beyond its constants, so all instances behave alike.
 */
package com.ixlarel.unitconverter.helper;

import android.util.Log;

public class TemperatureConversion {


    /**
     * Keys for the eight scales. convert matches them with equals and string switch cases, so
     * callers must pass these exact lowercase strings; any other string leaves the value
     * unconverted.
     */
    public static final String UID_CELSIUS = "celsius";
    public static final String UID_FAHRENHEIT = "fahrenheit";
    public static final String UID_KELVIN = "kelvin";
    public static final String UID_RANKINE = "rankine";
    public static final String UID_NEWTON = "newton";
    public static final String UID_DELISLE = "delisle";
    public static final String UID_REAUMUR = "reaumur";
    public static final String UID_ROMER = "romer";


    /**
     * Returns a fresh instance on each call; the class has no fields, so every instance gives the
     * same results.
     */
    public static TemperatureConversion newInstance() {
        return new TemperatureConversion();
    }

    /**
     * Each source branch has a case for all eight targets, including itself, so a known pair
     * always returns from inside its switch. A null uid1 throws NullPointerException at the first
     * equals call, and a null uid2 throws it when its switch is reached. Every formula mixes the
     * double value with int literals, so Java promotes the arithmetic to double and a step such as
     * value * 9 / 5 never truncates.
     */
    public double convert(String uid1, String uid2, double value) {
        Log.e("values", uid1 + " " + uid2 + " " + value);
        if (uid1.equals(value)) {
            Log.e("values 1", value + "");
            return value;
        }

        // Worked example: 100 Celsius to Fahrenheit is 100 * 9 / 5 + 32 = 212, and to Kelvin it is
        // 100 + 273.15 = 373.15.
        if (uid1.equals(UID_CELSIUS)) {
            switch (uid2) {
                case UID_FAHRENHEIT:
                    return value * 9 / 5 + 32.00;
                case UID_KELVIN:
                    return value + 273.15;
                case UID_ROMER:
                    // Romer is offset by 7.5 here: 0 Celsius gives 7.5, and 100 Celsius gives 7.5
                    // + 2100 / 40 = 60.
                    return 7.5 + (value * 21) / 40;
                case UID_NEWTON:
                    return 0.33 * value;
                case UID_RANKINE:
                    return value * 9 / 5 + 491.67;
                case UID_DELISLE:
                    // Delisle runs opposite to Celsius here: 100 Celsius gives (100 - 100) * 3 / 2
                    // = 0, and 0 Celsius gives 150.
                    return (100 - value) * 3 / 2;
                case UID_REAUMUR:
                    return value * 4 / 5;
                case UID_CELSIUS:
                    return value;

            }
        } else if (uid1.equals(UID_FAHRENHEIT)) {
            switch (uid2) {
                case UID_CELSIUS:
                    return (value - 32) * 5 / 9;
                case UID_KELVIN:
                    return (value - 32) * 5 / 9 + 273.15;
                case UID_ROMER:
                    return 7.5 + ((value - 32) * 7) / 24;
                case UID_NEWTON:
                    return (value - 32) * 0.18333;
                case UID_RANKINE:
                    return 459.67 + value;
                case UID_DELISLE:
                    return (212 - value) * 5 / 6;
                case UID_REAUMUR:
                    return (value - 32) * 4 / 9;
                case UID_FAHRENHEIT:
                    return value;

            }
        } else if (uid1.equals(UID_KELVIN)) {
            switch (uid2) {
                case UID_CELSIUS:
                    return (value - 273.15);
                case UID_FAHRENHEIT:
                    return value * 9 / 5 - 459.67;
                case UID_ROMER:
                    return 7.5 + ((value - 273.15) * 21) / 40;
                case UID_NEWTON:
                    return (value - 273.15) * 33 / 100;
                case UID_RANKINE:
                    return value * 9 / 5;
                case UID_DELISLE:
                    return (373.15 - value) * 3 / 2;
                case UID_REAUMUR:
                    return (value - 273.15) * 4 / 5;
                case UID_KELVIN:
                    return value;

            }
        } else if (uid1.equals(UID_DELISLE)) {
            switch (uid2) {
                case UID_CELSIUS:
                    // This undoes the Celsius-to-Delisle step: 150 Delisle gives 100 - 150 * 2 / 3
                    // = 0 Celsius, and 0 Delisle gives 100.
                    return 100 - value * 2 / 3;
                case UID_KELVIN:
                    return 373.15 - value * 2 / 3;
                case UID_ROMER:
                    return 60 - value * 7 / 20;
                case UID_NEWTON:
                    return 33 - value * 11 / 50;
                case UID_RANKINE:
                    return 671.67 - value * 6 / 5;
                case UID_FAHRENHEIT:
                    return 212 - value * 6 / 5;
                case UID_REAUMUR:
                    return 80 - value * 8 / 15;
                case UID_DELISLE:
                    return value;

            }
        } else if (uid1.equals(UID_NEWTON)) {
            switch (uid2) {
                case UID_CELSIUS:
                    return 100.00 * value / 33;
                case UID_FAHRENHEIT:
                    return 32.00 + 60 * value / 11.00;
                case UID_KELVIN:
                    return 273.15 + 100 * value / 33.00;
                case UID_ROMER:
                    return 7.5 + 35 * value / 22.00;
                case UID_RANKINE:
                    return 491.67 + 60 * value / 11.00;
                case UID_DELISLE:
                    return (33.00 - value) * 50 / 11;
                case UID_REAUMUR:
                    return 80 * value / 33.00;
                case UID_NEWTON:
                    return value;

            }
        } else if (uid1.equals(UID_RANKINE)) {
            switch (uid2) {
                case UID_CELSIUS:
                    // 491.67 Rankine gives 0 Celsius, and 671.67 Rankine gives 180 * 5 / 9 = 100.
                    return (value - 491.67) * 5 / 9;
                case UID_FAHRENHEIT:
                    return value - 459.67;
                case UID_KELVIN:
                    return value * 5 / 9;
                case UID_ROMER:
                    return 7.5 + (value - 491.67) * 7 / 24;
                case UID_NEWTON:
                    return (value - 491.67) * 11 / 60;
                case UID_DELISLE:
                    return (671.67 - value) * 5 / 6;
                case UID_REAUMUR:
                    return (value - 491.67) * 4 / 9;
                case UID_RANKINE:
                    return value;

            }
        } else if (uid1.equals(UID_REAUMUR)) {
            switch (uid2) {
                case UID_CELSIUS:
                    return (value * 5.00) / 4.00;
                case UID_FAHRENHEIT:
                    return (value * 9.00) / 4.00 + 32;
                case UID_KELVIN:
                    return 273.15 + 5.00 * value / 4;
                case UID_ROMER:
                    return 7.5 + (21 * value) / 32.00;
                case UID_NEWTON:
                    return  33 * value / 80.00;
                case UID_RANKINE:
                    return 491.67 + 9.00 * value / 4;
                case UID_DELISLE:
                    return (80 - value) * 15 / 8;
                case UID_REAUMUR:
                    return value;

            }
        } else if (uid1.equals(UID_ROMER)) {
            switch (uid2) {
                case UID_CELSIUS:
                    // This undoes the Celsius-to-Romer step: 60 Romer gives (60 - 7.5) * 40 / 21 =
                    // 2100 / 21 = 100 Celsius.
                    return (value - 7.50) * 40 / 21;
                case UID_FAHRENHEIT:
                    return (value - 7.50) * 24 / 7 + 32;
                case UID_KELVIN:
                    return 273.15 + (value - 7.50) * 40 / 21;
                case UID_NEWTON:
                    return (value - 7.50) * 22 / 35;
                case UID_RANKINE:
                    return (value - 7.50) * 24 / 7 + 491.67;
                case UID_DELISLE:
                    return (60 - value) * 20 / 7;
                case UID_REAUMUR:
                    return (value - 7.50) * 32 / 21;
                case UID_ROMER:
                    return value;

            }
        }

        // Reached only when uid1 or uid2 matches none of the keys. The input is returned as is, so
        // an unknown key looks like an identity conversion rather than an error.
        return value;
    }


}
