/*
 * Plain holder of a result code, message and payload. sessionId and tag can be set but have no
 * getters here, and code is also a public field.
 */
package com.common;

public class Response {
    public int code;
    private String msg;
    private Object result;
    private String sessionId;
    private Object tag;

    public Response() {
    }

    public Response(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Chains to the two-argument constructor, then adds the payload.
     */
    public Response(int code, String msg, Object result) {
        this(code, msg);
        this.result = result;
    }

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
