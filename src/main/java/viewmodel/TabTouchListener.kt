package viewmodel

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** On a tab view: in select mode ([isSelect]) every touch is eaten, so the tab cannot change. */
class TabTouchListener(private val isSelect: Boolean) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = isSelect
}
