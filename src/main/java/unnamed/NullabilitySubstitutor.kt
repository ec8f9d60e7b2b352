/*
 * Extends e97 built from newSubstitution: b() returns the constructor's nullable flag, and each
 * non-null result of e is passed on through zf5.h0.
 */
package unnamed

class NullabilitySubstitutor(
    oldSubstitution: pa7,
    private val nullable: Boolean,
    newSubstitution: pa7
) : e97(newSubstitution) {
    override fun b(): Boolean {
        return nullable
    }

    override fun e(key: r97): ma7? {
        return super.e(key)?.let { projection ->
            zf5.h0(projection, key.X0().b() as? ho6)
        }
    }
}
