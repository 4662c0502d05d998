/*
 * Customer service screen that gives the base activity its generated binding and the title 客服中心;
 * its setup hooks do nothing.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityCustomerBinding

class CustomerActivity : BaseToolBarActivity<ActivityCustomerBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> ActivityCustomerBinding {
        // The one-argument inflate matches the expected function type.
        return ActivityCustomerBinding::inflate
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }

    override fun initTitle(): String {
        return "客服中心"
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
