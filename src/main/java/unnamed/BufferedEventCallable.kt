/*
 * Each call returns the connection's event processor wrapped with RxJava's unbounded backpressure
 * buffer.
 */
package unnamed

import java.util.concurrent.Callable

class BufferedEventCallable<V>(val processor: EventProcessorHolder) : Callable<Flowable<*>> {
    override fun call(): Flowable<*> {
        return processor.parent.connection.eventProcessor.onBackpressureBuffer()
    }
}
