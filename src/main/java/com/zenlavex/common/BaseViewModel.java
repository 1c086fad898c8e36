package com.zenlavex.common;

import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models; BaseActivity and BaseFragment get them through a
 * ViewModelProvider, so they keep a no-argument constructor.
 */
public abstract class BaseViewModel extends ViewModel {
}
