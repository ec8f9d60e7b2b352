/*
 * Two no-argument functions over a DataHolder: one builds a new Data around the holder on each
 * call, the other returns computeValue().
 */
package unnamed

class DataFactory(val owner: DataHolder) : Function0<Any> {

    override operator fun invoke(): Any =
        DataHolder.Data<Any?>(owner)
}

class ValueLoader(val owner: DataHolder) : Function0<Any?> {

    override operator fun invoke(): Any? =
        owner.computeValue()
}
