/*
 * Writes error and diagnostic text as timestamped .log files in the app's crash directory and
 * manages that directory. The eager singleton must get init before saveErrorLog, since init sets
 * the context, the directory path and the device header that each file starts with, and it also
 * removes old logs. uploadErrorLog formats a throwable with the cause chain and the last request,
 * then saves it on the shared thread pool; writeLog2Local zips the directory for sending.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.LogHelper;
import com.garlanix.jcpt.javamail.MailUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorLogUtils {
    private static ErrorLogUtils instance = new ErrorLogUtils();

    /**
     * One formatter shared by every save; the millisecond field keeps file names apart for calls
     * made in different milliseconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
    private String dataPath;
    private Context mContext;

    /**
     * 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int before it is widened to
     * long.
     */
    private static final long EXPIRED_TIME = 7 * 24 * 3600 * 1000;// 7天

    /**
     * Device and version header built by collectDeviceInfo, written at the top of every log file.
     */
    private String basicInfo;

    private ErrorLogUtils() {
    }

    /**
     * 获取实例
     *
     * @return ErrorLogUtils
     */
    public static ErrorLogUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        dataPath = AppContext.getContext().getJzgCrashDir();
        LogUtil.e("logpath", dataPath);

        File logFilePath = new File(dataPath);
        if (!logFilePath.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked.
            logFilePath.mkdirs();
        }

        collectDeviceInfo(mContext);
        deleteExpiredCrashLog(logFilePath);
    }

    /**
     * 删除超时文件
     *
     * @param logFilePath
     */
    private void deleteExpiredCrashLog(File logFilePath) {

        // 判断崩溃日志存储的时间，大于一定天数之后删除之
        File[] files = logFilePath.listFiles();
        long currentTime = System.currentTimeMillis();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Age comes from lastModified, so a file exactly seven days old is also deleted.
                if (currentTime - file.lastModified() >= EXPIRED_TIME) {
                    file.delete();
                }
            }
        }
    }


    /**
     * 保存错误信息到文件中
     *
     * @param exClassName 类名
     * @param ex          错误内容
     */
    public String saveErrorLog(String exClassName, String ex) {

        // Null content writes nothing and returns an empty name.
        if (ex == null) {
            return "";
        }

        SharedPreferences pref = mContext.getSharedPreferences("user_info", 0);
        String name = pref.getString("name", "");
        String cachePhone = pref.getString("cachePhone", "");
        String strInfo = "" + name + ""
                + cachePhone + "";

        // 追加版本与设备信息
        strInfo += (basicInfo + "\n" + ex);
        if (AppContext.getContext().getUser_2() != null) {
            AppContext.getContext().getUser_2().getUserId();
        }
        // 保存到本地
        String fileName = "0-" + exClassName.replace(File.separator, "_") + "-" + sdf.format(new Date()) + ".log";
        try {
            // FileOutputStream truncates, so a save with the same class name in the same
            // millisecond replaces the earlier file.
            OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(dataPath + File.separator + fileName), "UTF-8");
            outputStream.append(strInfo);
            outputStream.close();
        } catch (Exception e) {
            // A write failure is only printed, and the file name is still returned.
            e.printStackTrace();
        }
        return fileName;
    }


    /**
     * 获取一些设备信息
     *
     * @param mContext
     */
    public void collectDeviceInfo(Context mContext) {
        StringBuffer Info = new StringBuffer();
        // 第一步：获取版本号和版本名
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                // A missing versionName is written as the text null; if the package lookup fails,
                // both version lines are left out.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                Info.append("VERSION_NAME:").append(versionName).append("\n");
                Info.append("VERSION_CODE:").append(versionCode).append("\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 第二步：获取硬件信息
        Info.append("BRAND:").append(Build.BRAND).append("\n");
        Info.append("DEVICE:").append(Build.DEVICE).append("\n");
        Info.append("MANUFACTURER:").append(Build.MANUFACTURER).append("\n");
        Info.append("MODEL:").append(Build.MODEL).append("\n");
        Info.append("PRODUCT:").append(Build.PRODUCT).append("\n");
        Info.append("SERIAL:").append(Build.SERIAL).append("\n");
        // Android 版本号
        Info.append("SDK_VERSION:").append(android.os.Build.VERSION.SDK_INT + "").append("\n");
        // Android版本号
        Info.append("RELEASE_VERSION:").append(android.os.Build.VERSION.RELEASE + "").append("\n");

        basicInfo = Info.toString();
    }

    /**
     * 日志文件打包
     */
    public void writeLog2Local(boolean isSentEmail) {
        String crashDstName = AppContext.getContext().getJzgCrashDir();
        // Any old archive is deleted first, so the zip holds only the current crash directory.
        String zipFileName = Constant.jzgLogPath;
        if (com.blankj.utilcode.utils.FileUtils.isFileExists(zipFileName)) {
            com.blankj.utilcode.utils.FileUtils.deleteFile(zipFileName);
        }
        try {
            // 压缩
            ZipUtils.zip(crashDstName, zipFileName);
            if (isSentEmail) {
                MailUtil.sendMail();
            }
        } catch (Exception e) {

        }
    }

    public String getConfigInfoLog() {
        String configTypeLog = LogHelper.printLog(AppContext.ConfigType, "");
        String productTypeLog = LogHelper.printLog(AppContext.productType, "");
        String certificationPhotoLog = LogHelper.printLog(AppContext.certificationPhotoList, "");
        String certificationMorePhotoLog = LogHelper.printLog(AppContext.certificationMorePhotoList, "更多手续照片");
        String realPhotoLog = LogHelper.printLog(AppContext.realPhotoList, "");
        String specialPhotoLog = LogHelper.printLog(AppContext.specialPhotoList, "");
        String optionalPhotoLog = LogHelper.printLog(AppContext.optionalPhotoList, "");
        // AppContext.clearRequestParams runs only after all lists have been read into the string.
        AppContext.clearRequestParams();
        return configTypeLog + productTypeLog + certificationPhotoLog + certificationMorePhotoLog + realPhotoLog + specialPhotoLog + optionalPhotoLog;
    }

    public void saveLocalPhotoInfo() {
        File logFilePath = new File(dataPath);
        if (logFilePath.exists()) {
            File[] files = logFilePath.listFiles();
            for (File file : files == null ? new File[0] : files) {
                String fileName = file.getName();
                // Only the first file with photoInfo in its name is deleted; this removes the
                // previous output of this same method, whose file name contains photoInfo.
                if (fileName.contains("photoInfo")) {
                    file.delete();
                    break;
                }
            }
        }

        File sdDir = new File(AppContext.NEW_ROOT_PATH);
        StringBuilder sb = new StringBuilder();
        if (sdDir.exists()) {
            File[] files = sdDir.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                LogUtil.e("File", fileName);
                // Only folders with integer names are listed, each with its file names and sizes
                // in KB by integer division, so 1536 bytes shows as 1.
                if (file.isDirectory() && isInteger(fileName)) {

                    File[] f = file.listFiles();
                    for (File file1 : f) {
                        String tt = fileName + "......" + file1.getName() + "...size = " + file1.length() / 1024 + "";
                        sb.append(tt + "\n");
                    }
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }

        saveErrorLog("photoInfo", sb.toString());
    }

    public static boolean isInteger(String str) {
        // Accepts an optional minus sign followed by digits only: -12 matches, while 1.5 and an
        // empty string do not.
        Pattern pattern = Pattern.compile("-?\\d+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    // 自定义的异常信息，包含堆栈信息
    public static void uploadErrorLog(Throwable ex) {
        Writer info = new StringWriter();
        // 这里把刚才异常堆栈信息写入writer中
        PrintWriter printWriter = new PrintWriter(info);
        // 调用exception的printStackTrace方法，然后紧接着会把异常信息加入writer
        ex.printStackTrace(printWriter);

        // cause，把cause里面的异常信息也写入到writer中
        Throwable cause = ex.getCause();
        while (cause != null) {
            // Each cause is printed again on its own, after the full trace of the outer throwable.
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        // result，最后在writer当中的内容，其实就是综合以上这些堆栈信息
        String result = info.toString();
        // 异常堆栈信息后追加当前的请求接口和请求参数
        String content = AppContext.requestAndResponse + "\n" + result;
        // 异步写入本地
        ExecutorServiceUtil.getExecutorService().submit(() -> {
            try {
                // 写入本地崩溃日志
                getInstance().saveErrorLog(AppContext.curRequestInterface + "----BaseOnError", content);
                // Cleared after writing so the next error log does not carry the same interface
                // name.
                AppContext.curRequestInterface = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }
}
