/*
 * Screen for adding or editing a saved address entry. When started with an "address" extra, the
 * name and address fields are prefilled from it. Address picks arrive as AddressInfo objects on
 * the RxNPBusUtils bus and update selectedAddress and the title text. Save and delete go through
 * AddressViewModel, whose results dismiss the progress dialog and, on success, post a bus event
 * and close the screen.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityAddCommonLocationBinding
import com.daltador.report.dialogs.DialogActionClickListener
import com.daltador.report.dialogs.LocationSaveClickListener
import com.daltador.report.newui.viewmodel.AddressViewModel
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.AddressInfo
import com.daltador.report.pnetwork.bean.CommonAddressBean
import visibility.show
import handlers.AppHandlers

class AddCommonLocationActivity :
    BaseActivity<ActivityAddCommonLocationBinding>(ActivityAddCommonLocationBinding::inflate) {

    /**
     * Set only by the bus subscriber in initListeners and stays null until an AddressInfo is
     * posted.
     */
    var selectedAddress: AddressInfo? = null
    /**
     * Becomes true on the first address delivered by the bus and is never reset here.
     */
    var hasNewAddress: Boolean = false
    /**
     * Null when no extra was passed; then initView leaves the form empty and delete sends a null
     * id.
     */
    val commonAddress: CommonAddressBean? by lazy {
        intent.getParcelableExtra("address")
    }

    val addressViewModel: AddressViewModel by viewModels()
    private val vb get() = mViewBinding

    private val appViewModel: AppViewModel by viewModels()

    override fun initView(instanceState: Bundle?) {
        commonAddress?.let {
            icCommon.show()
            icCommon?.setImageResource(2131558471)

            vb?.titleText?.text = it.address
            vb?.nameInput?.setText(it.name)
        }
    }

    override fun initData() {
        appViewModel.fetchApiKey()
        // Both outcomes dismiss the dialog, but only true finishes, so a failed save keeps the
        // screen and its input open.
        addressViewModel.saveResult.observe(this) { success ->
            dismissPD()
            if (success) {
                RxNPBusUtils.post("ADDRESS_ADD_UPDATE_SUCCESS")
                finish()
            }
        }

        addressViewModel.deleteResult.observe(this) { success ->
            dismissPD()
            if (success) {
                RxNPBusUtils.post("ADDRESS_DELETE_SUCCESS")

                finish()
            }
        }
    }

    override fun initListeners() {
        layoutEnd?.setOnClickListener {
            // Passing false keeps the dialog from being cancelled, so it stays until the
            // deleteResult observer dismisses it.
            showPD("Deleting...", false)
            addressViewModel.deleteAddress(commonAddress?.id)
        }
        vb?.titleText?.setOnClickListener(DialogActionClickListener(this, 2))
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(AddressInfo::class.java)
                .subscribe({
                    hasNewAddress = true
                    selectedAddress = it
                    vb?.titleText?.text = selectedAddress?.address
                }, {
                    // errors from the bus are ignored
                }), this
        )

        vb?.btnCommit?.setOnClickListener(LocationSaveClickListener(this, 1))
    }

    override fun initTitle(): String = "添加常用地点"

    override fun getHandler(): Handler = AppHandlers.handler

    override fun onDestroy() {
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
