/*
 * Adapts a transition built for Drawables to another resource type. build() asks the wrapped
 * factory for a drawable transition with the same data source and first-resource flag, then wraps
 * it so each incoming resource becomes a BitmapDrawable before the drawable transition runs. The
 * wrapped transition's result is returned unchanged, so a no-op transition from the inner factory
 * still yields false.
 */
package app.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class DrawableTransitionFactory<R> implements TransitionFactory<R> {
    public final TransitionFactory<Drawable> transitionFactory;

    public DrawableTransitionFactory(TransitionFactory<Drawable> transitionFactory) {
        this.transitionFactory = transitionFactory;
    }

    @Override // app.transition.TransitionFactory
    public final Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> transition = this.transitionFactory.build(dataSource, isFirstResource);
        // A new wrapper is built on each call, even when the inner factory returns a shared
        // transition.
        return new BitmapDrawableTransition(transition);
    }

    public final class BitmapDrawableTransition implements Transition<R> {
        public final Transition<Drawable> drawableTransition;

        public BitmapDrawableTransition(Transition<Drawable> transition) {
            this.drawableTransition = transition;
        }

        @Override // app.transition.Transition
        public final boolean transition(R data, Transition.TransitionCallback transitionCallback) {
            ViewTarget viewTarget = (ViewTarget) transitionCallback;
            // Taking resources from the target's view makes the BitmapDrawable use that view's
            // display density.
            Resources resources = viewTarget.getView().getResources();
            // The data is always a bitmap handed over by a BitmapTransitionFactory.
            Objects.requireNonNull((BitmapTransitionFactory) DrawableTransitionFactory.this);
            // The outer-factory cast just above succeeds only for BitmapTransitionFactory; any
            // other subclass throws ClassCastException there.
            Bitmap bitmap = (Bitmap) data;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            // Passes back whatever the drawable transition returns: true if it set the drawable
            // itself, false for the no-op case.
            return this.drawableTransition.transition(bitmapDrawable, transitionCallback);
        }
    }
}
