package callback

/**
 * Lets the search dialogs of DialogUtil set the search switches of the page that opened them.
 */
interface SwitchCallback {
    fun setGlobalSearchChecked(checked: Boolean)

    fun setPersonalSearchChecked(checked: Boolean)
}
