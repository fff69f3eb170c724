/*
 * A RecyclerView that swaps its own visibility with a separate empty view according to the
 * adapter's item count. setAdapter moves one shared observer from the old adapter to the new one,
 * and every change event the observer receives rechecks the count. setEmptyView inflates a layout,
 * adds it to the root view and runs the same check, so the empty view and the adapter may be set
 * in either order.
 */
package com.fenvaro.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CzbRecyclerView extends RecyclerView {

    /**
     * Null until setEmptyView runs; while it is null, the observer changes no visibility.
     */
    public View emptyView;
    public CzbRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public CzbRecyclerView(@NonNull Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors pass null attributes and a zero default style here.
     */
    public CzbRecyclerView(@NonNull Context context,  AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);

    }

    //添加内部类，用来监听数据集的变化
    public AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {

            // With no adapter or no empty view, both views are left as they are. For example, an
            // adapter with 0 items shows the empty view and hides the list; after one insert the
            // count is 1 and the two views swap back.
            if (null != emptyView && null != getAdapter()) {
                // 如果没有数据 显示emptyView
                if (getAdapter().getItemCount() == 0) {
                    // 数据为空显示emptyView ,隐藏列表

                    emptyView.setVisibility(View.VISIBLE);
                    CzbRecyclerView.this.setVisibility(View.GONE);

                } else {
                    // 有数据使emptyView隐藏 显示列表
                    emptyView.setVisibility(View.GONE);
                    CzbRecyclerView.this.setVisibility(View.VISIBLE);

                }
            }
        }

        // Every range event ignores its positions and counts and rechecks the whole list through
        // a().
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            a();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            a();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            a();

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            a();

        }

        @Override
        public void onItemRangeMoved(int positionStart, int itemCount, int movedCount) {
            a();

        }

        /** Re-checks the item count: shows the empty view for an empty list. */
        public void a() {
            onChanged();
        }
    };

    //当改变适配器的时候，将监听从旧的适配器移到新的适配器上
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // 获取旧的适配器 ，注销监听变化
        Adapter oldAdapter = getAdapter();
        // Unregistering the shared observer stops a replaced adapter's changes from toggling the
        // views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        // 赋值新集添加监听变化
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        //判断是否有数据 如果有数据影藏虚拟控件
        adapterDataObserver.onChanged();
    }

    /**
     * 设置emptyView
     *
     * @param layoutId 虚拟控件 要显示的layout
     */
    public void setEmptyView(@LayoutRes int layoutId) {
        // 将获取到的layout转换成view
        if (emptyView != null && emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        // Any earlier empty view was detached above, so only one stays in the root. The layout is
        // inflated with no parent and then added to the root view, which must be a ViewGroup or
        // the cast throws ClassCastException.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // 将view添加到根布局中
        ((ViewGroup) getRootView()).addView(emptyView);
        // The new view shows only if the adapter set before it has no items.
        adapterDataObserver.onChanged();
    }


}
