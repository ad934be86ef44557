/*
 * Adds function modifiers: external, infix, inline, operator and suspend.
 */
package app.reflect;

import kotlin.Function;

public interface KFunctionDescriptor extends KCallable, Function {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
