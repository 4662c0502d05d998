package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.daltador.report.widget.SettingItemView;

/**
 * Holds the views of the about screen. Every field is final and assigned once in the constructor,
 * so a binding never points at a different view later.
 */
public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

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

    /**
     * Arguments are positional, and four share the SettingItemView type. A call in the wrong order
     * still compiles and silently swaps those items.
     */
    public ActivityAboutBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView avatarImage, @NonNull TextView versionText,
            @NonNull SwitchCompat switchView, @NonNull SettingItemView settingItemOne,
            @NonNull SettingItemView settingItemTwo, @NonNull SettingItemView settingItemThree,
            @NonNull SettingItemView settingItemFour) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.versionText = versionText;
        this.switchView = switchView;
        this.settingItemOne = settingItemOne;
        this.settingItemTwo = settingItemTwo;
        this.settingItemThree = settingItemThree;
        this.settingItemFour = settingItemFour;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
