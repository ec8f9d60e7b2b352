/*
 * Status of a load, one of four states: ready, not ready, done or failed.
 */
package unnamed

enum class LoadState2 {
    Ready,
    NotReady,
    Done,
    Failed
}
