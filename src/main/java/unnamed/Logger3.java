/*
 * Logs a format plus up to three parameters to the Android log, and for warning level and above
 * also forwards a compact copy through the core. buildMessage joins the non-empty parts. log
 * writes to Log when the tag and level are loggable. Then, only if core.e holds a Logger3, it
 * builds an entry under that logger's lock and forwards it to core.j when p0() holds. The debug,
 * error, verbose and warn overloads fix the level at 3, 6, 2 and 5.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class Logger3 {

  public final oy0 core;

  public Logger3(oy0 core) {
    ResultHelper.u(core);
    this.core = core;
  }

  public final ck0 getClock() {
    return core.a();
  }

  public final wk0 getStorage() {
    return core.b();
  }

  public final h11 getInternal() {
    oy0 core = this.core;
    oy0.f(core.j);
    return core.j;
  }

  public final k11 getInternalLogger() {
    oy0 core = this.core;
    oy0.f(core.i);
    return core.i;
  }

  public final jy0 getTime() {
    return core.c();
  }

  public final d11 getFlags() {
    return core.e();
  }

  /**
   * For example, the format "Save" with parameters null, "id" and 7 gives "Save: id, 7", and an
   * empty format with param1 "x" gives just "x", because the delimiter starts out empty.
   */
  public static String buildMessage(String format, Object param1, Object param2, Object param3) {
    final String delimiter1 = ": ";
    final String delimiter2 = ", ";
    String formatSafe = format != null ? format : "";
    String param1Safe = toLogString(param1);
    String param2Safe = toLogString(param2);
    String param3Safe = toLogString(param3);

    StringBuilder logBuilder = new StringBuilder();
    String delimiter = "";
    if (!TextUtils.isEmpty(formatSafe)) {
      logBuilder.append(formatSafe);
      delimiter = delimiter1;
    }

    if (!TextUtils.isEmpty(param1Safe)) {
      logBuilder.append(delimiter);
      logBuilder.append(param1Safe);
      delimiter = delimiter2;
    }

    if (!TextUtils.isEmpty(param2Safe)) {
      logBuilder.append(delimiter);
      logBuilder.append(param2Safe);
      delimiter = delimiter2;
    }

    if (!TextUtils.isEmpty(param3Safe)) {
      logBuilder.append(delimiter);
      logBuilder.append(param3Safe);
    }

    return logBuilder.toString();
  }

  /**
   * Null maps to an empty string, which buildMessage treats as absent, and every other value goes
   * through toString.
   */
  public static String toLogString(Object data) {
    if (data == null) {
      return "";
    }

    if (data instanceof String) {
      return (String) data;
    } else if (data instanceof Boolean) {
      return data == Boolean.TRUE ? "true" : "false";
    } else if (data instanceof Throwable) {
      return ((Throwable) data).toString();
    } else {
      return data.toString();
    }
  }

  public final void log(int level, String format, Object param1, Object param2, Object param3) {
    // The tag from w01.b.a() is used both for the loggability check and for println.
    final String type = w01.b.a();
    Logger3 logger = core != null ? core.e : null;
    if (logger == null) {
      if (Log.isLoggable(type, level)) {
        String message = buildMessage(format, param1, param2, param3);
        Log.println(level, type, message);
      }
      return;
    } else if (Log.isLoggable(type, level)) {
      String message = buildMessage(format, param1, param2, param3);
      Log.println(level, type, message);
    }

    // Levels below 5 stop after the Android log, so only warn and higher reach the forwarding
    // path.
    if (level < 5) {
      return;
    }

    // Locking the target logger serializes building and forwarding entries among threads that
    // share it.
    synchronized (logger) {
      ResultHelper.u(format);
      char serviceChar = logger.core.d.b() ? 'C' : 'c';
      // The level indexes this string, so levels 5, 6 and 7 give W, E and A, and level 8 gives
      // '?'.
      char levelChar = "01VDIWEA?".charAt(level);
      String tag = my0.a;
      // Here the parameters pass through d11.y0 before joining, unlike the Android log message.
      String header = buildMessage(format, d11.y0(param1), d11.y0(param2), d11.y0(param3));
      // For example, level 6 with tag T and header H gives "3E", then the service char, then
      // "T:H"; the capacity adds 4 for the fixed characters.
      String logEntry = new StringBuilder(String.valueOf(tag).length() + 4 + String.valueOf(header).length())
              .append("3").append(levelChar).append(serviceChar).append(tag).append(":").append(header)
              .toString();
      // Entries longer than 1024 characters keep only their first 1024.
      if (logEntry.length() > 1024) {
        logEntry = logEntry.substring(0, 1024);
      }

      // Only forward the entry once the internal component has been started.
      oy0 loggerCore = logger.core;
      h11 internal = null;
      if (loggerCore.j != null && loggerCore.j.p0()) {
        internal = loggerCore.j;
      }
      if (internal != null) {
        internal.f.b(logEntry);
      }
    }
  }


  public final void debug(String param1) {
    log(3, param1, null, null, null);
  }

  public final void debug(String param1, Object param2) {
    log(3, param1, param2, null, null);
  }

  public final void debug(String param1, Object param2, Object param3) {
    log(3, param1, param2, param3, null);
  }

  public final void error(String param1) {
    log(6, param1, null, null, null);
  }

  public final void error(String param1, Object param2) {
    log(6, param1, param2, null, null);
  }

  public final void error(String param1, Object param2, Object param3) {
    log(6, param1, param2, param3, null);
  }

  public final void verbose(String param1) {
    log(2, param1, null, null, null);
  }

  public final void verbose(String param1, Object param2) {
    log(2, param1, param2, null, null);
  }

  public final void warn(String param1) {
    log(5, param1, null, null, null);
  }

  public final void warn(String param1, Object param2) {
    log(5, param1, param2, null, null);
  }

  public final void warn(String param1, Object param2, Object param3) {
    log(5, param1, param2, param3, null);
  }
}
