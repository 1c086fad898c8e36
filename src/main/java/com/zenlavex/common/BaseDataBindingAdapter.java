package com.zenlavex.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * List adapter whose rows are data binding layouts: each row is inflated through DataBindingUtil,
 * and binding an item runs onBeforeBindItem, then convert(binding, item), then the pending
 * bindings, so the row shows the item at once.
 */
public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding>
        extends BaseQuickAdapter<T, BaseBindingViewHolder<B>> {

    public BaseDataBindingAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseDataBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every row of this adapter comes from a data binding layout; false leaves attaching the row
     * to the list.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // The binding stays on the row's root view, where the holder picks it up.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return binding.getRoot();
    }

    @Override
    protected BaseBindingViewHolder<B> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> helper, T item) {
        // The hook runs first, so listeners are in place before the item's values are bound.
        onBeforeBindItem(helper, item);
        convert(helper.getBinding(), item);
        // Without this, bound values would land on the next frame, and a recycled row would
        // briefly show its previous item.
        helper.getBinding().executePendingBindings();
    }

    protected abstract void convert(B binding, T item);

    /**
     * Hook run before each item is bound, for work on the holder such as child click listeners.
     */
    protected void onBeforeBindItem(BaseBindingViewHolder<B> helper, T item) {
    }
}
