/*
 * fk0 implementation that reports a mutable level, starting at 2, and discards every message
 * passed to a or c.
 */
package unnamed;

public final class LevelHolder implements fk0 {

  public int level = 2;

  @Override
  public final int b() {
    return this.level;
  }

  @Override
  public final void a(String message) {}

  @Override
  public final void c(String message) {}
}
