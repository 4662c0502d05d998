/*
 * Inflates activity_drives_new_detail, a NestedScrollView holding a TextureMapView, editable
 * inputs, several RecyclerViews, buttons and many project text views, and keeps each widget in a
 * final field. inflate always passes the tree to bind, which looks up every id in one fixed
 * sequence and only then calls the constructor, so a returned instance has every field non-null.
 * When a lookup comes back null, bind stops at once and throws a NullPointerException naming that
 * id. Because most types repeat, the constructor's parameter order, mirrored by bind's argument
 * list, is what keeps same-typed views in their right fields.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.daltador.report.R;
import com.daltador.report.common.base.views.LatoBlackTextView;
import com.daltador.report.common.base.views.LatoMediumTextView;
import com.daltador.report.common.base.views.LatoRegularTextView;
import com.daltador.report.newui.widget.CommonIndicatorView;

public final class ActivityDrivesNewDetailBinding implements ViewBinding {

    /**
     * One of four AppCompatButton fields, with btnOpenMap, btnExportKml and btnDelete; each is
     * found under its own id.
     */
    @NonNull
    public final AppCompatButton saveButton;

    /**
     * amountInput, nameInput, remarkInput, editName, etParkingFee, etToll and etFeeRemark are all
     * AppCompatEditText, so the view at each of their ids must be that type or a subclass.
     */
    @NonNull
    public final AppCompatEditText amountInput;

    /**
     * Project view type from newui.widget; bind only finds it under indicator_view.
     */
    @NonNull
    public final CommonIndicatorView indicatorView;

    @NonNull
    public final ConstraintLayout infoContainer;

    /**
     * A FrameLayout found under map_frame, bound separately from mapView.
     */
    @NonNull
    public final FrameLayout mapFrame;

    /**
     * TextureMapView from the AMap SDK; the view at map_view must be a TextureMapView or a
     * subclass, or the lookup's cast throws.
     */
    @NonNull
    public final TextureMapView mapView;

    /**
     * priceText and distanceText are LatoBlackTextView, a different type from the
     * LatoRegularTextView and LatoMediumTextView fields, and the layout must match each.
     */
    @NonNull
    public final LatoBlackTextView priceText;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * tagList, photoList, journeyNoteSerialNoList, linkReceiptImageList, rvImages and
     * rvAddressImages all share the RecyclerView type, so only their ids tell them apart.
     */
    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final RecyclerView tagList;

    /**
     * Root held as rootScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final LatoRegularTextView unitText;

    /**
     * averageText and totalText are LatoMediumTextView, found under average_text and total_text.
     */
    @NonNull
    public final LatoMediumTextView averageText;

    @NonNull
    public final LatoRegularTextView dateText;

    @NonNull
    public final LatoRegularTextView durationText;

    @NonNull
    public final LatoRegularTextView endTimeText;

    /**
     * labelText, valueText, unitText and noteText are LatoRegularTextView, the same type as
     * dateText, startTimeText, endTimeText and durationText.
     */
    @NonNull
    public final LatoRegularTextView labelText;

    @NonNull
    public final LatoRegularTextView noteText;

    /**
     * nameInput and editName are separate AppCompatEditText fields under name_input and edit_name.
     */
    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final LatoBlackTextView distanceText;

    @NonNull
    public final AppCompatEditText remarkInput;

    @NonNull
    public final LatoRegularTextView startTimeText;

    @NonNull
    public final LatoRegularTextView valueText;

    /**
     * dividerBottom and dividerTop are typed as plain View, so any widget class at divider_top or
     * divider_bottom satisfies bind; only absence fails.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final LatoMediumTextView totalText;

    /**
     * backImage and drivesBackImage are AppCompatImageView, as are editNameBtn and editCheckBtn,
     * each found under its own id.
     */
    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView drivesBackImage;

    @NonNull
    public final AppCompatTextView drivesNameHeaderText;

    @NonNull
    public final AppCompatEditText editName;

    @NonNull
    public final AppCompatImageView editNameBtn;

    /**
     * An AppCompatTextView, unlike the image-typed editNameBtn and editCheckBtn beside it; the
     * view at edit_cancel must be a text view class.
     */
    @NonNull
    public final AppCompatTextView editCancel;

    @NonNull
    public final AppCompatImageView editCheckBtn;

    /**
     * bizTypeNameText, bizDescText and assigneesContent are AppCompatTextView found under
     * biz_type_name_text, biz_desc_text and assignees_content.
     */
    @NonNull
    public final AppCompatTextView bizTypeNameText;

    @NonNull
    public final AppCompatTextView bizDescText;

    @NonNull
    public final AppCompatTextView assigneesContent;

    @NonNull
    public final RecyclerView journeyNoteSerialNoList;

    @NonNull
    public final RecyclerView linkReceiptImageList;

    /**
     * layoutDetail and infoContainer are ConstraintLayout; detailLayout, found under
     * detail_layout, is a LinearLayout and a separate field.
     */
    @NonNull
    public final ConstraintLayout layoutDetail;

    /**
     * tvStartTime and the tv fields after it are AppCompatTextView, separate from the
     * LatoRegularTextView fields startTimeText and endTimeText found under start_time_text and
     * end_time_text.
     */
    @NonNull
    public final AppCompatTextView tvStartTime;

    @NonNull
    public final AppCompatTextView tvStartPoint;

    @NonNull
    public final AppCompatTextView tvEndTime;

    @NonNull
    public final AppCompatTextView tvEndPoint;

    @NonNull
    public final AppCompatTextView tvDistance;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final AppCompatTextView tvDurationUnit;

    @NonNull
    public final AppCompatTextView tvPurpose;

    @NonNull
    public final AppCompatTextView tvSplit;

    @NonNull
    public final AppCompatEditText etParkingFee;

    @NonNull
    public final AppCompatEditText etToll;

    @NonNull
    public final AppCompatEditText etFeeRemark;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final RecyclerView rvAddressImages;

    @NonNull
    public final AppCompatButton btnOpenMap;

    @NonNull
    public final AppCompatButton btnExportKml;

    @NonNull
    public final AppCompatButton btnDelete;

    /**
     * Separate from tvPurpose; found under purpose_text_view, the final lookup in bind.
     */
    @NonNull
    public final AppCompatTextView purposeTextView;

    /**
     * Parameter order differs from field declaration order and is the order bind uses. Many
     * parameters share a type, e.g. seven AppCompatEditText and six RecyclerView, so exchanging
     * two arguments compiles and silently swaps the widgets; edit this list and bind's call
     * together.
     */
    public ActivityDrivesNewDetailBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull LatoRegularTextView dateText, @NonNull LatoRegularTextView startTimeText,
            @NonNull LatoRegularTextView endTimeText, @NonNull ConstraintLayout infoContainer,
            @NonNull LinearLayout detailLayout, @NonNull CommonIndicatorView indicatorView,
            @NonNull View dividerTop, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatEditText remarkInput, @NonNull AppCompatEditText amountInput,
            @NonNull AppCompatButton saveButton, @NonNull FrameLayout mapFrame,
            @NonNull TextureMapView mapView, @NonNull View dividerBottom,
            @NonNull RecyclerView tagList, @NonNull RecyclerView photoList,
            @NonNull LatoRegularTextView labelText, @NonNull LatoRegularTextView valueText,
            @NonNull LatoRegularTextView unitText, @NonNull LatoMediumTextView totalText,
            @NonNull LatoMediumTextView averageText, @NonNull LatoRegularTextView noteText,
            @NonNull LatoBlackTextView distanceText, @NonNull LatoRegularTextView durationText,
            @NonNull LatoBlackTextView priceText,
            @NonNull AppCompatImageView backImage,
            @NonNull AppCompatImageView drivesBackImage,
            @NonNull AppCompatTextView drivesNameHeaderText,
            @NonNull AppCompatEditText editName,
            @NonNull AppCompatImageView editNameBtn,
            @NonNull AppCompatTextView editCancel,
            @NonNull AppCompatImageView editCheckBtn,
            @NonNull AppCompatTextView bizTypeNameText,
            @NonNull AppCompatTextView bizDescText,
            @NonNull AppCompatTextView assigneesContent,
            @NonNull RecyclerView journeyNoteSerialNoList,
            @NonNull RecyclerView linkReceiptImageList,
            @NonNull ConstraintLayout layoutDetail,
            @NonNull AppCompatTextView tvStartTime,
            @NonNull AppCompatTextView tvStartPoint,
            @NonNull AppCompatTextView tvEndTime,
            @NonNull AppCompatTextView tvEndPoint,
            @NonNull AppCompatTextView tvDistance,
            @NonNull AppCompatTextView tvDuration,
            @NonNull AppCompatTextView tvDurationUnit,
            @NonNull AppCompatTextView tvPurpose,
            @NonNull AppCompatTextView tvSplit,
            @NonNull AppCompatEditText etParkingFee,
            @NonNull AppCompatEditText etToll,
            @NonNull AppCompatEditText etFeeRemark,
            @NonNull RecyclerView rvImages,
            @NonNull RecyclerView rvAddressImages,
            @NonNull AppCompatButton btnOpenMap,
            @NonNull AppCompatButton btnExportKml,
            @NonNull AppCompatButton btnDelete,
            @NonNull AppCompatTextView purposeTextView) {
        this.rootScrollView = rootScrollView;
        this.dateText = dateText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.infoContainer = infoContainer;
        this.detailLayout = detailLayout;
        this.indicatorView = indicatorView;
        this.dividerTop = dividerTop;
        this.nameInput = nameInput;
        this.remarkInput = remarkInput;
        this.amountInput = amountInput;
        this.saveButton = saveButton;
        this.mapFrame = mapFrame;
        this.mapView = mapView;
        this.dividerBottom = dividerBottom;
        this.tagList = tagList;
        this.photoList = photoList;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.totalText = totalText;
        this.averageText = averageText;
        this.noteText = noteText;
        this.distanceText = distanceText;
        this.durationText = durationText;
        this.priceText = priceText;
        this.backImage = backImage;
        this.drivesBackImage = drivesBackImage;
        this.drivesNameHeaderText = drivesNameHeaderText;
        this.editName = editName;
        this.editNameBtn = editNameBtn;
        this.editCancel = editCancel;
        this.editCheckBtn = editCheckBtn;
        this.bizTypeNameText = bizTypeNameText;
        this.bizDescText = bizDescText;
        this.assigneesContent = assigneesContent;
        this.journeyNoteSerialNoList = journeyNoteSerialNoList;
        this.linkReceiptImageList = linkReceiptImageList;
        this.layoutDetail = layoutDetail;
        this.tvStartTime = tvStartTime;
        this.tvStartPoint = tvStartPoint;
        this.tvEndTime = tvEndTime;
        this.tvEndPoint = tvEndPoint;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvDurationUnit = tvDurationUnit;
        this.tvPurpose = tvPurpose;
        this.tvSplit = tvSplit;
        this.etParkingFee = etParkingFee;
        this.etToll = etToll;
        this.etFeeRemark = etFeeRemark;
        this.rvImages = rvImages;
        this.rvAddressImages = rvAddressImages;
        this.btnOpenMap = btnOpenMap;
        this.btnExportKml = btnExportKml;
        this.btnDelete = btnDelete;
        this.purposeTextView = purposeTextView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootScrollView;
    }

    /**
     * Shortcut with no parent and no attaching; the root gets no layout params from a container.
     */
    @NonNull
    public static ActivityDrivesNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivesNewDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own NestedScrollView; with true it
        // would return parent, and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.activity_drives_new_detail, parent, false);
        // Attaching requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivesNewDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below first stores its id in id; a null result breaks out of this block, so
        // after the block id names exactly the view that was missing.
        missingId: {
            // The order of lookups decides which id is reported: with date_text and tv_split both
            // absent, bind stops at date_text and never reaches tv_split.
            id = R.id.date_text;
            LatoRegularTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.start_time_text;
            LatoRegularTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.end_time_text;
            LatoRegularTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.info_container;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            CommonIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.divider_top;
            // Typed View, so no cast narrower than View applies and this lookup cannot throw
            // ClassCastException.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.name_input;
            // Ids such as name_input and save_button also appear in other layouts; each lookup
            // searches only this tree, so there is no clash.
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.remark_input;
            AppCompatEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.amount_input;
            AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.map_frame;
            FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
            if (mapFrame == null) {
                break missingId;
            }

            id = R.id.map_view;
            // Looked up as TextureMapView; other screens bind map_view as MapView, so the same id
            // carries a different class in each layout.
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.tag_list;
            RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.photo_list;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.label_text;
            LatoRegularTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            LatoRegularTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            LatoRegularTextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.total_text;
            LatoMediumTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.average_text;
            LatoMediumTextView averageText = ViewBindings.findChildViewById(rootView, id);
            if (averageText == null) {
                break missingId;
            }

            id = R.id.note_text;
            LatoRegularTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.distance_text;
            LatoBlackTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            LatoRegularTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.price_text;
            LatoBlackTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.back_image;
            // An AppCompatImageView under back_image; the cast at this assignment throws
            // ClassCastException if the layout puts another class there.
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.drives_back_image;
            AppCompatImageView drivesBackImage = ViewBindings.findChildViewById(rootView, id);
            if (drivesBackImage == null) {
                break missingId;
            }

            id = R.id.drives_name_header_text;
            AppCompatTextView drivesNameHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (drivesNameHeaderText == null) {
                break missingId;
            }

            id = R.id.edit_name;
            AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_name_btn;
            AppCompatImageView editNameBtn = ViewBindings.findChildViewById(rootView, id);
            if (editNameBtn == null) {
                break missingId;
            }

            id = R.id.edit_cancel;
            AppCompatTextView editCancel = ViewBindings.findChildViewById(rootView, id);
            if (editCancel == null) {
                break missingId;
            }

            id = R.id.edit_check_btn;
            AppCompatImageView editCheckBtn = ViewBindings.findChildViewById(rootView, id);
            if (editCheckBtn == null) {
                break missingId;
            }

            id = R.id.biz_type_name_text;
            AppCompatTextView bizTypeNameText = ViewBindings.findChildViewById(rootView, id);
            if (bizTypeNameText == null) {
                break missingId;
            }

            id = R.id.biz_desc_text;
            AppCompatTextView bizDescText = ViewBindings.findChildViewById(rootView, id);
            if (bizDescText == null) {
                break missingId;
            }

            id = R.id.assignees_content;
            AppCompatTextView assigneesContent = ViewBindings.findChildViewById(rootView, id);
            if (assigneesContent == null) {
                break missingId;
            }

            id = R.id.journey_note_serial_no_list;
            RecyclerView journeyNoteSerialNoList = ViewBindings.findChildViewById(rootView, id);
            if (journeyNoteSerialNoList == null) {
                break missingId;
            }

            id = R.id.link_receipt_image_list;
            RecyclerView linkReceiptImageList = ViewBindings.findChildViewById(rootView, id);
            if (linkReceiptImageList == null) {
                break missingId;
            }

            id = R.id.layout_detail;
            ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_start_point;
            AppCompatTextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPoint == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_end_point;
            AppCompatTextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvEndPoint == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_duration_unit;
            AppCompatTextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationUnit == null) {
                break missingId;
            }

            id = R.id.tv_purpose;
            AppCompatTextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
            if (tvPurpose == null) {
                break missingId;
            }

            id = R.id.tv_split;
            AppCompatTextView tvSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvSplit == null) {
                break missingId;
            }

            id = R.id.et_parking_fee;
            // et_parking_fee, et_toll and et_fee_remark must be AppCompatEditText here, whereas
            // activity_drives_detail binds et_toll and et_fee_remark as AppCompatTextView.
            AppCompatEditText etParkingFee = ViewBindings.findChildViewById(rootView, id);
            if (etParkingFee == null) {
                break missingId;
            }

            id = R.id.et_toll;
            AppCompatEditText etToll = ViewBindings.findChildViewById(rootView, id);
            if (etToll == null) {
                break missingId;
            }

            id = R.id.et_fee_remark;
            AppCompatEditText etFeeRemark = ViewBindings.findChildViewById(rootView, id);
            if (etFeeRemark == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.rv_address_images;
            RecyclerView rvAddressImages = ViewBindings.findChildViewById(rootView, id);
            if (rvAddressImages == null) {
                break missingId;
            }

            id = R.id.btn_open_map;
            AppCompatButton btnOpenMap = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenMap == null) {
                break missingId;
            }

            id = R.id.btn_export_kml;
            AppCompatButton btnExportKml = ViewBindings.findChildViewById(rootView, id);
            if (btnExportKml == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            // Final lookup: if only purpose_text_view is missing, every earlier lookup succeeds
            // and the exception names purpose_text_view.
            id = R.id.purpose_text_view;
            AppCompatTextView purposeTextView = ViewBindings.findChildViewById(rootView, id);
            if (purposeTextView == null) {
                break missingId;
            }

            // Reached only after every lookup found its view; the cast throws ClassCastException
            // if the layout's top view is not a NestedScrollView, and the arguments follow the
            // constructor's parameter order exactly.
            return new ActivityDrivesNewDetailBinding((NestedScrollView) rootView, dateText, startTimeText, endTimeText, infoContainer, detailLayout, indicatorView, dividerTop, nameInput, remarkInput, amountInput, saveButton, mapFrame, mapView, dividerBottom, tagList, photoList, labelText, valueText, unitText, totalText, averageText, noteText, distanceText, durationText, priceText, backImage, drivesBackImage, drivesNameHeaderText, editName, editNameBtn, editCancel, editCheckBtn, bizTypeNameText, bizDescText, assigneesContent, journeyNoteSerialNoList, linkReceiptImageList, layoutDetail, tvStartTime, tvStartPoint, tvEndTime, tvEndPoint, tvDistance, tvDuration, tvDurationUnit, tvPurpose, tvSplit, etParkingFee, etToll, etFeeRemark, rvImages, rvAddressImages, btnOpenMap, btnExportKml, btnDelete, purposeTextView);
        }
        // getResourceName turns id into package:id/entry, so the message reads "Missing required
        // view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
