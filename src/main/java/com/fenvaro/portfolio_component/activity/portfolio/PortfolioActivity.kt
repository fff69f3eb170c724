/*
 * Screen listing saved work in tabs. PortfolioViewModel holds the fragment list, the selection
 * mode and the counts. Each list fragment keeps its own mediaList and pendingList. The fragments
 * and this activity call updateSelection and setSelectionMode to keep the toolbar title, file
 * count, select-all icon, delete menu and tab behaviour in step with the selection. Back leaves
 * selection mode before it finishes the screen. Delete asks for confirmation and then sends a
 * WORK_DELETE broadcast.
 */
package com.fenvaro.portfolio_component.activity.portfolio

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.portfolio_component.R
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment
import com.fenvaro.string4converter2.R as StringR
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils2
import app.save.ActionClickListener as ToolbarClickListener
import app.coroutines.UiCallbackAdapter as ActivityObserver
import app.portfolio.PortfolioBaseBinding
import app.portfolio.PortfolioListBinding
import preference.PreferenceUtils
import utils.AppUtils
import viewmodel.LoadPortfolioTask
import portfolio.PortfolioViewModel
import viewmodel.TabTouchListener

class PortfolioActivity : BaseActivity<PortfolioBaseBinding, PortfolioViewModel>() {

    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun getViewModelConfig(): BaseActivity.ViewModelConfig<PortfolioViewModel> =
        BaseActivity.ViewModelConfig(PortfolioViewModel::class.java)

    /**
     * Stores both counts, then redraws the selection UI. In selection mode the title shows the
     * selected count; otherwise it shows the plain title. The select-all icon is on whenever total
     * equals selected, so 0 of 0 also shows it on, while 3 of 10 shows it off.
     */
    fun updateSelection(total: Int, selected: Int) {
        mViewModel.totalCount = total
        mViewModel.selectedCount = selected
        mDataBinding.toolbar.title = if (mViewModel.isSelectMode) {
            String.format(
                d_2.J(StringR.string.media_converter_sample_reels_select_count),
                selected
            )
        } else {
            d_2.J(StringR.string.media_converter_sample_reels)
        }
        mDataBinding.fileCountTv.text = String.format(
            d_2.J(StringR.string.media_converter_sample_reels_file_count),
            total.toString()
        )
        if (total == selected) {
            mDataBinding.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
        } else {
            mDataBinding.selectAllIv.setImageResource(R.drawable.ic_select_all)
        }
        mDataBinding.selectLayout.visibility =
            if (mViewModel.isSelectMode) View.VISIBLE else View.GONE
    }

