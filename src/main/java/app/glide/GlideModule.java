/*
 * Joins the registry and options hooks; ModuleLoader only accepts classes implementing this.
 */
package app.glide;

@Deprecated
public interface GlideModule extends LegacyRegistryModule, LegacyOptionsModule {}
