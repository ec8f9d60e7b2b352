/*
 * Immutable width and height pair. Equality and hash use both values in order, and toString gives
 * a form such as 1920x1080.
 */
package unnamed;

public class Size implements Comparable{
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Object other) {
        // Orders by both sides: -1 when this is larger on both the long and the short side, 1 when
        // smaller on both, else 0. Examples: 1920x1080 against 1280x720 gives -1, 1920x720 against
        // 1280x1080 gives 0, and 1080x1920 against 1920x1080 gives 0 though equals is false. An
        // argument that is not a Size throws ClassCastException.
        if( Math.max(width, height) > Math.max(((Size)other).width, ((Size)other).height)
                && Math.min(width, height) > Math.min(((Size)other).width, ((Size)other).height) ) {
            return -1;
        }
        if( Math.max(width, height) < Math.max(((Size)other).width, ((Size)other).height)
                && Math.min(width, height) < Math.min(((Size)other).width, ((Size)other).height) ) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
        {
            return true;
        }
        if(other == null || Size.class != other.getClass())
        {
            return false;
        }
        Size size = (Size) other;
        if(width != size.width) return false;
        if(height != size.height) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal sizes have equal width and height, so their hashes are the same.
        return 31*width + height;
    }

    @Override
    public String toString() {
        return width+"x"+height;
    }



}
