/*
 * Picks a transition for each load. Loads served from the memory cache get the shared no-op
 * transition, and all other sources get one cross-fade transition that is created on first use and
 * then reused.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeFactory implements TransitionFactory<Drawable> {
    /**
     * Created lazily by build() with crossFadeEnabled set to false, then shared by every later
     * load that does not come from the memory cache.
     */
    public CrossFadeTransition crossFade;
    public final int duration;

    public CrossFadeFactory(int duration) {
        this.duration = duration;
    }

    @Override // app.transition.TransitionFactory
    public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        Transition transition;
        // A result found in the memory cache is shown without animation, because NO_TRANSITION
        // returns false.
        if (dataSource == DataSource.MEMORY_CACHE) {
            transition = NoTransition.NO_TRANSITION;
        } else {
            if (this.crossFade == null) {
                this.crossFade = new CrossFadeTransition(this.duration, false);
            }
            transition = this.crossFade;
        }
        return transition;
    }
}
