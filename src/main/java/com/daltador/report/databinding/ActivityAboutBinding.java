/*
 * Inflates the activity_about layout and keeps each of its widgets in a final field. Both inflate
 * overloads end in bind, which looks up every id in a fixed order and calls the constructor only
 * after all of them are found. The first id that cannot be found stops bind, which throws a
 * NullPointerException carrying that id's resource name, so bind never returns a half-filled
 * instance.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.daltador.report.widget.SettingItemView;

public final class ActivityAboutBinding implements ViewBinding {

    /**
     * The tree's top view, cast from the View passed to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * settingItemOne to settingItemFour are the SettingItemView from the widget package, while
     * itemFirst to itemThird use the class of the same simple name from nav.ui.widget; they are
     * separate types and each lookup casts to its own.
     */
    @NonNull
    public final SettingItemView settingItemFour;

    @NonNull
    public final SettingItemView settingItemOne;

    @NonNull
    public final SettingItemView settingItemThree;

    @NonNull
    public final SettingItemView settingItemTwo;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final AppCompatTextView tvVersion;

    /**
     * Written fully qualified because SettingItemView is already imported from
     * com.daltador.report.widget; the view with id item_first must be this nav.ui.widget type or a
     * subclass.
     */
    @NonNull
    public final com.daltador.report.nav.ui.widget.SettingItemView itemFirst;

    @NonNull
    public final com.daltador.report.nav.ui.widget.SettingItemView itemSecond;

    @NonNull
    public final com.daltador.report.nav.ui.widget.SettingItemView itemThird;

    /**
     * Parameters are positional and several share a type, such as the four widget
     * SettingItemViews, so a swapped pair compiles and wires the wrong widget; bind's argument
     * list follows this exact order, and the two must change together.
     */
    public ActivityAboutBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView avatarImage, @NonNull TextView versionText,
            @NonNull SwitchCompat switchView, @NonNull SettingItemView settingItemOne,
            @NonNull SettingItemView settingItemTwo, @NonNull SettingItemView settingItemThree,
            @NonNull SettingItemView settingItemFour,
            @NonNull AppCompatImageView appIcon,
            @NonNull AppCompatTextView tvVersion,
            @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemFirst,
            @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemSecond,
            @NonNull com.daltador.report.nav.ui.widget.SettingItemView itemThird) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.versionText = versionText;
        this.switchView = switchView;
        this.settingItemOne = settingItemOne;
        this.settingItemTwo = settingItemTwo;
        this.settingItemThree = settingItemThree;
        this.settingItemFour = settingItemFour;
        this.appIcon = appIcon;
        this.tvVersion = tvVersion;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater.inflate returns the
        // parent rather than the new view when it attaches, and bind needs the layout's own top
        // view; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id being
        // sought, and the two lines after the block turn that id into the error.
        missingId: {
            // Lookups run in this order and stop at the first miss: if version_text and item_third
            // were both absent, only version_text would be named.
            id = R.id.avatar_image;
            // findChildViewById returns a generic type, so the cast to RoundedImageView happens at
            // this assignment, and a view of another class under this id throws
            // ClassCastException.
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.switch_view;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.setting_item_one;
            SettingItemView settingItemOne = ViewBindings.findChildViewById(rootView, id);
            if (settingItemOne == null) {
                break missingId;
            }

            id = R.id.setting_item_two;
            SettingItemView settingItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (settingItemTwo == null) {
                break missingId;
            }

            id = R.id.setting_item_three;
            SettingItemView settingItemThree = ViewBindings.findChildViewById(rootView, id);
            if (settingItemThree == null) {
                break missingId;
            }

            id = R.id.setting_item_four;
            SettingItemView settingItemFour = ViewBindings.findChildViewById(rootView, id);
            if (settingItemFour == null) {
                break missingId;
            }

            id = R.id.app_icon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.item_first;
            com.daltador.report.nav.ui.widget.SettingItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
            if (itemFirst == null) {
                break missingId;
            }

            id = R.id.item_second;
            com.daltador.report.nav.ui.widget.SettingItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemSecond == null) {
                break missingId;
            }

            id = R.id.item_third;
            com.daltador.report.nav.ui.widget.SettingItemView itemThird = ViewBindings.findChildViewById(rootView, id);
            if (itemThird == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast throws ClassCastException if
            // the layout's top view is not a LinearLayout.
            return new ActivityAboutBinding((LinearLayout) rootView, avatarImage, versionText, switchView, settingItemOne, settingItemTwo, settingItemThree, settingItemFour, appIcon, tvVersion, itemFirst, itemSecond, itemThird);
        }
        // getResourceName returns the full name in the form package:id/entry, e.g. ending in
        // id/tv_version when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
