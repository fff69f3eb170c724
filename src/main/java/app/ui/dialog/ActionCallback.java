/*
 * Runs one of three screen launches chosen by action, casting target and payload to the types that
 * branch expects. Action 0 starts the save screen from a save dialog through its result launcher.
 * Action 1 opens the media converter for video-to-audio with a path list. Any other action opens
 * the save screen for the voice changer through the activity's result launcher.
 */
package app.ui.dialog;

import app.shape.ShapeBase;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;

import net.fenvaro.android.xmlparser.ads.AdCallback;

import enums.SaveType;

import java.util.ArrayList;
import java.util.List;

public final class ActionCallback implements AdCallback {
    /**
     * Its type must match the action: a SaveDialog, a MainActivity or an EvveTroActivity; a
     * mismatch fails with ClassCastException in run.
     */
    public final Object target;
    public final Object payload;
    public final int action;

    public ActionCallback(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                SaveDialog dialog = (SaveDialog) target;
                List list = (List) payload;
                SaveActivity.Launcher launcher = SaveActivity.Launcher;
                FragmentActivity activity = dialog.requireActivity();
                int type = dialog.openType;
                // openType 1 selects AUDIO_EDIT; any other value, such as 0 or 2, selects
                // AUDIO_MERGER.
                SaveType saveType = type == 1 ? SaveType.AUDIO_EDIT : SaveType.AUDIO_MERGER;
                ArrayList arrayList = (ArrayList) list;
                ActivityResultLauncher<Intent> saveResultLauncher = dialog.saveResultLauncher;
                // A null launcher goes to throwUninitializedProperty, and throw null ends the
                // branch either way, so start is reached only with a registered launcher.
                if (saveResultLauncher == null) {
                    ShapeBase.throwUninitializedProperty("mSaveRegisterForActivityResult");
                    throw null;
                }
                launcher.start(activity, saveType, arrayList, saveResultLauncher);
                break;
            case 1:
                MainActivity activity2 = (MainActivity) target;
                ArrayList list2 = (ArrayList) payload;
                Intent intent = new Intent(activity2, MediaConverterActivity.class);
                intent.putExtra("key_type", SaveType.VIDEO_TO_AUDIO);
                intent.putStringArrayListExtra("key_path_list", list2);
                activity2.startActivity(intent);
                break;
            default:
                EvveTroActivity activity1 = (EvveTroActivity) target;
                ArrayList list1 = (ArrayList) payload;
                ActivityResultLauncher<Intent> startResultLauncher = activity1.mSaveRegisterForActivityResult;
                if (startResultLauncher != null) {
                    Intent saveIntent = new Intent(activity1, SaveActivity.class);
                    saveIntent.putExtra("key_save_type", SaveType.VOICE_CHANGER);
                    // The payload list goes in as Parcelable extras, so its elements must be
                    // Parcelable.
                    saveIntent.putParcelableArrayListExtra("key_save_list", list1);
                    startResultLauncher.launch(saveIntent);
                } else {
                    ShapeBase.throwUninitializedProperty("mSaveRegisterForActivityResult");
                    throw null;
                }
                break;
        }
    }
}
