/*
 * Stand-in for the maker's promotion library (its server is not to be had): the promoted apps' icon
 * list. Only the parts the app's callbacks name are here: a holder's icon view and the listener told
 * when an icon has been loaded.
 */
package icons;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppIconAdapter {
    private AppIconAdapter() {
    }

    /** Told the icon once it is loaded (null if it could not be). */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public ViewHolder(View itemView, ImageView iconView) {
            super(itemView);
            this.iconView = iconView;
        }
    }
}
