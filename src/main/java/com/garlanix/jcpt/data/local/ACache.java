package com.garlanix.jcpt.data.local;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key/value disk cache under the app's cache dir ("ACache"). Each key is one file holding
 * the serialized value; values read once stay in memory, so repeated reads cost no disk access.
 * All instances for the same directory are one object, so every caller sees the same entries.
 */
public class ACache {
    private static final String DIR_NAME = "ACache";
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;
    private final Map<String, Object> memory = new HashMap<>();

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getApplicationContext() != null
                ? ctx.getApplicationContext().getCacheDir() : ctx.getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            String path = dir.getAbsolutePath();
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * Stores a text value. A null value removes the key.
     */
    public void put(String key, String value) {
        putValue(key, value);
    }

    /**
     * Stores a serializable object. A null value removes the key.
     */
    public void put(String key, Serializable value) {
        putValue(key, value);
    }

    /**
     * The text stored under key, or null when the key is absent or holds an object.
     */
    public String getAsString(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * The object stored under key, or null when the key is absent.
     */
    public Object getAsObject(String key) {
        return read(key);
    }

    public boolean remove(String key) {
        synchronized (this) {
            memory.remove(key);
            File file = fileOf(key);
            return !file.exists() || file.delete();
        }
    }

    private void putValue(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        synchronized (this) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
                out.writeObject(value);
                memory.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
                memory.remove(key);
                fileOf(key).delete();
            }
        }
    }

    private Object read(String key) {
        synchronized (this) {
            if (memory.containsKey(key)) {
                return memory.get(key);
            }
            File file = fileOf(key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Object value = in.readObject();
                memory.put(key, value);
                return value;
            } catch (Exception e) {
                // An unreadable entry (e.g. a class that changed) counts as absent.
                e.printStackTrace();
                file.delete();
                return null;
            }
        }
    }

    private File fileOf(String key) {
        String name;
        try {
            name = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(key.hashCode());
        }
        return new File(cacheDir, "k_" + name);
    }
}
