/*
 * The order in onCreate matters. BaseActivity.onCreate runs first and, with the default
 * getLayoutId of 0, sets no content; then the binding's root becomes the content view.
 */
package com.valrodor.base.ui.app;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * BaseActivity whose content is a view binding: subclasses create it in createViewBinding() and
 * reach the views through {@code binding}.
 */
public abstract class BaseViewBindingActivity<T extends ViewBinding> extends BaseActivity {

    protected T binding;

    protected abstract T createViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        setContentView(binding.getRoot());
    }
}
