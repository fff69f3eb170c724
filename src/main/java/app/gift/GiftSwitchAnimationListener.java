/*
 * Animation listener that starts the switch view's nextAnimation on that view whenever an
 * animation ends, and ignores start and repeat events.
 */
package app.gift;

import android.view.animation.Animation;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final  class GiftSwitchAnimationListener implements Animation.AnimationListener {

    public final GiftSwitchView switchView;

   public GiftSwitchAnimationListener(GiftSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // nextAnimation is read when the animation ends, so the view's value at that moment
        // decides what plays next.
        switchView.startAnimation(switchView.nextAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
