/*
 * Runnable that places the cursor, makes the edit text focusable and focused, then asks the input
 * method manager to toggle and show the soft keyboard for it.
 */
package keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ShowKeyboardRunnable(private val editText: EditText, private val position: Int, private val context: Context) : Runnable {
    override fun run() {
        // The cursor goes to 0 when there is no text, otherwise to position. EditText throws if
        // position is beyond the text length.
        editText.setSelection(if (editText.text == null) 0 else position)
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        inputMethodManager.showSoftInput(editText, 0)
    }
}
