/*
 * Stand-in for the maker's exit dialog (its library and ads are not to be had): a bottom dialog that
 * asks whether to leave, with no ad in it. Exit finishes the activity; cancel keeps it.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.fenvaro.promotionsdk.R;

public class ExitBottomRandomDialog extends DialogFragment {
    public static final String TAG = "ExitBottomRandomDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.promotion_exit_message)
                .setPositiveButton(R.string.promotion_exit, (dialog, which) -> requireActivity().finish())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Puts the loaded ad into the container; there is none. */
    public void showAd(ViewGroup container) {
    }

    /** Told when the exit ad has loaded; it never loads here. */
    public static class AdLoadCallback {
        public final ExitBottomRandomDialog this$0;

        public AdLoadCallback(ExitBottomRandomDialog dialog) {
            this$0 = dialog;
        }
    }
}
