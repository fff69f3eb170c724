/*
 * Click listener for the save dialog: action 0 dismisses it, and any other action opens the
 * sample-type popup below the dialog's sample layout. That path starts the expand animator,
 * inflates the popup content, gives both options one SampleTypeClickListener, and attaches a
 * SaveDialogDismissListener that starts the collapse animator when the popup closes.
 */
package app.ui.dialog;

import app.shape.ShapeBase;
import app.util.AppUtils2;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final SaveDialog dialog;
    public final int action;

    public SaveDialogClickListener(SaveDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.sampleExpandAnimator.start();
                View popView = LayoutInflater.from(dialog.requireContext()).inflate(
                        R.layout.popup_window_sample_type_hms,
                        null
                );
                SampleTypeClickListener listener = new SampleTypeClickListener(dialog, 2);
                popView.findViewById(R.id.sample_one_tv).setOnClickListener(listener);
                popView.findViewById(R.id.sample_two_tv).setOnClickListener(listener);
                // Sized 130 by 100 dp and focusable; the new window replaces any earlier one
                // stored on the dialog.
                dialog.popupWindow = new PopupWindow(
                        popView,
                        AppUtils2.dpToPx(130),
                        AppUtils2.dpToPx(100),
                        true
                );
                dialog.popupWindow.setOnDismissListener(new SaveDialogDismissListener(dialog));
                PopupWindow createdWindow = dialog.popupWindow;
                if (createdWindow == null) {
                    ShapeBase.throwUninitializedProperty("mPopupWindow");
                    throw null;
                }
                createdWindow.setBackgroundDrawable(new ColorDrawable());
                // A spec of 0 is UNSPECIFIED, so the content measures to its natural size.
                popView.measure(0, 0);

                View view = dialog.sampleLayout;
                // Centres a 140 dp span under the layout. If the layout is 400 px wide and
                // dpToPx(140) gives 280, x = 200 - 140 = 60; with no layout, x is -140.
                int x = (view != null ? view.getWidth() / 2 : 0) - AppUtils2.dpToPx(140) / 2;
                PopupWindow popupWindow = dialog.popupWindow;
                if (popupWindow == null) {
                    ShapeBase.throwUninitializedProperty("mPopupWindow");
                    throw null;
                }
                int y = AppUtils2.dpToPx(10);
                popupWindow.showAsDropDown(dialog.sampleLayout, x, y);
                break;
        }
    }
}
