/*
 * A WorkManager request whose builder sets the work spec's input merger to OverwritingInputMerger.
 * When inputs from prerequisite work are merged, later values for a duplicate key replace earlier
 * ones.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OverwritingRequest extends BaseWorkRequest {
    public OverwritingRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder<Builder, OverwritingRequest> {
        public Builder(Class<? extends ListenableWorker> cls) {
            super(cls);
            this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }
}
