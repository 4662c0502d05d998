/*
 * Shows journey purposes in two lists and lets the user add an entry to either group, edit an
 * entry from the first list, or delete one from the second list after confirming. initView
 * attaches one adapter to each list. initData starts a load and observes four view model results.
 * Each loaded bean fills both adapters and is posted on RxNPBusUtils. Add, edit and delete calls
 * reload the list on success, so the progress dialog opened before each request closes when the
 * purposes arrive, or at once if the operation fails.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import handlers.AppHandlers
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityDrivesCustomTypeBinding
import com.daltador.report.dialogs.AddJourneyPurposeDialog
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.newui.adapters.PurposeAdapter
import com.daltador.report.newui.viewmodel.JourneyPurposeViewModel
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import visibility.ViewVisibility

class DrivesCustomTypeActivity : BaseActivity<ActivityDrivesCustomTypeBinding>(ActivityDrivesCustomTypeBinding::inflate) {

    companion object {

        /**
         * The companion receives the activity as an argument because it has no instance of its
         * own. It can still reach the private viewModel because it sits inside the class. The
         * dialog's submitted value is forwarded with type code 1, while the personal variant
         * passes 2.
         */
        fun showAddBusinessPurposeDialog(activity: DrivesCustomTypeActivity) {
            AddJourneyPurposeDialog.show(
                activity.supportFragmentManager
            ) { context ->
                activity.showPD()
                activity.viewModel.addJourneyPurpose(context, 1)
            }
        }

        fun showAddPersonalPurposeDialog(activity: DrivesCustomTypeActivity) {
            AddJourneyPurposeDialog.show(
                activity.supportFragmentManager
            ) { context ->
                activity.showPD()
                activity.viewModel.addJourneyPurpose(context, 2)
            }
        }
    }

    /**
     * Holds the bean from the most recent non-null load.
     */
    var selectedPurpose: JourneyPurposeBean? = null
    private val viewModel: JourneyPurposeViewModel by viewModels()
    /**
     * Item clicks check this flag and ignore taps while it is true. resetStatus clears it.
     */
    var isBusy = false

    /**
     * Lazy so that initView, initData and initListeners all share one instance per list.
     */
    private val mBusinessAdapter by lazy {
        PurposeAdapter()
    }
    private val mPersonalAdapter by lazy {
        PurposeAdapter()
    }
    val businessAdapter get() = mBusinessAdapter
    val personalAdapter get() = mPersonalAdapter

    fun rightImageView() = icCommon

    // Re-enables the add buttons and restores the reload icon once loading is done.
    private fun resetStatus() {
        isBusy = false
        getViewBinding()?.titleText?.isEnabled = true
        getViewBinding()?.subtitleText?.isEnabled = true
        icCommon?.setImageResource(2131558493)
    }

    override fun initData() {
        showPD()
        viewModel.loadJourneyPurposes()
        viewModel.purposes.observe(this, Observer { result ->
            dismissPD()
            // On a null result the progress dialog still closes and the status resets, but both
            // lists keep their previous contents.
            if (result != null) {
                selectedPurpose = result
                RxNPBusUtils.post(result)
                // reimList fills the first list and nonReimList fills the second list.
                mBusinessAdapter.setList(result.reimList)
                mPersonalAdapter.setList(result.nonReimList)
            }
            resetStatus()
        })

        viewModel.addResult.observe(this, Observer { result ->
            if (result) {
                viewModel.loadJourneyPurposes()
                return@Observer
            }
            dismissPD()
        })

        viewModel.deleteResult.observe(this, Observer { result ->
            if (result) {
                viewModel.loadJourneyPurposes()
                return@Observer
            }
            dismissPD()
        })

        viewModel.editResult.observe(this, Observer { result ->
            if (result) {
                viewModel.loadJourneyPurposes()
                return@Observer
            }
            dismissPD()
        })
    }

    override fun initListeners() {
        getViewBinding()?.titleText?.setOnClickListener {
            showAddBusinessPurposeDialog(this)
        }
        getViewBinding()?.subtitleText?.setOnClickListener {
            showAddPersonalPurposeDialog(this)
        }
        // Reloads without calling showPD. The purposes observer still calls dismissPD and
        // resetStatus when the data arrives.
        layoutEnd?.setOnClickListener {
            viewModel.loadJourneyPurposes()
        }

        // Opens the add dialog in edit mode, pre-filled with the tapped item. The edited value is
        // sent to editJourneyPurpose.
        mBusinessAdapter.onPurposeClick = b@{ purPose ->
            if (isBusy) {
                return@b
            }
            val dialog = AddJourneyPurposeDialog()
            dialog.editMode(purPose)
            dialog.show(supportFragmentManager) { editPurpose ->
                showPD()
                viewModel.editJourneyPurpose(editPurpose)
            }
        }
        // A tap on the second list asks for confirmation first. Only the confirm callback shows
        // progress and deletes the item.
        mPersonalAdapter.onPurposeClick = p@{ purPose ->
            if (isBusy) {
                return@p
            }
            CommonMessageDialog.newInstance("温馨提示", "是否删除该分类？") {
                showPD()
                viewModel.deleteJourneyPurpose(purPose)
            }.show(supportFragmentManager, "CommonMessageDialog")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewVisibility.show(icCommon)
        icCommon?.setImageResource(2131558493)
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot be
        // attached to two lists.
        getViewBinding()?.firstList?.layoutManager = LinearLayoutManager(this)
        getViewBinding()?.firstList?.adapter = mBusinessAdapter
        getViewBinding()?.secondList?.layoutManager = LinearLayoutManager(this)
        getViewBinding()?.secondList?.adapter = mPersonalAdapter
    }

    override fun initTitle(): String {
        return "自定义分类"
    }

    /**
     * Supplies the shared AppHandlers handler rather than creating one per activity.
     */
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }


}
