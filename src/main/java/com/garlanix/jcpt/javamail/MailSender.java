/*
 * Builds and sends mail through JavaMail from a Mail description, in three forms: plain text, a
 * single HTML part, or an HTML body with file attachments. Each send path creates a Session from
 * mailInfo's properties with a password Authenticator. It then sets the sender and the TO, CC and
 * BCC recipients through setAddress and hands the message to Transport.send, reporting success as
 * a boolean. The attachment path also posts a LogUpResult on the default EventBus for either
 * outcome, so subscribers learn the result without holding the return value.
 */
package com.garlanix.jcpt.javamail;

import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮件发送器
 */

public class MailSender {

    /**
     * 以文本格式发送邮件
     *
     * @param mailInfo 待发送的邮件的信息
     */
    public boolean sendTextMail(Mail mailInfo) {
        // 判断是否需要身份认证
        Authenticator authenticator = null;
        Properties pro = mailInfo.getProperties();
        if (mailInfo.isValidate()) {
            // 如果需要身份认证，则创建一个密码验证器
            authenticator = createAuthenticator(mailInfo);
        }

        // 根据邮件会话属性和密码验证器构造一个发送邮件的session
        Session sendMailSession = Session.getDefaultInstance(pro, authenticator);
        // Any MessagingException from address parsing, header setting or sending is logged and
        // turned into a false return; nothing is rethrown.
        try {
            // 根据session创建一个邮件消息
            Message mailMessage = new MimeMessage(sendMailSession);
            // 创建邮件发送者地址
            Address from = new InternetAddress(mailInfo.getFromAddress());
            // 设置邮件消息的发送者
            mailMessage.setFrom(from);
            // setAddress throws on a malformed recipient address, which lands in the catch below
            // before any subject or body is set.
            setAddress(mailMessage, mailInfo);
            // 设置邮件消息的主题
            mailMessage.setSubject(mailInfo.getSubject());
            // 设置邮件消息发送的时间
            mailMessage.setSentDate(new Date());
            // 设置邮件消息的主要内容
            mailMessage.setText(mailInfo.getContent());
            // 发送邮件
            Transport.send(mailMessage);
            Log.e("发送成功", "--------");
            return true;
        } catch (MessagingException ex) {
            ex.printStackTrace();
            Log.e("发送失败", "" + ex.getMessage());
        }
        // Reached only after a caught failure; the success path returns inside the try.
        return false;
    }

    /**
     * 以HTML格式发送邮件
     *
     * @param mailInfo 待发送的邮件信息
     */
    public boolean sendHtmlMail(Mail mailInfo) {
        // 判断是否需要身份认证
        Authenticator authenticator = null;
        Properties pro = mailInfo.getProperties();
        if (mailInfo.isValidate()) {
            // 如果需要身份认证，则创建一个密码验证器
            authenticator = createAuthenticator(mailInfo);
        }

        // 根据邮件会话属性和密码验证器构造一个发送邮件的session
        Session sendMailSession = Session.getDefaultInstance(pro, authenticator);
        // Same flow as sendTextMail, except that the body is wrapped in a multipart holding one
        // HTML part.
        try {
            // 根据session创建一个邮件消息
            Message mailMessage = new MimeMessage(sendMailSession);
            // 创建邮件发送者地址
            Address from = new InternetAddress(mailInfo.getFromAddress());
            // 设置邮件消息的发送者
            mailMessage.setFrom(from);
            setAddress(mailMessage, mailInfo);
            // 设置邮件消息的主题
            mailMessage.setSubject(mailInfo.getSubject());
            // 设置邮件消息发送的时间
            mailMessage.setSentDate(new Date());
            // MiniMultipart类是一个容器类，包含MimeBodyPart类型的对象
            Multipart mainPart = new MimeMultipart();
            // 创建一个包含HTML内容的MimeBodyPart
            BodyPart html = new MimeBodyPart();
            // 设置HTML内容
            html.setContent(mailInfo.getContent(), "text/html; charset=utf-8");
            // Only this one part is added, so the multipart carries the HTML body alone, with no
            // plain-text alternative and no attachments.
            mainPart.addBodyPart(html);
            // 将MiniMultipart对象设置为邮件内容
            mailMessage.setContent(mainPart);
            // 发送邮件
            Transport.send(mailMessage);
            return true;
        } catch (MessagingException ex) {
            // Unlike sendTextMail, a failure here is only printed as a stack trace, with no tagged
            // log entry.
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * The returned Authenticator reads the user name and password from info each time the session
     * asks for them, so values set on info before authentication happens are the ones used.
     */
    public Authenticator createAuthenticator(final Mail info) {
        Authenticator authenticator = new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(info.getUserName(), info.getPassword());
            }
        };
        return authenticator;
    }

