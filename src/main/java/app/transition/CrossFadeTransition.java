/*
 * Fades a new drawable in over whatever the target ImageView shows now, using a two-layer
 * TransitionDrawable that runs for the configured duration.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override // app.transition.Transition
    public final boolean transition(Object data, Transition.TransitionCallback transitionCallback) {
        Drawable drawable = (Drawable) data;
        // The callback must be an ImageViewTarget whose view is an ImageView; otherwise these
        // casts throw ClassCastException.
        ImageViewTarget imageViewTarget = (ImageViewTarget) transitionCallback;
        Drawable drawable2 = ((ImageView) imageViewTarget.getView()).getDrawable();
        if (drawable2 == null) {
            // Color 0 is fully transparent, so a view with no drawable fades in from nothing.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays opaque while the new one fades in on top; with
        // it on, the old layer also fades out.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        // The duration is in milliseconds; for example, 300 fades the new drawable in over 0.3
        // seconds.
        transitionDrawable.startTransition(this.duration);
        imageViewTarget.setDrawable(transitionDrawable);
        // True signals that this transition has already set the drawable on the target.
        return true;
    }
}
