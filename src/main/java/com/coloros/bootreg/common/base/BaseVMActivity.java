/*
 * Activity base pairing a ViewModel with a data-binding layout. onCreate finishes superclass
 * setup, then calls initView, initData and startObserve in that order, so observers attach after
 * views and data exist.
 */
package com.coloros.bootreg.common.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

public abstract class BaseVMActivity<VM extends ViewModel, VDB extends ViewDataBinding> extends BaseActivity<VDB> {
    public abstract VM getMViewModel();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initData();
        startObserve();
    }

    public abstract void startObserve();
}
