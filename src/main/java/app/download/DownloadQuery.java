/*
 * Translates a platform DownloadManager.Query into a query over a local downloads table, then
 * adapts the rows back to the platform's column meanings. The constructor copies the query's
 * private fields through reflection. runQuery turns ids, filter text and status flags into a
 * selection with matching arguments, queries with UNDERLYING_COLUMNS and wraps the result in
 * DownloadCursor. DownloadCursor rewrites the status and reason columns from raw stored codes into
 * DownloadManager constants and turns stored file names into URIs, so callers can read it like a
 * platform cursor.
 */
package app.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ReflectUtil;
import app.strings.StringResolver;

public class DownloadQuery {
    /**
     * Projection for every query in runQuery; DownloadCursor finds columns by name, so any column
     * it reads has to be in this list for getColumnIndex to locate it.
     */
    public static final String[] UNDERLYING_COLUMNS = new String[]{
            StringResolver.resolve("71259"),
            StringResolver.resolve("71260"),
            StringResolver.resolve("71261"),
            StringResolver.resolve("71262"),
            StringResolver.resolve("71263"),
            StringResolver.resolve("71264"),
            StringResolver.resolve("71265"),
            StringResolver.resolve("71266"),
            StringResolver.resolve("71267"),
            StringResolver.resolve("71268"),
            StringResolver.resolve("71269"),
            StringResolver.resolve("71270"),
            StringResolver.resolve("71271"),
            StringResolver.resolve("71272"),
            StringResolver.resolve("71273"),
            StringResolver.resolve("71274"),
    };
    public long[] mIds = null;
    public Integer mStatusFlags = null;
    public String mFilterString = null;
    public String mOrderByColumn = null;
    public boolean mOnlyIncludeVisibleInDownloadsUi = false;

    /**
     * Each field falls back to the given default when reflection cannot read it: no ids, status 0,
     * no filter, a resolved ordering column and false.
     */
    public DownloadQuery(DownloadManager.Query query) {
        mIds = (long[]) ReflectUtil.getField(query, StringResolver.resolve("71275"), new long[0]);
        mStatusFlags = (Integer) ReflectUtil.getField(query, StringResolver.resolve("71276"), 0);
        mFilterString = (String) ReflectUtil.getField(query, StringResolver.resolve("71277"), null);
        mOrderByColumn = (String) ReflectUtil.getField(query, StringResolver.resolve("71278"), StringResolver.resolve("71279"));
        mOnlyIncludeVisibleInDownloadsUi = (boolean) ReflectUtil.getField(query, StringResolver.resolve("71280"), false);
    }

    /**
     * Returns an empty string for an empty list; the separator goes only between items, never
     * before the first.
     */
    private String joinWithSeparator(String separator, Iterable<String> list) {
        boolean firstItem = true;
        StringBuilder sb = new StringBuilder();
        for (CharSequence cs : list) {
            if (!firstItem) {
                sb.append(separator);
            }
            sb.append(cs);
            firstItem = false;
        }
        return sb.toString();
    }

    private String buildStatusClause(String column, int status) {
        final String valueWrap = StringResolver.resolve("71287");
        return StringResolver.resolve("71286") + column + valueWrap + status + valueWrap;
    }

    static String[] toStringArray(long[] longArray) {
        return toStringArray(longArray, new String[longArray.length]);
    }

    /**
     * Writes from index 0, so the ids fill the first slots of a larger array and leave the later
     * slots for other arguments.
     */
    static String[] toStringArray(long[] longArray, String[] stringArray) {
        for (int i = 0; i < longArray.length; ++i) {
            stringArray[i] = Long.toString(longArray[i]);
        }
        return stringArray;
    }

