package app.reflect;

import app.functions.KPropertyBase;

/**
 * Property read through get with one argument; Getter is the matching accessor function.
 */
public interface KProperty1 extends KCallableWithKind, KPropertyBase {

    public interface Getter extends KFunctionDescriptor, KPropertyBase {}

    Object get(Object param);

    Getter getGetter();
}
