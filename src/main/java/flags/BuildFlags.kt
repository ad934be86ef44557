package flags

import java.util.Properties

/**
 * The build's flags, in one place. region and product come from the class path resource
 * bootreg.properties, which the build writes from the pom properties bootreg.region and
 * bootreg.product; without the file or a key they are export and phone.
 */
object BuildFlags {
    private const val RESOURCE = "bootreg.properties"
    const val REGION_DOMESTIC = "domestic"
    const val REGION_EXPORT = "export"
    const val PRODUCT_PHONE = "phone"
    const val PRODUCT_TABLET = "tablet"

    private val properties: Properties = Properties().apply {
        BuildFlags::class.java.classLoader?.getResourceAsStream(RESOURCE)?.use { load(it) }
    }

    /** "domestic" or "export". */
    @JvmField
    val region: String = properties.getProperty("region", REGION_EXPORT).trim()

    /** "phone" or "tablet". */
    @JvmField
    val product: String = properties.getProperty("product", PRODUCT_PHONE).trim()

    /** A release build: no debug behaviour. */
    @JvmField
    val DEBUG: Boolean = false

    /** No server decision is configured for this build. */
    @JvmField
    val SERVER_DECISION: Int = 0

    /** Info logging (LogUtil.i) follows the debug flag. */
    val enabled: Boolean = DEBUG
}
