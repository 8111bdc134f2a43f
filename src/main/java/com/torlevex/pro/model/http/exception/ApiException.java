/*
 * An unchecked exception that carries the server's code and message. Because it is a
 * RuntimeException, it can pass through callbacks and streams without being declared.
 */
package com.torlevex.pro.model.http.exception;

/**
 * A response whose code is not 200; carries the server's code and msg.
 */
public class ApiException extends RuntimeException {
    private final int code;
    /**
     * Holds the same text as getMessage, kept separately so callers can read it through
     * getErrorMessage.
     */
    private final String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
