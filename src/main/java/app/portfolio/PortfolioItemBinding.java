/*
 * Binds a portfolio item layout with a close icon, a cover image, a name text and title/value text
 * pairs for duration, size, format, date and path. The constructor resolves fourteen slots through
 * viewsWithIds and passes them to the base class. It then tags the root view with this binding and
 * sets the dirty flag to 1 before calling i(). After that, e() reports whether the flag is nonzero
 * and a() clears it.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.portfolio_component.R;

public final class PortfolioItemBinding  extends PortfolioItemBaseBinding  {

    /**
     * Values are slot indexes into the bindings array, not on-screen order. For example, size_tv
     * maps to 7 and is passed last to the base constructor as a plain TextView.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.close_iv, 1);
        viewsWithIds.put(R.id.cover_iv, 2);
        viewsWithIds.put(R.id.name_tv, 3);
        viewsWithIds.put(R.id.duration_title_tv, 4);
        viewsWithIds.put(R.id.duration_tv, 5);
        viewsWithIds.put(R.id.size_title_tv, 6);
        viewsWithIds.put(R.id.size_tv, 7);
        viewsWithIds.put(R.id.format_title_tv, 8);
        viewsWithIds.put(R.id.format_tv, 9);
        viewsWithIds.put(R.id.date_title_tv, 10);
        viewsWithIds.put(R.id.date_tv, 11);
        viewsWithIds.put(R.id.path_title_tv, 12);
        viewsWithIds.put(R.id.path_tv, 13);
    }
    public long dirtyFlags = -1L;

    public PortfolioItemBinding(View view) {
        this(view, ViewDataBinding.h(null, view, 14, viewsWithIds));
    }

    private PortfolioItemBinding(View view, Object[] bindings) {
        // The base constructor takes its views in a different order from the slot numbers. Adding
        // a view therefore means updating both the map and this argument list with matching
        // indexes and casts.
        super(view, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (LinearLayoutCompat) bindings[0], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13],
                (TextView) bindings[6], (TextView) bindings[7]);

        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

            synchronized (this) {
                dirtyFlags = 0x1L;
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


    @Override
    public final boolean l(int
                                          variableId
                                          , Object variable
    ) {
        boolean variableSet = true;
        return variableSet;
    }
}
