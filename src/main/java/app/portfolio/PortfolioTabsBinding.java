/*
 * Binds the portfolio tabs screen: a toolbar, a tab layout, a select layout with count text and
 * select-all icon, a ViewPager2 and a FrameLayout from google_ad_fl. Its eight slots come from
 * viewsWithIds, with slot 0 as the root ConstraintLayout. After tagging the root with this binding
 * it sets dirty flag 2 and calls i().
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.portfolio_component.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import portfolio.PortfolioViewModel;

public final class PortfolioTabsBinding  extends PortfolioBaseBinding {

    /**
     * For example, google_ad_fl maps to 7, so bindings[7] is cast to FrameLayout and passed first
     * to the base constructor.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tab_layout, 2);
        viewsWithIds.put(R.id.select_layout, 3);
        viewsWithIds.put(R.id.select_count_tv, 4);
        viewsWithIds.put(R.id.select_all_iv, 5);
        viewsWithIds.put(R.id.view_pager2, 6);
        viewsWithIds.put(R.id.google_ad_fl, 7);
    }
    public long dirtyFlags = -1L;

    public PortfolioTabsBinding(View view) {
        this(view, ViewDataBinding.h(null, view, 8, viewsWithIds));
    }

    private PortfolioTabsBinding(View view, Object[] bindings) {
        super(view, (FrameLayout) bindings[7], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4],
                (RelativeLayout) bindings[3], (TabLayout) bindings[2], (MaterialToolbar) bindings[1],
                (ViewPager2) bindings[6]);

        ((ConstraintLayout) bindings[0]).setTag(null);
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

    /**
     * Returns true while any dirty bit is set. Once a() stores 0, it returns false until the flags
     * are set again.
     */
    @Override
    public final boolean e() {
        synchronized (this) {
                if (dirtyFlags != 0L)
                    return true;
        }
        return false;
    }


    /**
     * Id 1 is the only one accepted. A non-null value must be a PortfolioViewModel or the cast
     * throws, and the value is dropped after the check. Other ids return false.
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
                PortfolioViewModel viewModel = (PortfolioViewModel) variable;
            }

        else {
            variableSet = false;
            }
        return variableSet;
    }
}
