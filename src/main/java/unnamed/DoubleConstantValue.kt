package unnamed

internal class DoubleConstantValue internal constructor(value: Double) : ValueWrapper<Double>(value) {

    override fun transform(module: mn6): r97 = module.v().u(pl6.DOUBLE)

    override fun toString() = "$value.toDouble()"
}
