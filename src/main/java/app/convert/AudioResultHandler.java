/*
 * Handles the result of an activity started from MainActivity that returns a list of audio paths.
 * The mode set at construction picks the follow-up: mode 0 opens MediaConverterActivity for audio
 * conversion, and any other mode passes the paths to AudioMergeLauncher.openPaths. In both cases
 * the same action is packed into an ActionTask and given to showInterstitial. It runs directly
 * here only when that call returns false.
 */
package app.convert;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;

import java.util.ArrayList;

import helper.AudioMergeLauncher;
import enums.SaveType;
import app.shape.ShapeBase;

public final class AudioResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final int mode;

    public AudioResultHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ArrayList paths;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                ShapeBase.checkNotNullParameter(mainActivity, "this$0");
                // Only result code 200 with a non-null Intent is acted on; any other result does
                // nothing.
                if (result.getResultCode() == 200 && result.getData() != null) {
                    Intent resultData = result.getData();
                    ArrayList pathList = null;
                    if (resultData != null && resultData.hasExtra("audio_path_list")) {
                        pathList = resultData.getStringArrayListExtra("audio_path_list");
                    }
                    // A missing path list skips both the interstitial and the converter launch.
                    // ActionTask kind 1 repeats the Intent below, so the converter opens through
                    // either route.
                    if (pathList != null && !net.fenvaro.android.xmlparser.ads.AdsHelper.getInstance().showInterstitial(mainActivity, new ActionTask(mainActivity, pathList, 1))) {
                        Intent intent = new Intent(mainActivity, MediaConverterActivity.class);
                        intent.putExtra("key_type", SaveType.AUDIO_CONVERTER);
                        intent.putStringArrayListExtra("key_path_list", pathList);
                        mainActivity.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivity owner = this.activity;
                ShapeBase.checkNotNullParameter(owner, "this$0");
                if (result.getResultCode() == 200 && result.getData() != null) {
                    Intent data = result.getData();
                    // Unlike mode 0, a missing extra leaves paths null, and it is still passed on
                    // to both the ActionTask and openPaths.
                    if (data == null || !data.hasExtra("audio_path_list")) {
                        paths = null;
                    } else {
                        paths = data.getStringArrayListExtra("audio_path_list");
                    }
                    if (!net.fenvaro.android.xmlparser.ads.AdsHelper.getInstance().showInterstitial(owner, new ActionTask(owner, paths, 0))) {
                        AudioMergeLauncher.openPaths(owner, paths);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
