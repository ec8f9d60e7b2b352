/*
 * Exposes one mutable, nullable Joda DateTime that implementers store.
 */
package unnamed

import org.joda.time.DateTime

interface DateTimeProvider {
    var dateTime: DateTime?
}
