/*
 * Lets the user type a start and an end place, asks the AMap input-tips service for suggestions
 * each time either field changes, and shows them in one list backed by a single shared
 * SuggestionAdapter. Each text watcher builds a query from the typed text and the last known city,
 * and hands the answer to a nested listener that fills the adapter and hides the progress bar. A
 * drive-route listener on the RouteSearch built in initView takes the first returned path. It
 * copies the endpoints and the stored address and upload fields into a RoutePlanResult, posts it
 * on the bus and closes the activity.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import visibility.hide
import visibility.show

import androidx.recyclerview.widget.LinearLayoutManager

import handlers.AppHandlers

import com.amap.api.maps.model.LatLng
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityRoutePlanBinding
import com.daltador.report.newui.adapters.SuggestionAdapter
import com.daltador.report.pnetwork.bean.RoutePlanResult
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager

import java.util.Objects

class RoutePlanActivity : BaseActivity<ActivityRoutePlanBinding>(ActivityRoutePlanBinding::inflate) {

    /**
     * These address and upload fields are read only when a drive route comes back, where they are
     * copied into the posted result.
     */
    var startAddress: String? = null
    var endAddress: String? = null
    var uploadStartPoint: String? = null

    var uploadEndPoint: String? = null
    var startLatLng: LatLng? = null
    var lastLatLng: LatLng? = null
    /**
     * Both input fields share this adapter, so whichever suggestion request answers last replaces
     * what the list shows.
     */
    val mAdapter by lazy {
        SuggestionAdapter()
    }
    var hasStartSelection = false
    var hasEndSelection = false
    var isSearching = false
    var isRouteReady = false
    /**
     * Stays null until initView runs.
     */
    var routeSearch: RouteSearch? = null
    override fun getHandler(): Handler {
            return AppHandlers.handler
        }

    override fun initData() {

    }

    override fun initTitle(): String {
        return "输入起始点"
    }

    override fun initListeners() {
        mAdapter.setOnItemClickListener(MultiClickListener(this, 0))
        mViewBinding?.endInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty text sends no query, so clearing the field leaves the previous suggestions
                // on screen.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    var cityName = MainManager.lastLocation?.city
                    // Used when there is no last location or it has no city; the emptiness check
                    // below then only skips an empty city string.
                    if (cityName == null) {
                        cityName = "北京"
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        mViewBinding?.progressBar?.visible()
                        val inputQuery = InputtipsQuery(editable.toString(), cityName)
                        // With cityLimit off, tips may come from outside the named city, so the
                        // city only biases the results.
                        inputQuery.cityLimit = false
                        val inputTips = Inputtips(this@RoutePlanActivity, inputQuery)
                        inputTips.setInputtipsListener(FromInputTipsListener(this@RoutePlanActivity))
                        // Every edit starts a new asynchronous request, and nothing orders the
                        // replies, so an older reply can overwrite a newer one.
                        inputTips.requestInputtipsAsyn()
                    }
                }
            }
        })
        // Same flow as the other field, except that it does not show the progress bar before
        // querying.
        mViewBinding?.startInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    var cityName = MainManager.lastLocation?.city
                    if (cityName == null) {
                        cityName = "北京"
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        val inputQuery = InputtipsQuery(editable.toString(), cityName)
                        inputQuery.cityLimit = false
                        val inputTips = Inputtips(this@RoutePlanActivity, inputQuery)
                        inputTips.setInputtipsListener(ToInputTipsListener(this@RoutePlanActivity))
                        inputTips.requestInputtipsAsyn()
                    }
                }
            }
        })

        mViewBinding?.startInput?.onFocusChangeListener = RoutePlanFirstFocusListener(this)

        mViewBinding?.endInput?.onFocusChangeListener = RoutePlanSecondFocusListener(this)
        // The safe call means the listener is attached only if initView has already created
        // routeSearch.
        routeSearch?.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, code: Int) {

            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, code: Int) {
                // Only a code of 1000 with a non-empty path list produces a result; every other
                // outcome just hides the progress bar and keeps the activity open.
                if (code == 1000) {
                    mViewBinding?.progressBar?.gone()
                    result?.paths?.let {
                        if (it.isNotEmpty()) {
                            val firstPath = it[0]
                            Objects.toString(firstPath)
                            val bean = RoutePlanResult()
                            bean.routeLines = firstPath
                            bean.startPoint = result.startPos
                            bean.endPoint = result.targetPos
                            bean.startAddress = startAddress
                            bean.endAddress = endAddress
                            // A null field is passed on as a null value.
                            bean.uploadEndPoint = uploadEndPoint
                            bean.uploadStartPoint = uploadStartPoint
                            // The result is posted before finish, so subscribers receive it while
                            // this activity is still alive.
                            RxNPBusUtils.post(bean)
                            finish()
                        }
                    }
                } else if (code == 1004) {
                    // Code 1004 shows a toast as well as hiding the progress bar.
                    ToastUtils.showToastText(this@RoutePlanActivity, "今日配额已用完，请明天再添加")
                    mViewBinding?.progressBar?.gone()
                } else {
                    mViewBinding?.progressBar?.gone()
                }
            }

            override fun onRideRouteSearched(result: RideRouteResult?, code: Int) {
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, code: Int) {
            }

        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The RouteSearch is created here, and initListeners can only attach to it after this
        // call.
        routeSearch = RouteSearch(this)
        mViewBinding?.routeList?.layoutManager = LinearLayoutManager(this)
        mViewBinding?.routeList?.adapter = mAdapter

    }

    /**
     * Makes the field focusable in both touch and non-touch modes before asking for focus, since
     * requestFocus has no effect on a view that cannot take focus.
     */
    fun requestFocusOn(editText: EditText?) {
        editText?.isFocusable = true;
        editText?.isFocusableInTouchMode = true;
        editText?.requestFocus();
        editText?.findFocus();
    }

    class FromInputTipsListener(private val activity: RoutePlanActivity) :
        Inputtips.InputtipsListener {

        override fun onGetInputtips(list: MutableList<Tip>?, rCode: Int) {
            activity.mViewBinding?.progressBar?.gone()
            // Tips without a point are dropped. For example, with 3 tips of which 1 lacks a point,
            // 2 are shown. If none has a point, the adapter is left unchanged and the old list
            // stays visible.
            val filterList = list?.filter { it.point != null }
            if (filterList?.isNotEmpty() == true) {
                activity.mViewBinding?.routeList?.visible()
                activity.mAdapter.setList(filterList)
            }

        }


    }

    class ToInputTipsListener(private val activity: RoutePlanActivity) :
        Inputtips.InputtipsListener {
        override fun onGetInputtips(list: MutableList<Tip>?, rCode: Int) {
            // Unlike the other listener, this one does no filtering and shows the list even when
            // the reply is null or empty.
            activity.mViewBinding?.routeList?.visible()
            activity.mViewBinding?.progressBar?.gone()
            activity.mAdapter.setList(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}

/**
 * File-private shorthands that delegate to the show and hide helpers of the visibility package.
 */
private fun View.visible() = show()

private fun View.gone() = hide()
