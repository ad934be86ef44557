/*
 * Adds a label, a full name and an instance test.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface KNamed extends KTypeOwner, KAnnotatedElement {

    String getLabel();

    String getFullName();

    boolean isInstanceOf(Object param);
}
