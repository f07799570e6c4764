/*
 * Generic envelope around a server reply: code and message describe the outcome, success is the
 * flag to test, and data carries the payload as T, whatever type the caller's parser binds.
 */
package com.valnorix.yeyuhaiba.http;

/**
 * Response envelope of the app's server: code, success, message, data.
 */
public class HTTPResponse<T> {

    private String code;
    private boolean success;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
