package me.jessyan.armscomponent.commonsdk.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The index letter of a name: its first letter upper-cased, "#" when it does not start with a
 * Latin letter.
 */
public class LetterUtils {

    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.trim().isEmpty() ? '#' : name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.ROOT);
        }
        return "#";
    }
}
