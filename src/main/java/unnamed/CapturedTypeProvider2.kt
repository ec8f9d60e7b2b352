/*
 * Lazily supplies a type by delegating each invocation to the owner's b().
 */
package unnamed

class CapturedTypeProvider2(private val owner: ma7) : () -> AbstractKotlinType {

  override fun invoke(): AbstractKotlinType {
    return owner.b()
  }
}
