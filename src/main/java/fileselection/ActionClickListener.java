/*
 * Handles clicks for four unrelated screens, with mode choosing the branch and how target and data
 * are cast: selecting a file, opening a video player, applying a theme, or switching a voice
 * effect. Each branch checks its two objects for null, then calls into the activity, dialog or
 * view model it received. Any mode above 2 takes the voice-effect branch, and a target or data of
 * the wrong type for its mode throws ClassCastException.
 */
package fileselection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.data.bean.MediaBean;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity;
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog;
import com.fenvaro.voicechange.FmodSound;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;

import app.model.VoiceEffect;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import net.fenvaro.android.xmlparser.ads.AdsHelper;
import app.evvetro.EvveTroViewModel;
import theme.ThemeUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action, such as an activity or a dialog builder, depending on mode.
     */
    public final Object target;
    public final Object data;

    /**
     * Set once at construction; 0, 1 and 2 have their own branch and every other value takes the
     * default branch.
     */
    public final int mode;

    public ActionClickListener(Object target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileSelectionActivity activity = (FileSelectionActivity) target;
                MediaBean media = (MediaBean) data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(media, "$data");
                activity.getViewModel().toggleSelection(media);
                // When an interstitial is shown, the result is returned later by AdActionCallback
                // mode 0 once the ad closes; otherwise it is returned here at once.
                if (!AdsHelper.getInstance().showInterstitial(activity, new AdActionCallback(activity, 0))) {
                    activity.returnSelectedResult();
                    return;
                }
                return;
            case 1:
                Activity activity2 = (MediaConverterActivity) target;
                MediaBean mediaBean2 = (MediaBean) data;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(mediaBean2, "$data");
                // The chosen media reaches VideoPlayActivity under the extra key media_bean.
                Intent intent = new Intent(activity2, VideoPlayActivity.class);
                intent.putExtra("media_bean", mediaBean2);
                activity2.startActivity(intent);
                return;
            case 2:
                ThemeDialog.ThemeDialogBuilder builder = (ThemeDialog.ThemeDialogBuilder) target;
                DialogFragment themeDialog = (ThemeDialog) data;
                Intrinsics.checkNotNullParameter(builder, "$this_apply");
                Intrinsics.checkNotNullParameter(themeDialog, "this$0");
                ThemeUtils.setThemeMode(2);
                // The listener gets the same value passed to setThemeMode and is skipped when
                // unset; the dialog is dismissed either way.
                Function1 function1 = builder.onThemeChanged;
                if (function1 != null) {
                    function1.invoke(2);
                }
                themeDialog.dismiss();
                return;
            default:
                EvveTroActivity evveTroActivity = (EvveTroActivity) target;
                // This local named data shadows the field, so the field is read through this.
                VoiceEffect data = (VoiceEffect) this.data;
                Intrinsics.checkNotNullParameter(evveTroActivity, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                EvveTroViewModel evveTroViewModel = evveTroActivity.getViewModel();
                int effectMode = data.mode;
                // Clicking the effect already in play changes nothing. Example: with playMode 1, a
                // click on an effect of mode 3 sets playMode to 3, marks only effects whose mode
                // is 3 as selected, and restarts the sound from startPosition with mode 3.
                if (effectMode != evveTroViewModel.playMode) {
                    evveTroViewModel.playMode = effectMode;
                    for (VoiceEffect effect : evveTroViewModel.effects) {
                        effect.selected = effect.mode == effectMode;
                    }
                    evveTroViewModel.effectsLive.k(evveTroViewModel.effects);
                    // Playback is paused and moved back to startPosition before the new mode is
                    // applied, and only then does playState receive PLAY.
                    FmodSound.pausePlay();
                    FmodSound.setCurrentPosition(evveTroViewModel.startPosition);
                    FmodSound.setMode(effectMode);
                    evveTroViewModel.playState.k("PLAY");
                    return;
                }
                return;
        }
    }
}
