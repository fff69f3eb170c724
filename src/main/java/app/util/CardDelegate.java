/*
 * Combines a task helper with card-view helpers. submitTask runs a callable on the shared
 * background pool and returns its task. The card methods read and update the RoundedBackground
 * behind a CardHost, and setRadius always ends by recomputing padding through updatePadding. The
 * singleton also serves as a Gson object constructor that creates LinkedHashSet instances, and as
 * a BiFunction that joins two nodes into a ConcatNode.
 */
package app.util;

import androidx.cardview.widget.CardView$a;

import app.card.CardHost;
import app.card.RoundedBackground;
import app.card.ShadowMetrics;
import app.common.MultiHolder;
import app.func.BiFunction;
import app.taskimpl.CallableRunner;
import app.taskimpl.TaskImpl;
import app.tasks.Task;
import app.tasks.TaskExecutors;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

public class CardDelegate
        implements BiFunction, com.google.gson.internal.ObjectConstructor {

    public static final CardDelegate INSTANCE = new CardDelegate();

    public static Task submitTask(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutors.BACKGROUND.executor;
        MultiHolder completion = new MultiHolder(4);
        try {
            executor.execute(new CallableRunner(completion, callable));
        } catch (Exception e) {
            completion.setException(e);
        }
        return (TaskImpl) completion.value;
    }

    public RoundedBackground getBackground(CardHost card) {
        return
                (RoundedBackground)
                        ((CardView$a) card).a;
    }

    public float getRadius(CardHost card) {
        return getBackground(card).radius;
    }

    public float getShadowSize(CardHost card) {
        return getBackground(card).shadowSize;
    }

    public void setRadius(CardHost card, float radius) {
        RoundedBackground myCardBg = getBackground(card);
        CardView$a delegate = (CardView$a) card;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.a();
        // Bounds are rebuilt and the drawable redrawn only when the radius or either padding
        // setting changed.
        if (radius != myCardBg.radius ||
                myCardBg.useCompatPadding != useCompatPadding ||
                myCardBg.preventCornerOverlap != preventCornerOverlap) {
            myCardBg.radius = radius;
            myCardBg.useCompatPadding = useCompatPadding;
            myCardBg.preventCornerOverlap = preventCornerOverlap;
            myCardBg.updateBounds(null);
            myCardBg.invalidateSelf();
        }
        updatePadding(card);
    }

    public void updatePadding(CardHost card) {
        CardView$a delegate = (CardView$a) card;
        if (!delegate.this$0.getUseCompatPadding())
            delegate.b(0, 0, 0, 0);
        else {
            float radiusSize = getRadius(card);
            float radius = getShadowSize(card);
            // Padding is rounded up to whole pixels, e.g. 3.2 becomes 4, and applied equally to
            // opposite sides; without compat padding it is zero.
            int cA = (int) Math.ceil(ShadowMetrics.horizontalPadding(radiusSize, radius, delegate.a()));
            int cB = (int) Math.ceil(ShadowMetrics.verticalPadding(radiusSize, radius, delegate.a()));
            delegate.b(cA, cB, cA, cB);
        }
    }

    @Override
    public Object construct() {
        // LinkedHashSet keeps elements in insertion order.
        return new LinkedHashSet<>();
    }

    @Override
    public Object apply(Object first, Object second) {
        return new Nodes.ConcatNode<>(
                (Node) first,
                (Node) second);
    }
}
