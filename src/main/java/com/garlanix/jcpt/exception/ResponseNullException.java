/*
 * An IOException with a fixed message saying the data return failed and asking the user to retry.
 */
package com.garlanix.jcpt.exception;

import java.io.IOException;

public class ResponseNullException extends IOException {
    public ResponseNullException() {
        super("数据返回失败, 请重试");
    }
}
