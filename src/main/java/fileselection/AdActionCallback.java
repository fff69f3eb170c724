/*
 * Runs the step that waits for an interstitial ad to close, chosen by mode: returning a file
 * selection, showing a save dialog, opening the recorder, or passing a recording to the
 * voice-effect editor. Click handlers create it with the activity they act on and pass it to
 * AdsHelper.showInterstitial, so the step runs in onAdClosed rather than at the click. Any mode
 * above 2 takes the last branch, and the stored activity must be of the type its mode casts to.
 */
package fileselection;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;

import kotlin.jvm.internal.Intrinsics;
import net.fenvaro.android.xmlparser.ads.InterstitialAdCallback;

import java.util.Objects;

public final class AdActionCallback implements InterstitialAdCallback {
    /**
     * Held as FragmentActivity and cast to the concrete activity for each mode in onAdClosed.
     */
    public final FragmentActivity activity;

    public final int mode;

    public AdActionCallback(FragmentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // net.fenvaro.android.xmlparser.ads.InterstitialAdCallback
    public final void onAdClosed() {
        switch (mode) {
            case 0 -> {
                FileSelectionActivity fileSelectionActivity = (FileSelectionActivity) this.activity;
                Intrinsics.checkNotNullParameter(fileSelectionActivity, "this$0");
                // Completes the deferred step of the file-selection click handlers, which create
                // this callback with mode 0.
                fileSelectionActivity.returnSelectedResult();
            }
            case 1 -> {
                HmsAudioEditActivity audioEditActivity = (HmsAudioEditActivity) this.activity;
                Objects.requireNonNull(audioEditActivity);
                // A new SaveDialog is shown on each close, tagged dialog_save; requireNonNull
                // throws if the activity is null.
                new SaveDialog().show(audioEditActivity.getSupportFragmentManager(), "dialog_save");
            }
            case 2 -> {
                MainActivity mainActivity = (MainActivity) this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, RecordActivity.class));
            }
            default -> {
                RecordActivity recordActivity = (RecordActivity) this.activity;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                String outputPath = recordActivity.getViewModel().outputPath;
                ActivityResultLauncher<Intent> launcher = recordActivity.settingsLauncher;
                // If the launcher is still null, this throws an uninitialized-property error
                // naming mEvveTroRegisterForActivityResult instead of launching.
                if (launcher != null) {
                    // outputPath is checked for null before the intent is built, so a missing path
                    // throws instead of starting the editor.
                    Intrinsics.checkNotNullParameter(outputPath, "filePath");
                    Intent intent = new Intent(recordActivity, EvveTroActivity.class);
                    // The recording's output path reaches EvveTroActivity as "media_filepath".
                    intent.putExtra("media_filepath", outputPath);
                    launcher.launch(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mEvveTroRegisterForActivityResult");
                throw null;
            }
        }
    }
}
