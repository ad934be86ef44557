package app.reflect;

import app.functions.Callback2;

/**
 * Read-only property whose get takes no argument, unlike KProperty1.get.
 */
public interface KProperty0 extends KCallableWithKind, Callback2 {

    Object get();
}
