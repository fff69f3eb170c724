/*
 * Stand-in for the Huawei audio-editor SDK's application settings (the SDK is not to be had). It keeps
 * the API key it is given; the stand-in SDK calls no server with it.
 */
package com.huawei.hms.audioeditor.common.agc;

public final class HAEApplication {
    private static final HAEApplication INSTANCE = new HAEApplication();

    private String apiKey;

    public static HAEApplication getInstance() {
        return INSTANCE;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

}
