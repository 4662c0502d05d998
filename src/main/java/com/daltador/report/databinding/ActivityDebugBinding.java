/*
 * Keeps final references to every view of the activity_debug layout, looked up once so that screen
 * code reads fields. inflate creates the tree from R.layout.activity_debug and hands its root to
 * bind. bind fetches the views one id at a time in field order, and either builds the binding from
 * all 38 of them plus the scrolling root or, at the first id with no view, throws naming that id.
 * Each one-letter field uses the id of the same letter, which is the only link between a name here
 * and a view in the XML.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * Views of the debug console. The short field names are the names DebugActivity uses.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The top of the layout is a NestedScrollView, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Seven buttons, b to h, come first in both the field list and the lookup order.
   */
  @NonNull
  public final AppCompatButton b;

  @NonNull
  public final AppCompatButton c;

  @NonNull
  public final AppCompatButton d;

  @NonNull
  public final AppCompatButton e;

  @NonNull
  public final AppCompatButton f;

  @NonNull
  public final AppCompatButton g;

  @NonNull
  public final AppCompatButton h;

  /**
   * Four radio buttons and the two radio groups after them are each required on their own id; the
   * lookup does not check which group holds which button.
   */
  @NonNull
  public final RadioButton j;

  @NonNull
  public final RadioButton k;

  @NonNull
  public final RadioButton l;

  @NonNull
  public final RadioButton m;

  @NonNull
  public final RadioGroup n;

  @NonNull
  public final RadioGroup o;

  /**
   * Twenty-four text views follow, p to z and then A to O; no field in this class is named a, i, E
   * or F.
   */
  @NonNull
  public final AppCompatTextView p;

  @NonNull
  public final AppCompatTextView q;

  @NonNull
  public final AppCompatTextView r;

  @NonNull
  public final AppCompatTextView s;

  @NonNull
  public final AppCompatTextView t;

  @NonNull
  public final AppCompatTextView u;

  @NonNull
  public final AppCompatTextView v;

  @NonNull
  public final AppCompatTextView w;

  @NonNull
  public final AppCompatTextView x;

  @NonNull
  public final AppCompatTextView y;

  @NonNull
  public final AppCompatTextView z;

  @NonNull
  public final AppCompatTextView A;

  @NonNull
  public final AppCompatTextView B;

  @NonNull
  public final AppCompatTextView C;

  @NonNull
  public final AppCompatTextView D;

  @NonNull
  public final AppCompatTextView G;

  @NonNull
  public final AppCompatTextView H;

  @NonNull
  public final AppCompatTextView I;

  @NonNull
  public final AppCompatTextView J;

  @NonNull
  public final AppCompatTextView K;

  @NonNull
  public final AppCompatTextView L;

  @NonNull
  public final AppCompatTextView M;

  @NonNull
  public final AppCompatTextView N;

  @NonNull
  public final AppCompatTextView O;

  /**
   * The one text entry field, and the only field whose name is not a single letter; its XML id is
   * et_url.
   */
  @NonNull
  public final AppCompatEditText etUrl;

  /**
   * Takes the views by position; with twenty-four text views of one type in a row, two swapped
   * arguments still compile, so any new field needs the same slot in the field list, this
   * parameter list and the call at the end of bind.
   */
  public ActivityDebugBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton b, @NonNull AppCompatButton c, @NonNull AppCompatButton d, @NonNull AppCompatButton e, @NonNull AppCompatButton f, @NonNull AppCompatButton g, @NonNull AppCompatButton h, @NonNull RadioButton j, @NonNull RadioButton k, @NonNull RadioButton l, @NonNull RadioButton m, @NonNull RadioGroup n, @NonNull RadioGroup o, @NonNull AppCompatTextView p, @NonNull AppCompatTextView q, @NonNull AppCompatTextView r, @NonNull AppCompatTextView s, @NonNull AppCompatTextView t, @NonNull AppCompatTextView u, @NonNull AppCompatTextView v, @NonNull AppCompatTextView w, @NonNull AppCompatTextView x, @NonNull AppCompatTextView y, @NonNull AppCompatTextView z, @NonNull AppCompatTextView A, @NonNull AppCompatTextView B, @NonNull AppCompatTextView C, @NonNull AppCompatTextView D, @NonNull AppCompatTextView G, @NonNull AppCompatTextView H, @NonNull AppCompatTextView I, @NonNull AppCompatTextView J, @NonNull AppCompatTextView K, @NonNull AppCompatTextView L, @NonNull AppCompatTextView M, @NonNull AppCompatTextView N, @NonNull AppCompatTextView O, @NonNull AppCompatEditText etUrl) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.G = G;
    this.H = H;
    this.I = I;
    this.J = J;
    this.K = K;
    this.L = L;
    this.M = M;
    this.N = N;
    this.O = O;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the NestedScrollView the binding was built around.
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root, for
    // example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is then added at the end of that
      // parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    // Any break leaves this block and skips straight to the error below, so later ids are not
    // looked up.
    missingId: {
      id = R.id.b;
      // Returns null when no view under the root has this id, and the result is cast to
      // AppCompatButton on assignment, so a view of another class with this id throws
      // ClassCastException.
      AppCompatButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatButton c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatButton d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatButton e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      AppCompatButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      AppCompatButton g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      AppCompatButton h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      // A RadioButton at this id satisfies the lookup wherever it sits under the root.
      id = R.id.j;
      RadioButton j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      RadioButton k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      RadioButton l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      RadioButton m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      RadioGroup n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.o;
      RadioGroup o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      AppCompatTextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      AppCompatTextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      AppCompatTextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      AppCompatTextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      AppCompatTextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.u;
      AppCompatTextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.v;
      AppCompatTextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.w;
      AppCompatTextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.x;
      AppCompatTextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.y;
      AppCompatTextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.z;
      AppCompatTextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.A;
      AppCompatTextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.B;
      AppCompatTextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      // R.id.C and R.id.c are different ids because Java field names are case sensitive, so the
      // lower- and upper-case letters name separate views.
      id = R.id.C;
      AppCompatTextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.D;
      AppCompatTextView D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = R.id.G;
      AppCompatTextView G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }

      id = R.id.H;
      AppCompatTextView H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = R.id.I;
      AppCompatTextView I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = R.id.J;
      AppCompatTextView J = ViewBindings.findChildViewById(rootView, id);
      if (J == null) {
        break missingId;
      }

      id = R.id.K;
      AppCompatTextView K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      id = R.id.L;
      AppCompatTextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = R.id.M;
      AppCompatTextView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = R.id.N;
      AppCompatTextView N = ViewBindings.findChildViewById(rootView, id);
      if (N == null) {
        break missingId;
      }

      id = R.id.O;
      AppCompatTextView O = ViewBindings.findChildViewById(rootView, id);
      if (O == null) {
        break missingId;
      }

      // The only snake_case id in this layout's lookups; the field name is its camel-case form.
      id = R.id.et_url;
      AppCompatEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups found a view; the cast to NestedScrollView
      // fails if the layout's top view is of another type.
      return new ActivityDebugBinding((NestedScrollView) rootView, b, c, d, e, f, g, h, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, G, H, I, J, K, L, M, N, O, etUrl);
    }
    // getResourceName turns the id into package:type/entry form, for example
    // com.daltador.report:id/et_url.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops here instead of returning a partly filled object, which keeps the @NonNull
    // annotations on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
