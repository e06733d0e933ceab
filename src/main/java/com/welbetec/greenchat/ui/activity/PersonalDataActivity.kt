/*
 * Shows one list loaded once in start: the presenter's loadPersonalData answers through
 * getPersonalData, which builds a new PersonalDataAdapter over the given beans in a vertical list.
 */
package com.welbetec.greenchat.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.PersonalDataBean
import com.welbetec.greenchat.contract.PersonalDataPresenter
import com.welbetec.greenchat.contract.PersonalDataView
import com.welbetec.greenchat.ui.adapter.PersonalDataAdapter
import kotlinx.android.synthetic.main.activity_personal_data.*

/**
 * 个人数据: the anchor's statistics by day, month and week
 */
class PersonalDataActivity : BaseTitleActivity<PersonalDataView, PersonalDataPresenter>(), PersonalDataView {

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_personal_data
    }

    override fun createPresenter(): PersonalDataPresenter {
        // Fully qualified because the contract's PersonalDataPresenter type, imported above, has
        // the same simple name.
        return com.welbetec.greenchat.mvp.presenter.PersonalDataPresenter()
    }

    override fun start() {
        setBaseTitleText(R.string.personal_more_personal_data_text)
        personalDataRecycler.layoutManager = LinearLayoutManager(this)
        mPresenter?.loadPersonalData()
    }

    override fun getPersonalData(personalDataBeans: ArrayList<PersonalDataBean>) {
        // Each call replaces the adapter, so a later result redraws the whole list.
        personalDataRecycler.adapter = PersonalDataAdapter(this, personalDataBeans)
    }
}
