/*
 * Persists Serializable objects with Java object streams, one file per key under a fixed
 * directory. An instance holds only that directory, so any number of instances share the same
 * files. Failures are printed and swallowed rather than thrown.
 */
package com.evvatec.onedegreehoney.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存: 每个 key 一个文件, 存序列化后的对象
 *
 * Files live in the app's files directory, so clearing the cache directory keeps them.
 */
public class FileCache {

    private final File mDir;

    private FileCache(File dir) {
        mDir = dir;
    }

    public static FileCache get(Context context) {
        File dir = new File(context.getFilesDir(), "FileCache");
        // The mkdirs result is ignored; it returns false when the directory already exists, which
        // is the usual case.
        dir.mkdirs();
        return new FileCache(dir);
    }

    public void put(String key, Serializable value) {
        // The key is used directly as the file name, and an existing file is truncated and
        // replaced; a failed write leaves only a stack trace.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored object, or null when nothing is stored under the key or it can't be read.
     */
    public Object getAsObject(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result; a stored class that no longer matches fails here and
            // yields null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when nothing was stored under the key or the delete failed.
        return new File(mDir, key).delete();
    }
}
