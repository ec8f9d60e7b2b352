/*
 * Runnable that calls service.a.e() and then service.a.p with the stored app metadata, in that
 * order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzq;

public final class UploadTask implements Runnable {
    public final zzq appMetadata;
    public final vz1 service;

    public UploadTask(vz1 service, zzq appMetadata) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        service.a.e();
        service.a.p(appMetadata);
    }
}
