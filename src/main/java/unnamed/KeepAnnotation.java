package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class whose name must survive shrinking.
 */
@Target(ElementType.TYPE)
public @interface KeepAnnotation {
}
