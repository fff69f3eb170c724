/*
 * RecyclerView decoration that reserves spacing pixels below each item and fills that gap with a
 * solid colour. The result is horizontal bars inset by the list's left and right padding.
 */
package app.gift2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Paint dividerPaint;
    public int spacing;

    public DividerDecoration(int spacing, int color) {
        this.spacing = spacing;
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(color);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Only the bottom inset is overwritten, so every item, the last one included, gets a gap
        // of spacing pixels.
        rect.bottom = this.spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        int paddingLeft = recyclerView.getPaddingLeft();
        int paddingRight = recyclerView.getPaddingRight();
        // The loop stops one short of the child count, so no bar is drawn under the last attached
        // child. For example, spacing 4 and a child bottom of 100 give a bar from y 100 to y 104.
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = recyclerView.getChildAt(i);
            canvas.drawRect(paddingLeft, childAt.getBottom(), recyclerView.getWidth() - paddingRight, childAt.getBottom() + this.spacing, this.dividerPaint);
        }
    }
}
