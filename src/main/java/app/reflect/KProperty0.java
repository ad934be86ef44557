/*
 * Receiverless property whose get() returns the value, also usable as Function0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface KProperty0 extends KCallableWithKind, Function0 {

    Object get();
}
