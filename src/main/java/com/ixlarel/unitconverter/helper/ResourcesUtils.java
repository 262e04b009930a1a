/*
 * Looks up app resources by name at run time with getIdentifier in the app's own package,
 * lowercasing the name first. It returns string text, a resolved color, or the id of a drawable
 * named "ic_" plus the name. Failed lookups give "" or 0.
 */
package com.ixlarel.unitconverter.helper;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ResourcesUtils {
    public static String translate(Context context, String str) {
        try {
            // An unknown name gives id 0, which makes getString throw; the catch turns that into
            // "".
            return context.getResources().getString(context.getResources().getIdentifier(str.toLowerCase(), "string", context.getPackageName()));
        } catch (Exception e) {
            return "";
        }
    }

    public static int toColorResId(Context context, String name) {
        try {
            // An unknown name makes getColor throw; the error is logged and 0 is returned.
            return ContextCompat.getColor(context, context.getResources().getIdentifier(name.toLowerCase(), "color", context.getPackageName()));
        } catch (Exception e) {
            Log.e("exception", ""+e.getMessage());
            return 0;
        }
    }

    public static int toDrawableResId(Context context, String name) {
        // Example: "Length" looks up ic_length. A missing drawable gives 0 from getIdentifier
        // without throwing.
        String imgName = "ic_"+name.toLowerCase();
        try {
            return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
