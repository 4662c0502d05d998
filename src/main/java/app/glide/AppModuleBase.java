/*
 * Module base that fixes both Glide hooks as final no-ops, since registerComponents is inherited
 * empty.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AppModuleBase extends RegistryModuleBase implements LegacyOptionsModule {
  @Override
  public final void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
    // No-op.
  }
}
