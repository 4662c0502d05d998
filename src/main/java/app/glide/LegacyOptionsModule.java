/*
 * Hook given the Context and GlideBuilder to adjust builder options.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyOptionsModule {
  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder);
}
