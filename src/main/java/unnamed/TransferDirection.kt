/*
 * Transfer directions; toString returns the code given with each constant.
 */
package unnamed

enum class TransferDirection(private val presentation: String) {

    IN("in") ,OUT("out") ,INV("")  ;

    override fun toString() = presentation

}
