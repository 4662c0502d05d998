/*
 * Lets the user set an address and name for an automatically classified location, pre-filling both
 * from an optional "address" bean in the intent. initView shows that bean, and initListeners wires
 * the click listeners and a bus subscription that swaps in any AddressInfo posted later. initData
 * watches the view model's save and delete results, broadcasting a bus event and closing the
 * screen when one succeeds. The subscription is added under this activity as key, the same key
 * onDestroy passes to RxNPBusUtils.unregister.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelLazy
import com.daltador.report.common.base.ActionClickListener
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityAddClassifiedLocationBinding
import com.daltador.report.dialogs.DialogNavigationClickListener
import com.daltador.report.dialogs.DialogSaveClickListener
import com.daltador.report.newui.viewmodel.AddressViewModel
import com.daltador.report.pnetwork.bean.AddressInfo
import com.daltador.report.pnetwork.bean.CommonAddressBean
import visibility.show
import handlers.AppHandlers
import io.reactivex.rxjava3.functions.Consumer as RxConsumer

class AddClassifiedLocationActivity : BaseActivity<ActivityAddClassifiedLocationBinding>(ActivityAddClassifiedLocationBinding::inflate){
    /**
     * Read lazily because the intent is only available once the activity exists; the value is null
     * when no "address" extra was passed.
     */
    private val addressLazy = lazy {
        intent.getParcelableExtra<CommonAddressBean>("address")
    }
    val addressBean by addressLazy

    /**
     * Both fields change only in the bus subscriber, so they stay false and null until an
     * AddressInfo is posted.
     */
    var addressSelected = false
    var selectedAddress: AddressInfo? = null
    private val isAddLazy = lazy {
        intent.getBooleanExtra("isAdd", false)
    }

    /**
     * Scoped to this activity's ViewModelStore, so the same AddressViewModel is reused across
     * configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        AddressViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel by viewModelLazy
    override fun getHandler(): Handler {
        return AppHandlers.handler
    }
    override fun initData() {

        // The progress dialog is dismissed on either outcome, but only success posts the event and
        // finishes, so a failed save leaves the user on this screen.
        viewModel.saveResult.observe(this, PersonalPaymentSwitchObserver( { success ->
            dismissPD()
            if (success) {
                RxNPBusUtils.post("ADDRESS_ADD_UPDATE_SUCCESS")
                finish()
            }
        }, 0))

        viewModel.deleteResult.observe(this, MultiSourceSwitchObserver( { success ->
            dismissPD()
            if (success) {
                RxNPBusUtils.post("ADDRESS_DELETE_SUCCESS")
                finish()
            }
        }, 0))
    }

    override fun initTitle(): String {
        return "\u6dfb\u52a0\u81ea\u52a8\u5206\u7c7b\u5730\u70b9"
    }

    override fun initListeners() {
        layoutEnd.setOnClickListener(DialogSaveClickListener(this, 1))
        viewBinding!!.titleText.setOnClickListener(DialogNavigationClickListener(this, 2))
        // A picked address from the bus replaces the shown one
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(AddressInfo::class.java).subscribe(
                RxConsumer {
                    addressSelected = true
                    selectedAddress = it
                    viewBinding?.titleText?.text = selectedAddress?.address
                },
                RxConsumer {  })
                ,
                this
            )
        viewBinding?.saveButton?.setOnClickListener(
            ActionClickListener(
                this,
                3
            ))

    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no bean passed, the icon, address text and name field keep their layout defaults.
        if(addressBean!=null){
            icCommon.show()
            icCommon?.setImageResource(2131558471)
            viewBinding?.titleText?.text = addressBean?.address
            viewBinding?.nameInput?.setText(addressBean?.name)
        }
    }

    override fun onDestroy() {
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
