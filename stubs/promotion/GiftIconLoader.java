/*
 * Stand-in for the maker's promotion library (its server is not to be had): loads a promoted app's
 * icon from the icon cache only; with no server nothing is downloaded.
 */
package promotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import icons.AppIconAdapter;

public class GiftIconLoader {
    /**
     * Returns the cached icon at once, or null when it is not cached; the listener would be told of
     * a later download, which never happens here.
     */
    public Bitmap loadBitmap(String cachePath, GiftInfo info, AppIconAdapter.OnBitmapLoadedListener listener) {
        if (cachePath == null || info == null || info.icon == null) {
            return null;
        }
        File file = new File(cachePath, info.icon);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
