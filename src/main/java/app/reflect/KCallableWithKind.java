/*
 * Marker interface with no members that the property interfaces extend.
 */
package app.reflect;

public interface KCallableWithKind extends KCallable {}
