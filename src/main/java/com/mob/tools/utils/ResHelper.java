package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mob.commons.Decoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Casts with a fallback, the SDK's cache files under the app's files folder, serialized objects
 * in files, and the screen size.
 */
public class ResHelper {

    /**
     * obj when it is of the default value's class, else the default value (also for null).
     */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj, T defaultValue) {
        // forceCast("5", 0) gives 0, and so does forceCast(5L, 0), since Long is not Integer. With
        // a null default there is no class to test, so any non-null obj is returned.
        if (obj == null || (defaultValue != null && !defaultValue.getClass().isInstance(obj))) {
            return defaultValue;
        }
        return (T) obj;
    }

    /** A file in the SDK's cache root (files/Mob), which is created when missing. */
    public static File getCacheRootFile(Context context, String name) {
        File root = new File(context.getFilesDir(), "Mob");
        // The mkdirs result is ignored. It is false both when the folder exists and when creation
        // fails.
        root.mkdirs();
        return new File(root, name);
    }

    /** A file in the data folder of the cache root, which is created when missing. */
    public static File getDataCacheFile(Context context, String name) {
        // getCacheRootFile only names the data folder, so it is created here.
        File dir = getCacheRootFile(context, "data");
        dir.mkdirs();
        return new File(dir, name);
    }

    /** The object stored in the file, or null when there is no file; throws if it is unreadable. */
    public static Object readObjectFromFile(String path) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
        try {
            return ois.readObject();
        } finally {
            Decoder.closeQuietly(ois);
        }
    }

    public static void saveObjectToFile(String path, Object obj) throws Exception {
        // FileOutputStream truncates the file on open, so a failed write leaves a partial file,
        // not the old object.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
        try {
            oos.writeObject(obj);
            oos.flush();
        } finally {
            Decoder.closeQuietly(oos);
        }
    }

    /** Width and height in pixels of the whole default display, in its current orientation. */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics includes the system bars. The resource metrics used as the fallback
            // may report a smaller size.
            wm.getDefaultDisplay().getRealMetrics(dm);
        } catch (Throwable t) {
            dm = context.getResources().getDisplayMetrics();
        }
        return new int[] {dm.widthPixels, dm.heightPixels};
    }
}
