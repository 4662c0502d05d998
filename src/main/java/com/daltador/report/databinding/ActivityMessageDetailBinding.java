/*
 * Gives typed access to the views of the activity_message_detail layout. An inflate overload
 * inflates the layout and passes its root to bind, which finds the three required children by id
 * and builds the binding, or throws naming the first id that was absent. Instances hold only final
 * view references, set once by the constructor.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.expandabletextview.ExpandableTextView;

/**
 * 消息详情页面 ViewBinding
 */
public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ExpandableTextView tvContent;

  public ActivityMessageDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableTextView expandableText, @NonNull AppCompatTextView messageText,
      @NonNull ExpandableTextView tvContent) {
    this.rootLayout = rootLayout;
    this.expandableText = expandableText;
    this.messageText = messageText;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id holding the id whose lookup
    // failed. For example, if message_text is absent, id is R.id.message_text and the message ends
    // in id/message_text.
    missingId: {
      id = R.id.expandable_text;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((LinearLayout) rootView, expandableText, messageText, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
