/*
 * Assembles an exception-log report mail and sends it, with the log file attached, on a background
 * thread. createMail reads the cached account and phone from the user_info preferences, adds
 * device info and the app version, and fills a Mail with fixed SMTP settings. sendMail supplies
 * fixed recipients and hands the Mail and the log file to MailSender.sendFileMail.
 */
package com.garlanix.jcpt.javamail;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MailUtil {

    private static final String PORT = "25";
    private static final String HOST = "smtp.qq.com";
    private static final String FROM_ADD = "sender@mail.example";
    private static final String FROM_PSW = "<mail-password>";

    /**
     * Missing preference values fall back to empty strings, so the subject and body still build
     * with a blank account or phone.
     */
    private static Mail createMail(String[] toArr, String[] ccArr, String[] bccArr) {

        SharedPreferences sp = AppContext.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String account = sp.getString("name", "");
        String phone = sp.getString("cachePhone", "");
        String accountStr = "账号=" + account;
        // No password is read from preferences; the body always shows this masked text.
        String pwdStr = "密码=******";
        String phoneStr = "手机号=" + phone;

        String deviceInfo = EncryptNewUtils.getDeviceInfo();

        String appVersion = "<b>App版本:</b>" + AppUtils.getVersionName(AppContext.getContext());

        Mail mail = new Mail();
        //设置发送邮件的一些信息
        mail.setDebug(true);
        mail.setMailServerHost(HOST);
        mail.setMailServerPort(PORT);
        mail.setValidate(true);   //是否验证
        // The login user name is the part of the sender address before the first @.
        mail.setUserName(FROM_ADD.split("@")[0]);
        mail.setPassword(FROM_PSW); //您的邮箱密码
        mail.setFromAddress(FROM_ADD); //发送的邮箱地址
        //收件人邮箱地址
        mail.setToAddress(toArr);
        //抄送人
        mail.setCcAddress(ccArr);
        //密送人
        mail.setBccAddress(bccArr);
        //邮件主题
        mail.setSubject("异常日志 账号 = " + account);
        //邮件的文本内容--- 正文
        mail.setContent(
                "<b>异常日志，详见附件:</b>" + "<br><br>" +
                        "" + accountStr + "<br>" +
                        "" + pwdStr + "<br>" + phoneStr
                        + "<br><br>" +
                        "<b>设备信息:</b>" + "<br><br>" +
                        deviceInfo + "<br><br>" +
                        appVersion + "<br><br>" +
                        ""

        );

        return mail;
    }


    /**
     * Does nothing when the log file is absent; otherwise it returns at once and the mail goes out
     * asynchronously, with the result reported only through MailSender's EventBus post.
     */
    public static void sendMail() {
        //发送邮件在子线程中发送
        if (FileUtils.isFileExists(Constant.jzgLogPath)) {


            String[] toArr = new String[]{"developer@mail.example", "dev1@company.example", "dev2@company.example"};
            String[] ccArr = new String[]{"dev3@mail.example"};
            String[] bccArr = null;
            // Mail and sender are final so that the anonymous Runnable can capture them.
            final Mail mail = createMail(toArr, ccArr, bccArr);
            final MailSender sender = new MailSender();
            // Sending over the network must stay off the main thread, where Android throws
            // NetworkOnMainThreadException.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<File> fileList = new ArrayList<>();
                    File filePath = new File(Constant.jzgLogPath);
                    fileList.add(filePath);
                    Log.e("mail", "发送邮件了");
                    sender.sendFileMail(mail, fileList);

                }
            }).start();

        }


    }
}
