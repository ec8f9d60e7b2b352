/*
 * Tallies outcomes: record adds one to trueCount when successful is true and to falseCount
 * otherwise, using counters created by Utils.f0(), while owner is kept as given.
 */
package unnamed;

public final class ActionCounter {

  public interface Factory {
    ActionCounter create();
  }

  public final u06 owner;
  public final jz5 counter = Utils.f0();
  public final jz5 trueCount = Utils.f0();
  public final jz5 falseCount = Utils.f0();

  public ActionCounter(u06 owner) {
    this.owner = owner;
  }

  public void record(boolean successful) {
    if (successful) {
      trueCount.add(1L);
    } else {
      falseCount.add(1L);
    }
  }
}
