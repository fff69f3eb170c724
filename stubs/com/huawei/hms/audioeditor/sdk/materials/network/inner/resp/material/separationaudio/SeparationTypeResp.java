/*
 * Stand-in for the Huawei audio-editor SDK's separation type response (cloud AI service; not to be had).
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

public class SeparationTypeResp {
    private List<SeparationBean> supportType;

    public List<SeparationBean> getSupportType() { return supportType; }
}
