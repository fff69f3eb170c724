/*
 * Stand-in for the response of Huawei's network-file SDK (cloud downloads; not to be had): the HTTP code
 * and the body of a finished request. With no network none arrives.
 */
package com.huawei.hms.network.file.api;

public class Response {
    public final int code;
    public final Object body;

    public Response(int code, Object body) {
        this.code = code;
        this.body = body;
    }
}
