/*
 * Exposes a class descriptor plus history and balance state functions.
 */
package unnamed

interface ViewStateSource : DescriptorBase {
    fun getHistoryState(): VersionTolerantFunction
    fun getDescriptor(): ClassDescriptor2
    fun getBalanceState(): VersionTolerantFunction
}
