package unnamed

import android.location.Location

interface LocationSource {
    fun getLocationPermission(): CompletableTask
    /**
     * Emitted locations may be null, so consumers must handle a missing fix.
     */
    fun getLocationFlow(): ObservableList<Location?>
}
