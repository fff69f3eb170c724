/*
 * Picks one shared accessor at class load: LegacyReflectionAccessor when the Java major version is
 * below 9, and ModernReflectionAccessor otherwise.
 */
package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  public static final ReflectionAccessor instance =
      JavaVersion.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

  public ReflectionAccessor() {}

  public abstract void makeAccessible(AccessibleObject object);
}
