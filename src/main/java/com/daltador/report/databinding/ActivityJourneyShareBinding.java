/*
 * Wraps the activity_journey_share layout in one object with a final field per view, so screen
 * code never searches the tree again. inflate creates the layout and passes its root to bind,
 * which looks up thirteen ids in field order and either constructs the binding or throws at the
 * first id with no matching view.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Views of the drive share card: back (b), the card drawn into the saved picture (c) with the map
 * picture (d), QR code (e) and texts (i..n), and the save, WeChat and Moments buttons (f, g, h).
 */
public final class ActivityJourneyShareBinding implements ViewBinding {
  /**
   * The layout's top ConstraintLayout, obtained by casting the root rather than by id; it is a
   * different view from c.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView b;

  /**
   * Typed ConstraintLayout like rootView, so swapping the two in a constructor call compiles
   * without complaint.
   */
  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final AppCompatTextView f;

  @NonNull
  public final AppCompatTextView g;

  @NonNull
  public final AppCompatTextView h;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  @NonNull
  public final AppCompatTextView k;

  @NonNull
  public final AppCompatTextView l;

  @NonNull
  public final AppCompatTextView m;

  @NonNull
  public final AppCompatTextView n;

  /**
   * Arguments are positional and nine of them are AppCompatTextView, so their order must match the
   * field list and the call in bind exactly.
   */
  public ActivityJourneyShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView b, @NonNull ConstraintLayout c, @NonNull AppCompatImageView d, @NonNull AppCompatImageView e, @NonNull AppCompatTextView f, @NonNull AppCompatTextView g, @NonNull AppCompatTextView h, @NonNull AppCompatTextView i, @NonNull AppCompatTextView j, @NonNull AppCompatTextView k, @NonNull AppCompatTextView l, @NonNull AppCompatTextView m, @NonNull AppCompatTextView n) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyShareBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_journey_share, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; the root is appended after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a break leaves the block below it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.b;
      // A null result means no view under the root has this id; a view of another class at this id
      // fails the implicit cast instead.
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      AppCompatTextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      AppCompatTextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatTextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      AppCompatTextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      AppCompatTextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      AppCompatTextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      AppCompatTextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      AppCompatTextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      AppCompatTextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      // Every one of the thirteen lookups found its view; the root is cast to ConstraintLayout
      // here.
      return new ActivityJourneyShareBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n);
    }
    // Yields a name such as com.daltador.report:id/b for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps any returned binding free of null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
