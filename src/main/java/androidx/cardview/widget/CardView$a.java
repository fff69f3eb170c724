package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import app.card.CardHost;

/**
 * The card's delegate (CardView's CardViewDelegate) under its minified name: a is the card
 * background, a() tells whether corners must not overlap the content, b(...) sets the shadow padding.
 */
public class CardView$a implements CardHost {
    public final CardView this$0;
    public Drawable a;

    public CardView$a(CardView card) {
        this.this$0 = card;
    }

    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    public void b(int left, int top, int right, int bottom) {
        this$0.setContentPadding(left, top, right, bottom);
    }
}
