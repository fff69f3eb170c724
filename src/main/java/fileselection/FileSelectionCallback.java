/*
 * Ad callback that, when run, makes its FileSelectionActivity return the selected result.
 */
package fileselection;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;

import net.fenvaro.android.xmlparser.ads.AdCallback;

import app.shape.ShapeBase;

public final class FileSelectionCallback implements AdCallback {

    public final int mode;

    public final FileSelectionActivity activity;

    @Override
    public final void run() {
        // Mode 0 and every other value take identical paths, so mode does not change the
        // behaviour.
        switch (mode) {
            case 0:
                FileSelectionActivity owner = activity;
                ShapeBase.checkNotNullParameter(owner, "this$0");
                owner.returnSelectedResult();
                return;
            default:
                owner = activity;
                ShapeBase.checkNotNullParameter(owner, "this$0");
                owner.returnSelectedResult();
                return;
        }
    }

    /**
     * activity must be non-null by the time run is called, because run checks it first.
     */
    public FileSelectionCallback(FileSelectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
