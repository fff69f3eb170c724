package app.portfolio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding base of activity_portfolio (the portfolio screen): toolbar, tabs, the select bar (count
 * text and select-all icon), the pager of lists and the ad container.
 */
public abstract class PortfolioBaseBinding extends ViewDataBinding {
    public final FrameLayout googleAdFl;
    public final AppCompatImageView selectAllIv;
    /** select_count_tv: the number of works in select mode. */
    public final AppCompatTextView fileCountTv;
    public final RelativeLayout selectLayout;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    /** view_pager2: one page per tab. */
    public final ViewPager2 viewPager;

    public PortfolioBaseBinding(View root, FrameLayout googleAdFl, AppCompatImageView selectAllIv,
            AppCompatTextView fileCountTv, RelativeLayout selectLayout, TabLayout tabLayout,
            MaterialToolbar toolbar, ViewPager2 viewPager) {
        super(null, root, 0);
        this.googleAdFl = googleAdFl;
        this.selectAllIv = selectAllIv;
        this.fileCountTv = fileCountTv;
        this.selectLayout = selectLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
