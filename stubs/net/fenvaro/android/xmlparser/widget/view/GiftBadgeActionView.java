/*
 * Stand-in for the maker's gift badge (its library is not to be had): a gift icon with a count badge
 * that opens the "more apps" screen.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.gift.GiftBadgeClickListener;

public class GiftBadgeActionView extends FrameLayout {
    public final ImageView giftImage;
    public final TextView badgeView;

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftImage = new ImageView(context);
        addView(giftImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badgeView = new TextView(context);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(new GiftBadgeClickListener(this));
    }

    public void setGiftImage(int resId) {
        giftImage.setImageResource(resId);
    }
}
