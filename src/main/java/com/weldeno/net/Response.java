/*
 * Plain holder that execute fills and deliver reads; isSuccess compares code with HttpClient's
 * 200.
 */
package com.weldeno.net;

/**
 * The reply of a synchronous request: code 200 is success; data holds the reply's "data" value
 * (a JSONObject, a JSONArray or null). Code 0 means a local, connection or parse error.
 */
public class Response {
    public int code;
    public String msg;
    public Object data;

    public Response(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == HttpClient.CODE_OK;
    }
}
