/*
 * Mirrors the platform DownloadManager API on top of an app-owned SQLite store and an
 * AsyncTask-based HTTP downloader. init must run first, because it sets the static database
 * helper, context and notification manager that the other static methods and each DownloadTask
 * dereference. enqueue turns a DownloadManager.Request into a download row plus header rows, then
 * starts a DownloadTask. The task reads those rows back, connects, follows redirects and streams
 * the body to a private file or the public Downloads collection, keeping the row's byte count and
 * status current as it goes. query and queryLocalUri read the same database, and openFile opens
 * the stored location of a successful download. Progress, completion, failure and cancel
 * notifications share the row id as their notification id.
 */
package app.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DeviceHelper;
import app.util.FileProvider;
import app.util.ReflectUtil;
import app.analytics.EventTracker;
import app.strings.StringResolver;

public class DownloadManagerHelper {

    /**
     * Returns null when the id is unknown or the download has not succeeded, because queryLocalUri
     * yields null in both cases. Otherwise it opens the stored local filename through the content
     * resolver with the mode given by the resolved string, and a missing file surfaces as
     * FileNotFoundException.
     */
    public static ParcelFileDescriptor openFile(Object downloadManager, long downloadId) throws FileNotFoundException {
        Uri uri = queryLocalUri(downloadManager, downloadId);
        if (uri == null)
            return null;

        return mContext.getContentResolver().openFileDescriptor(uri, StringResolver.resolve("71151"));
    }

    /**
     * Stores the request and starts its transfer, returning the new row id, or -1 when the row
     * insert fails and no task is started. The field values come from the Request's own non-public
     * conversion method, called reflectively with this app's package name; any reflection failure
     * falls back to DownloadRequest's conversion.
     */
    public static long enqueue(Object downloadManager, DownloadManager.Request request) {
        ContentValues values;

        try {
            Method m = request.getClass().getDeclaredMethod(StringResolver.resolve("71141"), String.class);
            m.setAccessible(true);
            values = (ContentValues) m.invoke(request, sPackageName);

            for (Map.Entry<String, Object> s : values.valueSet()) { }

        } catch (Exception e) {
            ReflectUtil.logError(e, false);
            values = new DownloadRequest(request).toContentValues(sPackageName);
        }

        // The current time is added before filtering, so it reaches the row only if its key is one
        // of the download table's columns.
        SQLiteDatabase db = sOpenHelper.getWritableDatabase();
        Long now = System.currentTimeMillis();
        values.put(StringResolver.resolve("71142"), now);

        ContentValues downloadValues = new ContentValues();
        // Only keys named in DOWNLOADS_COLUMN_NAME go into the main row, each stored as its
        // toString text; every other key is left for the header pass below.
        for (Map.Entry<String, Object> s : values.valueSet()) {
            String key = s.getKey();
            if (DownloadDatabaseHelper.DOWNLOADS_COLUMN_NAME.contains(key))
                downloadValues.put(key, s.getValue().toString());
        }

        long downloadId = db.insert(StringResolver.resolve("71143"), null, downloadValues);

        // SQLiteDatabase.insert returns -1 on failure. Returning here means no header rows or task
        // are created for an id that does not exist.
        if (downloadId == -1) {
            return -1;
        }

        // One ContentValues is reused for every header row: the id entry stays, and each pass
        // overwrites the name and value entries before inserting.
        ContentValues headerValues = new ContentValues();
        headerValues.put(StringResolver.resolve("71144"), downloadId);

        for (Map.Entry<String, Object> s : values.valueSet()) {
            if (s.getKey().startsWith(StringResolver.resolve("71145"))) {
                String header = s.getValue().toString();

                // The split is limited to two parts, so only the first separator divides name from
                // value, and a value that itself contains the separator stays whole.
                String[] value = header.split(StringResolver.resolve("71146"), 2);

                String headerName = value[0].trim();
                headerValues.put(StringResolver.resolve("71147"), headerName);

                String headerValue = value[1].trim();
                headerValues.put(StringResolver.resolve("71148"), headerValue);

                db.insert(StringResolver.resolve("71149"), null, headerValues);
            }

        }

        // The task's constructor reads the row and header rows back on this thread. execute() then
        // hands doInBackground to AsyncTask's default serial executor, so tasks started here run
        // one after another.
        new DownloadTask(mContext, downloadId).execute();

        return downloadId;
    }

    /**
     * Must be called before any other method: the static helper, package name, context and
     * notification manager it sets start as null, and enqueue, query and every DownloadTask
     * dereference them. The last call creates the notification channel now if notifications are
     * allowed.
     */
    public static void init(Context context) {
        sOpenHelper = new DownloadDatabaseHelper(context);
        sPackageName = context.getPackageName();
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(StringResolver.resolve("71150"));
        isNotificationAllowedForce(true);
    }

