/*
 * Generic holder for a parsed server reply. It has no setters or constructor, so its fields must
 * be filled reflectively and then only read.
 */
package com.torlevex.pro.model.entity;

/**
 * The server's envelope: {code, msg, data}; code 200 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
