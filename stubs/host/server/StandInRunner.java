package server;

import keystore.FakeAndroidKeyStore;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for tests against the stand-in server: starts the server (and the keystore
 * provider) before the sandbox exists, as the app's host does, and lets the tests inside the
 * sandbox reach that same server instance (a class, not a package, is kept out of the sandbox:
 * Robolectric reuses sandboxes whose configurations differ only in packages).
 */
public class StandInRunner extends RobolectricTestRunner {
  public StandInRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    try {
      StandInServer.start();
      FakeAndroidKeyStore.install();
    } catch (Exception e) {
      throw new InitializationError(e);
    }
  }

  /** App.onCreate initialises WorkManager, once a process on a device; the next test's App starts it again. */
  @Override
  protected void finallyAfterTest(FrameworkMethod method) {
    try {
      Class<?> workManager = Thread.currentThread().getContextClassLoader().loadClass("androidx.work.impl.WorkManagerImpl");
      workManager.getMethod("setDelegate", workManager).invoke(null, (Object) null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    super.finallyAfterTest(method);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquireClass(StandInServer.class.getName())
        .build();
  }
}
