package me.jessyan.armscomponent.commonsdk.http;

import java.io.Serializable;

/**
 * The app server's answer: status 1 is success, -1 means the token is overdue, message is shown to
 * the user and result carries the payload.
 */
public class BaseResponse<T> implements Serializable {
    private int status;
    private String message;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
