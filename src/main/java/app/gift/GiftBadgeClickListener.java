/*
 * Click handler that starts GiftWithGameActivity from the badge view's own context, so any click
 * routed to it opens that screen.
 */
package app.gift;

import android.content.Intent;
import android.view.View;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

public final  class GiftBadgeClickListener implements View.OnClickListener {
    public final GiftBadgeActionView giftView;

    public GiftBadgeClickListener(GiftBadgeActionView giftView) {
        this.giftView = giftView;
    }

    @Override
    public final void onClick(View view) {
        // The intent is explicit and carries no extras, so the activity gets no data about the
        // click.
        giftView.getContext().startActivity(new Intent(giftView.getContext(), GiftWithGameActivity.class));
    }
}
