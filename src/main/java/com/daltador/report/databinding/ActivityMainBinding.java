/*
 * Inflates or wraps the activity_main layout and keeps typed references to its views under a
 * DrawerLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by ID in a fixed order and builds the binding only if every lookup succeeds.
 * If any child is absent, bind throws a NullPointerException naming the first missing ID, so this
 * class and the layout must change together. Every field is final, so a binding never changes
 * after it is built.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.google.android.material.navigation.NavigationView;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout object as rootDrawer and contentDrawer, because bind passes the
   * single root view for all three.
   */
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

  /**
   * Typed as plain View, so callers must cast it themselves to reach any widget-specific methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final DrawerLayout contentDrawer;

  @NonNull
  public final AppCompatButton vipButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The parameter order differs from the field order, and several parameters share a type (two
   * DrawerLayouts, two AppCompatButtons). Arguments passed out of order still compile but wire the
   * wrong views.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout rootDrawer,
      @NonNull AppCompatImageView imageView, @NonNull NavigationView navigationView,
      @NonNull Toolbar toolbar, @NonNull LatoRegularTextView regularTextView,
      @NonNull AppCompatButton button, @NonNull LatoBlackTextView blackTextView,
      @NonNull AppCompatTextView textView, @NonNull View view,
      @NonNull DrawerLayout contentDrawer,
      @NonNull AppCompatButton vipButton,
      @NonNull ProgressBar progressBar) {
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
    this.contentDrawer = contentDrawer;
    this.vipButton = vipButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root takes layout params
    // from the parent without being added to it. addView then attaches it only when asked, and
    // bind runs on the root in both cases.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break out of this labeled block skips the constructor and lands on the throw below,
    // with id still holding the ID whose lookup failed. For example, if the image and navigation
    // views are found but the toolbar is not, the message names the toolbar.
    missingId: {
      // The root drawer is the layout's root; the content drawer the activity closes is the same view.
      DrawerLayout rootDrawer = (DrawerLayout) rootView;

      // If the layout's root is not a DrawerLayout, the cast just above throws ClassCastException
      // before any lookup runs.
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.regular_text_view;
      LatoRegularTextView regularTextView = ViewBindings.findChildViewById(rootView, id);
      if (regularTextView == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.black_text_view;
      LatoBlackTextView blackTextView = ViewBindings.findChildViewById(rootView, id);
      if (blackTextView == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This aliases the root instead of looking up an ID, so this view can never be the one
      // reported as missing.
      DrawerLayout contentDrawer = rootDrawer;

      id = R.id.vip_button;
      AppCompatButton vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null views.
      return new ActivityMainBinding((DrawerLayout) rootView, rootDrawer, imageView, navigationView, toolbar, regularTextView, button, blackTextView, textView, view, contentDrawer, vipButton, progressBar);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
