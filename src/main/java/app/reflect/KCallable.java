/*
 * Describes a callable member: call it with arguments or an argument map, and read its name,
 * parameters, types, visibility and modifiers.
 */
package app.reflect;

import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {

    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    Visibility getVisibility();
    
    boolean isAbstract();
    
    boolean isFinal();
    
    boolean isOpen();
}
