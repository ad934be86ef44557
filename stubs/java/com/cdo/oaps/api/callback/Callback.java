/*
 * Stand-in for the app-market (OAPS) SDK class com.cdo.oaps.api.callback.Callback (not served by
 * any registry): the callback that receives the market's response to a request.
 */
package com.cdo.oaps.api.callback;

public abstract class Callback {
    public Callback() {
    }

    public abstract void onResponse(Response response);

    public static class Response {
        private final int mCode;

        public Response(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
