/*
 * Keeps a one-table SQLite database behind static helpers. Each call builds a new helper, opens
 * the database, runs one query or write, and closes the database through try-with-resources. Rows
 * hold the four WallpaperItem fields with id as primary key, so add, contains and remove all match
 * on id alone.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Keeps the favorite wallpapers in SQLite, keyed by their id, so they survive a restart.
 */
public final class FavoriteStore extends SQLiteOpenHelper {

    private FavoriteStore(final Context context) {
        // Version 1; SQLiteOpenHelper calls onCreate only when the database file has no schema
        // yet.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY, category TEXT, title TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public static ArrayList<WallpaperItem> getAll(final Context context) {
        final ArrayList<WallpaperItem> favorites = new ArrayList<>();
        try (SQLiteDatabase db = new FavoriteStore(context).getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT category, id, title, image FROM favorites", null)) {
            // An empty table yields an empty list, never null.
            while (cursor.moveToNext()) {
                favorites.add(new WallpaperItem(cursor.getString(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return favorites;
    }

    public static boolean contains(final Context context, final WallpaperItem wallpaper) {
        try (SQLiteDatabase db = new FavoriteStore(context).getReadableDatabase()) {
            // Counts rows with this id only, so a stored row with the same id but a different
            // title still counts.
            return DatabaseUtils.queryNumEntries(db, "favorites", "id = ?", new String[]{String.valueOf(wallpaper.id)}) > 0;
        }
    }

    public static void add(final Context context, final WallpaperItem wallpaper) {
        final ContentValues values = new ContentValues();
        values.put("id", wallpaper.id);
        values.put("category", wallpaper.category);
        values.put("title", wallpaper.title);
        values.put("image", wallpaper.image);
        try (SQLiteDatabase db = new FavoriteStore(context).getWritableDatabase()) {
            // CONFLICT_REPLACE overwrites the row with the same id, so adding twice leaves one row
            // holding the latest values.
            db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void remove(final Context context, final WallpaperItem wallpaper) {
        try (SQLiteDatabase db = new FavoriteStore(context).getWritableDatabase()) {
            // Deleting an absent id changes nothing and raises no error.
            db.delete("favorites", "id = ?", new String[]{String.valueOf(wallpaper.id)});
        }
    }
}
