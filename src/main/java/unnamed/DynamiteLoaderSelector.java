/*
 * Chooses between the local and remote copies of a dynamite module by comparing their version
 * numbers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoaderSelector implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        int remoteVersion;
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        int localVersion = result.localVersion = versions.getLocalVersion(context, str);
        // The boolean passed to the remote lookup is false when a local version exists and true
        // when there is none.
        if (localVersion != 0) {
            remoteVersion = versions.getRemoteVersion(context, str, false);
            result.remoteVersion = remoteVersion;
        } else {
            remoteVersion = versions.getRemoteVersion(context, str, true);
            result.remoteVersion = remoteVersion;
        }
        int i = result.localVersion;
        int i2 = 0;
        if (i == 0) {
            if (remoteVersion == 0) {
                result.selection = 0;
                return result;
            }
        } else {
            i2 = i;
        }
        // If both versions are 0, selection is 0. Otherwise, local at least remote gives -1 and a
        // newer remote gives 1. For example, local 3 and remote 5 give 1, while local 5 and remote
        // 5 give -1.
        if (i2 >= remoteVersion) {
            result.selection = -1;
            return result;
        }
        result.selection = 1;
        return result;
    }
}
