/*
 * Extends xf7 and implements if6; the final a() returns null and the final A() returns true.
 */
package unnamed

public open class ti7<T>() : xf7<T>(), if6 {
    /**
     * P never returns normally: after calling oc7.a0 it always throws.
     */
    public override fun P(token: Any?) {
        oc7.a0(token, null)
        // there is no continuation to resume here
        throw NullPointerException()
    }
    public override fun h(value: Any?) {
        ki7.a(zf5.a2(null), oc7.a0(value, null), null, 2)
    }
    public final override fun a(): if6? {
        return null
    }
    public final override fun A(): Boolean {
        return true
    }
}
