/*
 * Keeps settings as strings in a content provider, reached through the app ContentResolver from
 * one lazily built instance. Getters append the key to URI_CONFIG, call getType, and parse the
 * returned string, falling back to the default when it is empty, missing or unparsable. Putters
 * insert a CONTENT_KEY and CONTENT_VALUE row. The Persistent putters also commit to a private
 * SharedPreferences file and copy that file, XORed with SCRAMBLE_KEY, to external storage.
 */
package com.car.plugin.util;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GlobalPref
{
    private static final String TAG=  GlobalPref.class.getSimpleName();
    private static final String PACKAGE_NAME = "PACKAGE_NAME";
    private static final String PREFS_FOLDER_PATH = "/data/data/PACKAGE_NAME/shared_prefs";
    private static final String PREFS_FILE_PATH = "/data/data/PACKAGE_NAME/shared_prefs/cmcar.xml";
    private static final String PREFS_NAME = "cmcar";
    private final ContentResolver mCR;
    public static final Uri URI_CONFIG   = Uri.parse("content://com.cmcm.cmcar");
    public static final String CONTENT_KEY = "config_key";
    public static final String CONTENT_VALUE = "config_value";

    private static boolean s_bFixedSysBug = false;
    private static final Object s_LockFixedBug = new Object();
    private static ContentProviderClient s_cpClientFixer = null;
    private static final boolean PERFORMANCE_LOG = false;

    /**
     * The holder class is initialised on the first getIns call, and the JVM runs that
     * initialisation once, so only one instance is built.
     */
    private static class SingletonHolder{
        public static final GlobalPref mInstance=new GlobalPref();
    }

    public static GlobalPref getIns(){
        return SingletonHolder.mInstance;
    }

    /**
     * Only the first call acquires a client, for whichever URI it receives, and keeps it in a
     * static field; later calls do nothing. The lock makes the check and the set one step across
     * threads.
     */
    private static void FixProviderSystemBug(Uri targetUri) {
        synchronized (s_LockFixedBug) {
            if (!s_bFixedSysBug) {
                s_bFixedSysBug = true;
                // 修复系统内容提供者的bug
                s_cpClientFixer = getCr().acquireContentProviderClient(targetUri);
            }
        }
    }

    private static ContentResolver getCr() {
        return MainPluginApp.getAppContext().getContentResolver();
    }

    /**
     * Requires MainPluginApp's context to be available when getIns is first called.
     */
    protected GlobalPref()
    {
        mCR = MainPluginApp.getAppContext().getContentResolver();
    }

    private final int RETRY_COUNT_MAX=10;
    private static final String SCRAMBLE_KEY = "zcEYMOoLdikaB4qr";

    /**
     * XORs bytes begin to end-1 in place with the key bytes repeated and returns the same array,
     * so applying it twice restores the input. With begin 0, end 3 and a two-byte key, positions
     * 0, 1 and 2 use key bytes 0, 1 and 0. A null array, or end below begin, is returned
     * unchanged.
     */
    public static byte[] xorEncode(byte[] paramArrayOfByte, int begin, int end,String key)
    {
        if (paramArrayOfByte == null || end < begin) {
            return paramArrayOfByte;
        }

        byte[] str_bytes =  key.getBytes();

        int j = 0 ;
        for (int i = begin; i < end ; i++) {
            if(j == key.length())
            {
                j = 0 ;
            }
            paramArrayOfByte[i] = (byte) (paramArrayOfByte[i] ^ str_bytes[j]);
            j++ ;
        }
        return paramArrayOfByte;
    }

    public void setStateTag(int tag) {
        putInt("state_tag", tag);
    }

    public int getStateTag() {
        int tag = getInt("state_tag", 0);

        return tag;
    }
    /**
     * Copies in 1 KB reads, XORing each chunk before writing it; the key index restarts at each
     * chunk. The target is overwritten, and the nested finally blocks close both streams even if a
     * read or write throws.
     */
    private static void copyFile(String oldPath, String newPath) throws IOException {
        InputStream in = new FileInputStream(oldPath);
        try {
            OutputStream out = new FileOutputStream(newPath);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) { // 读取文件中的内容到buf中，同时获取读取长度
                    xorEncode(buf, 0 ,len ,SCRAMBLE_KEY);
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    // Writes a scrambled copy of the prefs file to external storage
    public void savePersistent() {
        // The package name replaces the placeholder in the path constant so it points at this
        // app's prefs file. The copy goes to a hidden file at the external storage root, and an
        // IOException is only printed.
        try{
            String external_path = Environment.getExternalStorageDirectory()
                    + "/.cmcar";
            String path = PREFS_FILE_PATH.replace(PACKAGE_NAME, MainPluginApp.getAppContext().getPackageName());
            copyFile(path, external_path);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    private void putHoleValuePersistent(String key, boolean value)
    {
        updateValue(key, "" + value);
        try
        {
            SharedPreferences settings = MainPluginApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key,value);
            editor.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty answer counts as present; provider failures read as absent because
     * queryProvidor returns null.
     */
    public boolean hasKey(String key)
    {
        String type = queryProvidor(key);
        return !TextUtils.isEmpty(type);
    }

    /**
     * A stored value other than true, ignoring case, yields false rather than defValue.
     */
    public boolean getBoolean(String key, boolean defValue)
    {
        String res = queryProvidor(key);
        if (!TextUtils.isEmpty(res)) {
            return Boolean.parseBoolean(res);
        }

        return defValue;
    }

    public String getString(String key, String defValue)
    {
        String res = queryProvidor(key);
        if (!TextUtils.isEmpty(res)) {
            return res;
        }

        // fallback
        return defValue;
    }

    /**
     * Unparsable text such as 12.5, or a number beyond int range, keeps defValue.
     */
    public int getInt(String key, int defValue)
    {
        int res = defValue;

        String typeStr = queryProvidor(key);
        if (!TextUtils.isEmpty(typeStr)) {

            try {
                res = Integer.parseInt(typeStr);
            }
            catch (Exception e)
            {

            }
        }
        return res;
    }

    public long getLong(String key, long defValue)
    {
        long res = defValue;

        String typeStr = queryProvidor(key);
        if (!TextUtils.isEmpty(typeStr)) {

            try {
                res = Long.parseLong(typeStr);
            }
            catch (Exception e)
            {

            }
        }
        return res;
    }

    public double getDouble(String key, double defValue)
    {
        double res = defValue;
        String typeStr = queryProvidor(key);
        if (!TextUtils.isEmpty(typeStr)) {

            try {
                res = Double.parseDouble(typeStr);
            }
            catch (Exception e)
            {

            }
        }

        return res;
    }

    public void putString(String key, String value)
    {
        updateValue(key, value);
    }

    public void putInt(String key, int value)
    {
        updateValue(key, "" + value);
    }

    /**
     * Order matters here. The provider is updated first, then commit writes the prefs file
     * synchronously, then savePersistent copies that file, so the copy holds the new value.
     */
    public void putIntPersistent(String key, int value)
    {
        updateValue(key, "" + value);
        try
        {
            SharedPreferences settings = MainPluginApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key,value);
            editor.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        savePersistent();
    }

    public void putLong(String key, long value)
    {
        updateValue(key, "" + value);
    }

    public void putDouble(String key, double value)
    {
        updateValue(key, "" + value);
    }

    /**
     * Stored as the text true or false, which getBoolean parses back.
     */
    public void putBoolean(String key, boolean value)
    {
        updateValue(key, "" + value);
    }

    public void putBooleanPersistent(String key, boolean value)
    {
        updateValue(key, "" + value);
        try
        {
            SharedPreferences settings = MainPluginApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key,value);
            editor.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        savePersistent();
    }

    /**
     * Each key becomes its own URI under URI_CONFIG, and the provider's getType answer is the
     * stored value. Any Throwable yields null, which the getters treat as missing.
     */
    private String queryProvidor(String key)
    {
        String type = null;
        try
        {
            Uri targetUri = Uri.withAppendedPath(URI_CONFIG, key);
            FixProviderSystemBug(targetUri);
            type = mCR.getType(targetUri);
        }
        catch (Throwable e)
        {
        }
        return type;
    }

    /**
     * Sends one insert per write; any exception is dropped, so callers get no result either way.
     */
    private void updateValue(String key, String value)
    {
        ContentValues cv = new ContentValues();
        cv.put(CONTENT_KEY, key);
        cv.put(CONTENT_VALUE, value);
        try
        {
            FixProviderSystemBug(URI_CONFIG);
            mCR.insert(URI_CONFIG, cv);
        }
        catch (Exception e)
        {
        }
    }
}
