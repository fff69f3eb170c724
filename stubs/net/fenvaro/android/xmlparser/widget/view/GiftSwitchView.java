/*
 * Stand-in for the maker's animated gift icon (its library is not to be had): an image view whose
 * animations chain into nextAnimation.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

public class GiftSwitchView extends AppCompatImageView {
    public Animation nextAnimation;

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
