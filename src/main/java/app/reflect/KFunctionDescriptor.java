package app.reflect;

import app.core.Documented;

/**
 * Adds modifier flags to a callable; implementations must also satisfy Documented.
 */
public interface KFunctionDescriptor extends KCallable, Documented {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
