/*
 * Creates one quotes table, fills it once from a text asset when the database file is first made,
 * and then serves reads plus a single write, the favourite flag. Every single-quote query goes
 * through the private quotes helper. That helper binds one argument into a fixed WHERE clause and
 * returns BewafaQuote objects in _id order. The category and author lists instead run grouped
 * COUNT queries and return one row per distinct value. Any call to getReadableDatabase or
 * getWritableDatabase can be the first one, so any public method may trigger onCreate and its
 * asset read.
 */
package com.zaldavia.bithdayframes.greetings.songs.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaldavia.bithdayframes.greetings.songs.model.BewafaCategory;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's own birthday wishes. On first open the table is filled from assets/quotes.txt, one
 * quote a line as "category|author|quote".
 */
public class BewafaDataBaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "quotes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_QUOTES = "quotes";
    /**
     * The order here must match the cursor indexes 0 to 3 read in quotes. The category column is
     * not selected, so quotes built there carry no category.
     */
    private static final String COLUMNS = "_id, quote, author, fav";

    /**
     * Kept for the asset manager in onCreate, which runs on the first database access, after
     * construction.
     */
    private Context context;

    public BewafaDataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fav is TEXT with default '0', so getFavorites matches the string "1". Seeded rows never
        // set fav and start as '0'.
        db.execSQL("CREATE TABLE " + TABLE_QUOTES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, quote TEXT, "
                + "author TEXT, category TEXT, fav TEXT DEFAULT '0')");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("quotes.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 3 splits only at the first two bars, so the quote text may contain
                // more. For example, "Love|Ann|a|b" gives category "Love", author "Ann" and quote
                // "a|b". A line with fewer than two bars gives fewer than three parts and is
                // skipped.
                String[] parts = line.split("\\|", 3);
                if (parts.length == 3) {
                    ContentValues values = new ContentValues();
                    values.put("category", parts[0]);
                    values.put("author", parts[1]);
                    values.put("quote", parts[2]);
                    db.insert(TABLE_QUOTES, null, values);
                }
            }
            reader.close();
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction. Throwing here leaves the
            // database version unset, so creation is tried again on the next open, and the
            // exception reaches the caller that opened the database.
            throw new RuntimeException("quotes.txt could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Quotes whose text contains the given text; "" gives all quotes. */
    public ArrayList<BewafaQuote> getAllQuotes(String text) {
        // With "" the pattern is "%%", which matches every row whose quote is not null. Any % or _
        // in text act as LIKE wildcards. SQLite's LIKE ignores ASCII case by default.
        return quotes("quote LIKE ?", "%" + text + "%");
    }

    public BewafaQuote getQuote(int id) {
        ArrayList<BewafaQuote> list = quotes("_id = ?", String.valueOf(id));
        // Returns null when no row has this id. _id is unique, so at most one row comes back.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<BewafaQuote> getFavorites() {
        return quotes("fav = ?", "1");
    }

    public ArrayList<BewafaQuote> getQuotesByCategory(String category) {
        return quotes("category = ?", category);
    }

    public ArrayList<BewafaQuote> getQuotesByAuthor(String author) {
        return quotes("author = ?", author);
    }

    /** Writes the quote's favourite flag. */
    public int updateQuote(BewafaQuote quote) {
        ContentValues values = new ContentValues();
        values.put("fav", quote.getFav());
        // Returns the number of rows changed, which is 0 when the quote's id is not in the table.
        return getWritableDatabase().update(TABLE_QUOTES, values, "_id = ?", new String[]{String.valueOf(quote.getID())});
    }

    /** Each category with the number of its quotes, by name. */
    public ArrayList<BewafaCategory> getCategories() {
        ArrayList<BewafaCategory> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT category, COUNT(*) FROM " + TABLE_QUOTES
                + " GROUP BY category ORDER BY category", null);
        while (cursor.moveToNext()) {
            // The count is read as a string and passed as the third argument. The second argument
            // is always null here.
            list.add(new BewafaCategory(cursor.getString(0), null, cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /** Each author with the number of their quotes, by name. */
    public ArrayList<BewafaQuote> getAuthors() {
        ArrayList<BewafaQuote> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT author, COUNT(*) FROM " + TABLE_QUOTES
                + " GROUP BY author ORDER BY author", null);
        while (cursor.moveToNext()) {
            // The author goes in the same constructor slot that quotes fills from the author
            // column. Id 0 and the null quote and fav mark this as a count row, not a stored
            // quote.
            BewafaQuote author = new BewafaQuote(0, null, cursor.getString(0), null);
            author.setCount(cursor.getString(1));
            list.add(author);
        }
        cursor.close();
        return list;
    }

    private ArrayList<BewafaQuote> quotes(String where, String arg) {
        ArrayList<BewafaQuote> list = new ArrayList<>();
        // where is joined into the SQL text and comes only from the fixed strings in this class.
        // The caller's value always goes through the bound argument.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE_QUOTES
                + " WHERE " + where + " ORDER BY _id", new String[]{arg});
        while (cursor.moveToNext()) {
            list.add(new BewafaQuote(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        // Only the cursor is closed. The database stays open and is owned by the helper.
        cursor.close();
        return list;
    }
}
