/*
 * Three provider constants for choosing a mail type.
 */
package com.garlanix.jcpt.javamail;

public enum MailType {

    QQ,WANGYI,OTHER

}
