/*
 * Four inheritance modes; the empty companion object allows companion extension functions.
 */
package unnamed

public enum class InheritanceMode {
  FINAL, SEALED, OPEN, ABSTRACT;

  public companion object
}
