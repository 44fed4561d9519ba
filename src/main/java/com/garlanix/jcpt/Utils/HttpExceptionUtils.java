/*
 * Turns a request failure into a message for the user. It checks the HTTP status for a Retrofit
 * HttpException and the exception type otherwise. Other status codes, unknown types and null all
 * give an empty string.
 */
package com.garlanix.jcpt.Utils;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.exception.ResponseNullException;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class HttpExceptionUtils {


    public static String FilterHttpException(Object e){
        String str="";
        if ((e != null ) && (e instanceof HttpException)) {
            int code = ((HttpException) e).code();
            switch (code){
                case 400:
                    str="error 400 请求出错";
                    break;
                case  500:
                    str=  "error 500 无法与服务器建立连接，请重试";
                    break;
                case 404:
                    str= "error 404 请求出错,网络数据异常";
                    break;
            }
        } else if((e != null ) && (e instanceof SocketTimeoutException)){
            str="请求超时，请重试";
        }else if((e != null ) && (e instanceof ResponseNullException)){
            str=((ResponseNullException)e).getMessage();
        }else if((e != null ) && (e instanceof NullPointerException)){
            str="接口参数异常，请稍后重试";
        }
        // The offline flag overrides every earlier result, so with no network the same message
        // comes back for any input, even null.
        if (!AppContext.isNetWork){
            LogUtil.e("nettag","网络请求失败，请关闭再打开网络重试");
            str="网络请求失败，请关闭再打开网络重试";
        }
        return str;
    }

}
