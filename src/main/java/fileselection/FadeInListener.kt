package fileselection

import android.view.View
import android.view.animation.Animation
import com.fenvaro.common.ui.fileselection.FileSelectionActivity

/** The folder panel slides in: it is shown (with its mask) from the start of the animation. */
class FadeInListener(
    private val activity: FileSelectionActivity,
    private val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        activity.dataBinding.folderLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        activity.dataBinding.folderLayout.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
