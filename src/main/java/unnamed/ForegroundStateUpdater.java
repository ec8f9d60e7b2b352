/*
 * Holds the processor, the task executor and the DAO taken from workDatabase.A(), for an hr
 * foreground updater; mr.e is called with the tag once, when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class ForegroundStateUpdater implements hr {

    static {
        mr.e("WMFgUpdater");
    }

    public final pt mProcessor;
    public final jv mWorkTaskExecutor;
    public final ju mWorkSpecDao;

    public ForegroundStateUpdater(
            WorkDatabase workDatabase,
            pt processor,
            jv workTaskExecutor) {
        mProcessor = processor;
        mWorkTaskExecutor = workTaskExecutor;
        mWorkSpecDao = workDatabase.A();
    }

}
