/*
 * Pairs return info with parameter info; the no-argument constructor gives null return info and an
 * empty parameter list.
 */
package unnamed

class SignatureInfo(
    val returnInfo: ItemMapHolder?,
    val parametersInfo: List<ItemMapHolder>
) {
    constructor() : this(null, emptyList())
}
