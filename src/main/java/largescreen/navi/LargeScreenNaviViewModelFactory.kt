/*
 * Builds LargeScreenNaviViewModel instances for a ViewModelProvider, handing each one the
 * repository given to the factory. A request for any class that LargeScreenNaviViewModel cannot be
 * assigned to throws IllegalArgumentException.
 */
package largescreen.navi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.coloros.bootreg.common.model.LargeScreenNaviDataSource

/**
 * factory method to create LargeScreenNaviViewModel
 * inject [LargeScreenNaviDataSource] to LargeScreenNaviViewModel
 */
class LargeScreenNaviViewModelFactory(private val repository: LargeScreenNaviDataSource) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LargeScreenNaviViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LargeScreenNaviViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
