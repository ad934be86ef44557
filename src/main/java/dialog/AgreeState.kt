package dialog

/**
 * Whether the user has agreed on the recommended settings page. It lives as long as the process,
 * so a page recreated later still sees an agreement given to an earlier instance.
 */
object AgreeState {
    @Volatile
    private var agreed = false

    @JvmStatic
    fun isAgreed(): Boolean = agreed

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        this.agreed = agreed
    }
}
