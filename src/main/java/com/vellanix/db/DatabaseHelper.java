/*
 * Keeps favourite channels in a local SQLite table with one row per channel id. getFavourites()
 * reads them back as Channel objects, and toggleFavourite() adds or removes one and reports which
 * it did.
 */
package com.vellanix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vellanix.item.Channel;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "vellanix.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a channel can be stored only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS favourites (id TEXT PRIMARY KEY, name TEXT, type TEXT, url TEXT)");
    }

    /**
     * Only schema version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Channel> getFavourites() {
        ArrayList<Channel> channels = new ArrayList<>();
        // The try block closes the cursor even when reading fails; an empty table gives an empty
        // list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, type, url FROM favourites", null)) {
            while (cursor.moveToNext()) {
                channels.add(new Channel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return channels;
    }

    public boolean toggleFavourite(Channel channel) {
        SQLiteDatabase db = getWritableDatabase();
        // A delete that removed a row means the channel was a favourite, so false reports that it
        // was removed. Otherwise a new row is inserted and true reports that it was added, so two
        // calls on the same channel return true and then false.
        if (db.delete("favourites", "id = ?", new String[]{channel.id}) > 0) return false;
        ContentValues values = new ContentValues();
        values.put("id", channel.id);
        values.put("name", channel.name);
        values.put("type", channel.type);
        values.put("url", channel.url);
        db.insert("favourites", null, values);
        return true;
    }
}
