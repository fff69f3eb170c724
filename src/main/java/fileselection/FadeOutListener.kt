package fileselection

import android.view.View
import android.view.animation.Animation
import com.fenvaro.common.ui.fileselection.FileSelectionActivity

/** The folder panel slides out: at the end it and its mask are hidden, uncovering the list. */
class FadeOutListener(
    private val activity: FileSelectionActivity,
    private val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        activity.dataBinding.folderLayout.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
