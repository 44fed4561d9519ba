package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the order photo folders (AppContext.NEW_ROOT_PATH/&lt;draft&gt;/&lt;photo id&gt;.jpg)
 * and for downloads. An instance works inside one directory.
 */
public class FileUtils {
    /** Folder type of getFolderPath: full-size pictures. */
    public static final int FOLDER_IMAGE = 1;
    /** Folder type of getFolderPath: thumbnails. */
    public static final int FOLDER_THUMBNAIL = 2;

    private final String dirPath;
    /** The file last looked up with isFileExist, removed by delete(). */
    private File lastFile;

    public FileUtils(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * True when fileName exists in this instance's directory; delete() then removes that file.
     */
    public boolean isFileExist(String fileName) {
        lastFile = new File(dirPath, fileName);
        return lastFile.exists();
    }

    /**
     * Deletes the file last looked up with isFileExist.
     */
    public void delete() {
        if (lastFile != null && lastFile.exists()) {
            lastFile.delete();
        }
    }

    /**
     * Writes the stream to path/fileName (the directory is created when missing) and returns the
     * file, or null when writing fails. The stream is not closed.
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean fileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the file (or the directory with everything in it); true when nothing is left.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * Deletes the directory and all it contains.
     */
    public static boolean deleteDirectory(String path) {
        return deleteFile(path);
    }

    /**
     * Deletes the file or directory on a background thread and returns at once.
     */
    public static void deleteFileAsyn(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Thread thread = new Thread(() -> deleteFile(path), "delete-file");
        thread.start();
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Renames (moves) the file; an existing file at the new path is replaced. True on success.
     */
    public static boolean rename(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }
        File from = new File(oldPath);
        if (!from.exists()) {
            return false;
        }
        File to = new File(newPath);
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (to.exists()) {
            to.delete();
        }
        return from.renameTo(to);
    }

    /**
     * Writes the bytes to the path, creating the directory; true on success.
     */
    public static boolean saveFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Path of the photo with this id in the folder, "&lt;dir&gt;/&lt;id&gt;.jpg". The folder is created when
     * missing.
     */
    public static String createPicPath(String dir, int picId) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, picId + ".jpg").getAbsolutePath();
    }

    /**
     * File index for a photo: its own id when it has one. An extra photo without an id yet
     * (id 0 or below) gets the first index from Constant.MORE_PIC_MIN_INDEX on that no file in the
     * folder uses.
     */
    public static int getPhotoIndex(String dir, int picId) {
        if (picId > 0) {
            return picId;
        }
        int index = Constant.MORE_PIC_MIN_INDEX;
        while (new File(dir, index + ".jpg").exists()) {
            index++;
        }
        return index;
    }

    /**
     * A new, not yet existing photo path in the folder relDir under AppContext.NEW_ROOT_PATH,
     * named by the current time, e.g. ".../JZGOrg/backModify/1712345678901.jpg".
     */
    public static String createTempPhotoPath(String relDir) {
        File folder = new File(AppContext.NEW_ROOT_PATH + File.separator + relDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        while (file.exists()) {
            file = new File(folder, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        }
        return file.getAbsolutePath();
    }

    /**
     * Folder for camera pictures: &lt;savePath&gt;/image (type 1) or &lt;savePath&gt;/thumbnail (type 2).
     * Without a savePath the app's external pictures folder (or its files folder) is the base.
     */
    public static String getFolderPath(Context context, int type, String savePath) {
        String base = savePath;
        if (TextUtils.isEmpty(base)) {
            File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            base = (pictures != null ? pictures : context.getFilesDir()).getAbsolutePath();
        }
        String sub = type == FOLDER_THUMBNAIL ? "thumbnail" : "image";
        return base + File.separator + sub;
    }

    /**
     * A file name made of the current time and the extension, e.g. "20240307_153012_045.jpg".
     */
    public static String createFileNmae(String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        return time + (extension == null ? "" : extension);
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
