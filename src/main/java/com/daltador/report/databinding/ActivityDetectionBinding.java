/*
 * Inflates activity_detection and binds a switch, title and description texts, and three
 * AppCompatTextView labels under a LinearLayout root. The switch is exposed under two field names
 * that point at one widget. inflate hands the tree to bind, which resolves each id in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoRegularTextView;

public final class ActivityDetectionBinding implements ViewBinding {

    /**
     * descriptionText and titleText are both LatoRegularTextView, found under description_text and
     * titleText.
     */
    @NonNull
    public final LatoRegularTextView descriptionText;

    @NonNull
    public final SwitchCompat detectionSwitch;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LatoRegularTextView titleText;

    /** The old screen's name for detectionSwitch. */
    @NonNull
    public final SwitchCompat switchCheck;

    /**
     * tvOilDetection, tvIdlingDetection and tvGearboxGapDetection share one type, so only their
     * ids and the constructor's argument order keep them apart.
     */
    @NonNull
    public final AppCompatTextView tvOilDetection;

    @NonNull
    public final AppCompatTextView tvIdlingDetection;

    @NonNull
    public final AppCompatTextView tvGearboxGapDetection;

    /**
     * There is no switchCheck parameter; the constructor fills that field from detectionSwitch.
     */
    public ActivityDetectionBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat detectionSwitch, @NonNull LatoRegularTextView titleText,
            @NonNull LatoRegularTextView descriptionText, @NonNull AppCompatTextView tvOilDetection,
            @NonNull AppCompatTextView tvIdlingDetection, @NonNull AppCompatTextView tvGearboxGapDetection) {
        this.rootView = rootView;
        this.detectionSwitch = detectionSwitch;
        // Both fields now reference the same SwitchCompat instance, so a listener or checked state
        // set through either one affects the single widget found under detection_switch.
        this.switchCheck = detectionSwitch;
        this.tvOilDetection = tvOilDetection;
        this.tvIdlingDetection = tvIdlingDetection;
        this.tvGearboxGapDetection = tvGearboxGapDetection;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false ensures inflate returns the layout's root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.activity_detection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so a layout missing both detection_switch and a later id reports
            // detection_switch.
            id = R.id.detection_switch;
            SwitchCompat detectionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (detectionSwitch == null) {
                break missingId;
            }

            // The id uses camel case, titleText, unlike the other ids here.
            id = R.id.titleText;
            LatoRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            LatoRegularTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_oil_detection;
            AppCompatTextView tvOilDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvOilDetection == null) {
                break missingId;
            }

            id = R.id.tv_idling_detection;
            AppCompatTextView tvIdlingDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvIdlingDetection == null) {
                break missingId;
            }

            id = R.id.tv_gearbox_gap_detection;
            AppCompatTextView tvGearboxGapDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvGearboxGapDetection == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // top view is not a LinearLayout.
            return new ActivityDetectionBinding((LinearLayout) rootView, detectionSwitch, titleText, descriptionText,
                    tvOilDetection, tvIdlingDetection, tvGearboxGapDetection);
        }
        // id is the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
