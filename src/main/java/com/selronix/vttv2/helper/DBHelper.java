/*
 * copyDBFile must have run for getAllCities to return anything: it fills the city table from the
 * asset inside one transaction and deletes the file if that fails, while getAllCities opens the
 * file read-only and returns an empty list when it is absent. The two share nothing but the file
 * at the context's database path.
 */
package com.selronix.vttv2.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selronix.vttv2.bean.City;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The city list for the city picker: the asset cities.csv (name,pinyin per line) is loaded once
 * into the database city.db in the app's databases folder.
 */
public class DBHelper {

    private static final String ASSET_NAME = "cities.csv";
    private static final String DB_NAME = "city.db";

    private final Context mContext;

    public DBHelper(Context context) {
        this.mContext = context;
    }

    /** Builds city.db from the asset unless it is there already. */
    public void copyDBFile() {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // openOrCreateDatabase needs the databases folder to exist, which it may not before first
        // use.
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        boolean ok = false;
        try {
            db.beginTransaction();
            db.execSQL("CREATE TABLE city (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, pinyin TEXT)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(ASSET_NAME), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A line is inserted only if it splits into exactly two fields; e.g.
                // "Beijing,beijing" adds one row, while a blank line or a line with three fields
                // is skipped.
                String[] parts = line.trim().split(",");
                if (parts.length == 2) {
                    db.execSQL("INSERT INTO city (name, pinyin) VALUES (?, ?)", new Object[]{parts[0], parts[1]});
                }
            }
            reader.close();
            // Reached only after every line is read, so any IOException leaves the transaction
            // unmarked, endTransaction rolls it back, and ok stays false.
            db.setTransactionSuccessful();
            ok = true;
        } catch (IOException e) {
            // Only IOException is caught; other exceptions still pass through finally, which
            // closes and deletes the file before they propagate.
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
            // A half-built file would be taken as done next time.
            if (!ok) {
                dbFile.delete();
            }
        }
    }

    /** All cities ordered by pinyin. */
    public List<City> getAllCities() {
        List<City> result = new ArrayList<>();
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (!dbFile.exists()) {
            return result;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT name, pinyin FROM city ORDER BY pinyin", null);
        while (cursor.moveToNext()) {
            result.add(new City(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return result;
    }
}
