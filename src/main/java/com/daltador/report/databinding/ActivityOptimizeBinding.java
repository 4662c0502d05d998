/*
 * Maps the activity_optimize layout onto typed fields: a ConstraintLayout root plus twelve child
 * text views, image views and buttons. inflate obtains the root from the layout, and bind resolves
 * each child by id in declaration order, so a successful bind means every field is non-null. Any
 * child missing from the layout makes bind throw a NullPointerException that names that child's
 * resource, instead of returning a binding with gaps.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

/**
 * 优化页面 ViewBinding
 */
public final class ActivityOptimizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the view it receives to
   * this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvOptimizeStep;

  @NonNull
  public final AppCompatTextView tvOptimizeLabel;

  @NonNull
  public final AppCompatTextView tvOptimizeMessage;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final AppCompatButton btnSetting;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * Only stores the views and does no lookup or checking; inflate and bind pass it only views they
   * actually found.
   */
  public ActivityOptimizeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvStep, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvContent, @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvSetting, @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvOptimizeStep, @NonNull AppCompatTextView tvOptimizeLabel, @NonNull AppCompatTextView tvOptimizeMessage, @NonNull AppCompatImageView ivStep, @NonNull AppCompatButton btnSetting, @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivPic = ivPic;
    this.tvSetting = tvSetting;
    this.tvNext = tvNext;
    this.tvOptimizeStep = tvOptimizeStep;
    this.tvOptimizeLabel = tvOptimizeLabel;
    this.tvOptimizeMessage = tvOptimizeMessage;
    this.ivStep = ivStep;
    this.btnSetting = btnSetting;
    this.btnClose = btnClose;
  }

  /**
   * Returns the same root instance on every call; the binding creates no views of its own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and the caller must attach it
   * somewhere, for instance as an activity's content.
   */
  @NonNull
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptimizeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_optimize, parent, false);
    // Attaching by hand replaces the inflater's own attach, so the returned root is always the
    // layout root. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id identifies exactly the view that
    // was not found.
    missingId: {
      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // This id is camel-case, unlike its neighbours. It is resolved through the R class, so
      // renaming it in the layout requires changing it here too.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_optimize_step;
      AppCompatTextView tvOptimizeStep = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizeStep == null) {
        break missingId;
      }

      id = R.id.tv_optimize_label;
      AppCompatTextView tvOptimizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_optimize_message;
      AppCompatTextView tvOptimizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizeMessage == null) {
        break missingId;
      }

      id = R.id.iv_step;
      AppCompatImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The arguments must follow the
      // constructor's parameter order, because they are matched by position.
      return new ActivityOptimizeBinding((ConstraintLayout) rootView, tvStep, tvTitle, tvContent, ivPic, tvSetting, tvNext, tvOptimizeStep, tvOptimizeLabel, tvOptimizeMessage, ivStep, btnSetting, btnClose);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    // An id absent from the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, and nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
