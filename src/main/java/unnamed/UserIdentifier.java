/*
 * Value type wrapping one identifier string, whose equality and hash use only identifier; the
 * builder argument is not stored.
 */
package unnamed;

public final class UserIdentifier extends lz2.d.f {
    public final String identifier;

    public UserIdentifier(String identifier, UserIdentifierBuilder builder) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object instanceof lz2.d.f) {
            return this.identifier.equals(((UserIdentifier) object).identifier);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        // XOR with 1000003 keeps equal identifiers on equal hashes.
        return 1000003 ^ this.identifier.hashCode();
    }

    @Override
    public String toString() {
        return b20.r(b20.A("User{identifier="), this.identifier, "}");
    }
}
