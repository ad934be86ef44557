/*
 * Property read from one receiver, with a getter that is itself a one-argument function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface KProperty1 extends KCallableWithKind, Function1 {

    public interface Getter extends KFunctionDescriptor, Function1 {}

    Object get(Object param);

    Getter getGetter();
}
