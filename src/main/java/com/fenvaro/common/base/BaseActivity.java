package com.fenvaro.common.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen with a view model: the model of {@link #getViewModelConfig()} is made (or kept across a
 * recreation) before the views are set up, and observed in {@link #initObserver()}.
 */
public abstract class BaseActivity<T extends ViewDataBinding, VM extends ViewModel> extends BaseAppCompatActivity<T> {

    protected VM mViewModel;

    public VM getViewModel() {
        return mViewModel;
    }

    public abstract ViewModelConfig<VM> getViewModelConfig();

    @Override
    protected void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(getViewModelConfig().viewModelClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObserver();
    }

    protected void initObserver() {
    }

    /** Which view model a screen uses. */
    public static class ViewModelConfig<VM extends ViewModel> {
        public final Class<VM> viewModelClass;

        public ViewModelConfig(Class<VM> viewModelClass) {
            this.viewModelClass = viewModelClass;
        }
    }
}
