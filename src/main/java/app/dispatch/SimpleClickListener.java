/*
 * Picks one of a smaller set of click actions by kind: invoking a Kotlin function, going back from
 * the settings screen, or passing the click and view to static handlers on the audio clips
 * activity or the play control view.
 */
package app.dispatch;

import android.view.View;

import com.fenvaro.mediaconverter2.ui.activity.SettingsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView;
import kotlin.jvm.functions.Function0;

public final class SimpleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SimpleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                break;
            case 1:
                ((SettingsActivity) target).onBackPressed();
                break;
            case 2:
                AudioClipsActivity.onToggleClick((AudioClipsActivity) target, view);
                break;
            // Any kind other than 0, 1 or 2 casts the target to DefaultPlayControlView.
            default:
                DefaultPlayControlView.onSeekToStartClick((DefaultPlayControlView) target, view);
        }
    }
}
