package com.zalbenex.live.model;

/**
 * The envelope of every server reply: a status code, a message and the payload as JSON text.
 */
public class JsonBean {

    /**
     * The one code that means success; any other code is a refusal whose reason is in msg.
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
