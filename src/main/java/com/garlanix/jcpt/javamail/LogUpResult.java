/*
 * Event object carrying a log upload outcome message, posted on the EventBus by MailSender.
 */
package com.garlanix.jcpt.javamail;

public class LogUpResult {
    public String upResult;
}
