/*
 * Combines KProperty1 and KCallableWithKind, adding no members.
 */
package app.reflect;

public interface KPropertyLike extends KProperty1, KCallableWithKind {}