    /**
     * Yields a Uri only for a row whose status column equals DownloadManager.STATUS_SUCCESSFUL; an
     * unknown id, an empty cursor or any other status gives null. The cursor is closed in finally
     * on every path, including the early returns.
     */
    public static Uri queryLocalUri(Object downloadManager, long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = query(downloadManager, query);
            if (cursor == null)
                return null;

            if (!cursor.moveToFirst())
                return null;

            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            if (DownloadManager.STATUS_SUCCESSFUL != status) {
                return null;
            }

            return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME)));
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * When true, every notification check fails and readDownloadRecord forces each task's
     * visibility to hidden.
     */
    private static boolean disableNotifications = false;

    private static boolean isNotificationAllowed(){
        return isNotificationAllowedForce(false);
    }

    /**
     * Gate for every notification a task posts. Below Android 13 there is no runtime notification
     * permission, so it returns true; from 13 on it asks areNotificationsEnabled. The channel is
     * created only on the paths that return true.
     */
    private static boolean isNotificationAllowedForce(boolean force) {
        if (disableNotifications)
            return false;

        if (!DeviceHelper.isApiAtLeastT()) {
            createNotificationChannel();
            return true;
        }

        if (mNotificationManager.areNotificationsEnabled()) {
            createNotificationChannel();
            return true;
        }

        return false;
    }

    private static boolean notificationChannelCreated = false;

    /**
     * Synchronized on the class and guarded by notificationChannelCreated, so the channel is
     * registered at most once per process even when several tasks post at once. Below Android 8
     * channels do not exist and nothing happens.
     */
    private static void createNotificationChannel() {
        synchronized (DownloadManagerHelper.class) {
            if (DeviceHelper.isApiAtLeastO() && !notificationChannelCreated) {
                NotificationChannel mChannel = new NotificationChannel(
                        StringResolver.resolve("71139"), StringResolver.resolve("71140"), NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(mChannel);
                notificationChannelCreated = true;
            }
        }
    }

    /**
     * Translates the platform Query through DownloadQuery and runs it on the helper's readable
     * database, so the results reflect rows written by enqueue and DownloadTask.
     */
    public static Cursor query(Object downloadManager, DownloadManager.Query query) {
        return new DownloadQuery(query).runQuery(sOpenHelper.getReadableDatabase());
    }

    private static SQLiteOpenHelper sOpenHelper = null;
    private static String sPackageName = null;

    /**
     * Application-wide state set only by init and shared by the static methods and every
     * DownloadTask.
     */
    private static Context mContext = null;
    private static NotificationManager mNotificationManager = null;


    /**
     * Runs one download row. The constructor loads state from the database on the calling thread,
     * and doInBackground performs the HTTP transfer. onPostExecute or onCancelled then records the
     * outcome on the main thread and updates notifications. The result is 0 for success and 1 for
     * failure.
     */
    static class DownloadTask extends AsyncTask<Void, Void, Integer> {
        private int mDestinationType;
        private String mRequestUri;
        private URL mUrl;

        private String mTitle;
        private String mDescription;
        private String mMimeType;
        private String mETag;
        /**
         * Bytes written so far. It starts from the stored count so a resumed task continues, is
         * reset on a 200, and is read by the progress thread.
         */
        private long mCurrentBytes = 0;

        /**
         * -1 means the total size is unknown, which turns the progress notification into a plain
         * byte count with no percentage.
         */
        private long mContentLength = -1;
        /**
         * True only for destination type 4 with a path inside the public Downloads directory. It
         * sends the finished file to MediaStore or to the system DownloadManager.
         */
        private boolean mShouldAddToDownloads = false;

        /**
         * Counts connection attempts in executeDownload, the first one included.
         */
        private int mRedirectionCount = 0;
        private boolean mContinuingDownload = false;
        private int mNotificationVisibility;

        private Uri mDestinationUri;
        private Uri mHint;

        private BroadcastReceiver mReceiver;
        private PowerManager.WakeLock mWakeLock;

        private SQLiteDatabase mDb;
        private Context mContext;
        private String mSavedFilePath, mFilename;
        private String mContentLocation;
        private String mContentDisposition;

        /**
         * Row id in the downloads table, also used as the notification id and to match cancel
         * broadcasts.
         */
        long mRowId = -1;

        /**
         * Sent on every connection attempt in list order: stored request headers first, then any
         * resume headers.
         */
        public List<Pair<String, String>> mRequestHeaders = new ArrayList<>();

        /**
         * Order matters here. readDownloadRecord fills mCurrentBytes and mETag, which
         * loadRequestHeaders needs to decide on resume headers, and the lock must exist before any
         * notification code runs.
         */
        public DownloadTask(Context context, long downloadId) {
            mContext = context;
            mRowId = downloadId;
            mDb = sOpenHelper.getWritableDatabase();
            mNotificationLock = new Object();
            readDownloadRecord();
            loadRequestHeaders();
            registerCompletionReceiver();
        }

        /**
         * Collects the header rows stored for this row id, then adds resume headers when part of
         * the file already exists.
         */
        private void loadRequestHeaders() {
            SQLiteDatabase db = sOpenHelper.getReadableDatabase();
            String selection = StringResolver.resolve("71079") + mRowId;

            try (Cursor cursor = db.query(StringResolver.resolve("71080"), null, selection, null, null, null, null)) {
                int headerIndex = cursor.getColumnIndexOrThrow(StringResolver.resolve("71081"));
                int valueIndex = cursor.getColumnIndexOrThrow(StringResolver.resolve("71082"));

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    mRequestHeaders.add(Pair.create(cursor.getString(headerIndex), cursor.getString(valueIndex)));
            }

            // A non-zero stored byte count means part of the file already exists.
            // mContinuingDownload then lets a 206 response be appended to it.
            if (mCurrentBytes != 0) {
                mContinuingDownload = true;

                // The stored ETag is sent under its own header only when an earlier response
                // supplied one, and the byte-count header follows it; a first run sends neither.
                if (mETag != null)
                    mRequestHeaders.add(Pair.create(StringResolver.resolve("71083"), mETag));

                String headerValue = StringResolver.resolve("71084") + mCurrentBytes + StringResolver.resolve("71085");
                mRequestHeaders.add(Pair.create(StringResolver.resolve("71086"), headerValue));
            }
        }

        private void registerCompletionReceiver() {
            // Runs on the main thread for each matching broadcast. An intent without the id extra
            // reads as 0. A matching id calls cancel(true), which interrupts the worker and leads
            // to onCancelled instead of onPostExecute.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    if (StringResolver.resolve("71020").equals(action)) {
                        long id = intent.getLongExtra(StringResolver.resolve("71021"), 0);
                        if (id == mRowId) {
                            cancel(true);    // cancel download task
                        }
                    }
                }
            };

            // From Android 14, an app that targets it must say whether a receiver is exported, or
            // registering throws; the flag exists from Android 13. The cancel broadcast comes from
            // this app's own notification.
            IntentFilter filter = new IntentFilter(StringResolver.resolve("71096"));
            if (DeviceHelper.isApiAtLeastT())
                mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                mContext.registerReceiver(mReceiver, filter);
        }


        /**
         * Returns at once when notifications are blocked or no builder exists. Otherwise a
         * separate thread posts the progress notification with a cancel action whose broadcast
         * carries mRowId, then refreshes it once a second.
         */
        private void startProgressNotification() {
            if (!isNotificationAllowed())
                return;

            mNotificationBuilder = createNotificationBuilderWithIcon(android.R.drawable.stat_sys_download);
            if (mNotificationBuilder == null)
                return;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread holds mNotificationLock for its whole loop. onPostExecute and
                    // onCancelled take the same lock before their final notification work, so a
                    // late progress update cannot replace the completed, failed or cancelled
                    // state.
                    synchronized (mNotificationLock) {
                        Intent intent = new Intent(StringResolver.resolve("71031"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(StringResolver.resolve("71032"), mRowId);
                        mNotificationBuilder.addAction(new Notification.Action.Builder(
                                android.R.drawable.ic_menu_close_clear_cancel,
                                StringResolver.resolve("71033"),
                                PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        ).build());
                        mNotificationBuilder.setProgress(100, 0, false);
                        mNotificationManager.notify((int) mRowId, mNotificationBuilder.build());
                        int progress = 0;
                        String curBytes;

                        // The loop ends when the count reaches a known length, when the task is no
                        // longer RUNNING, or when mDownloadFinished is set. AsyncTask still
                        // reports RUNNING while onPostExecute runs, so the flag is what releases
                        // the lock there.
                        do {
                            curBytes = Formatter.formatFileSize(mContext, mCurrentBytes);
                            // The percentage is computed only when the length is known: 524,288 of
                            // 2,097,152 bytes gives 0.25 × 100 = 25. With an unknown length the
                            // bar stays at 0 and the text shows only the formatted count.
                            if (mContentLength > 0) {
                                progress = (int) (mCurrentBytes / (double) mContentLength * 100);
                                String totalBytes = Formatter.formatFileSize(mContext, mContentLength);
                                curBytes += StringResolver.resolve("71034") + totalBytes;
                            }

                            mNotificationBuilder.setProgress(100, progress, false).setContentText(curBytes);
                            mNotificationManager.notify((int) mRowId, mNotificationBuilder.build());

                            try {
                                // The sleep limits updates to about one per second; an interrupt
                                // just ends the pause early, and the loop re-checks its condition.
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                            }

                        } while ((mCurrentBytes < mContentLength || mContentLength < 0) && getStatus() == Status.RUNNING && !mDownloadFinished);
                    }
                }
            }).start();
        }

        /**
         * Each of the three updaters writes one column plus the current time into a second column,
         * for this row only; the where clause is the resolved prefix followed by mRowId.
         */
        private void updateIntColumn(String column, int value) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            Long now = System.currentTimeMillis();
            values.put(StringResolver.resolve("71107"), now);
            mDb.update(StringResolver.resolve("71109"), values, StringResolver.resolve("71108") + mRowId, null);
        }

        /**
         * Long variant of the updater. transferData calls it after every block, so the stored
         * count trails the file by at most one block.
         */
        private void updateLongColumn(String column, long value) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            Long now = System.currentTimeMillis();
            values.put(StringResolver.resolve("71110"), now);
            mDb.update(StringResolver.resolve("71112"), values, StringResolver.resolve("71111") + mRowId, null);
        }

        /**
         * String variant, used for the ETag, the resolved file path, the final Uri and the MIME
         * type.
         */
        private void updateStringColumn(String column, String value) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            Long now = System.currentTimeMillis();
            values.put(StringResolver.resolve("71113"), now);
            mDb.update(StringResolver.resolve("71115"), values, StringResolver.resolve("71114") + mRowId, null);
        }


        /**
         * Возвращает информацию о записи в бд (если запись была ранее добавлена)
         */
        private void readDownloadRecord() {
            // The row must exist, which enqueue ensures by inserting it before constructing the
            // task.
            SQLiteDatabase db = sOpenHelper.getReadableDatabase();
            String selection = StringResolver.resolve("71066") + mRowId;

            try (Cursor cursor = db.query(StringResolver.resolve("71067"), null, selection, null, null, null, null)) {
                cursor.moveToFirst();
                String curVal = new String();

                String columnNames[] = cursor.getColumnNames();
                do {
                    for (String columnName : columnNames)
                        curVal += String.format(StringResolver.resolve("71068"), columnName, cursor.getString(cursor.getColumnIndex(columnName)));
                    curVal += StringResolver.resolve("71069");
                } while (cursor.moveToNext());

                // Rewinds to the first row before reading fields.
                cursor.moveToFirst();

                mRequestUri = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71070")));
                mTitle = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71071")));
                mDescription = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71072")));
                mMimeType = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71073")));
                mETag = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71074")));

                // A non-zero value here is what turns on resuming in loadRequestHeaders.
                mCurrentBytes = cursor.getLong(cursor.getColumnIndexOrThrow(StringResolver.resolve("71075")));
                mNotificationVisibility = cursor.getInt(cursor.getColumnIndexOrThrow(StringResolver.resolve("71076")));

                if (disableNotifications)
                    mNotificationVisibility = DownloadManager.Request.VISIBILITY_HIDDEN;

                mDestinationType = cursor.getInt(cursor.getColumnIndexOrThrow(StringResolver.resolve("71077")));

                // Only destination type 4 reads a file hint. A hint under the public Downloads
                // directory marks the download for public storage and fixes the path and name
                // taken from it.
                if (mDestinationType == 4) {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71078")));
                    mHint = Uri.parse(filePath);
                    String path = mHint.getPath(), publicDownloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                    if (path.startsWith(publicDownloadsPath)) {
                        mShouldAddToDownloads = true;
                        File f = new File(mHint.getPath());
                        mSavedFilePath = f.getAbsolutePath();
                        mFilename = f.getName();
                    }
                }

                // A private download's file is stored by resolveFilename, so a resumed task
                // appends a 206 body to that file.
                if (!mShouldAddToDownloads)
                    mSavedFilePath = cursor.getString(cursor.getColumnIndexOrThrow(StringResolver.resolve("71093")));
            }
        }

        /**
         * Called only for a 200 response and before any data is written, because transferData and
         * the progress thread need the file name, title and length it sets.
         */
        private void parseResponseHeaders(HttpURLConnection conn) throws DownloadException {
            mContentDisposition = conn.getHeaderField(StringResolver.resolve("71087"));
            mContentLocation = conn.getHeaderField(StringResolver.resolve("71088"));

            // A MIME type given in the request wins; only a missing one is taken from the
            // response, normalized by Intent.normalizeMimeType.
            if (mMimeType == null) {
                mMimeType = Intent.normalizeMimeType(conn.getContentType());
            }

            resolveFilename();

            // TextUtils.isEmpty also treats null as empty, so a missing or empty title falls back
            // to the file name.
            mTitle = (mTitle == null || TextUtils.isEmpty(mTitle)) ? mFilename : mTitle;

            // The response's ETag replaces the stored one and is persisted so that a later resume
            // can send it.
            mETag = conn.getHeaderField(StringResolver.resolve("71089"));
            if (mETag != null) {
                updateStringColumn(StringResolver.resolve("71090"), mETag);
            }

            // The length is used only when the header read into transferEncoding is absent. A
            // missing or non-numeric length header makes Long.parseLong throw
            // NumberFormatException, so the length becomes -1 and nothing is stored.
            String transferEncoding = conn.getHeaderField(StringResolver.resolve("71091"));
            if (transferEncoding == null) {
                try {
                    mContentLength = Long.parseLong(conn.getHeaderField(StringResolver.resolve("71092")));
                    updateLongColumn("total_size", mContentLength);
                } catch (NumberFormatException ex) {
                    mContentLength = -1;
                }
            } else
                mContentLength = -1;
        }

        /**
         * Private destinations get a path from DownloadFileUtils, and the path is stored for a
         * resumed task. Public downloads keep their folder but get a unique name.
         */
        private void resolveFilename() throws DownloadException {
            try {
                if (!mShouldAddToDownloads) {
                    mSavedFilePath = DownloadFileUtils.createDestinationFile(mContext, mRequestUri, mHint, mContentDisposition, mContentLocation, mMimeType, mDestinationType);
                    updateStringColumn(StringResolver.resolve("71093"), mSavedFilePath);

                    // The name is the text after the last '/': for "/a/b/file.pdf", lastIndexOf
                    // gives 4, so index is 5 and the name is "file.pdf". With no slash, index is 0
                    // and the whole path is the name.
                    int index = mSavedFilePath.lastIndexOf('/') + 1;
                    if (index > 0) {
                        mFilename = mSavedFilePath.substring(index);
                    } else {
                        mFilename = mSavedFilePath;
                    }
                } else {
                    File prefFile = new File(mSavedFilePath);
                    String name = prefFile.getName();
                    // The extension split uses the last dot: "report.tar.gz" gives the base
                    // "report.tar" and the extension ".gz". A name without a dot keeps the whole
                    // name as base and takes its extension from the resolved string.
                    int index = name.lastIndexOf('.');
                    String filename = (index < 0) ? name : name.substring(0, index);
                    String extension = (index < 0) ? StringResolver.resolve("71094") : name.substring(index);

                    File parentFolder = prefFile.getParentFile();
                    // The name chosen by generateUniqueFileName for the hint's folder replaces the
                    // hint's own name, and the saved path is rebuilt from that folder.
                    mFilename = DownloadFileUtils.generateUniqueFileName(parentFolder, filename, extension);

                    File destinationFile = new File(prefFile.getParent(), mFilename);
                    mSavedFilePath = destinationFile.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new DownloadException(StringResolver.resolve("71095"));
            }

        }

        /**
         * Built by startProgressNotification, then reused by the failure path or replaced by the
         * completion path.
         */
        private Notification.Builder mNotificationBuilder = null;
        private Object mNotificationLock;

        /**
         * Reuses the progress builder when one exists, so the failure notice keeps its title.
         * setProgress(0, 0, false) removes the bar, and auto-cancel lets a tap dismiss it.
         */
        private void showFailedNotification() {
            if (!isNotificationAllowed())
                return;

            if (mNotificationBuilder == null)
                mNotificationBuilder = createNotificationBuilder();
            if (mNotificationBuilder != null) {
                mNotificationBuilder.setContentText(StringResolver.resolve("71100"))
                        .setAutoCancel(true)
                        .setProgress(0, 0, false);

                mNotificationManager.notify((int) mRowId, mNotificationBuilder.build());
            }
        }

        private Notification.Builder createNotificationBuilder() {
            return createNotificationBuilderWithIcon(android.R.drawable.stat_sys_download_done);
        }

        /**
         * On Android 8 and later a builder needs a channel id; older versions use the channel-less
         * constructor. Only-alert-once keeps the repeated progress posts from sounding each time.
         */
        private Notification.Builder createNotificationBuilderWithIcon(int notificationIcon) {
            Notification.Builder builder;

            if (DeviceHelper.isApiAtLeastO())
                builder = new Notification.Builder(mContext, StringResolver.resolve("71057"));
            else
                builder = new Notification.Builder(mContext);

            builder.setContentTitle(mTitle)
                    .setContentText(mDescription)
                    .setOnlyAlertOnce(true)
                    .setSmallIcon(notificationIcon);

            return builder;
        }

        /**
         * Removes whichever notification carries this row's id: progress, completion or failure.
         */
        private void cancelNotification() {
            if (!isNotificationAllowed())
                return;


            mNotificationManager.cancel((int) mRowId);
        }

        /**
         * Writes the response body to its destination. On Android 10 and later a public download
         * goes through MediaStore's Downloads collection; everything else goes through a
         * FileOutputStream on mSavedFilePath. For a 206, append selects "wa" or append mode; for a
         * 200, the file is truncated.
         */
        private void transferData(HttpURLConnection conn, boolean append) throws DownloadException {
            InputStream in = null;
            OutputStream out = null;
            try {           // Start streaming data
                if (DeviceHelper.isApiAtLeastQ() && mShouldAddToDownloads) {
                    ContentResolver resolver = mContext.getContentResolver();

                    // The MediaStore row is inserted only while mDestinationUri is null, and
                    // onPostExecute then uses this Uri instead of a FileProvider Uri.
                    if (mDestinationUri == null) {
                        ContentValues newValues = new ContentValues();
                        newValues.put(StringResolver.resolve("71101"), mFilename);
                        newValues.put(StringResolver.resolve("71102"), mFilename);
                        newValues.put(StringResolver.resolve("71103"), Environment.DIRECTORY_DOWNLOADS);
                        newValues.put(StringResolver.resolve("71104"), mMimeType);
                        mDestinationUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, newValues);

                    }

                    String mode = append ? "wa" : "w";
                    out = resolver.openOutputStream(mDestinationUri, mode);
                } else {
                    File file = new File(mSavedFilePath);
                    out = new FileOutputStream(file, append);
                }

                int len;
                // A 16 KB buffer; each read, full or partial, is written, counted and persisted
                // before the next read.
                byte[] block = new byte[16 * 1024];

                in = conn.getInputStream();

                // A cancelled task stops reading at the next block, and onCancelled then deletes
                // the file.
                while (!isCancelled() && (len = in.read(block)) > 0) {
                    out.write(block, 0, len);
                    mCurrentBytes += len;

                    // One database update per block. At 16,384 bytes per read, three full reads
                    // store 49,152, which is the offset a resumed task would load.
                    updateLongColumn(StringResolver.resolve("71105"), mCurrentBytes);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new DownloadException(StringResolver.resolve("71106"));
            } finally {
                // Close failures are ignored so a close error cannot replace the outcome of the
                // transfer; the output is closed before the input.
                try {
                    if (out != null)
                        out.close();
                } catch (IOException ex) {
                }

                try {
                    if (in != null)
                        in.close();
                } catch (IOException ex) {
                }
            }
        }

        /**
         * Builds a tap action that opens the finished file and grants read and write access on its
         * Uri to the app that handles it.
         */
        private void showCompletedNotification(Uri destinationUri) {
            if (!isNotificationAllowed())
                return;

            Intent intent = new Intent(StringResolver.resolve("71097"));
            // A missing MIME type, or one equal to the resolved string, is replaced by what the
            // content resolver reports for the final Uri.
            if (mMimeType == null || mMimeType.equals(StringResolver.resolve("71098")))
                mMimeType = mContext.getContentResolver().getType(destinationUri);


            intent.setDataAndType(destinationUri, mMimeType);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Apps targeting Android 12 or later must state a PendingIntent's mutability, hence
            // FLAG_IMMUTABLE.
            final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // A fresh builder with the done icon replaces the progress builder, which drops the
            // cancel action added there.
            mNotificationBuilder = createNotificationBuilder();
            if (mNotificationBuilder != null) {
                mNotificationBuilder.setContentText(StringResolver.resolve("71099") + Formatter.formatFileSize(mContext, mCurrentBytes))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setProgress(0, 0, false);

                mNotificationManager.notify((int) mRowId, mNotificationBuilder.build());
            }
        }

        /**
         * Used only before Android 10 for public downloads. The finished file is registered with
         * the system DownloadManager through addCompletedDownload, which may show its own
         * notification when showNotification is true.
         */
        private void addToDownloadsManager() {
            if (mDescription == null)
                mDescription = mFilename;
            // onPostExecute sets mDestinationUri before calling this, so the resolver lookup has a
            // Uri.
            if (mMimeType == null)
                mMimeType = mContext.getContentResolver().getType(mDestinationUri);

            boolean showNotification = mNotificationVisibility == DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED || mNotificationVisibility == DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION;

            DownloadManager manager = (DownloadManager) mContext.getSystemService(StringResolver.resolve("71056"));

            if (manager != null)
                manager.addCompletedDownload(mTitle, mDescription, true, mMimeType, mSavedFilePath, mCurrentBytes, showNotification);
        }

        /**
         * Set on the main thread by onPostExecute and onCancelled to stop the progress loop.
         */
        private boolean mDownloadFinished = false;

        /**
         * Marks the row as running (192) and holds a partial wake lock so the CPU stays on while
         * the screen is off. It returns 0 on success or 1 when a DownloadException escapes, and
         * the wake lock is released in finally on every path.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            // Set status is "Running"
            updateIntColumn(StringResolver.resolve("71116"), 192);

            PowerManager pm = (PowerManager) mContext.getSystemService(StringResolver.resolve("71117"));

            PowerManager.WakeLock wl = null;
            try {
                wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringResolver.resolve("71118"));
                wl.acquire();

                try {
                    // A malformed stored URI fails the task before any connection is opened.
                    mUrl = new URL(mRequestUri);
                } catch (MalformedURLException e) {
                    throw new DownloadException(StringResolver.resolve("71119"));
                }

                executeDownload();

                return 0;   // success code

            } catch (DownloadException e) {
                return 1;   // error code
            } finally {
                if (wl != null)
                    wl.release();
            }
        }

        /**
         * AsyncTask calls this on the main thread instead of onPostExecute after a cancel. It sets
         * the finish flag first, so the progress thread leaves its loop and releases the lock this
         * method then waits on. It then records 490 in the status column and removes the
         * notification.
         */
        @Override
        protected void onCancelled() {
            mDownloadFinished = true;
            updateIntColumn(StringResolver.resolve("71120"), 490);

            synchronized (mNotificationLock) {
                cancelNotification();
            }

            // The path is null while a private download's file is not yet resolved.
            if (mSavedFilePath != null) {
                File file = new File(mSavedFilePath);
                file.delete();
            }
        }

        // Called after download is completed. Can access UI thread
        @Override
        protected void onPostExecute(Integer result) {
            // Setting the flag first lets the progress thread exit, so the synchronized blocks
            // below can take the lock.
            mDownloadFinished = true;
            switch (result) {
                case 0:     // success case

                    // A private file, or a public one before Android 10, has no MediaStore Uri, so
                    // one is made through FileProvider with the package name plus the resolved
                    // suffix as authority.
                    if (mDestinationUri == null) {
                        File file = new File(mSavedFilePath);
                        mDestinationUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + StringResolver.resolve("71121"), file);

                    }

                    // The final Uri, status 200 and MIME type are written before notifications and
                    // the completion broadcast, so a receiver that queries the row sees the
                    // finished state.
                    updateStringColumn(StringResolver.resolve("71122"), mDestinationUri.toString());
                    updateIntColumn(StringResolver.resolve("71123"), 200);
                    updateStringColumn(StringResolver.resolve("71124"), mMimeType);

                    synchronized (mNotificationLock) {
                        // Before Android 10, a public download hands its completion notice to the
                        // system DownloadManager, so this task's own notification is removed
                        // first.
                        if (mShouldAddToDownloads && !DeviceHelper.isApiAtLeastQ()) {
                            cancelNotification();
                            addToDownloadsManager();
                        } else {
                            // VISIBILITY_HIDDEN matches no case and leaves notifications
                            // untouched. VISIBLE removes the progress notification without posting
                            // a completion notice.
                            switch (mNotificationVisibility) {
                                case DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED:
                                case DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION:
                                    showCompletedNotification(mDestinationUri);
                                    break;
                                case DownloadManager.Request.VISIBILITY_VISIBLE:
                                    cancelNotification();
                                    break;
                            }
                        }
                    }

                    EventTracker.setEvent(StringResolver.resolve("71125"), StringResolver.resolve("71126"), mDestinationUri.toString());

                    // The broadcast carries the row id so listeners can look the download up with
                    // query.
                    Intent downloadCompletedIntent = new Intent(StringResolver.resolve("71127"));
                    downloadCompletedIntent.putExtra(StringResolver.resolve("71128"), mRowId);
                    mContext.sendBroadcast(downloadCompletedIntent);
                    break;

                case 1:     // failure case
                    // A hidden download shows no failure notice; any other visibility does, even
                    // one that never showed progress.
                    synchronized (mNotificationLock) {
                        if (mNotificationVisibility != DownloadManager.Request.VISIBILITY_HIDDEN)
                            showFailedNotification();
                    }
                    break;
            }

        }

        /**
         * Opens connections in a loop until a body is transferred or an error is thrown. The
         * counter check lets five attempts through: counts 0 to 4 pass, and the sixth attempt, at
         * 5, throws, so at most four redirects are followed.
         */
        private void executeDownload() throws DownloadException {
            while (true) {
                if (mRedirectionCount++ >= MAX_REDIRECTS) {
                    throw new DownloadException(StringResolver.resolve("71065"));
                }

                HttpURLConnection urlConnection = null;

                try {
                    urlConnection = (HttpURLConnection) mUrl.openConnection();

                    // The loop handles redirects itself rather than the connection, so each hop is
                    // counted, gets the same request headers, and a 301 can update mRequestUri.
                    urlConnection.setInstanceFollowRedirects(false);
                    // DEFAULT_TIMEOUT is 20,000 ms, used for connecting and for each read.
                    urlConnection.setConnectTimeout(DEFAULT_TIMEOUT);
                    urlConnection.setReadTimeout(DEFAULT_TIMEOUT);

                    for (Pair<String, String> header : mRequestHeaders)
                        urlConnection.addRequestProperty(header.first, header.second);

                    int responseCode = urlConnection.getResponseCode();
                    switch (responseCode) {
                        case HttpURLConnection.HTTP_OK:
                            // A 200 carries the whole body, even when resuming, so the byte count
                            // starts again and the file is written from the start.
                            mCurrentBytes = 0;
                            parseResponseHeaders(urlConnection);

                            // Progress starts only for visibilities that show a running download,
                            // and only after parseResponseHeaders has set the title and length the
                            // notification reads.
                            if (mNotificationVisibility == DownloadManager.Request.VISIBILITY_VISIBLE || mNotificationVisibility == DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                startProgressNotification();

                            transferData(urlConnection, false);
                            return;

                        case HttpURLConnection.HTTP_PARTIAL:
                            // A 206 is accepted only if this task asked for a range. Its bytes are
                            // appended after the existing ones, and parseResponseHeaders is not
                            // run.
                            if (!mContinuingDownload)
                                throw new DownloadException(StringResolver.resolve("71061"));

                            transferData(urlConnection, true);
                            return;

                        case HttpURLConnection.HTTP_MOVED_PERM:
                        case HttpURLConnection.HTTP_MOVED_TEMP:
                        case HttpURLConnection.HTTP_SEE_OTHER:
                        case HTTP_TEMP_REDIRECT:
                            String location = urlConnection.getHeaderField(StringResolver.resolve("71060"));
                            // The Location value is resolved against the current URL, so relative
                            // locations work. Only a 301 replaces mRequestUri; 302, 303 and 307
                            // keep it.
                            mUrl = new URL(mUrl, location);

                            if (HttpURLConnection.HTTP_MOVED_PERM == responseCode)
                                mRequestUri = mUrl.toString();

                            // continue still runs the finally block, so this connection is
                            // disconnected before the next attempt.
                            continue;

                        case HTTP_REQUESTED_RANGE_NOT_SATISFIABLE:
                            throw new DownloadException(StringResolver.resolve("71059"));

                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        case HttpURLConnection.HTTP_UNAVAILABLE:
                            throw new DownloadException(StringResolver.resolve("71058") + urlConnection.getResponseMessage());

                        default:
                            throw new DownloadException(StringResolver.resolve("71062"));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    throw new DownloadException(StringResolver.resolve("71064"));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new DownloadException(StringResolver.resolve("71063"));
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }
    }

    private static final String TAG = StringResolver.resolve("71138");
    private static final String CHANNEL_ID = StringResolver.resolve("71136");
    private static final String CHANNEL_NAME = StringResolver.resolve("71137");

    /**
     * SECONDS_TO_MILLIS is a compile-time constant, so the forward reference is inlined as 1000
     * and this evaluates to 20,000 ms.
     */
    private static final int DEFAULT_TIMEOUT = 20 * DownloadManagerHelper.SECONDS_TO_MILLIS;

    /**
     * Checked failure carried from any step of the transfer to doInBackground, which maps it to
     * result 1.
     */
    private static class DownloadException extends Exception {
        public DownloadException(String msg) {
            super(msg);
        }
        private static final long serialVersionUID = 3432432;
    }

    private static final int MAX_REDIRECTS = 5;
    /**
     * HttpURLConnection has no constants for 307 or 416, so they are declared here.
     */
    private static final int HTTP_TEMP_REDIRECT = 307;
    private static final int HTTP_REQUESTED_RANGE_NOT_SATISFIABLE = 416;

    private static final int SECONDS_TO_MILLIS = 1000;
}
