/*
 * Maps a reflected Field to a dl6 accessor. The e family is used when b is true; otherwise the f
 * family is used, which also receives c.a(). Within a family, the choice depends on whether the
 * field is used as an instance or static field, on a.F(), and for static fields on d.a().
 */
package unnamed

import java.lang.reflect.Field
import java.lang.reflect.Modifier

class dk6(
    private val a: ak6.a,
    private val b: Boolean,
    c: ck6,
    d: bk6
) : (Field) -> dl6<out Field> {

    private val c: ck6 = c
    private val d: bk6 = d

    override fun invoke(field: Field): dl6<Field> {
        val descriptor = a.H().D()
        val containingDeclaration = descriptor.c()
        // Decides whether the field is accessed on an instance even when it is static.
        var isCompanionInstanceField = false
        // This only applies when e37.s matches the containing declaration. The field is then
        // treated as instance-accessed unless the outer declaration is an interface or matches
        // e37.p, and the descriptor is not a w77 whose O passes a17.d.
        if (e37.s(containingDeclaration)) {
            val outerDeclaration = containingDeclaration.c()
            isCompanionInstanceField = !((e37.w(outerDeclaration, wm6.INTERFACE) || e37.p(outerDeclaration)) &&
                    (descriptor !is w77 || !a17.d(descriptor.O)))
        }

        // Non-static fields, and static fields flagged above, take the instance path; a.F() adds
        // zf5.S0(a) as an extra argument.
        return if (isCompanionInstanceField || !Modifier.isStatic(field.modifiers)) {
            if (b) {
                if (a.F()) {
                    dl6.e.a(field, zf5.S0(a))
                } else {
                    dl6.e.c(field)
                }
            } else {
                if (a.F()) {
                    dl6.f.a(field, c.a(), zf5.S0(a))
                } else {
                    dl6.f.c(field, c.a())
                }
            }
        } else if (d.a()) {
            if (b) {
                if (a.F()) dl6.e.b(field) else dl6.e.d(field)
            } else {
                if (a.F()) dl6.f.b(field, c.a()) else dl6.f.d(field, c.a())
            }
        } else {
            if (b) dl6.e.e_2(field) else dl6.f.e(field, c.a())
        }
    }
}
