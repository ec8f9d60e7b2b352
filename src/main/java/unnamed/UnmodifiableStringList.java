/*
 * Read-only view over a LazyStringList. Reads such as size, get, elementAt and iteration go
 * straight to the wrapped list on every call, so later changes made through the delegate show
 * through. Mutation is refused: appendAll, the iterators' remove, set and add, and AbstractList's
 * default add, set and remove(int) all throw UnsupportedOperationException. Both iterator kinds
 * wrap the delegate's own iterators rather than AbstractList's index-based ones.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

public class UnmodifiableStringList extends AbstractList<String> implements LazyStringList, RandomAccess {
    public final LazyStringList delegate;

    public UnmodifiableStringList(LazyStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public String get(int index) {
        // Casts the delegate's element to String, so a non-String element there fails with
        // ClassCastException.
        return (String) this.delegate.get(index);
    }

    @Override
    public void appendAll(ByteSequence value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> iterator() {
        // The named local class reaches the outer delegate through UnmodifiableStringList.this,
        // because its own field of the same name shadows it.
        class StringIterator implements Iterator<String> {
            public Iterator<String> delegate = UnmodifiableStringList.this.delegate.iterator();

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        }
        return new StringIterator();
    }

    @Override
    public java.util.List<?> asJavaList() {
        return this.delegate.asJavaList();
    }

    /**
     * AbstractList.listIterator() calls this with index 0, so both overloads go through the
     * read-only wrapper.
     */
    @Override
    public ListIterator<String> listIterator(int index) {
        return new ListIterator<String>() {
            // The index is handed to the delegate once, at creation, and range checks are left to
            // the delegate's listIterator.
            public ListIterator<String> delegate = UnmodifiableStringList.this.delegate.listIterator(index);

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public String next() {
                return this.delegate.next();
            }

            @Override
            public boolean hasPrevious() {
                return this.delegate.hasPrevious();
            }

            @Override
            public String previous() {
                return this.delegate.previous();
            }

            @Override
            public int nextIndex() {
                return this.delegate.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.delegate.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void add(String s) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public Object elementAt(int listIndex) {
        return this.delegate.elementAt(listIndex);
    }

    @Override
    public LazyStringList view() {
        // This object is already read-only, so it returns itself rather than wrapping again.
        return this;
    }
}
