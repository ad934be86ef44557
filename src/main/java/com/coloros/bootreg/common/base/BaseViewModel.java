package com.coloros.bootreg.common.base;

import androidx.lifecycle.ViewModel;

/**
 * Empty ViewModel subclass that gives the app's view models a shared base type.
 */
public class BaseViewModel extends ViewModel {
}
