package com.daltador.report.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

/**
 * Holds the views of the main activity layout. Every field is final and is set only in the
 * constructor, so a binding always points at the same views.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LatoBlackTextView blackTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LatoRegularTextView regularTextView;

  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Arguments are positional, and rootView and rootDrawer are both DrawerLayout. Swapping them
   * compiles without error but changes which view getRoot returns.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout rootDrawer,
      @NonNull AppCompatImageView imageView, @NonNull NavigationView navigationView,
      @NonNull Toolbar toolbar, @NonNull LatoRegularTextView regularTextView,
      @NonNull AppCompatButton button, @NonNull LatoBlackTextView blackTextView,
      @NonNull AppCompatTextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.blackTextView = blackTextView;
    this.imageView = imageView;
    this.navigationView = navigationView;
    this.regularTextView = regularTextView;
    this.rootDrawer = rootDrawer;
    this.textView = textView;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Returns the view passed as rootView, not rootDrawer, even though both have the same type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
