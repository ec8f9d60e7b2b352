/*
 * A mutable pairing of a state container with an integer position.
 */
package unnamed

interface PositionedState {

    var state: StateContainer<*>
    var position: Int
}
