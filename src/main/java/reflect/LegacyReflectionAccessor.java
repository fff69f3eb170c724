package reflect;

import java.lang.reflect.AccessibleObject;

/** ReflectionAccessor before Java 9 (and on Android): plain setAccessible. */
final class LegacyReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject object) {
    object.setAccessible(true);
  }
}
