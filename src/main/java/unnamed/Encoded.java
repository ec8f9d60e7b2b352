package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter annotation that tells through {@link #encoded()} whether the
 * value is already encoded.
 */
@Documented @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface Encoded {
  /**
   * Defaults to false, so a parameter without an explicit value counts as not yet encoded.
   */
  boolean encoded() default false;
}
