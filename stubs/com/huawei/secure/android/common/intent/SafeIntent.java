// Stand-in for Huawei's secure SDK class com.huawei.secure.android.common.intent.SafeIntent (outside code, not
// to be had): an Intent whose extras are read defensively; c() tells whether they cannot be read (an "intent bomb").
package com.huawei.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** True when reading the extras throws, i.e. the intent carries an unreadable bundle. */
    public boolean c() {
        try {
            super.getStringExtra("ANYTHING");
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
