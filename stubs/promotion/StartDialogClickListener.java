/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

import android.app.Activity;
import android.view.View;

import net.fenvaro.android.xmlparser.dialog.BaseDialog;

/** Clicks in the start dialog: each closes it, as no store page can be opened here. */
public class StartDialogClickListener implements View.OnClickListener {
    private final BaseDialog dialog;

    public StartDialogClickListener(BaseDialog dialog, String bannerUrl, AppInfo app, boolean isNativeAd, Activity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
