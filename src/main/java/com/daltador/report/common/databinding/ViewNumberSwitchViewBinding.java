/*
 * Binds a layout with a LinearLayout root and four required children, three text views and a
 * TextSwitcher, and exposes each as a field. inflate and bind each look the children up in the
 * same field order and throw a NullPointerException naming the first one missing, so a built
 * binding never holds a null view. inflate does its own lookups with numeric ids and does not call
 * bind.
 */
package com.daltador.report.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltador.report.R;

public final class ViewNumberSwitchViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final TextSwitcher switcher;

    @NonNull
    public final AppCompatTextView thirdText;

    public ViewNumberSwitchViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull TextSwitcher switcher,
            @NonNull AppCompatTextView thirdText
    ) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.switcher = switcher;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewNumberSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNumberSwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given by number; parent supplies layout params, and attaching is left to
        // the if below, which needs a non-null parent.
        View root = inflater.inflate(2131427655, parent, false);
        // Attaching runs before the lookups, so when a child is missing the exception comes after
        // the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The id of the first child view that is missing
        int id;
        // Here id is set only inside a failing branch, so it holds the id of the lookup that broke
        // out. Example: first and second found but the switcher missing gives id 2131232199, and
        // the fourth lookup never runs.
        missingId:
        {
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131232197);
            if (firstText == null) {
                id = 2131232197;
                break missingId;
            }

            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131232198);
            if (secondText == null) {
                id = 2131232198;
                break missingId;
            }

            TextSwitcher switcher = (TextSwitcher) ViewBindings.findChildViewById(root, 2131232199);
            if (switcher == null) {
                id = 2131232199;
                break missingId;
            }

            AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131232200);
            if (thirdText == null) {
                id = 2131232200;
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ViewNumberSwitchViewBinding((LinearLayout) root, firstText, secondText, switcher,
                    thirdText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNumberSwitchViewBinding bind(@NonNull View rootView) {
        int id;
        // bind instead sets id before each lookup, so after a break it still names the view that
        // was not found.
        missingId: {
            id = R.id.first_text;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.switcher;
            TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.third_text;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed.
            return new ViewNumberSwitchViewBinding((LinearLayout) rootView, firstText, secondText, switcher, thirdText);
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
