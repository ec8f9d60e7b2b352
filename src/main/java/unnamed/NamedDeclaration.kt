/*
 * Interface extending vw6 that adds a read-only name of type e17.
 */
package unnamed

interface NamedDeclaration : vw6 {
    public val name: e17
}
