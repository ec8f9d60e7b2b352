/*
 * Creates the values, backup and lock directories under dir/preferences/name when constructed, and
 * throws FileOperationException if any of them cannot be made.
 */
package unnamed;

import com.ironz.binaryprefs.exception.FileOperationException;

import java.io.File;

public final class PreferenceFiles {

    public final File valuesDir;
    public final File backupDir;
    public final File lockDir;

    public PreferenceFiles(String name, File dir) {
        valuesDir = createDirectory(dir, name, "values");
        backupDir = createDirectory(dir, name, "backup");
        lockDir = createDirectory(dir, name, "lock");
    }

    public final File createDirectory(File dir, String name, String subDirName) {
        File basePreferencesDir = new File(dir, "preferences");
        File appPreferencesDir = new File(basePreferencesDir, name);
        File resultDir = new File(appPreferencesDir, subDirName);
        // An existing directory is reused. mkdirs also creates missing parents, so name "app"
        // yields dir/preferences/app/values in one call.
        if (!resultDir.exists() && !resultDir.mkdirs()) {
            throw new FileOperationException(String.format("Can't create preferences directory in %s", resultDir.getAbsolutePath()));
        }
        return resultDir;
    }
}
