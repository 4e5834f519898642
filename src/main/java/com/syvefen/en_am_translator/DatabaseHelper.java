package com.syvefen.en_am_translator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the dictionary. On first use the key_word table is filled from assets/words.tsv, whose
 * lines hold ID, amh (Base64), pronunciation and fav, separated by tabs; eng repeats the ID.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public DatabaseHelper(Context context){
        super(context, "dictionary.db", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table key_word (ID text primary key, amh text, pro text, eng text, fav text)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("words.tsv"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String f[] = line.split("\t");
                db.execSQL("insert into key_word values (?,?,?,?,?)",
                        new Object[]{f[0], f[1], f[2], f[0], f[3]});
            }
            reader.close();
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
