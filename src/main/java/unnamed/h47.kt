/*
 * Holds a Float value, and its toString prints a_5 as a float followed by .toFloat().
 */
package unnamed

class h47(value: Float) : b47<Float>(value) {
  override fun a(module: mn6): r97 {
    return module.v().u(pl6.FLOAT)
  }

  override fun toString() = "${a_5.toFloat()}.toFloat()"
}