    /**
     * Adds the TO, CC and BCC addresses in that order; a null array skips its group, while a
     * malformed address makes InternetAddress throw, which stops the remaining additions and
     * propagates to the caller.
     */
    private void setAddress(Message msg, Mail info) throws MessagingException {
        // 添加邮件的收件人
        String[] to = info.getToAddress();
        if (to != null) {
            for (String receiver : to) {
                Address toAddress = new InternetAddress(receiver);
                msg.addRecipient(Message.RecipientType.TO, toAddress);// 设置收件人
            }
        }
        // 添加邮件的抄送人
        String[] cc = info.getCcAddress();
        if (cc != null) {
            for (String ccer : cc) {
                Address ccAddress = new InternetAddress(ccer); // 抄送人邮箱
                msg.addRecipient(Message.RecipientType.CC, ccAddress);// 设置抄送人
            }
        }
        // 添加邮件的密送人
        String[] bcc = info.getBccAddress();
        if (bcc != null) {
            for (String bccer : bcc) {
                Address bccAddress = new InternetAddress(bccer); // 密送人邮箱
                msg.addRecipient(Message.RecipientType.BCC, bccAddress);// 设置密送人
            }

        }
    }

    /**
     * 发送多个带附件附件的邮件
     */
    public boolean sendFileMail(final Mail mailInfo, List<File> fileList) {
        // createAttachmentMail catches its own exceptions and returns whatever it had built at
        // that point, which is null if the message object was never created.
        Message mailMessage = null;

        mailMessage = createAttachmentMail(mailInfo, fileList);


        // The result is reported two ways: through the boolean return and through a LogUpResult
        // posted on the default EventBus with a success or failure message.
        try {
            // 发送邮件
            Transport.send(mailMessage);
            Log.e("mail", "发送邮件成功");

            LogUpResult result = new LogUpResult();
            result.upResult = "日志上传成功";
            EventBus.getDefault().post(result);

            return true;
        } catch (MessagingException ex) {
            ex.printStackTrace();

            LogUpResult result = new LogUpResult();
            result.upResult = "日志上传失败";
            EventBus.getDefault().post(result);

            // 输出发送异常及其各层原因的堆栈信息
            StringWriter w = new StringWriter();
            // The stack trace and then each nested cause are written into one string, so the whole
            // failure appears as a single logcat entry.
            PrintWriter pw = new PrintWriter(w);
            ex.printStackTrace(pw);
            Throwable c = ex.getCause();
            while (c != null) {
                c.printStackTrace(pw);
                c = c.getCause();
            }
            pw.close();
            Log.e("mail", "" + w.toString());
        }
        // Reached only on failure.
        return false;
    }

    /**
     * 创建一封带附件的邮件
     */
    private Message createAttachmentMail(final Mail mailInfo, List<File> fileList) {

        // Assembles a multipart/mixed message with the HTML body first and then one part per file;
        // the Authenticator here always supplies mailInfo's credentials, whatever isValidate
        // returns.
        Properties pro = mailInfo.getProperties();

        MimeMessage mailMessage = null;
        try {
            // Session.getInstance builds a new session on each call, unlike the shared default
            // session used by the text and HTML senders.
            Session sendMailSession = Session.getInstance(pro, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(mailInfo.getUserName(),
                            mailInfo.getPassword());
                }
            });

            // 根据session创建一个邮件消息
            mailMessage = new MimeMessage(sendMailSession);

            // 设置邮件消息发送者
            mailMessage.setFrom(new InternetAddress(mailInfo.getFromAddress()));
            // 添加邮件的其他相关信息
            setAddress(mailMessage, mailInfo);
            // 设置邮件消息的主题
            mailMessage.setSubject(mailInfo.getSubject());
            // 向multipart对象中添加邮件的各个部分内容，包括文本内容和附件
            Multipart multipart = new MimeMultipart("mixed"); // 附件采用"mixed"
            // The multipart is attached before its parts are added; the parts added afterwards
            // still reach the message because it holds this same Multipart object.
            mailMessage.setContent(multipart);

            // 设置邮件的文本内容
            MimeBodyPart contentPart = new MimeBodyPart();

            contentPart.setContent(mailInfo.getContent(), "text/html;charset=UTF-8");// 防止出现乱码
            multipart.addBodyPart(contentPart);


            // A null or empty list yields a message that carries only the body part.
            if (fileList != null && fileList.size() > 0) {

                for (File filePath : fileList) {
                    // 添加附件
                    MimeBodyPart annex = new MimeBodyPart();
                    FileDataSource fds = new FileDataSource(filePath); // 得到数据源
                    annex.setDataHandler(new DataHandler(fds)); // 将附件数据添加到“节点”
                    // encodeText leaves a pure ASCII name unchanged and turns any other name into
                    // a UTF-8 Base64 encoded-word, so non-ASCII file names survive in the header.
                    annex.setFileName(MimeUtility.encodeText(fds.getName(), "UTF-8", "B"));
                    // 将“节点”添加到邮件正文对应的“节点集”
                    multipart.addBodyPart(annex);
                }

            }

            mailMessage.saveChanges(); // 重要--邮件保存之前先更新mailMessage的header fields
            // Registers JavaMail content handlers for the listed MIME types on the process-wide
            // default command map, which the activation framework consults when the message
            // content is written out.
            MailcapCommandMap mc = (MailcapCommandMap) CommandMap
                    .getDefaultCommandMap();

            mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
            mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
            mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
            mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
            mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
            CommandMap.setDefaultCommandMap(mc);
        } catch (Exception e) {
            Log.e("TAG", "创建带附件的邮件失败");
            e.printStackTrace();
        }
        return mailMessage;
    }
}
