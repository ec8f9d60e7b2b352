/*
 * Three-valued policy whose constants carry no data or behaviour of their own.
 */
package unnamed

enum class ParameterNameRenderingPolicy {
	ALL, ONLY_NON_SYNTHESIZED, NONE
}
