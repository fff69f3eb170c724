/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.fenvaro.android.xmlparser.dialog.BaseDialog;
import net.fenvaro.promotionsdk.R;

/** Puts a downloaded image into the start dialog. */
public class BannerLoadCallback implements ImageDownloader.Callback {
    private final BaseDialog dialog;

    public BannerLoadCallback(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded(String path) {
        ImageView view = dialog.contentView.findViewById(R.id.iv_cover);
        if (view != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void onFailed() {
    }
}
