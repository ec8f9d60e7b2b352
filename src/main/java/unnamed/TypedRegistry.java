/*
 * Registry typed by its own type: register links a handler for U or any of its supertypes to
 * Class<U> and returns T, so calls can be chained.
 */
package unnamed;

public interface TypedRegistry<T extends TypedRegistry<T>> {
    <U> T register(Class<U> type, TypeHandler<? super U> handler);
}
