/*
 * Stand-in for an internal request of Huawei's network-file SDK (cloud downloads; not to be had). With
 * no network, a request has no result.
 */
package com.huawei.hms.network.file.core.f;

public class a_2 {
    /** The request's result; none without a network. */
    public static Object a(a_2 request) {
        return null;
    }

    /** Runs a download task's request; none has a result without a network. */
    public static Object c(l_2 task) {
        return task == null ? null : a(task.request);
    }
}
