package launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stands in for another app of the device that shares or hands out a file (a gallery, a file manager):
 * its content provider serves the files of the launcher's share and pick steps as documents,
 * content://launcher.files/document/file:&lt;n&gt;, with their id, display name and size. Their bytes are handed
 * to the content resolver directly: Robolectric's file descriptors need java.io opened to reflection.
 */
public class SharedFiles extends ContentProvider {
  private static final String AUTHORITY = "launcher.files";
  private static final List<File> files = new ArrayList<>();

  /** The content uri under which the other app hands this file on. */
  public static Uri share(File file) {
    if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
    Robolectric.setupContentProvider(SharedFiles.class, AUTHORITY);
    File f = file.getAbsoluteFile();
    files.add(f);
    Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath("file:" + files.size()).build();
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new FileInputStream(f);
      } catch (FileNotFoundException e) {
        throw new UncheckedIOException(e);
      }
    });
    return uri;
  }

  private static File file(Uri uri) throws FileNotFoundException {
    String id = uri.getLastPathSegment().substring(uri.getLastPathSegment().indexOf(':') + 1);
    int n = Integer.parseInt(id);
    if (n < 1 || n > files.size()) throw new FileNotFoundException(uri.toString());
    return files.get(n - 1);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    File f;
    try {
      f = file(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    String[] columns = projection != null ? projection : new String[] {"_id", "_display_name", "_size"};
    MatrixCursor cursor = new MatrixCursor(columns);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      switch (columns[i]) {
        case "_id": row[i] = uri.getLastPathSegment().substring(uri.getLastPathSegment().indexOf(':') + 1); break;
        case "_display_name": row[i] = f.getName(); break;
        case "_size": row[i] = f.length(); break;
        default: break;
      }
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return "application/octet-stream";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }
}
