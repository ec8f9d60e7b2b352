/*
 * Pairs a Name with a fixed value exposed through ValueHolder.
 */
package unnamed

class ConstantResult(
  name: Name,
  override val value: Any
) : NamedItem2(name), ValueHolder
