/*
 * Receives an array of ViewGroupState values parameterized by one enum.
 */
package unnamed

interface EnumConsumer<T : Enum<T>> {
    fun dispatch(states: Array<out ViewGroupState<T>>)

}
