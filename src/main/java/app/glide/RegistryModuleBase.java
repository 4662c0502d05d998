/*
 * Module base whose registerComponents is a final no-op, so subclasses cannot add components
 * through this hook.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

public abstract class RegistryModuleBase implements LegacyRegistryModule {
  @Override
  public final void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
    // No-op.
  }
}
