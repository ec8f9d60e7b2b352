/*
 * Declares one contract, extending ItemComparator, for queries and conversions among nodes, edges,
 * extended specs, validation rules, ports, groups and layers. It holds no state of its own.
 * Several names are overloaded by parameter type, so the argument's type alone selects, for
 * example, between edgesOf for a node and edgesOf for a spec.
 */
package unnamed

internal interface GraphOperations : ItemComparator {
    fun isLinked(node: Node): Boolean

    fun degreeOf(node: Node): Int

    fun isLeaf(node: Node): Boolean

    fun isRoot(node: Node): Boolean

    fun isTerminal(node: Node): Boolean

    fun isDetached(node: Node): Boolean

    fun hasParent(node: Node): Boolean

    fun hasEdges(node: Node): Boolean

    fun edgesOf(node: Node): Collection<Edge>

    fun areConnected(a: Node, b: Node): Boolean

    fun joinEdges(edges: List<Edge>): Edge

    fun isBidirectional(edge: Edge): Boolean

    fun isConnected(edge: Edge): Boolean

    fun wrapperOf(spec: ExtendedSpec): TypeWrapper

    fun isWrapped(wrapper: TypeWrapper): Boolean

    fun unwrapEdge(wrapper: TypeWrapper): Edge

    fun updateSpec(spec: ExtendedSpec, isWrapped: Boolean): ExtendedSpec

    fun withOrigin(spec: ExtendedSpec, origin: ConstraintOrigin): ExtendedSpec

    /**
     * The result is nullable, so callers must handle a spec that yields no interceptor.
     */
    fun interceptorOf(spec: ExtendedSpec): RequestInterceptor?

    fun isCacheable(spec: ExtendedSpec): Boolean

    fun isValid(spec: ExtendedSpec): Boolean

    fun isRequired(spec: ExtendedSpec): Boolean

    fun weightOf(edge: Edge): Int

    fun sizeOf(group: Group): Int

    fun groupOf(spec: ExtendedSpec): Group

    fun edgesOf(spec: ExtendedSpec): Collection<Edge>

    fun toSpec(edge: Edge): ExtendedSpec

    fun edgeSpec(edge: Edge): ExtendedSpec

    fun specOf(edge: Edge): ExtendedSpec

    fun ruleOf(edge: Edge): ValidationRule

    fun specOf(rule: ValidationRule): ExtendedSpec

    fun specFromRule(rule: ValidationRule): ExtendedSpec

    /**
     * The result is nullable, so callers must handle a rule that yields no cache.
     */
    fun cacheOf(rule: ValidationRule): ExtendedCache?

    fun portOf(edge: Edge): Port

    /**
     * Overloads portOf(edge) with an extra weight. A third overload takes a group in place of the
     * edge.
     */
    fun portOf(edge: Edge, weight: Int): Port

    fun portOf(group: Group, weight: Int): Port

    fun edgeOf(port: Port): Edge

    fun isOpen(port: Port): Boolean

    /**
     * Overloaded with directionOf(layer); each returns a TransferDirection.
     */
    fun directionOf(port: Port): TransferDirection

    fun nodeOf(edge: Edge): Node

    fun nodeOf(spec: ExtendedSpec): Node

    fun layerOf(node: Node, index: Int): Layer

    fun directionOf(layer: Layer): TransferDirection
}
