/*
 * Binds the portfolio list screen, whose three slots hold the root FrameLayout, the RecyclerView
 * and the emptyLayout ConstraintLayout; the last two go to ListBindingBase. It tags the root with
 * this binding, starts with dirty flag 2 and uses the same lock-guarded flag handling as the other
 * bindings.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.portfolio_component.R;

import portfolio2.PortfolioListViewModel;

public final class PortfolioListBinding  extends ListBindingBase  {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.portfolio_list_view, 1);
        viewsWithIds.put(R.id.empty_layout, 2);
    }
    public long dirtyFlags = -1L;
    /**
     * Kept here because ListBindingBase has no root field; it is slot 0 of bindings.
     */
    public final FrameLayout rootLayout;

    public PortfolioListBinding(View view) {
        this(view, ViewDataBinding.h(null, view, 3, viewsWithIds));
    }

    private PortfolioListBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[2], (RecyclerView) bindings[1]);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

            synchronized (this) {
                dirtyFlags = 0x2L;
            }
        i();
    }


    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
                if (dirtyFlags != 0L)
                    return true;
        }
        return false;
    }


    /**
     * Only variable id 1 is accepted and returns true, while any other id returns false. A value
     * of the wrong type throws ClassCastException, null passes the cast, and the accepted value is
     * not kept.
     */
    @Override
    public final boolean l(int
                                          variableId
                                          , Object variable
    ) {
        boolean variableSet = true;
            if (1
                == variableId) {
                // The cast checks the variable's type.
                PortfolioListViewModel viewModel = (PortfolioListViewModel) variable;
            }

        else {
            variableSet = false;
            }
        return variableSet;
    }
}
