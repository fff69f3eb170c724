/*
 * Holds the settings screen's views as final fields, each set once by the constructor from views a
 * subclass has looked up. Most of these are clickable RelativeLayout rows; versionTv and themeTv
 * are the labels inside the update and theme rows.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding base of activity_settings: the rows the settings screen wires and the labels it sets. */
public abstract class PreferenceBinding extends ViewDataBinding {
    public final RelativeLayout checkUpdateLayout;
    public final AppCompatTextView versionTv;
    public final RelativeLayout feedbackLayout;
    public final FrameLayout googleAdFl;
    public final RelativeLayout moreAppLayout;
    public final RelativeLayout privacyLayout;
    public final RelativeLayout rateLayout;
    public final RelativeLayout shareLayout;
    public final RelativeLayout themeLayout;
    public final AppCompatTextView themeTv;
    public final MaterialToolbar toolbar;

    /**
     * Nine of the eleven view parameters are RelativeLayout or AppCompatTextView, so a caller that
     * passes them out of order still compiles but binds the wrong rows.
     */
    public PreferenceBinding(View view, RelativeLayout checkUpdateLayout, AppCompatTextView versionTv,
            RelativeLayout feedbackLayout, FrameLayout googleAdFl, RelativeLayout moreAppLayout,
            RelativeLayout privacyLayout, RelativeLayout rateLayout, RelativeLayout shareLayout,
            RelativeLayout themeLayout, AppCompatTextView themeTv, MaterialToolbar toolbar) {
        // Passes no binding component and a local field count of zero, so the base observes
        // nothing.
        super(null, view, 0);
        this.checkUpdateLayout = checkUpdateLayout;
        this.versionTv = versionTv;
        this.feedbackLayout = feedbackLayout;
        this.googleAdFl = googleAdFl;
        this.moreAppLayout = moreAppLayout;
        this.privacyLayout = privacyLayout;
        this.rateLayout = rateLayout;
        this.shareLayout = shareLayout;
        this.themeLayout = themeLayout;
        this.themeTv = themeTv;
        this.toolbar = toolbar;
    }
}
