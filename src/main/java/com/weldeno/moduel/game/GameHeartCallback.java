/*
 * Discards heartbeat replies: both success and failure are ignored, and the next alarm sends
 * another beat.
 */
package com.weldeno.moduel.game;

import com.weldeno.net.ResultCallback;

import java.util.Map;

final class GameHeartCallback implements ResultCallback<Map<String,String>>{


    @Override
    public void onSuccess(Map<String, String> result) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
