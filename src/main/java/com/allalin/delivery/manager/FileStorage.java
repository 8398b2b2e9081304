/*
 * Writes, reads and deletes one Java-serialized object per key, using the key as a file name in
 * the app's private storage. readPrivateObject expects the type that savePrivate wrote under the
 * same key.
 */
package com.allalin.delivery.manager;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one serialized object a key in the app's private files.
 */
public class FileStorage {

    public void savePrivate(Context context, String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        } catch (Exception e) {
            throw new RuntimeException("can not save " + key, e);
        }
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public <T> T readPrivateObject(Context context, String key, Class<T> clz) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            // clz.cast throws ClassCastException, which is wrapped below, when the stored object
            // is of another type.
            return clz.cast(in.readObject());
        } catch (FileNotFoundException e) {
            // A key never saved, or already deleted, has no file, and only that case yields null
            // instead of an exception.
            return null;
        } catch (Exception e) {
            throw new RuntimeException("can not read " + key, e);
        }
    }

    public void deletePrivate(Context context, String key) {
        context.deleteFile(key);
    }
}
