/*
 * Routes a click to one of several actions chosen by the kind fixed at construction: it can
 * forward the clicked view's id to an activity, run a Kotlin function, clear a rename text field,
 * dismiss a dialog, go back from the record screen, or hand the click and view to an adapter view
 * holder.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.RenameBindingBase;
import com.fenvaro.common.base.BaseAppCompatActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.editor.export.adapter.AudioExportRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuAdapter;
import kotlin.jvm.functions.Function0;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target is cast inside each case, so a target whose type does not match its kind
        // throws ClassCastException on the first click, not at construction.
        switch (kind) {
            case 0:
                ((BaseAppCompatActivity) target).onViewClicked(view.getId());
                break;
            case 1:
                ((Function0) target).invoke();
                break;
            case 2:
                ((RenameBindingBase) target).renameEditText.setText("");
                break;
            case 3:
                ((ConfirmDialog) target).dismiss();
                break;
            case 4:
                ((RecordActivity) target).onBackPressed();
                break;
            case 5:
                AudioExportRecyclerViewAdapter.ViewHolder.dispatchItemClick((AudioExportRecyclerViewAdapter.ViewHolder) target, view);
                break;
            case 6:
                AudioEditMenuAdapter.AudioEditMenuViewHolder.dispatchItemClick((AudioEditMenuAdapter.AudioEditMenuViewHolder) target,
                        view);
                break;
            case 7:
              break;
            // Any kind other than 0 to 7, negative ones included, treats the target as an
            // AlertDialog, while kind 7 ignores the click.
            default:
                ((AlertDialog)target).dismiss();
        }
    }
}
