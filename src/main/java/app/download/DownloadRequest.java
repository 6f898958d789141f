/*
 * Copies the fields of a platform DownloadManager.Request through reflection and flattens them
 * into ContentValues. The constructor fills the public fields, and toContentValues reads only
 * those fields. The result uses resolved keys, one indexed entry per header, and title,
 * description and MIME type only when they are set.
 */
package app.download;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.util.ReflectUtil;
import app.strings.StringResolver;

public class DownloadRequest {
    public static final String INSERT_KEY_PREFIX = StringResolver.resolve("71309");
    /**
     * The bit values are 1, 2 and 4, so the constants can be combined as flags.
     */
    public static final int NETWORK_MOBILE = 1 << 0;
    public static final int NETWORK_WIFI = 1 << 1;
    public static final int NETWORK_BLUETOOTH = 1 << 2;
    public Uri mUri;
    public Uri mDestinationUri;
    public List<Pair<String, String>> mRequestHeaders = new ArrayList<>();
    public CharSequence mTitle;
    public CharSequence mDescription;
    public String mMimeType;

    /**
     * Reads six private fields of the platform request by name; unlike DownloadQuery, no fallback
     * values are supplied.
     */
    public DownloadRequest(DownloadManager.Request request) {
        mUri = (Uri) ReflectUtil.getField(request, StringResolver.resolve("71310"));
        mDestinationUri = (Uri) ReflectUtil.getField(request, StringResolver.resolve("71311"));
        //noinspection unchecked
        mRequestHeaders = (List<Pair<String, String>>) ReflectUtil.getField(request, StringResolver.resolve("71312"));
        mTitle = (CharSequence) ReflectUtil.getField(request, StringResolver.resolve("71313"));
        mDescription = (CharSequence) ReflectUtil.getField(request, StringResolver.resolve("71314"));
        mMimeType = (String) ReflectUtil.getField(request, StringResolver.resolve("71315"));
    }

    /**
     * Each header gets its own key: the resolved prefix plus a running index from 0. The value is
     * the name and value joined by a resolved separator, so two headers give keys ending in 0 and
     * 1.
     */
    private void putRequestHeaders(ContentValues values) {
        int index = 0;
        for (Pair<String, String> requestHeader : mRequestHeaders) {
            final String headerString = requestHeader.first
                    + StringResolver.resolve("71316") + requestHeader.second;
            values.put(StringResolver.resolve("71317") + index, headerString);
            index++;
        }
    }

    /**
     * Stores the string form of the value; a null value leaves the key absent rather than storing
     * a null.
     */
    private void putIfNotNull(ContentValues values, String key, Object value) {
        if (value != null) values.put(key, value.toString());
    }

    /**
     * mUri must be non-null. One resolved key records NETWORK_BLUETOOTH (4) when a destination URI
     * is set and NETWORK_WIFI (2) otherwise; the destination itself is stored only in the first
     * case.
     */
    public ContentValues toContentValues(String packageName) {
        ContentValues values = new ContentValues();
        String uriString = mUri.toString();
        values.put(StringResolver.resolve("71318"), uriString);
        values.put(StringResolver.resolve("71319"), packageName);
        values.put(StringResolver.resolve("71320"), StringResolver.resolve("71321"));
        if (mDestinationUri != null) {
            values.put(StringResolver.resolve("71322"), NETWORK_BLUETOOTH);
            String destinationUri = mDestinationUri.toString();
            values.put(StringResolver.resolve("71323"), destinationUri);
        } else {
            values.put(StringResolver.resolve("71322"), NETWORK_WIFI);
        }
        if (!mRequestHeaders.isEmpty()) putRequestHeaders(values);
        putIfNotNull(values, StringResolver.resolve("71324"), mTitle);
        putIfNotNull(values, StringResolver.resolve("71325"), mDescription);
        putIfNotNull(values, StringResolver.resolve("71326"), mMimeType);
        return values;
    }

    @Override
    public String toString() {
        return StringResolver.resolve("71327") + StringResolver.resolve("71328") + mUri + StringResolver.resolve("71329")
                + StringResolver.resolve("71330") + mDestinationUri + StringResolver.resolve("71329")
                + StringResolver.resolve("71331") + mRequestHeaders + StringResolver.resolve("71329")
                + StringResolver.resolve("71332") + mTitle + StringResolver.resolve("71329")
                + StringResolver.resolve("71333") + mDescription + StringResolver.resolve("71329")
                + StringResolver.resolve("71334") + mMimeType + StringResolver.resolve("71335");
    }
}
