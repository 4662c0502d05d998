/*
 * Inflates activity_login and keeps its widgets, among them several text inputs, two countdown
 * text views, two buttons, two dividers and a login option container, in final fields under a
 * ConstraintLayout root. inflate always passes the tree to bind, which resolves every id in a
 * fixed order and constructs the instance only when all are present. The first missing id stops
 * bind with a NullPointerException naming it. Because many fields share a type, the ids and the
 * constructor's argument order are what keep them apart.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.widget.CountDownTextView;

public final class ActivityLoginBinding implements ViewBinding {

    /**
     * codeInput, phoneInput, accountInput, etUserAccount and etPassword are all AppCompatEditText,
     * each tied to its own id.
     */
    @NonNull
    public final AppCompatEditText codeInput;

    /**
     * countDownText and btnCode are both CountDownTextView from com.daltador.report.widget, found
     * under count_down_text and btn_code.
     */
    @NonNull
    public final CountDownTextView countDownText;

    @NonNull
    public final ConstraintLayout formContainer;

    /**
     * dividerFirst and dividerSecond are plain View, so any widget class at their ids passes bind;
     * only absence fails.
     */
    @NonNull
    public final View dividerFirst;

    @NonNull
    public final View dividerSecond;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * loginButton and btnCommit are both AppCompatButton, under login_button and btn_commit.
     */
    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * subtitleText and titleText use LatoBlackTextView; the title is found under the camel case id
     * titleText.
     */
    @NonNull
    public final LatoBlackTextView subtitleText;

    @NonNull
    public final LatoBlackTextView titleText;

    @NonNull
    public final AppCompatEditText accountInput;

    @NonNull
    public final AppCompatEditText etUserAccount;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final CountDownTextView btnCode;

    @NonNull
    public final AppCompatButton btnCommit;

    /**
     * clLoginOption is a third ConstraintLayout besides formContainer and the root.
     */
    @NonNull
    public final ConstraintLayout clLoginOption;

    /**
     * tvLinkLeft and tvLinkRight share AppCompatTextView and are separated only by tv_link_left
     * and tv_link_right.
     */
    @NonNull
    public final AppCompatTextView tvLinkLeft;

    @NonNull
    public final AppCompatTextView tvLinkRight;

    /**
     * Positional parameters with repeated types: five AppCompatEditText, two CountDownTextView,
     * two AppCompatButton, two View and two LatoBlackTextView. Swapping two of one type in bind's
     * call compiles silently, so keep the signature and the call aligned.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull CountDownTextView countDownText, @NonNull AppCompatButton loginButton,
            @NonNull ConstraintLayout formContainer, @NonNull AppCompatEditText phoneInput,
            @NonNull AppCompatEditText codeInput, @NonNull AppCompatImageView logoImage,
            @NonNull LatoBlackTextView titleText, @NonNull LatoBlackTextView subtitleText,
            @NonNull View dividerFirst, @NonNull View dividerSecond,
            @NonNull AppCompatEditText accountInput,
            @NonNull AppCompatEditText etUserAccount,
            @NonNull AppCompatEditText etPassword,
            @NonNull CountDownTextView btnCode,
            @NonNull AppCompatButton btnCommit,
            @NonNull ConstraintLayout clLoginOption,
            @NonNull AppCompatTextView tvLinkLeft,
            @NonNull AppCompatTextView tvLinkRight) {
        this.rootView = rootView;
        this.countDownText = countDownText;
        this.loginButton = loginButton;
        this.formContainer = formContainer;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.accountInput = accountInput;
        this.etUserAccount = etUserAccount;
        this.etPassword = etPassword;
        this.btnCode = btnCode;
        this.btnCommit = btnCommit;
        this.clLoginOption = clLoginOption;
        this.tvLinkLeft = tvLinkLeft;
        this.tvLinkRight = tvLinkRight;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, which bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out, leaving id at the failed id.
        missingId: {
            // Looked up first; if count_down_text and tv_link_right were both missing, only
            // count_down_text would appear in the message.
            id = R.id.count_down_text;
            CountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.login_button;
            AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.form_container;
            ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.phone_input;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.code_input;
            AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.logo_image;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            LatoBlackTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            LatoBlackTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider_first;
            View dividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirst == null) {
                break missingId;
            }

            id = R.id.divider_second;
            View dividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecond == null) {
                break missingId;
            }

            id = R.id.account_input;
            AppCompatEditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.et_user_account;
            AppCompatEditText etUserAccount = ViewBindings.findChildViewById(rootView, id);
            if (etUserAccount == null) {
                break missingId;
            }

            id = R.id.et_password;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.btn_code;
            CountDownTextView btnCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCode == null) {
                break missingId;
            }

            id = R.id.btn_commit;
            AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.cl_login_option;
            ConstraintLayout clLoginOption = ViewBindings.findChildViewById(rootView, id);
            if (clLoginOption == null) {
                break missingId;
            }

            id = R.id.tv_link_left;
            AppCompatTextView tvLinkLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkLeft == null) {
                break missingId;
            }

            id = R.id.tv_link_right;
            AppCompatTextView tvLinkRight = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) rootView, countDownText, loginButton, formContainer, phoneInput, codeInput, logoImage, titleText, subtitleText, dividerFirst, dividerSecond, accountInput, etUserAccount, etPassword, btnCode, btnCommit, clLoginOption, tvLinkLeft, tvLinkRight);
        }
        // getResourceName maps the numeric id to package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
