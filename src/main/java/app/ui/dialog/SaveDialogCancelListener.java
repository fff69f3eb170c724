/*
 * Handles the Save dialog's clicks. Kind 0 dismisses the dialog. Any other kind opens a popup of
 * format choices anchored under the format row. The popup is stored in the dialog's popupWindow
 * field, which SampleTypeClickListener later reads to close it after a choice.
 */
package app.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

import app.util.AppUtils2;

/** SaveDialog clicks: kind 0 (Cancel) closes the dialog; kind 1 (format row) opens the format popup. */
public final class SaveDialogCancelListener implements View.OnClickListener {
    public final SaveDialog dialog;
    public final int kind;

    public SaveDialogCancelListener(SaveDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.dismiss();
            return;
        }
        // The row's expand animation starts before the popup is built, and a kind-0
        // DismissActionListener runs when the popup closes.
        dialog.formatExpandAnimator.start();
        View popView = LayoutInflater.from(dialog.requireContext()).inflate(R.layout.popup_window_format_type_hms, null);
        // One kind-3 listener serves all three choices; it writes the clicked view's text into the
        // format row.
        SampleTypeClickListener listener = new SampleTypeClickListener(dialog, 3);
        popView.findViewById(R.id.mp3_tv).setOnClickListener(listener);
        popView.findViewById(R.id.wav_tv).setOnClickListener(listener);
        popView.findViewById(R.id.flac_tv).setOnClickListener(listener);
        // 130dp wide, with the height wrapping its content; true makes the popup focusable.
        PopupWindow window = new PopupWindow(popView, AppUtils2.dpToPx(130), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialog.popupWindow = window;
        window.setOnDismissListener(new DismissActionListener(dialog, 0));
        window.setBackgroundDrawable(new ColorDrawable());
        popView.measure(0, 0);
        View anchor = dialog.formatLayout;
        // Offsets the popup so its centre sits near the anchor's centre. For example, at density 3
        // with a 600px-wide anchor, 140dp is 420px, so x = 300 − 210 = 90.
        int x = (anchor != null ? anchor.getWidth() / 2 : 0) - AppUtils2.dpToPx(140) / 2;
        // The popup drops 10dp below the format row.
        window.showAsDropDown(anchor, x, AppUtils2.dpToPx(10));
    }
}
