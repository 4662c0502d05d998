/*
 * Binds a search and route layout under a ConstraintLayout root: views for searching and clearing,
 * a result area with a height-limited list and empty and hint texts, a route list, and add,
 * confirm and cancel controls. inflate builds layout_search_view, requires eight ids to resolve,
 * and then calls bind. bind resolves twenty ids and constructs the binding from them. The two
 * checks overlap but differ: iv_close is required only on the inflate path, while ids such as
 * search_bar and tv_cancel are checked only in bind. Any miss throws a NullPointerException naming
 * the first absent id.
 */
package com.daltador.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltador.report.R;
import com.daltador.report.widget.MaxHeightRecyclerView;

public final class LayoutSearchViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.clear; clearText is a different view under R.id.clear_text.
     */
    @NonNull
    public final AppCompatTextView clear;

    /**
     * An AppCompatTextView; the view under R.id.iv_search must be that class or a subclass for the
     * cast to pass.
     */
    @NonNull
    public final AppCompatTextView ivSearch;

    /**
     * layoutDtitle, searchBar and clLocation are the three ConstraintLayout containers, from
     * layout_dtitle, search_bar and cl_location.
     */
    @NonNull
    public final ConstraintLayout layoutDtitle;

    /**
     * layoutResult, resultContainer and flAddWay are the three FrameLayout fields, from
     * layout_result, result_container and fl_add_way.
     */
    @NonNull
    public final FrameLayout layoutResult;

    /**
     * Found by R.id.resultList in camel case and typed as the app's MaxHeightRecyclerView, so a
     * plain RecyclerView there fails the cast.
     */
    @NonNull
    public final MaxHeightRecyclerView resultList;

    @NonNull
    public final AppCompatTextView tips;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final AppCompatTextView searchText;

    @NonNull
    public final AppCompatTextView clearText;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final FrameLayout resultContainer;

    @NonNull
    public final AppCompatTextView tvWayTitle;

    @NonNull
    public final AppCompatTextView tvAddCount;

    /**
     * A plain RecyclerView from R.id.rv_route, separate from resultList; any RecyclerView subclass
     * satisfies the cast.
     */
    @NonNull
    public final RecyclerView rvRoute;

    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final FrameLayout flAddWay;

    /**
     * tvConfirm and tvCancel are the last two lookups in bind, so a layout missing only these
     * passes every earlier check first.
     */
    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * Twenty-one positional parameters, most of them AppCompatTextView; swapped arguments compile,
     * so the call at the end of bind sets the order to keep.
     */
    public LayoutSearchViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView clear,
            @NonNull AppCompatTextView ivSearch,
            @NonNull ConstraintLayout layoutDtitle,
            @NonNull FrameLayout layoutResult,
            @NonNull MaxHeightRecyclerView resultList,
            @NonNull AppCompatTextView tips,
            @NonNull AppCompatTextView tvId,
            @NonNull ConstraintLayout searchBar,
            @NonNull AppCompatTextView searchText,
            @NonNull AppCompatTextView clearText,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView hintText,
            @NonNull FrameLayout resultContainer,
            @NonNull AppCompatTextView tvWayTitle,
            @NonNull AppCompatTextView tvAddCount,
            @NonNull RecyclerView rvRoute,
            @NonNull ConstraintLayout clLocation,
            @NonNull FrameLayout flAddWay,
            @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.clear = clear;
        this.ivSearch = ivSearch;
        this.layoutDtitle = layoutDtitle;
        this.layoutResult = layoutResult;
        this.resultList = resultList;
        this.tips = tips;
        this.tvId = tvId;
        this.searchBar = searchBar;
        this.searchText = searchText;
        this.clearText = clearText;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.resultContainer = resultContainer;
        this.tvWayTitle = tvWayTitle;
        this.tvAddCount = tvAddCount;
        this.rvRoute = rvRoute;
        this.clLocation = clLocation;
        this.flAddWay = flAddWay;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent, when requested, before the checks run, so a missing id
        // leaves it attached; parent must be non-null in that case.
        View rootView = inflater.inflate(R.layout.layout_search_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Every required child view must be present; otherwise the missing ID is reported.
        int id;
        // Eight presence checks run in this order, and the first miss sets id and jumps to the
        // throw. Example: a layout lacking iv_close fails here and names iv_close, even though
        // bind never looks up that id.
        missingId: {
        id = R.id.clear;
        AppCompatTextView clear = ViewBindings.findChildViewById(rootView, R.id.clear);
        if (clear == null) {
            break missingId;
        }
        id = R.id.iv_search;
        AppCompatTextView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
        if (ivSearch == null) {
            break missingId;
        }
        id = R.id.layout_dtitle;
        ConstraintLayout layoutDtitle = ViewBindings.findChildViewById(rootView, R.id.layout_dtitle);
        if (layoutDtitle == null) {
            break missingId;
        }
        id = R.id.layout_result;
        FrameLayout layoutResult = ViewBindings.findChildViewById(rootView, R.id.layout_result);
        if (layoutResult == null) {
            break missingId;
        }
        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            break missingId;
        }
        id = R.id.resultList;
        MaxHeightRecyclerView resultList = ViewBindings.findChildViewById(rootView, R.id.resultList);
        if (resultList == null) {
            break missingId;
        }
        id = R.id.tips;
        AppCompatTextView tips = ViewBindings.findChildViewById(rootView, R.id.tips);
        if (tips == null) {
            break missingId;
        }
        id = R.id.tv_id;
        AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, R.id.tv_id);
        if (tvId == null) {
            break missingId;
        }
        // Reached only when all eight ids resolve; bind repeats seven of them, adds thirteen more,
        // and builds the binding from its own lookups.
        return bind(rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSearchViewBinding bind(@NonNull View rootView) {
        int id;
        // Twenty lookups, stopping at the first null with id on that view. Example: with hint_text
        // missing, the eleven earlier lookups succeed and the message names hint_text.
        missingId: {
            id = R.id.clear;
            AppCompatTextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatTextView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layout_dtitle;
            ConstraintLayout layoutDtitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutDtitle == null) {
                break missingId;
            }

            id = R.id.layout_result;
            FrameLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }

            id = R.id.resultList;
            // The assignment casts the result to MaxHeightRecyclerView, so a mismatched class
            // throws ClassCastException instead of taking the missing-id path.
            MaxHeightRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.tips;
            AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tv_id;
            AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.search_bar;
            ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_text;
            AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.clear_text;
            AppCompatTextView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.empty_text;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.result_container;
            FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.tv_way_title;
            AppCompatTextView tvWayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWayTitle == null) {
                break missingId;
            }

            id = R.id.tv_add_count;
            AppCompatTextView tvAddCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCount == null) {
                break missingId;
            }

            id = R.id.rv_route;
            RecyclerView rvRoute = ViewBindings.findChildViewById(rootView, id);
            if (rvRoute == null) {
                break missingId;
            }

            id = R.id.cl_location;
            ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) {
                break missingId;
            }

            id = R.id.fl_add_way;
            FrameLayout flAddWay = ViewBindings.findChildViewById(rootView, id);
            if (flAddWay == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast runs after all twenty lookups.
            return new LayoutSearchViewBinding((ConstraintLayout) rootView, clear, ivSearch, layoutDtitle, layoutResult, resultList, tips, tvId, searchBar, searchText, clearText, emptyText, hintText, resultContainer, tvWayTitle, tvAddCount, rvRoute, clLocation, flAddWay, tvConfirm, tvCancel);
        }
        // getResourceName gives the package:type/entry form, so the text names the view, such as
        // one ending in id/hint_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
