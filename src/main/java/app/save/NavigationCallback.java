/*
 * An ad callback that runs the navigation step after an ad. Type 0 completes the save flow through
 * SaveActivity.onSaveCompleted, and any other type opens RecordActivity from MainActivity. The
 * activity's runtime class must match the type, or the cast fails.
 */
package app.save;

import android.content.Intent;

import com.fenvaro.common.base.BaseAppCompatActivity;
import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;

import net.fenvaro.android.xmlparser.ads.AdCallback;

public final class NavigationCallback implements AdCallback {

    public final int type;
    public final BaseAppCompatActivity activity;

    public NavigationCallback(BaseAppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:// SaveActivity
                ((SaveActivity) activity).onSaveCompleted();
                break;
            default: {// MainActivity
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.startActivity(new Intent(mainActivity, RecordActivity.class));
                break;
            }
        }
    }
}
