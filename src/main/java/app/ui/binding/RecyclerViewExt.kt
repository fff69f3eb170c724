package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils2

/** Gives the list to the RecyclerView's adapter. */
fun RecyclerView.setAdapterData(list: List<*>) = AppUtils2.setAdapterData(this, list)
