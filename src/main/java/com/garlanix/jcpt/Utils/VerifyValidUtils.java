/*
 * Checks user input: a phone number must be exactly 11 characters starting with '1', and a weak ID
 * number must match a fixed digit-and-letter pattern; failed phone checks also show a toast.
 */
package com.garlanix.jcpt.Utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号验证有效工具类
 */

public class VerifyValidUtils {
    /**
     * A null view counts as invalid without a toast; otherwise its text goes through the string
     * check.
     */
    public static boolean checkPhoneNum(TextView phone){
        if(phone==null) return false;
        return checkPhoneNum(phone.getText().toString());
    }
    /**
     * phone must not be null, since trim is called before any check.
     */
    public static boolean checkPhoneNum(String  phone){
        boolean b=false;
        if(TextUtils.isEmpty(phone.trim())){
            MyToast.showShort("请输入手机号");
            return false;
        }
        // Length is counted before trimming: " 1380000000" has 11 characters but then fails the
        // prefix test, because its first character is a space.
        if(TextUtils.isEmpty(phone)||phone.length()!=11){
            MyToast.showShort("手机号不正确");
            return b;
        }
        String prefix=phone.substring(0,1);
        if(!TextUtils.isEmpty(prefix)){
            if("1".equals(prefix)){
                b=true;
            }else{
                b=false;
            }
        }
        if(!b){
            MyToast.showShort("手机号不正确");
        }
        return b;
    }

    /**
     * 弱身份证号验证: 首位1-9，后接13位数字，再接1-4位字母或数字
     * @param vin
     * @return
     */
    public static boolean checkWeakIdCard(String vin){
        // matches() needs the whole string to fit, so valid lengths are 15 to 18; for example 1
        // followed by 13 digits and "X" passes.
        Pattern pattern = Pattern.compile("[1-9]{1}[0-9]{13}[a-zA-Z0-9]{1,4}");
        Matcher m = pattern.matcher(vin);
        if (m.matches()) {
            return true;
        }
        return false;
    }

}
