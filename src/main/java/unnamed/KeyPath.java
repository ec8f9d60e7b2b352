/*
 * Path of keys for matching elements level by level, where "*" stands for any single key and "**"
 * for any number of levels. Each matching method takes the current key and the depth reached in
 * this path. partiallyMatches says whether the key fits so far, getSkip says how many path
 * elements it consumes, matches says whether it completes the path, and isTerminal is false only
 * at or past the last element when that element is not "**". The key "__container" always passes
 * without consuming anything. append2 and resolve leave this path unchanged and return copies that
 * keep the resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
  public lz resolver;
  public final List<String> keys;

  /**
   * Arrays.asList gives a fixed-size list, so keys only grow on copies, which use ArrayList.
   */
  public KeyPath(String... keys) {
    this.keys = Arrays.asList(keys);
  }

  public KeyPath(KeyPath keyPath) {
    keys = new ArrayList<>(keyPath.keys);
    this.resolver = keyPath.resolver;
  }

  public KeyPath append2(String key) {
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.keys.add(key);
    return newKeyPath;
  }

  /**
   * This requires at least one key, and an empty path throws here.
   */
  public final boolean endsWithGlobstar() {
    return keys.get(keys.size() - 1).equals("**");
  }

  /**
   * With keys a, **, c, the call matches("c", 1) hits the globstar, sees the next element equal c
   * at depth size-2 and returns true, while matches("a", 0) is false even though a equals the
   * element, because depth 0 is not the last depth.
   */
  public boolean matches(String key, int depth) {
    if (depth >= keys.size()) {
      return false;
    }

    final boolean isLastDepth = depth == keys.size() - 1;
    final String keyPathElement = keys.get(depth);
    final boolean isGlobstar = keyPathElement.equals("**");

    if (!isGlobstar) {
      final boolean matches = keyPathElement.equals(key) || keyPathElement.equals("*");
      final boolean isCorrectDepth =
          isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar());
      return isCorrectDepth && matches;
    } else {
      final boolean nextElementMatches =
          !isLastDepth && keys.get(depth + 1).equals(key);
      if (nextElementMatches) {
        return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
      }

      if (isLastDepth) {
        return true;
      }
      if (depth + 1 < keys.size() - 1) {
        // We are trying to resolve the wrong path.
        return false;
      }

      return keys.get(depth + 1).equals(key);
    }
  }

  /**
   * With the same keys, getSkip("c", 1) returns 2 to step over both ** and c, a plain element
   * returns 1, and a ** followed by a different key returns 0 so the globstar stays active.
   */
  public int getSkip(String key, int depth) {
    if (key.equals("__container")) {
      return 0;
    }

    final String keyPathElement = keys.get(depth);
    if (!keyPathElement.equals("**")) {
      return 1;
    } else if (depth == keys.size() - 1) {
      // If this is the last value then don't consume it but start it at 0 progress.
      return 0;
    } else if (keys.get(depth + 1).equals(key)) {
      return 2;
    }

    return 0;
  }

  public boolean partiallyMatches(String key, int depth) {
    if (key.equals("__container")) {
      return true;
    }
    return depth < keys.size()
        && (keys.get(depth).equals(key) || keys.get(depth).equals("**") || keys.get(depth).equals("*"));
  }

  public boolean isTerminal(String key, int depth) {
    return key.equals("__container") || !(depth >= keys.size() - 1 && !keys.get(depth).equals("**"));
  }

  public KeyPath resolve(lz resolver) {
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.resolver = resolver;
    return newKeyPath;
  }

  @Override
  public String toString() {
    return b20.A("KeyPath{keys=")
        .append(keys)
        .append(",resolved=")
        .append(resolver != null)
        .append('}')
        .toString();
  }
}
