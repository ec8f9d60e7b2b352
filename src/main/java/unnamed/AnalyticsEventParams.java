/*
 * Event parameter set whose toString renders category, action, label and value keys as a map
 * through AnalyticsParams.formatParams.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class AnalyticsEventParams extends AnalyticsParams {
    @Override
    public final void copyFrom(AnalyticsParams params) {
        AnalyticsEventParams analyticsEventParams = (AnalyticsEventParams) params;
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
        TextUtils.isEmpty(null);
    }

    @Override
    public final String toString() {
        // The three text keys are put with null values and value with 0L, and formatting of that
        // map is left to formatParams.
        HashMap hashMap = new HashMap();
        hashMap.put("category", null);
        hashMap.put("action", null);
        hashMap.put("label", null);
        hashMap.put("value", 0L);
        return AnalyticsParams.formatParams(hashMap);
    }
}
