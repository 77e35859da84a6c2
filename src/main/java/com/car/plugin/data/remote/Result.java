package com.car.plugin.data.remote;

/**
 * Reply envelope of the app's server: status 0 means success, any other value an error described
 * by msg; data holds the payload.
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public Result() {
    }

    /**
     * A failed local task: status -1 with the exception's message.
     */
    public Result(Exception e) {
        this(-1, e == null ? "" : e.getMessage(), null);
    }

    public Result(int status, T data) {
        this(status, "", data);
    }

    public Result(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
