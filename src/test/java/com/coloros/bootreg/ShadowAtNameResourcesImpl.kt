package com.coloros.bootreg

import android.content.res.ResourcesImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowArscResourcesImpl
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's port of the resource table keeps a name's leading '@' ("@string/x" finds
 * nothing), where the framework's AssetManager2 skips it; the statement assets name their strings
 * that way.
 */
@Implements(value = ResourcesImpl::class, isInAndroidSdk = false)
class ShadowAtNameResourcesImpl : ShadowArscResourcesImpl() {
    @RealObject
    private lateinit var impl: ResourcesImpl

    @Implementation
    protected fun getIdentifier(name: String, defType: String?, defPackage: String?): Int =
        reflector(ResourcesImplReflector::class.java, impl).getIdentifier(name.removePrefix("@"), defType, defPackage)

    @ForType(ResourcesImpl::class)
    interface ResourcesImplReflector {
        @Direct
        fun getIdentifier(name: String, defType: String?, defPackage: String?): Int
    }
}
