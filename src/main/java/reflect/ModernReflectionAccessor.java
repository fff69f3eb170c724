package reflect;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;

/**
 * ReflectionAccessor from Java 9 on, where the module system may refuse access: the refusal
 * becomes Gson's JsonIOException, which says what to do instead.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject object) {
    try {
      object.setAccessible(true);
    } catch (RuntimeException e) {
      throw new JsonIOException("Gson couldn't modify fields for " + object
          + "\nEither write a custom type adapter, or make fields accessible.", e);
    }
  }
}
