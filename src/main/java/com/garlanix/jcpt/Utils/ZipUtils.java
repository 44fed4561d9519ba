/*
 * Packs files or directory trees into zip archives, unpacks archives into a directory, copies
 * bundled asset files, and manages dated backups of an archive together with its working folder.
 * The zip helpers write through one ZipOutputStream that the caller opens and closes, adding
 * entries recursively with paths relative to the source root. The two recursive variants report
 * failure differently: zipFile returns false and writes a diagnostic report, while zipFile1 sets
 * the static isException flag and returns it, so true means failure there. bakZip copies into the
 * bak folder that clearExpiredZips later prunes after seven days.
 */
package com.garlanix.jcpt.Utils;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 文件zip工具
 */
public class ZipUtils {
    /**
     * Used both as the stream buffer size and as the read buffer allocated per file, so each file
     * being zipped allocates 1 MiB.
     */
    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte
    /**
     * Set by zipFile1 when reading or writing a file fails; nothing in this class clears it, so
     * once set, later zipFile1 calls skip remaining directory children and report failure.
     */
    public static boolean isException;
    private static boolean isSuccess;
    public static final String TAG="ZipUtils";
    /**
     * 压缩文件
     * @param srcPath
     * @param dstPath
     * @return
     */
    public static boolean zip(String srcPath, String dstPath) throws Exception{
        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);
        return zipFiles(srcFile, dstFile);

    }

    /**
     * 压缩文件
     * @param srcFile
     * @param dstFile
     */
    public static boolean zipFiles(File srcFile, File dstFile) throws IOException {
        // The returned value comes from zipFile1, so true means an exception occurred while
        // zipping, not success.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dstFile), BUFF_SIZE));
        boolean failed = zipFile1(srcFile, out, "");
        out.close();
        return failed;
    }

    /**
     * @param zipPath
     * @param photoItems
     * @throws IOException
     */
    public static boolean zipFiles(String zipPath, List<PhotoItem> photoItems) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath), BUFF_SIZE));
        boolean succ = true;
        // Each photo is added at the archive root under its bare file name; two photos with the
        // same name make putNextEntry reject the second as a duplicate entry, and the loop returns
        // false.
        for (PhotoItem photoItem : photoItems) {
            File srcFile = new File(photoItem.getLocalPath());
            succ = zipFile(srcFile, out, "");
            if(!succ) {
                return false;
            }
        }
        out.close();
        return succ;
    }

    /**
     * @param zipPath
     * @param photoPath
     * @throws IOException
     */
    public static boolean reconZipFiles(String zipPath, List<String> photoPath) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath), BUFF_SIZE));
        boolean succ = true;
        // Paths that do not exist are skipped, so a list whose files are all missing still
        // produces an empty archive and true.
        for (String path : photoPath) {
            if(FileUtils.isFileExists(path)){
                File srcFile = new File(path);
                succ = zipFile(srcFile, out, "");
                if(!succ) {
                    return false;
                }
            }
        }
        out.close();
        return succ;
    }

    public static boolean unzip(String zipPath,String descDir){
        try {
            ZipFile zip = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while(entries.hasMoreElements()){
                ZipEntry entry = entries.nextElement();
                // Directory entries only create folders; every entry name is checked by
                // resolveEntryFile before anything is written.
                if(entry.isDirectory()){
                    resolveEntryFile(descDir, entry.getName()).mkdirs();
                    continue;
                }
                File outFile = resolveEntryFile(descDir, entry.getName());
                BufferedInputStream in = new BufferedInputStream(zip.getInputStream(entry));
                //已存在则先删除
                if(outFile.exists()){
                    outFile.delete();
                }
                File parentFile = outFile.getParentFile();
                // Parents are created because an archive may list a file before, or without, its
                // directory entry.
                if(parentFile != null && !parentFile.exists()){
                    parentFile.mkdirs();
                }
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
                // Copies in 4096-byte chunks until read returns -1.
                byte[] buf1 = new byte[4096];
                int len;
                while((len=in.read(buf1,0,4096))!=-1){
                    out.write(buf1,0,len);
                }
                out.flush();
                out.close();
                in.close();
            }
            zip.close();
            return true;
        } catch (Exception e) {
            // Any failure, including an entry rejected by resolveEntryFile, ends extraction with
            // false; entries already written stay on disk.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rejects entries whose canonical path leaves descDir: with descDir "/data/out", "a/b.jpg"
     * resolves under "/data/out/" and is accepted, while "../x" resolves to "/data/x" and throws.
     */
    private static File resolveEntryFile(String descDir, String entryName) throws IOException {
        String basePath = new File(descDir + "/").getCanonicalPath();
        // Appending the separator makes the prefix test exact, so "/data/output/x" does not pass
        // as being inside "/data/out".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File outFile = new File(descDir + "/" + entryName);
        String outPath = outFile.getCanonicalPath();
        if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return outFile;
    }

    /**
     * 递归压缩文件夹
     * @param srcRootDir 压缩文件夹根目录的子路径
     * @param file 当前递归压缩的文件或目录对象
     * @param zos 压缩文件存储对象
     * @return
     */
    private static Boolean zipFile(File file, ZipOutputStream zos, String srcRootDir) {

        try {
            // Entries at the root get just the file name; deeper ones get the parent path, a
            // separator and the name, e.g. "photos/12.jpg".
            String rootpath = srcRootDir
                    + (srcRootDir.trim().length() == 0 ? "" : File.separator)
                    + file.getName();
            // The name's characters are turned into ISO-8859-1 bytes and those bytes read as
            // GB2312; ASCII names such as 12.jpg come through unchanged.
            rootpath = new String(rootpath.getBytes("8859_1"), "GB2312");
            LogUtil.e(TAG, "rootpath=" + rootpath);
            //如果是文件夹
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                // Children are zipped recursively under this directory's path; their return values
                // are not used.
                for (File srcFile : fileList) {
                    zipFile(srcFile, zos, rootpath);
                }
            } else {
                byte buffer[] = new byte[BUFF_SIZE];
                BufferedInputStream in = new BufferedInputStream(
                        new FileInputStream(file), BUFF_SIZE);
                ZipEntry entry = new ZipEntry(rootpath);
                zos.putNextEntry(entry);
                int count;
                while ((count = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, count);
                }
                in.close();
                zos.flush();
                zos.closeEntry();
            }
            return true;
        } catch (Exception e) {

            // On any failure the archive at NEW_ROOT_PATH/data.zip is deleted, and a report is
            // built from the stack trace of the exception and of each cause.
            FileUtils.deleteFile(AppContext.NEW_ROOT_PATH + "/data.zip");

            StringWriter sw = new StringWriter();
            PrintWriter out = new PrintWriter(sw);
            e.printStackTrace(out);
            StringBuffer sb=new StringBuffer();
            for(Throwable t = e.getCause();  t!= null;t = t.getCause()){
                t.printStackTrace(out);
            }
            out.close();
            String errorInfo = sw.toString();
            // Lists the files beside the one that failed with their sizes in kilobytes, e.g. 2048
            // bytes shows as "2.0 kb", to record what the folder held at that moment.
            String parentFilePath = file.getAbsolutePath().substring(0,file.getAbsolutePath().lastIndexOf(File.separator));
            File file2 = new File(parentFilePath);
            File[] files = file2.listFiles();
            if(files != null && files.length > 0) {
                for (File filex : files) {
                    String filesName = filex.getName();
                    StringBuffer stringBuffer = new StringBuffer();
                    double fileL = (double) filex.length() / 1024;
                    stringBuffer.append("  :   ");
                    stringBuffer.append(fileL + " kb");
                    sb.append(filesName+stringBuffer.toString() + "\n");

                }
            }
            LogUtil.e(ZipFile.class.getSimpleName(), parentFilePath+"\n"+sb.toString()+"\n"+errorInfo);
            String senLog=parentFilePath+"\n"+sb.toString()+"\n"+errorInfo;
            // The report is logged and saved through ErrorLogUtils, and LogDataUpUtil.upLog is
            // called, before the method returns false.
            ErrorLogUtils.getInstance().saveErrorLog("ZipFile----Exception",senLog);
            LogDataUpUtil.upLog();

            e.printStackTrace();
        }

        return false;
    }

    private static boolean zipFile1(File file, ZipOutputStream zos, String srcRootDir) {

        String rootPath = srcRootDir
                + (srcRootDir.trim().length() == 0 ? "" : File.separator)
                + file.getName();
        try {
            // Encodes with the platform default charset and decodes as UTF-8; on Android the
            // default is UTF-8, so the name stays the same.
            rootPath = new String(rootPath.getBytes(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            for (File zipFile : fileList) {
                // Once any file has failed, the remaining children of the directory are skipped.
                if(isException){
                    break;
                }
                zipFile1(zipFile, zos, rootPath);

            }
        } else {
            byte buffer[] = new byte[BUFF_SIZE];
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
                ZipEntry entry = new ZipEntry(rootPath);
                // A fixed entry time keeps the files' own modification times out of the archive,
                // so the same content yields the same entry metadata.
                entry.setTime(1000L);
                zos.putNextEntry(entry);
                int count;
                while ((count = in.read(buffer)) != -1) {
                    zos.write(buffer, 0, count);
                }
                in.close();
                zos.flush();
                zos.closeEntry();
            }catch (Exception e){
                // Failure is recorded only through the shared flag, which the method then returns.
                isException=true;
                e.printStackTrace();
            }
        }


        return isException;
    }

    /**
     * Copies the special-programme sample pictures shipped in the assets folder "DataResources"
     * into AppContext.DATA_RESOURCES_PATH; files already there are kept.
     */
    public static void copySpecialFileFromAssert() {
        AssetManager assets = AppContext.getContext().getAssets();
        try {
            String[] names = assets.list("DataResources");
            // A null listing ends the copy with nothing done.
            if (names == null) {
                return;
            }
            File dir = new File(AppContext.DATA_RESOURCES_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            for (String name : names) {
                File target = new File(dir, name);
                // Existing targets are kept as they are, so the copy only fills in missing files.
                if (target.exists()) {
                    continue;
                }
                // try-with-resources closes both streams for each file; an IOException from any
                // file leaves the loop through the outer catch, so later names are not copied.
                try (InputStream in = assets.open("DataResources/" + name);
                     FileOutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean clearExpiredZips() {
        boolean succ = true;
        try {
            // Backups written by bakZip live under NEW_ROOT_PATH/bak; with no such folder there is
            // nothing to prune and the result is true.
            String dir = AppContext.NEW_ROOT_PATH + File.separator + "bak";
            if (!FileUtils.isFileExists(dir)) {
                return true;
            }
            List<File> files = FileUtils.listFilesInDir(new File(dir));
            if (files != null && files.size() > 0) {
                for (File file : files) {
                    // 超过7天的备份删除
                    if (System.currentTimeMillis() - file.lastModified() > 604800000L) {
                        // 604800000 ms is 7 × 86,400,000, one week. Because && short-circuits,
                        // once one deletion returns false, deleteDir is not called for later
                        // expired entries and the method returns false.
                        succ = succ && FileUtils.deleteDir(file);
                    }
                }
            }
            return succ;
        }catch (Exception e){
            // Exceptions are logged, and the result gathered so far is returned.
            e.printStackTrace();
        }
        return succ;
    }

    /**
     * Moves an archive and its working folder into a backup folder named from cache.getVin() and
     * the current minute, writes metadata beside them, then deletes the working copies.
     */
    public static void bakZip(final LocalCache cache, final String path){

        String filesContent = "";
        try {
            // Entry names are read first because the archive at path is deleted once it has been
            // copied; on IOException the list is left blank.
            filesContent = JSON.toJSONString(com.blankj.utilcode.utils.ZipUtils.getEntriesNames(new File(path)))+"\n";
        }catch (IOException e){
            e.printStackTrace();
        }



        // Two backups for the same VIN within one minute share this folder, and because info.txt
        // is opened in append mode it then holds both records.
        String bakPath = AppContext.NEW_ROOT_PATH + File.separator + "bak" + File.separator + cache.getVin() + "_"+new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        FileUtils.createOrExistsDir(bakPath);
        // The original archive is deleted here only when the copy to dada.zip succeeded.
        if(FileUtils.copyFile(path, bakPath + "/dada.zip")){
            FileUtils.deleteFile(path);
        }
        FileUtils.copyDir(AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName(), bakPath);
        String identifyJson = JSON.toJSONString(cache) + "\n";
        String configJson = JSON.toJSONString(DetectionConfigSelectHelper.getConfigById(cache.getConfigId())) + "\n";
        String userJson = JSON.toJSONString(AppContext.getContext().getUser_2()) + "\n";

        // 特殊检测项的配置
        String specialCheckConfig = "";
        SpecialConfiguration data = AppContext.getContext().getSpecialConfiguration();
        if(null != data && null != data.getData()){
            specialCheckConfig = JSON.toJSONString(data.getData().getTaskTypeConfig()) + "\n";
        }

        // info.txt gets one JSON value per line: the archive's entry names, the detection config
        // for cache.getConfigId(), the special task-type config when present, the current user and
        // the cache itself.
        FileUtils.writeFileFromString(bakPath + File.separator +"info.txt",filesContent + configJson + specialCheckConfig + userJson + identifyJson , true);
        // With the backup written, the working folder and the drive licence file are removed.
        FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName());
        FileUtils.deleteFile(cache.getDriveLicense());
        // path is deleted here whether or not the earlier copy succeeded.
        FileUtils.deleteFile(path);

    }
}
