/*
 * Keeps a list-backed last-in-first-out stack whose top is the list's last element. Each entry is
 * a map with a single key, from a suspend-point name to an intent.
 */
package com.coloros.bootreg.common.utils

import android.content.Intent

class WizardStack {

    /**
     * push and setTop each build a one-entry map, which callers rely on when they use keys.first()
     * or values.first().
     */
    private val _stack: MutableList<Map<String, Intent>> = mutableListOf()

    override fun hashCode(): Int {
        return _stack.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is WizardStack) return false
        return _stack == other.stack
    }

    override fun toString(): String {
        return _stack.toString()
    }

    val size: Int
        get() = _stack.size

    /**
     * Returns the backing list itself, typed as read-only, so it reflects later pushes and pops.
     */
    val stack: List<Map<String, Intent>>
        get() = _stack

    fun isEmpty(): Boolean = _stack.isEmpty()

    fun peek(): Map<String, Intent>? {
        return if (_stack.isNotEmpty()) {
            _stack[_stack.size - 1]
        } else {
            LogUtil.w(TAG,
                "peek, cannot get current action on empty stack"
            )
            null
        }
    }

    /**
     * On an empty stack the index is -1, and removeAt throws IndexOutOfBoundsException.
     */
    fun pop(): Map<String, Intent> {
        return _stack.removeAt(_stack.size - 1)
    }

    fun push(key: String, value: Intent) {
        _stack.add(mapOf(key to value))
    }

    /**
     * Replaces the top entry in place. Unlike peek, it throws on an empty stack.
     */
    fun setTop(key: String, value: Intent) {
        if (_stack.isEmpty()) {
            throw IllegalStateException(
                "setTop, cannot replace current action on empty _stack")
        }
        _stack[_stack.size - 1] = mapOf(key to value)
    }

    companion object {
        private const val TAG = "WizardStack"
    }
}
