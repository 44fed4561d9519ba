package com.garlanix.jcpt.helper;

/**
 * Lines of the configuration part of an error log.
 */
public class LogHelper {

    /**
     * "label: value" and a line break, e.g. "更多手续照片: [...]\n"; an unset value is written as
     * "null" so that the log shows it was missing. Without a label only the value is written.
     */
    public static String printLog(Object value, String label) {
        String text = String.valueOf(value);
        if (label == null || label.isEmpty()) {
            return text + "\n";
        }
        return label + ": " + text + "\n";
    }
}
