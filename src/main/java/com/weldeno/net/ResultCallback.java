/*
 * Two-method result interface shared by network requests and tasks. For each delivered result,
 * HttpClient calls exactly one of the two methods.
 */
package com.weldeno.net;

/**
 * Result of a server request or of a task. Both methods run on the main thread when called by HttpClient.
 * A failure carries the server's code and message, or code 0 for a local, connection or parse error.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
