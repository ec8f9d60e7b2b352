/*
 * Wraps a tz5 deframer so that the calls that drive it (b, g, o and close) are queued as
 * RunnableFrameSource tasks on a q06 executor built from the given listener, not run on the
 * calling thread. Each source runs its task the first time next() is called and afterwards hands
 * out whatever the shared ex5 queue c holds. A Throwable from b or o is posted as an ex5.c through
 * errorHandler.a and then closes the delegate. e and i change the delegate directly on the calling
 * thread.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

/**
 * Runs deframer operations through the listener's executor and reports failures to the listener.
 */
public class FrameSenderWrapper implements xx5 {

    public final tz5.b executor;
    public final ex5 errorHandler;
    public final tz5 delegate;

    public FrameSenderWrapper(tz5.b executor, Options options, tz5 delegate) {
        fm2.k(executor, "listener");
        q06 listener = new q06(executor);
        this.executor = listener;
        this.errorHandler = new ex5(listener, options);
        // The delegate gets the same ex5 whose queue c the frame sources poll, so its output
        // reaches the executor through next().
        delegate.a = errorHandler;
        this.delegate = delegate;
    }

    public class CloseableFrameSource extends RunnableFrameSource implements Closeable {
        /**
         * For o this is message.close(), so closing the source releases the message whether or not
         * delegate.o took it.
         */
        public final Closeable closeable;

        public CloseableFrameSource(Runnable runnable, Closeable closeable) {
            super(runnable);
            this.closeable = closeable;
        }

        @Override
        public void close() throws IOException {
            closeable.close();
        }
    }

    public class RunnableFrameSource implements t06.a {
        /**
         * Set after the first run so that later next() calls only drain the queue.
         */
        public boolean ran;
        public final Runnable runnable;

        public RunnableFrameSource(Runnable runnable) {
            this.ran = false;
            this.runnable = runnable;
        }

        @Override
        @Nullable
        public InputStream next() {
            // The task runs once; afterwards only queued messages are handed out
            if (!ran) {
                runnable.run();
                ran = true;
            }
            return errorHandler.c.poll();
        }
    }

    public interface Options extends ex5.d {
    }

    @Override
    public void b(final int numMessages) {
        executor.a(new RunnableFrameSource(new Runnable() {
            @Override
            public void run() {
                // A request that arrives after the delegate has closed is dropped.
                if (delegate.isClosed()) {
                    return;
                }

                try {
                    delegate.b(numMessages);
                } catch (Throwable t) {
                    // The failure is reported before the delegate is closed, so later b tasks see
                    // isClosed and return at once.
                    errorHandler.a.e(new ex5.c(errorHandler, t));
                    delegate.close();
                }
            }
        }));
    }

    @Override
    public void close() {
        // Set at once on the calling thread, before the queued close task reaches the delegate.
        delegate.s = true;
        executor.a(new RunnableFrameSource(new Runnable() {
            @Override
            public void run() {
                delegate.close();
            }
        }));
    }

    @Override
    public void e(int numBits) {
        // Stored straight into the delegate without going through the executor.
        delegate.b_3 = numBits;
    }

    @Override
    public void g() {
        executor.a(new RunnableFrameSource(new Runnable() {
            @Override
            public void run() {
                delegate.g();
            }
        }));
    }

    @Override
    public void i(lv5 compressor) {
        delegate.i(compressor);
    }

    @Override
    public void o(final c06 message) {
        executor.a(new CloseableFrameSource(new Runnable() {
            @Override
            public void run() {
                try {
                    delegate.o(message);
                } catch (Throwable t) {
                    errorHandler.a.e(new ex5.c(errorHandler, t));
                    delegate.close();
                }
            }
        }, new Closeable() {
            @Override
            public void close() {
                message.close();
            }
        }));
    }
}
