/*
 * Handles clicks for seven actions chosen by mode, each casting target and data to the types it
 * needs: returning a file selection, confirming a selected-files dialog, toggling music playback,
 * saving an edited or merged audio file, opening a music dialog, setting a theme, and confirming
 * text-to-speech. The save branch is the longest: it builds a path from the dialog's fields, stops
 * on a name clash, and otherwise hands a one-item save list either to an interstitial callback or
 * straight to SaveActivity. Any mode above 5 goes to the text-to-speech panel.
 */
package fileselection;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog;
import com.fenvaro.common.weight.dialog.MusicPlayDialog;
import com.fenvaro.data.bean.MediaBean;
import com.fenvaro.data.bean.MediaSaveBean;
import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
// com.huawei.hms.audioeditor.ui.R is generated from the same resources as the R imported above.
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import app.ui.dialog.ActionCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import net.fenvaro.android.xmlparser.ads.AdsHelper;
import app.paths.CachePaths;
import app.player.AudioPlayer;
import enums.SaveType;
import theme.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; in mode 2 it holds the dialog while data holds its builder, the
     * reverse of modes 1 and 5.
     */
    public final Object target;
    public final Object data;

    public final int mode;

    public MultiActionClickListener(Object target, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                FileSelectionActivity activity = (FileSelectionActivity) target;
                MediaBean media = (MediaBean) data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(media, "$data");
                // The selection is toggled before the ad decision, so both the immediate and the
                // deferred return run after it.
                activity.getViewModel().toggleSelection(media);
                // Without an interstitial the result is returned at once. With one, nothing more
                // happens here and the rest is left to AdActionCallback mode 0.
                if (!AdsHelper.getInstance().showInterstitial(activity, new AdActionCallback(activity, 0))) {
                    activity.returnSelectedResult();
                }
            }
            case 1 -> {
                FileTotalSelectedDialog.Builder builder = (FileTotalSelectedDialog.Builder) target;
                DialogFragment fileTotalSelectedDialog = (FileTotalSelectedDialog) data;
                Intrinsics.checkNotNullParameter(builder, "$this_apply");
                Intrinsics.checkNotNullParameter(fileTotalSelectedDialog, "this$0");
                // The confirm listener receives the dialog itself and runs before dismiss; with no
                // listener the dialog is only dismissed.
                Function1 function1 = builder.confirmListener;
                if (function1 != null) {
                    function1.invoke(fileTotalSelectedDialog);
                }
                fileTotalSelectedDialog.dismiss();
            }
            case 2 -> {
                MusicPlayDialog.Builder builder = (MusicPlayDialog.Builder) data;
                MusicPlayDialog musicPlayDialog = (MusicPlayDialog) target;
                Intrinsics.checkNotNullParameter(musicPlayDialog, "this$0");
                Intrinsics.checkNotNullParameter(builder, "$this_apply");
                AudioPlayer androidMediaPlayerManager = musicPlayDialog.mediaPlayManager;
                // A null player throws an uninitialized-property error naming mMediaPlayManager,
                // whichever way the toggle would have gone.
                if (androidMediaPlayerManager != null) {
                    if (androidMediaPlayerManager.isPlaying()) {
                        AudioPlayer androidMediaPlayerManager2 = musicPlayDialog.mediaPlayManager;
                        if (androidMediaPlayerManager2 != null) {
                            androidMediaPlayerManager2.pause();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayManager");
                            throw null;
                        }
                    } else {
                        AudioPlayer androidMediaPlayerManager3 = musicPlayDialog.mediaPlayManager;
                        if (androidMediaPlayerManager3 != null) {
                            // Plays the file path of the builder's mediaBean; a null bean or a
                            // null path throws before play is called.
                            MediaBean mediaBean = builder.mediaBean;
                            Intrinsics.checkNotNull(mediaBean);
                            String filePath = mediaBean.getFilePath();
                            Intrinsics.checkNotNull(filePath);
                            androidMediaPlayerManager3.play(filePath, false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayManager");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayManager");
                    throw null;
                }
            }
            case 3 -> {
                SaveDialog saveDialog = (SaveDialog) target;
                View view2 = (View) data;
                Intrinsics.checkNotNullParameter(saveDialog, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$view");
                AppCompatEditText appCompatEditText = saveDialog.nameEditText;
                // String.valueOf turns a missing edit text into the text null, which then becomes
                // the file name.
                String fileName = String.valueOf(appCompatEditText == null ? null : appCompatEditText.getText());
                String savePath;
                // openType 1 saves under the audio editor path and any other value under the
                // merger path, with the lowercased format text as extension. Example: name take1,
                // format MP3 and openType 1 give audioEditorPath plus take1.mp3.
                if (saveDialog.openType == 1) {
                    AppCompatTextView appCompatTextView = saveDialog.formatTextView;
                    String format = String.valueOf(appCompatTextView != null ? appCompatTextView.getText() : null).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(format, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    savePath = CachePaths.audioEditorPath + fileName + "." + format;
                } else {
                    AppCompatTextView appCompatTextView2 = saveDialog.formatTextView;
                    String format = String.valueOf(appCompatTextView2 != null ? appCompatTextView2.getText() : null).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(format, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    savePath = CachePaths.audioMergerPath + fileName + "." + format;
                }
                // When d_2.D is true for the path, the name-clash notice is shown, the name is
                // kept on the dialog, the confirm button is disabled and recolored, and nothing is
                // saved.
                if (com.google.android.play.core.appupdate.d_2.D(savePath)) {
                    View nameRepeatView = view2.findViewById(R.id.export_name_repeat_tv);
                    Intrinsics.checkNotNullExpressionValue(nameRepeatView, "view.findViewById<AppCom\u2026id.export_name_repeat_tv)");
                    nameRepeatView.setVisibility(View.VISIBLE);
                    saveDialog.fileName = fileName;
                    ((AppCompatTextView) view2.findViewById(R.id.confirm_tv)).setEnabled(false);
                    ((AppCompatTextView) view2.findViewById(R.id.confirm_tv)).setTextColor(Color.parseColor("#828282"));
                    return;
                }
                // The saved length is the end time of the editor's timeline.
                long endTime = HuaweiAudioEditor.getInstance().getTimeLine().getEndTime();
                AppCompatTextView sampleTextView = saveDialog.sampleTextView;
                String sampleRateText = String.valueOf(sampleTextView != null ? sampleTextView.getText() : null);
                // Only a match with the text5 string gives 48000; a match with text4 or with
                // neither gives 44100.
                int sampleRate = Intrinsics.areEqual(sampleRateText,
                        com.google.android.play.core.appupdate.d_2.J(R.string.audio_export_rate_text4))
                        ? 44100
                        : Intrinsics.areEqual(sampleRateText, com.google.android.play.core.appupdate.d_2.J(R.string.audio_export_rate_text5))
                        ? 48000
                        : 44100;
                // The save path fills both path slots of the bean, and the remaining arguments are
                // fixed values.
                MediaSaveBean mediaSaveBean = new MediaSaveBean(fileName, savePath, savePath, endTime,
                        0, sampleRate, 0, false);
                ArrayList arrayList = new ArrayList();
                arrayList.add(mediaSaveBean);
                // If an interstitial is shown, ActionCallback with mode 0 receives the dialog and
                // the list and nothing more happens here; otherwise SaveActivity starts at once.
                if (!AdsHelper.getInstance().showInterstitial(saveDialog.requireActivity(),
                        new ActionCallback(saveDialog, arrayList, 0))) {
                    FragmentActivity requireActivity = saveDialog.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // openType 1 maps to AUDIO_EDIT and anything else to AUDIO_MERGER, matching
                    // the path chosen above; a null saveResultLauncher throws naming
                    // mSaveRegisterForActivityResult.
                    SaveType saveType = saveDialog.openType == 1 ? SaveType.AUDIO_EDIT :
                            SaveType.AUDIO_MERGER;
                    ActivityResultLauncher<Intent> saveLauncher = saveDialog.saveResultLauncher;
                    if (saveLauncher != null) {
                        SaveActivity.Launcher.start(requireActivity, saveType, arrayList, saveLauncher);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSaveRegisterForActivityResult");
                        throw null;
                    }
                }
            }
            case 4 -> {
                MediaConverterActivity converterActivity = (MediaConverterActivity) target;
                MediaBean mediaBean2 = (MediaBean) data;
                Intrinsics.checkNotNullParameter(converterActivity, "this$0");
                Intrinsics.checkNotNullParameter(mediaBean2, "$data");
                // Sets the mediaBean field that mode 2 reads from its builder to pick the file to
                // play.
                MusicPlayDialog.Builder builder = new MusicPlayDialog.Builder();
                builder.mediaBean = mediaBean2;
                MusicPlayDialog dialog = new MusicPlayDialog(builder);
                dialog.showFromActivity(converterActivity);
            }
            case 5 -> {
                ThemeDialog.ThemeDialogBuilder builder = (ThemeDialog.ThemeDialogBuilder) target;
                DialogFragment themeDialog2 = (ThemeDialog) data;
                Intrinsics.checkNotNullParameter(builder, "$this_apply");
                Intrinsics.checkNotNullParameter(themeDialog2, "this$0");
                // Same flow as the theme branch of ActionClickListener, but with -1 for both
                // setThemeMode and the listener.
                ThemeUtils.setThemeMode(-1);
                Function1 function13 = builder.onThemeChanged;
                if (function13 != null) {
                    function13.invoke(Integer.valueOf(-1));
                }
                themeDialog2.dismiss();
            }
            // The only branch that passes the clicked view on; data must be a List.
            default -> AudioTextToSpeechPanelFragment.onConfirmClick((AudioTextToSpeechPanelFragment) target, (List) data, view);
        }
    }
}
