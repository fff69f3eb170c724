/*
 * Stand-in for an internal URL resolver of Huawei's network-file SDK (cloud downloads; not to be had):
 * it maps a request's URL to the address to fetch. With no network service the URL stays as it is.
 */
package com.huawei.hms.network.file.a.i.b;

public class g_2 {
    public Object a(String url) {
        return url;
    }
}
