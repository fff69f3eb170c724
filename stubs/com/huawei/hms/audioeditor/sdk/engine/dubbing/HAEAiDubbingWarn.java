/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech warning (cloud AI service; not to be had).
 * The espeak-ng stand-in engine gives no warnings.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
}
