package com.zenlavex.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenlavex.R;

/**
 * Activity over a data binding layout: onCreate binds getLayoutId(), gets the view model from
 * getViewModel() and then calls initView().
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public B mViewDataBinding;
    public VM mViewModel;

    /**
     * The binding, its lifecycle owner and the view model all exist before initView runs; without
     * the owner, LiveData in the layout would not update the views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewDataBinding.setLifecycleOwner(this);
        mViewModel = getViewModel();
        initView();
    }

    public abstract int getLayoutId();

    public abstract VM getViewModel();

    public abstract void initView();

    /**
     * The view model of this activity, made on first use and kept across configuration changes.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // NewInstanceFactory calls the no-argument constructor, so a view model that needs
        // arguments fails here.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    /**
     * Makes the toolbar the action bar with the given title and a back arrow that leaves the
     * screen.
     */
    public void initToolbar(Toolbar toolbar, String title) {
        // getSupportActionBar() returns the toolbar only after this call, so the order cannot
        // change.
        setSupportActionBar(toolbar);
        // Set through the action bar, so an empty title is kept instead of the activity label.
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
