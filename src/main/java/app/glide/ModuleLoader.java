/*
 * Creates a GlideModule by reflection from a class name through its declared no-argument
 * constructor. An unknown class becomes IllegalArgumentException. Each reflection failure becomes
 * a RuntimeException through throwLoadError, with the cause attached.
 */
package app.glide;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

  public static GlideModule loadModule(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module = null;
    try {
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      module = constructor.newInstance();
    } catch (InstantiationException e) {
      throwLoadError(clazz, e);
    } catch (IllegalAccessException e) {
      throwLoadError(clazz, e);
    } catch (NoSuchMethodException e) {
      throwLoadError(clazz, e);
    } catch (InvocationTargetException e) {
      throwLoadError(clazz, e);
    }

    // throwLoadError never returns normally, so reaching here means construction succeeded; this
    // rejects classes that are not GlideModules.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (GlideModule) module;
  }

  /**
   * Always throws; callers' code after it runs only when no exception was caught.
   */
  public static void throwLoadError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
