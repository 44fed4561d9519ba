/*
 * ContentObserver that reads the newest unread inbox SMS on each change notification. It pulls a
 * six-digit code from the body and writes it into the given EditText, with the caret at the end.
 * The Activity is used only for its ContentResolver.
 */
package com.garlanix.jcpt.recevier;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSContentObserver extends ContentObserver {

    private Activity activity = null;
    private EditText verifyText;
    public final String SMS_URI_INBOX = "content://sms/inbox";
    private String smsContent = "";
    private String SMS_ADDRESS_PRNUMBER = "10690000000000";
    private String smsID = "";

    public SMSContentObserver(Activity activity, Handler handler, EditText tv) {
        super(handler);
        this.activity = activity;
        verifyText = tv;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Every change notification triggers a fresh query, without checking which message
        // changed.
        super.onChange(selfChange);
        // 读取收件箱中最新的未读短信
        Cursor cursor = activity.getContentResolver().query(Uri.parse(SMS_URI_INBOX),
                new String[]{"_id", "address", "body", "read"},
                " read=?",
                new String[]{"0"},
                "date desc");
        if (cursor != null) {
            cursor.moveToFirst();
            // moveToFirst returns false when there is no unread message, and then nothing is
            // filled in.
            if (cursor.moveToFirst()) {
                String smsbody = cursor.getString(cursor.getColumnIndex("body"));
                // [0-9]{6} takes the first six consecutive digits, so a body containing "12345678"
                // gives "123456", while a body with only a four-digit code gives no match.
                Pattern pattern = Pattern.compile("[0-9]{6}");
                Matcher matcher = pattern.matcher(smsbody);
                if (matcher.find()) {

                    smsContent = matcher.group();
                    if (verifyText != null && smsContent != null && !"".equals(smsContent)) {
                        // These view calls need onChange on the UI thread, and the Handler passed
                        // to the constructor decides that thread.
                        verifyText.requestFocus();
                        verifyText.setText(smsContent);
                        verifyText.setSelection(smsContent.length());
                    }
                }
            }
            // The cursor is closed whether or not a code was found.
            cursor.close();
        }
    }

}
