// Stand-in for the Parse Android SDK (com.parse.ParseException): error of a Parse call, with its code.
package com.parse;

public class ParseException extends Exception {
    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
