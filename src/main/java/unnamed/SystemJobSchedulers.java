/*
 * Work scheduling helpers. createScheduler builds the system job scheduler and enables
 * SystemJobService. scheduleEligibleWork reads two work lists inside one database transaction,
 * stamps the first list with the current time, and then sends it to every scheduler whose c() is
 * true; the second list goes to every scheduler whose c() is false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;

public class SystemJobSchedulers {

    public static final String TAG = mr.e("Schedulers");

    public static cs createScheduler(Context context, is configuration) {
        vs jobScheduler = new vs(context, configuration);
        tu.a(context, SystemJobService.class, true);
        mr.c().a(TAG, "Created SystemJobScheduler and enabled SystemJobService");
        return jobScheduler;
    }

    public static void scheduleEligibleWork(br configuration, WorkDatabase workDatabase, List<cs> schedulers) {
        // With no schedulers it returns before any database access.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        ku workSpecDao = (ku) workDatabase.A();
        List<iu> eligibleWorkForSchedule;
        List<iu> allEligibleWorkSpecs;
        workDatabase.c();
        try {
            // On API 23 only half the configured limit is used; for example, k = 20 gives 10 there
            // and 20 on other levels.
            int limit = Build.VERSION.SDK_INT == 23 ? (configuration.k / 2) : configuration.k;
            eligibleWorkForSchedule = workSpecDao.c(limit);
            // The second list has a fixed cap of 200 specs.
            allEligibleWorkSpecs = workSpecDao.b(200);
            if (eligibleWorkForSchedule.size() > 0) {
                long now = System.currentTimeMillis();
                for (iu workSpec : eligibleWorkForSchedule) {
                    // Every spec in the batch gets the same timestamp, taken once before the loop.
                    workSpecDao.k(workSpec.a, now);
                }
            }
            // Reached only when every query and update succeeded; f() runs in the finally block,
            // even when one throws.
            workDatabase.r();
        } finally {
            workDatabase.f();
        }
        if (eligibleWorkForSchedule.size() > 0) {
            // Copied to an array once, and the same array is given to each matching scheduler.
            iu[] eligibleWorkArray = eligibleWorkForSchedule.toArray(new iu[eligibleWorkForSchedule.size()]);

            // Delegate to the underlying schedulers.
            for (cs scheduler : schedulers) {
                if (scheduler.c()) {
                    scheduler.a(eligibleWorkArray);
                }
            }
        }
        if (allEligibleWorkSpecs.size() > 0) {
            iu[] allEligibleWorkArray = allEligibleWorkSpecs.toArray(new iu[allEligibleWorkSpecs.size()]);

            // Delegate to the underlying scheduler.
            for (cs scheduler : schedulers) {
                if (!scheduler.c()) {
                    scheduler.a(allEligibleWorkArray);
                }
            }
        }
    }
}
