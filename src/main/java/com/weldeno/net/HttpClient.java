/*
 * Runs each HttpRequest on a shared cached thread pool using a blocking HttpURLConnection, then
 * posts the resulting Response to the main looper. There, deliver converts the data into the shape
 * the caller asked for. enqueue, enqueueForObject and enqueueForArray differ only in that shape.
 * execute is the blocking core and belongs off the main thread. Every error becomes a Response
 * with code 0 rather than an exception.
 */
package com.weldeno.net;

import android.os.Handler;
import android.os.Looper;

import com.weldeno.xml.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends HttpRequests over HTTP. The server replies {"code":..,"msg":..,"data":..}; code 200 is success,
 * any other code reaches onFailure(code, msg), and a local, connection or parse error onFailure(0, msg).
 * Asynchronous callbacks run on the main thread; the synchronous execute never returns null.
 */
public class HttpClient {
    static final int CODE_OK = 200;
    /**
     * Selects how deliver converts the reply's data: into a String map, as the JSONObject itself,
     * or as the JSONArray.
     */
    private static final int AS_MAP = 0, AS_OBJECT = 1, AS_ARRAY = 2;

    /**
     * Daemon threads, so pending requests do not keep the process alive; the pool creates threads
     * as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpClient");
            t.setDaemon(true);
            return t;
        }
    });

    /** The reply's data object as String to String (nested values as JSON text), or null. */
    public static void enqueue(HttpRequest request, ResultCallback<Map<String, String>> callback) {
        send(request, callback, AS_MAP);
    }

    /** The reply's data object as it is, or null. */
    public static void enqueueForObject(HttpRequest request, ResultCallback<JSONObject> callback) {
        send(request, callback, AS_OBJECT);
    }

    /** The reply's data array, or null. */
    public static void enqueueForArray(HttpRequest request, ResultCallback<JSONArray> callback) {
        send(request, callback, AS_ARRAY);
    }

    public static Response execute(HttpRequest request) {
        String address = request.getAddress();
        if (address == null) {
            // Returned before any connection is made, when the path is not absolute and no server
            // address meta-data is found.
            return new Response(0, "未设置服务器地址", null);
        }
        HttpURLConnection connection = null;
        try {
            // Encoded before the connection opens. For GET, getUrl encodes the params again, and
            // the signature depends only on the params, so the query and this body match.
            String body = request.encodeParams();
            connection = (HttpURLConnection) new URL(request.useGet ? request.getUrl() : address).openConnection();
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            if (!request.useGet) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // For status 400 and above the error stream is read, so the server's JSON code and
            // message still reach the caller. A missing stream yields code 0 with the HTTP status
            // in the message.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return new Response(0, "网络异常(" + status + ")", null);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // A non-JSON body, such as an HTML error page, throws JSONException and becomes the
            // parse-error response.
            JSONObject reply = new JSONObject(buffer.toString("UTF-8"));
            Object data = reply.opt("data");
            // A missing code reads as 0 and so fails isSuccess. JSON null data becomes Java null,
            // which deliver's instanceof checks reject.
            return new Response(reply.optInt("code", 0), reply.optString("msg", ""), data == JSONObject.NULL ? null : data);
        } catch (org.json.JSONException e) {
            return new Response(0, "数据解析失败", null);
        } catch (Exception e) {
            return new Response(0, "网络异常,请检查网络连接", null);
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return when the stream is missing.
                connection.disconnect();
            }
        }
    }

    private static <T> void send(final HttpRequest request, final ResultCallback<T> callback, final int shape) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = execute(request);
                // Posting to the main looper means callbacks never run on the pool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, callback, shape);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Response response, ResultCallback<T> callback, int shape) {
        // A null callback drops the result, although the request has already been sent.
        if (callback == null) {
            return;
        }
        if (!response.isSuccess()) {
            callback.onFailure(response.code, response.msg);
            return;
        }
        Object data = response.data;
        if (shape == AS_MAP) {
            // Data of the wrong shape is not treated as a failure; for example, an array requested
            // as a map arrives as onSuccess(null).
            data = data instanceof JSONObject ? JsonUtil.toMap((JSONObject) data) : null;
        } else if (shape == AS_OBJECT) {
            data = data instanceof JSONObject ? data : null;
        } else {
            data = data instanceof JSONArray ? data : null;
        }
        // The cast matches because each public enqueue method pairs its callback type with its
        // shape.
        callback.onSuccess((T) data);
    }
}
