/*
 * An ad callback for after-ad actions. Type 0 reports RESULT_OK from SaveActivity and finishes it,
 * and any other type opens SettingsActivity from MainActivity. The cast follows the type, so the
 * pair must match.
 */
package app.save;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.common.base.BaseAppCompatActivity;
import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.mediaconverter2.ui.activity.SettingsActivity;

import net.fenvaro.android.xmlparser.ads.AdCallback;

public final class ResultFinishCallback implements AdCallback {

    public final int type;
    public final BaseAppCompatActivity activity;

    public ResultFinishCallback(BaseAppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {// SaveActivity
                SaveActivity saveActivity = (SaveActivity) activity;
                // The result is set before finish so the caller receives RESULT_OK instead of the
                // default cancelled result.
                saveActivity.setResult(Activity.RESULT_OK);
                saveActivity.finish();
                break;
            }
            default: {// MainActivity
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                break;
            }
        }
    }
}
