/*
 * Stand-in for an internal download task of Huawei's network-file SDK (cloud downloads; not to be had):
 * it holds the request it runs.
 */
package com.huawei.hms.network.file.core.f;

public class l_2 {
    public final a_2 request;

    public l_2(a_2 request) {
        this.request = request;
    }
}
