/*
 * Shows and edits an expense rate for the signed-in user. initData shows a progress dialog, asks
 * ExpenseViewModel to fetch an ExpenseBean, and observes the result to switch between an error
 * view and the form. For company users whose company rate is enabled, the form is read-only and
 * filled from companyRate; otherwise the form is editable. Save and update results from the view
 * model show a toast and post an update event. The category list uses a lazily created CostAdapter
 * that initView attaches and the expense observer fills.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import handlers.AppHandlers
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityExpenseAcountBinding
import com.daltador.report.dialogs.CheckableToggleClickListener
import com.daltador.report.dialogs.DialogSaveClickListener
import com.daltador.report.dialogs.DialogToggleClickListener
import com.daltador.report.newui.adapters.CostAdapter
import com.daltador.report.newui.viewmodel.ExpenseViewModel
import com.daltador.report.pnetwork.bean.ExpenseBean
import com.daltador.report.utils.ToastUtils
import visibility.hide
import visibility.show

class ExpenseCostActivity : BaseActivity<ActivityExpenseAcountBinding>(
    ActivityExpenseAcountBinding::inflate
) {

    val viewModel by viewModels<ExpenseViewModel>()
    private val mAdapter by lazy { CostAdapter() }

    /**
     * Holds the most recent non-null bean from the fetch; a later null result leaves the old value
     * in place.
     */
    var expense: ExpenseBean? = null

    /**
     * A null costRate is shown as "0.0". Each switch is on unless its flag equals 0, so a null
     * flag counts as on: isParkingFee 0 turns firstSwitch off, while 1 or null turns it on.
     */
    private fun showPersonalRate(bean: ExpenseBean) {
        val parking = bean.isParkingFee
        val toll = bean.isToll
        mViewBinding.apply {
            amountInput.setText("${bean.costRate ?: 0.0}")
            firstSwitch.setChecked(parking == null || parking != 0)
            secondSwitch.setChecked(toll == null || toll != 0)
        }
    }

    override fun initData() {
        // The dialog is dismissed in the observer on every delivery, whether the bean is null or
        // not.
        showPD()
        viewModel.fetchExpense()

        viewModel.apply {
            // Inside viewModel.apply, an unqualified expense resolves to the view model's
            // property, which is why the activity's own field is written with an explicit receiver
            // further down.
            expense.observe(this@ExpenseCostActivity,
                BusinessTabObserver({ bean: ExpenseBean? ->
                    dismissPD()
                    if (bean == null) {
                        mViewBinding.netBadView.show()
                        mViewBinding.firstContainer.hide()
                    } else {
                        mViewBinding.netBadView.hide()
                        mViewBinding.firstContainer.show()
                        this@ExpenseCostActivity.expense = bean
                        // companyUser is nullable, so both null and false take the non-company
                        // branch.
                        if (bean.companyUser == true) {
                            // The rate stays editable while no company rate applies or it is disabled
                            val usePersonal = bean.companyRate == null
                                    || bean.companyRate?.isEnabled == 0
                            mViewBinding.apply {
                                if (usePersonal) {
                                    categoryLayout.hide()
                                    saveButton.show()
                                    saveButton.setBackgroundResource(2131165697)
                                    saveButton.setTextColor(Color.WHITE)
                                } else {
                                    categoryLayout.show()
                                    saveButton.hide()
                                    saveButton.setBackgroundResource(2131165632)
                                    saveButton.setTextColor(Color.BLACK)
                                    // A rateType of 2 shows the step list instead of
                                    // secondContainer; any other value, including null, shows
                                    // secondContainer.
                                    if (bean.companyRate?.rateType == 2) {
                                        secondContainer.hide()
                                        categoryList.show()
                                    } else {
                                        secondContainer.show()
                                        categoryList.hide()
                                    }
                                }
                                // One flag drives all four inputs, so they lock and unlock
                                // together.
                                amountInput.setEnabled(usePersonal)
                                fourthContainer.setClickable(usePersonal)
                                thirdContainer.setClickable(usePersonal)
                                saveButton.setEnabled(usePersonal)
                            }
                            // Steps are handed over even when the list is hidden; with no company
                            // rate the adapter receives null.
                            mAdapter.setList(bean.companyRate?.steps)
                            // If a company rate exists but isEnabled is 0, usePersonal is true and
                            // the inputs are editable, yet they are filled from normalRate rather
                            // than costRate.
                            if (bean.companyRate == null) {
                                showPersonalRate(bean)
                            } else {
                                val parking = bean.companyRate?.isParkingFee
                                val toll = bean.companyRate?.isToll
                                mViewBinding.apply {
                                    amountInput.setText("${bean.companyRate?.normalRate ?: 0.0}")
                                    firstSwitch.setChecked(parking == null || parking != 0)
                                    secondSwitch.setChecked(toll == null || toll != 0)
                                }
                            }
                        } else {
                            // saveButton is never shown in this branch, so its visibility stays as
                            // the layout or an earlier delivery left it.
                            showPersonalRate(bean)
                            mViewBinding.apply {
                                categoryLayout.hide()
                                amountInput.setEnabled(true)
                                fourthContainer.setClickable(true)
                                thirdContainer.setClickable(true)

                                saveButton.setBackgroundResource(2131165697)
                                saveButton.setTextColor(Color.WHITE)
                                saveButton.setEnabled(true)
                            }
                        }
                    }
                }, 0)
            )
            // Only a true result reacts; false produces no message.
            saveRateResult.observe(this@ExpenseCostActivity,
                MultiTabObserver({ it: Boolean ->
                    if (it) {
                        ToastUtils.showToastText(this@ExpenseCostActivity, "设置成功")
                        RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                    }
                }, 0)
            )
            updateRateResult.observe(this@ExpenseCostActivity,
                ExpenseCostObserver({ it: Boolean ->
                    if (it) {
                        ToastUtils.showToastText(this@ExpenseCostActivity, "修改成功")
                        RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                    }
                })
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding.apply {
            // setOnClickListener also makes a view clickable, so the setClickable(false) calls in
            // the expense observer only take effect if they run after these assignments.
            thirdContainer.setOnClickListener(CheckableToggleClickListener(this@ExpenseCostActivity, 1))
            fourthContainer.setOnClickListener(DialogToggleClickListener(this@ExpenseCostActivity, 2))
            saveButton.setOnClickListener(DialogSaveClickListener(this@ExpenseCostActivity, 3))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is attached once here; later fetches only replace its list through setList.
        mViewBinding.categoryList.run {
            layoutManager = LinearLayoutManager(this@ExpenseCostActivity)
            adapter = mAdapter
        }
    }


    override fun getHandler(): Handler = AppHandlers.handler
    override fun initTitle(): String = "报销费用"
}
