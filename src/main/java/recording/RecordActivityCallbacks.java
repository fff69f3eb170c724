/*
 * Reacts to two event sources for RecordActivity and drives its record screen. An activity result
 * with code 200 carrying an audio_path_list extra opens EvveTroActivity through the activity's
 * settingsLauncher, passing a file path under media_filepath. A SAVE_SUCCESS status does the same
 * when no ad is shown. Other status strings passed to onChanged toggle the reset, switch and pause
 * views and the play/pause icon. Both paths need settingsLauncher assigned before an editor launch
 * is reached, otherwise UninitializedPropertyAccessException is thrown.
 */
package recording;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import app.shape.ShapeBase;
import fileselection.AdActionCallback;

import com.fenvaro.common.R;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.ads.AdsManager;

public final class RecordActivityCallbacks implements ActivityResultCallback<ActivityResult>, Observer<String> {
    /**
     * Screen that both callbacks update; it is null-checked on each call rather than in the
     * constructor.
     */
    public final RecordActivity activity;

    public RecordActivityCallbacks(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        RecordActivity recordActivity = this.activity;
        ShapeBase.checkNotNullParameter(recordActivity, "this$0");
        // Only result code 200 with non-null data is handled; RESULT_OK (-1), cancellation and any
        // other code do nothing.
        if (activityResult.getResultCode() == 200 && activityResult.getData() != null) {
            Intent data = activityResult.getData();
            // Without an audio_path_list extra the list is null, and the method ends without
            // effect.
            ArrayList<String> stringArrayListExtra = (data == null || !data.hasExtra("audio_path_list")) ? null : data.getStringArrayListExtra("audio_path_list");
            if (stringArrayListExtra != null) {
                // Only the first path is used; an empty list would throw
                // IndexOutOfBoundsException.
                String path = stringArrayListExtra.get(0);
                ShapeBase.checkNotNullWithMessage(path, "pathList[0]");
                // If settingsLauncher was never assigned, throwUninitializedProperty throws, and
                // the throw null after it is never reached.
                ActivityResultLauncher<Intent> activityResultLauncher = recordActivity.settingsLauncher;
                if (activityResultLauncher != null) {
                    Intent intent = new Intent(recordActivity, EvveTroActivity.class);
                    intent.putExtra("media_filepath", path);
                    activityResultLauncher.launch(intent);
                } else {
                    ShapeBase.throwUninitializedProperty("mEvveTroRegisterForActivityResult");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onChanged(String status) {
        RecordActivity recordActivity = this.activity;
        ShapeBase.checkNotNullParameter(recordActivity, "this$0");
        // Switching on a null String throws NullPointerException, so null is filtered out first.
        if (status != null) {
            switch (status) {
                // INVISIBLE: the pause label keeps its layout space, and the icon
                // returns to the play image.
                case "RESUME_SUCCESS":
                    recordActivity.getDataBinding().recordPauseTv.setVisibility(View.INVISIBLE);
                    recordActivity.getDataBinding().recordPlayIv.setImageResource(R.drawable.ic_record_play);
                    return;
                case "START_SUCCESS":
                    // START_SUCCESS reveals the reset and switch controls and leaves the pause
                    // label and icon as a resume does.
                    View view = recordActivity.getDataBinding().recordResetLayout;
                    ShapeBase.checkNotNullWithMessage(view, "mDataBinding.recordResetLayout");
                    view.setVisibility(View.VISIBLE);
                    View view2 = recordActivity.getDataBinding().recordSwitchLayout;
                    ShapeBase.checkNotNullWithMessage(view2, "mDataBinding.recordSwitchLayout");
                    view2.setVisibility(View.VISIBLE);
                    recordActivity.getDataBinding().recordPauseTv.setVisibility(View.INVISIBLE);
                    recordActivity.getDataBinding().recordPlayIv.setImageResource(R.drawable.ic_record_play);
                    return;
                case "SAVE_SUCCESS":
                    recordActivity.resetRecordingUi();
                    // Open the editor directly only when no ad was shown
                    if (!AdsManager.getInstance().showAd(recordActivity, new AdActionCallback(recordActivity, 3))) {
                        // The launcher is checked before outputPath, so with both missing the
                        // error names the launcher; a null outputPath fails under the name
                        // filePath.
                        String outputPath = recordActivity.getViewModel().outputPath;
                        ActivityResultLauncher<Intent> activityResultLauncher = recordActivity.settingsLauncher;
                        if (activityResultLauncher != null) {
                            ShapeBase.checkNotNullParameter(outputPath, "filePath");
                            Intent intent = new Intent(recordActivity, EvveTroActivity.class);
                            intent.putExtra("media_filepath", outputPath);
                            activityResultLauncher.launch(intent);
                            return;
                        }
                        ShapeBase.throwUninitializedProperty("mEvveTroRegisterForActivityResult");
                        throw null;
                    }
                    return;
                case "STOP_SUCCESS":
                    // Unlike SAVE_SUCCESS, stopping only resets the UI and opens neither an ad nor
                    // the editor.
                    recordActivity.resetRecordingUi();
                    return;
                case "PAUSE_SUCCESS":
                    // The pause label and pause icon are shown together
                    // and undone by RESUME_SUCCESS.
                    View view3 = recordActivity.getDataBinding().recordPauseTv;
                    ShapeBase.checkNotNullWithMessage(view3, "mDataBinding.recordPauseTv");
                    view3.setVisibility(View.VISIBLE);
                    recordActivity.getDataBinding().recordPlayIv.setImageResource(R.drawable.ic_record_pause);
                    return;
                // Any other status leaves the screen unchanged.
                default:
                    return;
            }
        }
    }
}
