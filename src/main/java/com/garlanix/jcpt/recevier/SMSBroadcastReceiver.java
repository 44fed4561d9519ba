/*
 * Reads incoming SMS broadcasts and checks each message for a fixed marker text. For a match it
 * passes the first number in the body to the registered listener and aborts the broadcast. No
 * message is treated as a match until a listener is set through setOnReceiveSMSListener.
 */
package com.garlanix.jcpt.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.garlanix.jcpt.Utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析收到的短信内容,匹配验证码并回调给监听者。
 * Prevent other broadcastReceiver by abortBroadcast.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = SMSBroadcastReceiver.class.getSimpleName();
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Null until setOnReceiveSMSListener is called; while null, matching messages are neither
     * reported nor aborted.
     */
    OnReceiverSMSListener monReceiverSMSListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            Bundle bundle = intent.getExtras();
            // Each entry of the pdus extra holds the raw bytes of one message part, so a long
            // message arrives as several entries and each is checked on its own.
            Object[] sms = (Object[]) bundle.get("pdus");
            for (Object o : sms) {
                SmsMessage sm = SmsMessage.createFromPdu((byte[]) o);
                String smsAddress = sm.getDisplayOriginatingAddress();
                LogUtil.e(TAG, smsAddress);
                String smsBody = sm.getDisplayMessageBody();

                // A null body becomes empty so the contains check below cannot throw.
                smsBody = smsBody == null ? "" : smsBody;

                //判断短信内容中是否包含指定字符
                if (smsBody.contains("精真估") && monReceiverSMSListener != null) {
                    //取短信内容中的第一串数字
                    Pattern digits = Pattern.compile("\\d+");
                    // find takes the first run of digits anywhere in the body, whatever its
                    // length: "code 4829, valid 5 min" yields "4829".
                    Matcher matcher = digits.matcher(smsBody);
                    if (matcher.find()) {//匹配数字
                        monReceiverSMSListener.onReceiverd(matcher.group());
                    }
                    // Runs for any marker match, even when no digits were found; abortBroadcast
                    // only stops lower-priority receivers when the broadcast is ordered.
                    abortBroadcast();// prevent other SMS reader
                }
            }
        }
    }


    public interface OnReceiverSMSListener {
        void onReceiverd(String verify);
    }

    public void setOnReceiveSMSListener(OnReceiverSMSListener listener) {
        monReceiverSMSListener = listener;
    }
}
