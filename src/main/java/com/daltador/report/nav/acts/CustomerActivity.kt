/*
 * Customer service screen that does no data, view or listener setup of its own; it only supplies
 * its layout binding and a fixed title.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityCustomerBinding

class CustomerActivity : BaseToolBarActivity<ActivityCustomerBinding>() {
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {

    }

    override fun initTitle(): String = "客服中心"
    /**
     * Returns the generated inflate reference as the factory for this screen's binding.
     */
    override fun getBindingInflater(): (LayoutInflater) -> ActivityCustomerBinding =
        ActivityCustomerBinding::inflate
}
