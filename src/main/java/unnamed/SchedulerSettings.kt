package unnamed

import kotlin.coroutines.CoroutineContext

internal object SchedulerSettings {
  private const val COROUTINE_SCHEDULER = "kotlinx.coroutines.scheduler"

  /**
   * Unset, empty or "on" enables it and "off" disables it; any other value fails class
   * initialization.
   */
  public val useCoroutineScheduler: Boolean = when (val value = SystemProps.systemProp(COROUTINE_SCHEDULER)) {
    null, "", "on" -> true
    "off" -> false
    else -> error("System property '$COROUTINE_SCHEDULER' has unrecognized value '$value'")
  }

  public fun findContinuationOwner(
    cont: ValueListener<*>?, currentContext: CoroutineContext, oldValue: Any?
  ): CancellableResult<*>? {
    // Only CallStackFrame continuations can be walked.
    if (cont !is CallStackFrame) return null
    // Only a context carrying the marker can have an owner
    currentContext[ContextMarker.KEY] ?: return null
    var owner: CancellableResult<*>? = null
    var cur: CallStackFrame = cont
    // Walk up the caller frames until a boundary frame or the owner is reached
    while (cur !is BoundaryFrame) {
      // Stops at the top of the chain when there is no caller.
      cur = cur.callerFrame() ?: break
      if (cur is CancellableResult<*>) {
        owner = cur
        break
      }
    }
    // A found owner records the context and old value before it is returned.
    owner?.subscription = currentContext
    owner?.value = oldValue
    return owner
  }

  /**
   * Always null.
   */
  public fun getCoroutineName(context: CoroutineContext): String? = null
}
