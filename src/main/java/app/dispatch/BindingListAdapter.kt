package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are the data-binding layout [itemLayoutRes], each bound by [onBind]
 * (binding, item, position). The adapter keeps its own copy of the items it is given.
 */
open class BindingListAdapter<B : ViewDataBinding, T>(
    private val itemLayoutRes: Int,
    private val onBind: (B, T, Int) -> Unit
) : RecyclerView.Adapter<BindingListAdapter.BindingHolder<B>>() {

    @JvmField
    val items: MutableList<T> = ArrayList()

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        val binding: B = DataBindingUtil.inflate(LayoutInflater.from(parent.context), itemLayoutRes, parent, false)
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        bind(holder.binding, items[position], position)
        holder.binding.executePendingBindings()
    }

    /** Binds one row; subclasses add to the caller's binder. */
    open fun bind(binding: B, item: T, position: Int) {
        onBind(binding, item, position)
    }

    /**
     * Replaces the rows with a copy of [list]. With [notifyChange] the rows are marked changed one
     * by one (keeping their views); otherwise the whole list is redrawn.
     */
    fun submitList(list: List<T>?, notifyChange: Boolean) {
        val oldSize = items.size
        items.clear()
        if (list != null) items.addAll(list)
        if (notifyChange && oldSize == items.size) {
            notifyItemRangeChanged(0, items.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun setData(list: List<T>?, notifyChange: Boolean) = submitList(list, notifyChange)
}
