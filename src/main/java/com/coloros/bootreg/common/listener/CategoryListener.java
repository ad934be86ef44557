/*
 * Marker listener type that adds nothing beyond the inherited onChanged callback.
 */
package com.coloros.bootreg.common.listener;

public interface CategoryListener extends BaseListener {
}
