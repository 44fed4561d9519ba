/*
 * Measures a file or a whole directory tree in bytes and turns byte counts into B, KB, MB or GB
 * values or text. Both public size methods follow one path. A directory goes to getFileSizes,
 * which recurses and sums getFileSize over each plain file, and the byte total then goes to one of
 * the FormetFileSize overloads. Units are binary: 1 KB is 1024 bytes, 1 MB is 1048576 and 1 GB is
 * 1073741824. Any exception while measuring is logged and leaves the total at 0.
 */
package com.garlanix.jcpt.Utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    /**
     * Unit selectors for the sizeType arguments. Any other value makes FormetFileSize(long,int)
     * return 0 and formetFileSize return an empty string.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public FileSizeUtil() {
    }

    /**
     * 获取指定文件或者文件夹的大小 sizeType 是返回文件大小是多大单位
     *
     * @param filePath
     * @param sizeType
     * @return double
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // Stays 0 if measuring throws, so a failure reads the same as an empty file.
        long size = 0;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                //如果是文件夹，递归取文件大小
                size = getFileSizes(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        // Rounds to two decimals in the chosen unit, e.g. 1536 bytes with SIZETYPE_KB gives 1.5.
        return FormetFileSize(size, sizeType);
    }

    /**
     * 获取指定文件或者文件夹的大小 自动判断单位 返回string
     *
     * @param filePath
     * @return
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = 0;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                //如果是文件夹，递归取文件大小
                size = getFileSizes(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // The unit is picked from the size itself, e.g. 3145728 bytes becomes "3.00MB".
        return FormetFileSize(size);
    }

    /**
     * 取得文件大小,获取文件长度，即文件的字节数，文件不存在返回0
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) throws Exception {
        // The size is what File.length() reports while the stream is open.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            // Opening the stream throws if the file cannot be read, and that exception ends the
            // whole measurement in the callers.
            fis = new FileInputStream(f);
            try {
                //inputStream.available()
                //其所读取的某一文件（或流）的大小,
                //GPRS下无法精确，每个数据区64K,即下载完65K的文件，结果只能是64K
                //wifi在20K左右
                size = f.length();
            } finally {
                fis.close();
            }
        } else {
            // A missing path is created as an empty file and reported as 0, so asking for the size
            // leaves a file behind.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /*取得文件夹大小（递归方式）
  @param f 遍历指定目录下的所有文件然后计算大小
   */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Nested directories add their own recursive totals, so the result is the sum of all plain
        // files at any depth.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;

    }

    /*
  自动判断单位
       @param fileS
       @return
        */
    public static String FormetFileSize(long fileS) {

        // "#.00" uses the device locale's decimal separator. Each branch divides by the unit it
        // names, e.g. 512 gives "512.00B" and 1536 gives 1536/1024 = 1.5, printed "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled apart because "#.00" would print it as ".00".
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;

    }

    /**
     * 转换文件大小,指定转换的类型
     * @param fileS
     *            传入单位b
     * @param sizeType
     * @return
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // US symbols force a dot as decimal separator so Double.valueOf can parse the string back,
        // and the round trip keeps two decimals. E.g. 1500 bytes in KB is 1.46484375, formatted
        // "1.46", returned 1.46. Values under 1 format as ".46", which Double.valueOf still reads.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double
                        .valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public static String formetFileSize(long fileS, int sizeType) {
        // "0.00" keeps a leading zero, so 512 bytes in KB gives "0.50KB". Unlike
        // FormetFileSize(long), the caller chooses the unit here.
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        // Zero returns "0B" whatever unit was asked for.
        if (fileS == 0) {
            fileSizeString = "0B";
            return fileSizeString;
        }
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeString = df.format((double) fileS) + "B";
                break;
            case SIZETYPE_KB:
                fileSizeString = df.format((double) fileS / 1024) + "KB";
                break;
            case SIZETYPE_MB:
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
                break;
            case SIZETYPE_GB:
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
                break;
            default:
                fileSizeString = "";
                break;
        }
        return fileSizeString;
    }

    /**
     * Returns true when nothing exists at the path, so true means the path is absent afterwards
     * rather than that a delete took place. False comes only from a failed delete.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }
}
