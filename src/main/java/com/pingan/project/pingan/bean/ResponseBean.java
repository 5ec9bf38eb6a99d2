package com.pingan.project.pingan.bean;

/**
 * 服务器应答 {status, message, data}: status 200 is success, data the raw JSON text.
 */
public class ResponseBean {
    private int status;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
