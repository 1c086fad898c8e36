package com.zenlavex.common;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder that keeps the binding of its row; getBinding() is null for a row that was not
 * inflated from a data binding layout, such as an ad row.
 */
public class BaseBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

    public final B binding;

    public BaseBindingViewHolder(View view) {
        super(view);
        // Read once when the holder is made; null if the view was not inflated through data
        // binding.
        binding = DataBindingUtil.getBinding(view);
    }

    public B getBinding() {
        return binding;
    }
}
