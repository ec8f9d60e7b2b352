// Stand-in for androidx.work.RxWorker (work-rxjava2, not served): a worker whose work is an RxJava Single,
// subscribed on the worker's background executor when WorkManager starts it.
package androidx.work;

import android.content.Context;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        createWork()
            .subscribeOn(Schedulers.from(getBackgroundExecutor()))
            .subscribe(future::set, future::setException);
        return future;
    }
}
