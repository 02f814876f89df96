/*
 * Stand-in for Tencent's MMKV key-value store, whose native library cannot load on the JVM here.
 * It keeps each mmap ID in the SharedPreferences of that name, so values survive a new instance;
 * Parcelables are stored as their Parcel bytes. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context context;

    private final String mmapID;
    private final SharedPreferences store;

    private MMKV(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        this.mmapID = mmapID;
        this.store = context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    /**
     * The mode is ignored here, so MULTI_PROCESS_MODE gives no sharing between processes, unlike
     * MMKV.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return new MMKV(mmapID);
    }

    public String mmapID() {
        return mmapID;
    }

    public long count() {
        return store.getAll().size();
    }

    /** Bytes held: keys and values as stored. */
    public long totalSize() {
        // MMKV reports the size of its memory-mapped file, which is page-aligned and counts free
        // space; this sum only adds up key and value text, with numbers in their decimal form.
        long size = 0;
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            size += entry.getKey().getBytes(StandardCharsets.UTF_8).length;
            size += String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8).length;
        }
        return size;
    }

    public void clearAll() {
        store.edit().clear().commit();
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return store.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public int decodeInt(String key) {
        return store.getInt(key, 0);
    }

    public long decodeLong(String key) {
        return store.getLong(key, 0);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = decodeString(key);
        if (text == null) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable value = parcel.readParcelable(tClass.getClassLoader());
            return tClass.isInstance(value) ? tClass.cast(value) : null;
        } finally {
            parcel.recycle();
        }
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
