package com.fenvaro.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a data-binding layout ([getLayoutId]) and a view model of its own: the model
 * (type argument [VM]) is made once per fragment by [createViewModelFactory] in the fragment's own
 * store, so several fragments of one class (e.g. the portfolio's tabs) never share it. Once the
 * model exists [registerReceiverAndObserve] runs (once per fragment: observers are tied to the
 * fragment's lifecycle, so they are called only while its view exists); after the view is made,
 * [setupList] runs.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    /** The binding of the fragment's view; null before onCreateView. */
    @JvmField
    var mDataBinding: B? = null

    lateinit var viewModel: VM

    fun requireViewModel(): VM = viewModel

    /** The view model, for Java callers. */
    fun getListViewModel(): VM = viewModel

    abstract fun getLayoutId(): Int

    abstract fun createViewModelFactory(): ViewModelFactory<VM>

    /** Registers receivers and observes the view model; runs once, when the fragment is created. */
    open fun registerReceiverAndObserve() {
    }

    /** Sets up the views and asks for the first data. */
    open fun setupList() {
    }

    fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> {
        var type = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        // Walks up to BaseFragment's own type arguments.
        while (!(type is ParameterizedType && type.rawType == BaseFragment::class.java)) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        return (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory()).get(viewModelClass())
        registerReceiverAndObserve()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    /** Makes the fragment's view model with its no-argument constructor. */
    open class ViewModelFactory<VM : ViewModel> : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getDeclaredConstructor().newInstance()
    }
}
