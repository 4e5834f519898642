/*
 * Reads and writes the chosen theme as an int under key "t" in the default shared preferences. The
 * four constants are the expected values. getAppTheme returns DARK_GREEN when nothing is stored or
 * the read throws.
 */
package com.syvefen.en_am_translator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class AppTheme {
    private Context context;
    public static final int DARK_GREEN=1;
    public static final int DARK_BLUE=2;
    public static final int DARK_LIGHT=3;
    public static final int RED=4;

    public AppTheme(Context context){
        this.context=context;
    }

    public int getAppTheme(){
        int theme=DARK_GREEN;
        try {
            theme = PreferenceManager.getDefaultSharedPreferences(context).getInt("t", DARK_GREEN);
        }catch (Exception e){
            Toast.makeText(context, "Error on save app theme", Toast.LENGTH_SHORT).show();
            theme = DARK_GREEN;
        }
        return theme;
    }

    public void saveAppTheme(int theme){
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("t", theme);
            // apply updates the in-memory value at once and writes to disk in the background,
            // reporting no result.
            editor.apply();
        }catch (Exception e){
            Toast.makeText(context, "Error on save app theme", Toast.LENGTH_SHORT).show();
        }
    }
}
