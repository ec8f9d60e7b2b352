/*
 * State shared across threads: closed and state are volatile, listener is not.
 */
package unnamed;

public class HolderState
{
    public volatile boolean closed;
    public volatile HolderStateValue state;
    public HolderListener listener;
}
