/*
 * Gives SQLiteOpenHelper access to the downloads database and publishes the column list a download
 * row carries.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The downloads database. Its file, table and column names are hidden strings, so it is kept in
 * memory and no schema is written out here; a download row takes the columns DownloadQuery reads.
 */
public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    /**
     * A fixed-size view over DownloadQuery's array, in the same order; add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> DOWNLOADS_COLUMN_NAME = Arrays.asList(DownloadQuery.UNDERLYING_COLUMNS);

    public DownloadDatabaseHelper(Context context) {
        // A null name makes SQLiteOpenHelper open an in-memory database that is lost when closed;
        // version 1, no cursor factory.
        super(context, null, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
