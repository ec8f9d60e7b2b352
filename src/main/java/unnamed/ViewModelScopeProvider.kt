/*
 * ScopeProvider extension adding a getter for a nullable ClassDescriptor2 scope.
 */
package unnamed

interface ViewModelScopeProvider : ScopeProvider {

    fun getScope(): ClassDescriptor2?
}
