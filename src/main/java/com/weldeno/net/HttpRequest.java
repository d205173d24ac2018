/*
 * Collects a request's path, method, timeout and ordered parameters, and produces the address and
 * the form-encoded body that HttpClient sends. The add helpers read SdkSession at call time, so
 * they send the values current when they are called, not when the request is sent. Parameters are
 * kept as a list of key-value pairs: a duplicate key is sent twice, and the order is kept for the
 * signature.
 */
package com.weldeno.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weldeno.moduel.game.PayConfig;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.MetaDataUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * One request to the SDK server: a path (relative to the CH_SERVER_URL meta-data, or an absolute URL),
 * form parameters kept in order (keys left blank stay blank), POST unless useGetMethod() is called.
 * The signature is worked out when the request is sent, over the final parameters.
 */
public class HttpRequest {
    static final String SERVER_URL_KEY = "CH_SERVER_URL";

    private String path;
    boolean useGet;
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    int timeout = 15000;
    /**
     * Only a flag: the sign parameter is appended in encodeParams, so params added after
     * addSignature are still covered.
     */
    private boolean signed;
    private final List<String[]> params = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public void useGetMethod() {
        useGet = true;
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    /** The callers do not show what the two flags change in a request, so nothing reads them. */
    public void setFlags(boolean flag1, boolean flag2) {
    }

    public void addParam(String key, Object value) {
        // Null becomes an empty string, so a missing value is still sent and signed, as key=.
        params.add(new String[]{key, value == null ? "" : String.valueOf(value)});
    }

    public void addSignature() {
        signed = true;
    }

    public void addTimestamp() {
        // Seconds since the epoch, not milliseconds.
        addParam("ts", System.currentTimeMillis() / 1000);
    }

    public void addAppInfo() {
        addParam("ai", session().getPlanAppId());
    }

    public void addCommonParams() {
        addAppInfo();
        addDeviceInfo();
    }

    public void addDeviceInfo() {
        Context context = session().getContext();
        // Without a context the device id is sent as an empty value rather than left out.
        addParam("dv", context == null ? null : DateUtils.getDeviceId(context));
        addParam("md", Build.MODEL);
    }

    public void addGameParams() {
        addParam("gi", session().getAppId());
    }

    /** The logged-in user: user id and token (SdkSession keeps them in userId and token). */
    public void addUserParams() {
        addParam("ui", session().getUserId());
        addParam("at", session().getToken());
    }

    public void addSessionParams() {
        PayConfig role = session().getRoleInfo();
        // With no role info the key is still sent, with an empty value.
        addParam("ss", role == null ? null : role.sessionId);
    }

    public void addServerParams() {
        PayConfig role = session().getRoleInfo();
        addParam("si", role == null ? null : role.serverId);
        addParam("sn", role == null ? null : role.serverName);
    }

    public void addRoleParams() {
        PayConfig role = session().getRoleInfo();
        addParam("ri", role == null ? null : role.roleId);
        addParam("rn", role == null ? null : role.roleName);
        addParam("rl", role == null ? null : role.roleLevel);
    }

    private static SdkSession session() {
        return SdkSession.getInstance();
    }

    /** The address without the query; null when no server address is set. */
    String getAddress() {
        String p = path == null ? "" : path;
        // An absolute path skips the meta-data base entirely.
        if (p.startsWith("http://") || p.startsWith("https://")) {
            return p;
        }
        Context context = session().getContext();
        // The base is looked up on every call, so a missing context or missing meta-data makes the
        // address null.
        String base = context == null ? null : MetaDataUtils.getMetaData(context, SERVER_URL_KEY);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        // Ensures one slash when only one side has it: base .../api with path user/x gives
        // .../api/user/x, and base .../api/ gives the same. When both sides have a slash, both are
        // kept.
        return base.endsWith("/") || p.startsWith("/") ? base + p : base + "/" + p;
    }

    /** The full address, with the parameters as query for a GET request (what a web view loads). */
    public String getUrl() {
        String address = getAddress();
        String query = encodeParams();
        // A POST request, or a GET without params, returns the bare address; a null address stays
        // null.
        if (address == null || !useGet || query.length() == 0) {
            return address;
        }
        // Appends with & when the path already carries a query.
        return address + (address.contains("?") ? "&" : "?") + query;
    }

    /** The final parameters, form-encoded, with the signature when one was asked for. */
    String encodeParams() {
        // Copied so that adding the sign leaves params unchanged. Repeated calls therefore give
        // the same output.
        List<String[]> all = new ArrayList<>(params);
        if (signed) {
            // The sign is computed over the params without itself and is appended last.
            all.add(new String[]{"sign", signatureOf(all)});
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : all) {
                if (sb.length() > 0) sb.append('&');
                // URLEncoder applies form encoding, turning a space into +.
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** MD5 (lower-case hex) of "k1=v1&k2=v2..." over the plain keys and values, in order. */
    static String signatureOf(List<String[]> list) {
        // The signed string uses the raw keys and values, not the URL-encoded ones, so values
        // containing & or = are signed as they stand. For [ui=5, at=x] the MD5 is taken of
        // ui=5&at=x.
        StringBuilder sb = new StringBuilder();
        for (String[] p : list) {
            if (sb.length() > 0) sb.append('&');
            sb.append(p[0]).append('=').append(p[1]);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff stops sign extension, so each byte prints as exactly two hex
            // digits.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
