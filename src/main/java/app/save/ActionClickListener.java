/*
 * One click listener class serves several screens. The int type fixed at construction selects the
 * class the target is cast to and which back, dismiss or click handler runs. The type and target
 * must match, or the cast throws ClassCastException on click.
 */
package app.save;

import android.view.View;

import com.fenvaro.common.ui.save.SaveActivity;
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.portfolio_component.weight.dialog.MusicInfoDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.fragments.AudioExportShareFragment;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

public final class ActionClickListener implements View.OnClickListener {


    /**
     * Chooses the switch branch in onClick and never changes after construction.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0://SaveActivity
                ((SaveActivity) target).onBackPressed();
                break;
            case 1://HmsAudioEditActivity
                ((HmsAudioEditActivity) target).onBackPressed();
                break;
            case 2://VideoPlayActivity
                VideoPlayActivity.handleClick((VideoPlayActivity) target);
                break;
            case 3://PortfolioActivity
                ((PortfolioActivity) target).onBackPressed();
                break;
            case 4://MusicInfoDialog
                ((MusicInfoDialog) target).dismiss();
                break;
            case 5://AudioClipsActivity
                AudioClipsActivity.handleClick((AudioClipsActivity) target, v);
                break;
            case 6://AudioExportShareFragment
                AudioExportShareFragment.dispatchBackClick((AudioExportShareFragment) target, v);
                break;
            // default sits before case 7 and falls through into it, so any type outside 0 to 6 is
            // treated as an AudioEditMenuFragment.
            default://AudioEditMenuFragment
            case 7:
                AudioEditMenuFragment.dispatchBackClick((AudioEditMenuFragment) target, v);
                break;
        }
    }
}
