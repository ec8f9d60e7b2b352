/*
 * Abstract BaseComponent subtype marked thread-safe, with an empty abstract nested Builder.
 */
package unnamed;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class AbstractBase extends BaseComponent {

  public abstract static class Builder  {

  }

}
