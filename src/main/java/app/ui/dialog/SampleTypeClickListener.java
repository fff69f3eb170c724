package app.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

/**
 * A choice in one of SaveDialog's popups: kind 2 takes the clicked sample rate, kind 3 the clicked
 * format; the chosen text is shown in the dialog's row (the confirm button reads it back) and the
 * popup closes.
 */
public final class SampleTypeClickListener implements View.OnClickListener {
    public final SaveDialog dialog;
    public final int kind;

    public SampleTypeClickListener(SaveDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        AppCompatTextView row = kind == 2 ? dialog.sampleTextView : dialog.formatTextView;
        if (row != null && text != null) {
            row.setText(text);
        }
        PopupWindow window = dialog.popupWindow;
        if (window != null) {
            window.dismiss();
        }
    }
}
