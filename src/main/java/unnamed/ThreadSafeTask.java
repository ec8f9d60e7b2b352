/*
 * Abstract vu5 subtype marked @ThreadSafe; it adds no members.
 */
package unnamed;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public abstract class ThreadSafeTask extends vu5 {}
