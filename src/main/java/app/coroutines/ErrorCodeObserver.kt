package app.coroutines

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dispatch.AppContext
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

/** The error code of a failed save: logged and told to the user. */
object ErrorCodeObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        Log.w("SaveActivity", "save failed, error code $value")
        Toast.makeText(AppContext.context, d_2.J(R.string.media_converter_saving_failure) + " ($value)", Toast.LENGTH_SHORT).show()
    }
}