    /**
     * The flag is set before invalidateOptionsMenu and updateSelection, because
     * onCreateOptionsMenu and the title both read isSelectMode. Turning selection on also disables
     * swiping between pages.
     */
    fun setSelectionMode(isSelect: Boolean, total: Int, selected: Int) {
        mViewModel.isSelectMode = isSelect
        invalidateOptionsMenu()
        mDataBinding.viewPager.isUserInputEnabled = !isSelect
        updateSelection(total, selected)

        // Remembers the tab that was active when selection began; -1 means selection mode is off.
        mViewModel.selectTabPosition = if (isSelect) mDataBinding.tabLayout.selectedTabPosition else -1

        mDataBinding.tabLayout.getTabAt(mDataBinding.tabLayout.selectedTabPosition)?.customView?.findViewById<AppCompatTextView>(
            R.id.tab_title_tv)?.background =
            if (isSelect) d_2.I(R.drawable.shape_sample_reels_tab_enable) else
                 d_2.I(R.drawable.selector_sample_reels_tab)


        // Treats the TabLayout's first child as the tab strip and gives every tab view a
        // TabTouchListener built with the current selection flag.
        val tabStrip = mDataBinding.tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            tabView.setOnTouchListener(TabTouchListener(isSelect))
        }

    }

    override fun initListener() {
        mDataBinding.selectAllIv.setOnClickListener(clickListener)
        // Results from the view model are delivered on this activity's lifecycle through
        // UiCallbackAdapter with code 6.
        mViewModel.resultLiveData.observe(this,
            ActivityObserver(
                this,
                6
            )
        )
    }

    /**
     * Every fragment held by the view model receives each activity result, whichever fragment
     * started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (f in mViewModel.fragments) {
            f.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * In selection mode, back resets the counts to 0 and clears each fragment's selection instead
     * of closing. Each held fragment must be a PortfolioListFragment, or the cast throws.
     */
    override fun onBackPressed() {
        if (mViewModel.isSelectMode) {
            setSelectionMode(false, 0, 0)
            mViewModel.fragments.forEach {
                val fragment = it as PortfolioListFragment
                fragment.resetSelection()
            }
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_portfolio, menu)
        // The delete item exists in the menu but is shown only while isSelectMode is true.
        val more = menu.findItem(R.id.menu_delete)
        more.isVisible = mViewModel.isSelectMode
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Delete opens a confirmation dialog whose positive button runs DeleteConfirmListener. The
     * superclass result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                val builder = CommonDialog.Builder()
                builder.title =
                    d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete)
                builder.message = d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_content)
                builder.setNegativeButton()
                builder.setPositiveButton(
                    d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete),
                    DeleteConfirmListener(this)
                )
                val commonDialog = builder.build()
                commonDialog.showFromActivity(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.toolbar)
        // Toolbar navigation clicks go to the imported ActionClickListener with code 3.
        mDataBinding.toolbar.setNavigationOnClickListener(ToolbarClickListener(this, 3))
    }

    override fun initData() {
        // Opening this screen resets the stored media_add_new_count to 0.
        PreferenceUtils.putInt("media_add_new_count", 0)

        val viewModel = mViewModel
        // Loading runs on Dispatchers.IO rather than the calling thread.
        d_2.z(viewModel).launch(Dispatchers.IO, block = LoadPortfolioTask(viewModel, null))

        // A selected tab gets the selected text colour and background. An unselected tab gets the
        // night or day variant chosen by the current night mode. Reselecting a tab changes
        // nothing.
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabView = tab!!.customView
                tabView?.let {
                    val tabTv = it.findViewById<TextView>(R.id.tab_title_tv)
                    tabTv.setTextColor(d_2.H(R.color.sample_reels_tab_text_selected))
                    tabTv.background = d_2.I(R.drawable.shape_sample_reels_tab_select)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                tabView?.let {
                    val tabTv = it.findViewById<TextView>(R.id.tab_title_tv)
                    tabTv.setTextColor(
                            d_2.H(
                            if (AppUtils.isNightMode(this@PortfolioActivity)) R.color.sample_reels_tab_text_normal_night else R.color.sample_reels_tab_text_normal
                        )
                    )
                    tabTv.background = if (AppUtils.isNightMode(this@PortfolioActivity)) {
                         d_2.I(R.drawable.shape_sample_reels_tab_normal_night)
                    } else {
                         d_2.I(R.drawable.shape_sample_reels_tab_normal_white)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Called after the load is launched and the tab listener is attached.
        onDataInitialized()
    }

    /**
     * Select-all acts on each fragment only while its hasPendingItems is true. If every media item
     * is already pending, the pending list is cleared; otherwise it is refilled with all items.
     * With 10 items, 10 pending becomes 0, and 3 pending becomes 10. Each fragment then calls
     * updateSelection, so the toolbar ends up showing the last fragment's counts.
     */
    override fun onViewClick(id: Int) {
        when (id) {
            R.id.select_all_iv -> {
                mViewModel.fragments.forEach {
                    val fragment = it as PortfolioListFragment
                    with(fragment.requireViewModel()) {
                        if (hasPendingItems) {
                            // selectionItems refers to the same list object as pendingList, so
                            // clearing or filling it changes the view model's pending list
                            // directly.
                            val selectionItems = pendingList
                            if (mediaList.size == pendingList.size) {
                                selectionItems.clear()
                            } else {
                                selectionItems.clear()
                                selectionItems.addAll(mediaList)
                            }
                            AppUtils2.notifyAdapterChanged((fragment.mDataBinding!! as PortfolioListBinding).portfolioListView, false)
                            (fragment.requireActivity() as PortfolioActivity).updateSelection(fragment.requireViewModel().mediaList.size,
                                fragment.requireViewModel().pendingList.size)
                        }
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_portfolio
    }

    /**
     * Confirming deletion sends a WORK_DELETE broadcast with no extras and then dismisses the
     * dialog. Any deleting is left to whichever receiver handles that action.
     */
    private class DeleteConfirmListener (
        private val activity: PortfolioActivity,
    ) : (CommonDialog) -> Unit {
        override fun invoke(confirmDialog: CommonDialog) {
            val intent = Intent()
            intent.action = "WORK_DELETE"
            activity.sendBroadcast(intent)
            confirmDialog.dismiss()
        }
    }
}
