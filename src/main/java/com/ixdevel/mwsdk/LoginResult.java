/*
 * Carries the outcome of a login. The status code and error text are set only by the two
 * factories, while whoever produces the result fills in the public user fields.
 */
package com.ixdevel.mwsdk;

/**
 * Description:登录返回结果
 */
public class LoginResult {
    public String sdkUserId;
    public String sdkUserName;
    public String sdkToken;  // 用户sdk验证token
    public String extensionJson; // 扩展json

    private int code;
    private String errorMsg;

    private LoginResult() {
    }

    /**
     * The code is stored exactly as given, so passing 200 here yields a result whose isSuccess is
     * true.
     */
    public static LoginResult createFaileResult(int code, String errorMsg) {
        LoginResult result = new LoginResult();
        result.code = code;
        result.errorMsg = errorMsg;
        return result;
    }

    /**
     * errorMsg and the four public fields stay null until the caller assigns them.
     */
    public static LoginResult createSuccessResult() {
        LoginResult result = new LoginResult();
        result.code = 200;
        return result;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 返回错误码，成功时为200
     */
    public int getErrorCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return String.format(
                "[sdkUserId:%s, sdkUserName:%s, sdkToken:%s, extensionJson:%s, code:%s, msg:%s]",
                sdkUserId, sdkUserName, sdkToken, extensionJson, code, errorMsg);
    }
}
