/*
 * Background task that runs the fast-register request and hands the returned string to a
 * ResultCallback. runInBackground returns fetchData's result, and onPostResult casts it back to
 * String for deliverResult. Whatever fastRegister returns, null included, goes to onSuccess;
 * onFailure is never called here.
 */
package com.weldeno.moduel.login;

import com.weldeno.base.BaseTask;
import com.weldeno.net.ResultCallback;
import com.weldeno.xml.Logger;

public class LoginTask extends BaseTask {
    private static final String TAG = LoginTask.class.getSimpleName();

    private ResultCallback<String> callback;

    public LoginTask(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {

    }

    public String fetchData() {
        Logger.debug(TAG, "doInBackground");
        return LoginApi.fastRegister();
    }

    public void deliverResult(String data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onPostResult(Object data) {
        deliverResult((String) data);
    }

    @Override
    public Object runInBackground() {
        return fetchData();
    }
}
