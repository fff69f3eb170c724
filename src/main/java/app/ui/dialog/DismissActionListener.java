/*
 * Popup dismiss listener whose action picks the reaction: 0 starts the save dialog's collapse
 * animator, 1 the converter screen's arrow-hiding animator, and 2 the edit screen's backward
 * rotation, while any other value finishes target as an Activity. target must be of the type its
 * action casts to.
 */
package app.ui.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity;
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity;

public final class DismissActionListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int action;

    public DismissActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        switch (action) {
            case 0:
                ((SaveDialog) target).formatCollapseAnimator.start();
                break;
            case 1:
                ((MediaConverterActivity) target).hideArrowAnimator.start();
                break;
            case 2:
                ((EvveTroActivity) target).rotateBackward.start();
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
