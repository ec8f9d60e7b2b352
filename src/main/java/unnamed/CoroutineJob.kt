/*
 * Marker interface that adds no members to the coroutines Job it extends.
 */
package unnamed

import kotlinx.coroutines.Job

public interface CoroutineJob : Job
