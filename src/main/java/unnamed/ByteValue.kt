/*
 * Byte constant typed as the module's builtIns byteType. It prints as source text, so 5 gives
 * "5.toByte()".
 */
package unnamed

class ByteValue(value: Byte) : WrapperBase<Byte>(value) {
  override fun transform(module: mn6): AbstractKotlinType {
    return module.builtIns.byteType
  }

  override fun toString() = value.toInt().toString() + ".toByte()"
}