    /**
     * Emits one entry per id between opening and closing pieces, with a separator before every
     * entry after the first. The entries therefore line up, in order and count, with the arguments
     * that toStringArray writes.
     */
    static String buildPlaceholders(long[] list) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.resolve("71281"));
        for (int i = 0; i < list.length; ++i) {
            if (i > 0) {
                builder.append(StringResolver.resolve("71282"));
            }
            builder.append(StringResolver.resolve("71283"));
            builder.append(StringResolver.resolve("71284"));
        }
        builder.append(StringResolver.resolve("71285"));
        return builder.toString();
    }

    /**
     * Builds the selection from up to three parts and queries the downloads table, ordering by
     * mOrderByColumn.
     */
    Cursor runQuery(SQLiteDatabase database) {
        String[] selectionArgs;
        List<String> selectionParts = new ArrayList<>();
        // Example: ids {5, 7} with a filter give numArgs 3. Slots 0 and 1 hold "5" and "7", and
        // slot 2 holds the wrapped filter; with neither set, the array is empty.
        final int numArgs = (mIds == null ? 0 : mIds.length) + (mFilterString == null ? 0 : 1);
        selectionArgs = new String[numArgs];
        if (numArgs > 0) {
            if (mIds != null) {
                selectionParts.add(buildPlaceholders(mIds));
                toStringArray(mIds, selectionArgs);
            }
            if (mFilterString != null) {
                selectionParts.add(StringResolver.resolve("71288"));
                // the filter argument takes the last slot, after the ids
                selectionArgs[numArgs - 1] = StringResolver.resolve("71289") + mFilterString + StringResolver.resolve("71289");
            }
        }
        // Each platform status flag is expanded into the raw stored codes that toStatusFlag maps
        // back to that flag. Paused, for instance, covers the four codes 193 to 196.
        if (mStatusFlags != null) {
            List<String> parts = new ArrayList<>();
            if ((mStatusFlags & DownloadManager.STATUS_PENDING) != 0) {
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 190));
            }
            if ((mStatusFlags & DownloadManager.STATUS_RUNNING) != 0) {
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 192));
            }
            if ((mStatusFlags & DownloadManager.STATUS_PAUSED) != 0) {
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 193));
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 194));
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 195));
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 196));
            }
            if ((mStatusFlags & DownloadManager.STATUS_SUCCESSFUL) != 0) {
                parts.add(buildStatusClause(StringResolver.resolve("71291"), 200));
            }
            if ((mStatusFlags & DownloadManager.STATUS_FAILED) != 0) {
                // Failed is not a list of codes but one bracketed clause built from two
                // comparisons, at 400 and at 600, joined by the same separator used between
                // selection parts.
                parts.add(StringResolver.resolve("71292") + buildStatusClause(StringResolver.resolve("71293"), 400)
                        + StringResolver.resolve("71290") + buildStatusClause(StringResolver.resolve("71294"), 600) + StringResolver.resolve("71295"));
            }
            // All status alternatives become a single selection part, joined by their own
            // separator before the parts are combined.
            selectionParts.add(joinWithSeparator(StringResolver.resolve("71296"), parts));
        }
        final String selection = joinWithSeparator(StringResolver.resolve("71290"), selectionParts);
        final Cursor cursor = database.query(
                StringResolver.resolve("71297"),
                UNDERLYING_COLUMNS,
                selection,
                selectionArgs,
                null, null, mOrderByColumn);
        // The wrapper is what lets callers read status, reason and local file name in platform
        // terms.
        return new DownloadCursor(cursor);
    }

    @Override
    public String toString() {
        // Formats every query field into one string.
        return StringResolver.resolve("71298") + StringResolver.resolve("71299") + Arrays.toString(mIds) + StringResolver.resolve("71300")
                + StringResolver.resolve("71301") + mStatusFlags + StringResolver.resolve("71300")
                + StringResolver.resolve("71302") + mFilterString + StringResolver.resolve("71300")
                + StringResolver.resolve("71303") + mOrderByColumn + StringResolver.resolve("71300")
                + StringResolver.resolve("71304") + mOnlyIncludeVisibleInDownloadsUi + StringResolver.resolve("71305");
    }

    /**
     * Reinterprets a few columns of the raw cursor; every other column passes through to the
     * wrapped cursor unchanged.
     */
    private static class DownloadCursor extends CursorWrapper {
        public DownloadCursor(Cursor cursor) {
            super(cursor);
        }

        /**
         * Only destinations 4, 0, 2 and 6 expose a local file name; the others return null. A
         * stored name containing a resolved marker is returned as-is, and any other is turned into
         * a file URI built from that path.
         */
        private String getLocalFilename() {
            final long destination = getLong(getColumnIndex(StringResolver.resolve("71249")));
            if (destination != 4L
                    && destination != 0L
                    && destination != 2L
                    && destination != 6L) {
                return null;
            }
            // super.getString bypasses this class's override and reads the raw stored value.
            String filename = super.getString(getColumnIndex(StringResolver.resolve("71250")));
            if (filename == null) {
                return null;
            }
            if (filename.contains(StringResolver.resolve("71251"))) {
                return filename;
            }
            return Uri.fromFile(new File(filename)).toString();
        }

        private long getErrorCode(int status) {
            // Codes 400 to 487 and 500 to 599 pass through unchanged, so 404 stays 404. Listed
            // codes map to DownloadManager error constants, and all others to ERROR_UNKNOWN.
            if ((400 <= status && status < 488) || (500 <= status && status < 600)) {
                return status;
            }
            switch (status) {
                case 488:
                    return DownloadManager.ERROR_FILE_ALREADY_EXISTS;
                case 492:
                    return DownloadManager.ERROR_FILE_ERROR;
                case 493:
                case 494:
                    return DownloadManager.ERROR_UNHANDLED_HTTP_CODE;
                case 495:
                    return DownloadManager.ERROR_HTTP_DATA_ERROR;
                case 497:
                    return DownloadManager.ERROR_TOO_MANY_REDIRECTS;
                case 198:
                    return DownloadManager.ERROR_INSUFFICIENT_SPACE;
                case 489:
                    return DownloadManager.ERROR_CANNOT_RESUME;
                case 199:
                    return DownloadManager.ERROR_DEVICE_NOT_FOUND;
                default:
                    return DownloadManager.ERROR_UNKNOWN;
            }
        }

        /**
         * The reason depends on the state: paused codes give a paused reason, failed codes give an
         * error code, and every other state gives 0.
         */
        private long getReason(int status) {
            switch (toStatusFlag(status)) {
                case DownloadManager.STATUS_PAUSED:
                    return getPausedReason(status);
                case DownloadManager.STATUS_FAILED:
                    return getErrorCode(status);
                default:
                    return 0;
            }
        }

        /**
         * 193 falls through to PAUSED_UNKNOWN, since only 194 to 196 have specific reasons.
         */
        private long getPausedReason(int status) {
            switch (status) {
                case 194:
                    return DownloadManager.PAUSED_WAITING_TO_RETRY;
                case 195:
                    return DownloadManager.PAUSED_WAITING_FOR_NETWORK;
                case 196:
                    return DownloadManager.PAUSED_QUEUED_FOR_WIFI;
                default:
                    return DownloadManager.PAUSED_UNKNOWN;
            }
        }

        /**
         * Every code not listed counts as failed, including HTTP error codes and 198 and 199.
         * getReason therefore sends them to getErrorCode, where 198 and 199 become the space and
         * device errors.
         */
        private int toStatusFlag(int status) {
            switch (status) {
                case 190:
                    return DownloadManager.STATUS_PENDING;
                case 192:
                    return DownloadManager.STATUS_RUNNING;
                case 193:
                case 194:
                case 195:
                case 196:
                    return DownloadManager.STATUS_PAUSED;
                case 200:
                    return DownloadManager.STATUS_SUCCESSFUL;
                default:
                    return DownloadManager.STATUS_FAILED;
            }
        }

        /**
         * Routes through getLong so that int reads of the status and reason columns also get the
         * translated values.
         */
        @Override
        public int getInt(int columnIndex) {
            return (int) getLong(columnIndex);
        }

        @Override
        public long getLong(int columnIndex) {
            // The reason column is computed, not read. For a raw status of 195 it yields
            // PAUSED_WAITING_FOR_NETWORK, while the status column of the same row yields
            // STATUS_PAUSED.
            if (getColumnName(columnIndex).equals(StringResolver.resolve("71252"))) {
                return getReason(super.getInt(getColumnIndex(StringResolver.resolve("71253"))));
            } else if (getColumnName(columnIndex).equals(StringResolver.resolve("71253"))) {
                return toStatusFlag(super.getInt(getColumnIndex(StringResolver.resolve("71253"))));
            } else {
                return super.getLong(columnIndex);
            }
        }

        @Override
        public String getString(int columnIndex) {
            // One resolved column is replaced by getLocalFilename's result, which is built from
            // the destination and stored file name columns.
            if (getColumnName(columnIndex).equals(StringResolver.resolve("71255"))) {
                return getLocalFilename();
            }
            return super.getString(columnIndex);
        }
    }
}
