/*
 * Base class for dialogs that place a subclass layout inside a shared frame with a title, positive
 * and negative buttons and another view. onCreateDialog inflates the frame and inflates the layout
 * from getLayoutId into the frame's container. It then sizes and styles the window from getGravity
 * and getDialogBackground, and passes the child binding to onBindChildView. The content is built
 * only when the arguments carry the rebuild flag set by the one-argument constructor; the flag is
 * cleared on use, and without it the dialog is dismissed and returned empty. The setter helpers
 * use the inflated bindings, so they work only after onCreateDialog has built them.
 */
package com.fenvaro.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.DialogBindingBase
import com.fenvaro.common.R
import com.google.android.play.core.appupdate.d_2

/**
 * 弹窗
 */
abstract class BaseDialogFragment : DialogFragment {

    /**
     * Assigned on every onCreateDialog call, including the call that dismisses at once.
     */
    lateinit var mDialog: AppCompatDialog
    /**
     * Assigned only on the path that builds content, so setTitle and the other helpers throw
     * UninitializedPropertyAccessException if called before that or after the dismiss path.
     */
    lateinit var mRootViewBinding: DialogBindingBase
    /**
     * Inflated into the frame's containerFl and handed to onBindChildView.
     */
    lateinit var mChildViewBinding: ViewDataBinding

    constructor() : super()

    /**
     * Writes the rebuild flag as true into fresh arguments; onCreateDialog dismisses without it,
     * so a dialog made with the no-argument constructor closes at once.
     */
    constructor(rebuildState: Boolean) : super() {
        val bundle = Bundle()
        bundle.putBoolean("key_rebuild_state", true)
        arguments = bundle
    }

    fun setTitle(title: String?) {
        mRootViewBinding.titleTv.text = title
    }

    fun setPositiveVisible(visible: Boolean) {
        mRootViewBinding.positiveTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNegativeVisible(visible: Boolean) {
        mRootViewBinding.negativeTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideTitle() {
        mRootViewBinding.titleTv.visibility = View.GONE
    }

    fun hideView() {
        mRootViewBinding.view.visibility = View.GONE
    }

    fun hideTitleAndButtons() {
        mRootViewBinding.apply {
            hideView()
            titleTv.visibility = View.GONE
            negativeTv.visibility = View.GONE
            positiveTv.visibility = View.GONE
        }
    }

    fun setPositiveClickListener(listener: (() -> Unit)?) {
        mRootViewBinding.positiveTv.setOnClickListener { listener?.invoke() }
    }

    fun setPositiveTextColor(color: Int){
        mRootViewBinding.positiveTv.setTextColor(color)
    }

    fun setNegativeClickListener(listener: (() -> Unit)?) {
        mRootViewBinding.negativeTv.setOnClickListener { listener?.invoke() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 创建dialog对象
        mDialog = AppCompatDialog(requireContext(), theme)
        val bundle = arguments
        // 参数中没有重建标记（或标记已被消费）时，直接关闭弹窗
        val key = "key_rebuild_state"
        // Example: the first call reads true, writes false and builds the dialog; a later call
        // with the same arguments, or an instance with no arguments, reads false and takes the
        // dismiss branch.
        val isRebuild =
            if (bundle != null && bundle.getBoolean("key_rebuild_state", false)) {
                bundle.putBoolean(key, false)
                false
            } else {
                true
            }
        if (isRebuild) {
            dismiss()
            // Returns the bare dialog with no content, and the bindings stay uninitialized.
            return mDialog
        }

        val layoutInflater = LayoutInflater.from(context)
        mRootViewBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_base, null, false)
        // attachToParent is true, so the child root is added straight into containerFl.
        mChildViewBinding = DataBindingUtil.inflate(
            layoutInflater,
            getLayoutId(), mRootViewBinding.containerFl, true
        )

        val window: Window? = mDialog.window
        if (null != window) {
            // Zeroing the side padding along with a MATCH_PARENT width lets the dialog span the
            // whole screen width.
            window.decorView.setPadding(0, window.decorView.paddingTop, 0, window.decorView.paddingBottom)
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setGravity(getGravity())
            // Bottom dialogs use BottomDialogStyle animations and a transparent window, and
            // getDialogBackground is not consulted.
            if (getGravity() == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.BottomDialogStyle)
                window.setBackgroundDrawable(ColorDrawable())
            } else {
                // A null background also clears the frame's own background, leaving no backdrop.
                if (getDialogBackground() == null) {
                    mRootViewBinding.rootLayout.background = null
                    window.setBackgroundDrawable(ColorDrawable())
                } else {
                    window.setBackgroundDrawable(getDialogBackground())
                }
            }
        }
        mDialog.setContentView(mRootViewBinding.root)
        mDialog.setCanceledOnTouchOutside(true)
        // Together with the line above, this lets both an outside tap and the back key cancel the
        // dialog.
        setCancelable(true)

        // Called last, so the subclass sees the attached layout and can use the setters.
        onBindChildView(mChildViewBinding)
        return mDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    // 弹窗显示
    fun showFromActivity(activity: AppCompatActivity) {
        // The simple class name is used as the tag, so all instances of one subclass share a tag.
        show(activity.supportFragmentManager, this::class.simpleName)
    }
    // 弹窗显示
    fun showFromFragment(fragment: Fragment) {
        // Uses the child manager, so the dialog is tied to the host fragment's lifecycle.
        super.show(fragment.childFragmentManager, this::class.simpleName)
    }
    // 获取布局ID
    abstract fun getLayoutId(): Int
    // 位置
    abstract fun getGravity(): Int
    // 绑定子布局视图
    abstract fun onBindChildView(childBinding: ViewDataBinding)

    /**
     * Only consulted for non-bottom gravity; returning null gives a transparent window.
     */
    open fun getDialogBackground(): Drawable? {
        return d_2.I(R.drawable.shape_dialog_normal_bg)
    }

    companion object {
        const val NONE = 0
    }
}
