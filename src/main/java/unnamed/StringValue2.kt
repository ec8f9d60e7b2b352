/*
 * String constant wrapper whose text form is the value in double quotes, unescaped.
 */
package unnamed

class StringValue2(value: String) : ValueWrapper<String>(value) {

  override fun transform(module: mn6): AbstractKotlinType {
    return module.v().w()
  }

  override fun toString(): String {
    return StringBuilder().append('"').append(value).append('"').toString()
  }
}
