/*
 * Screen that starts a unit search using the Wi-Fi name and password supplied by its host, and
 * shows each device the presenter reports in a grid. The host must implement AddUnitsListener,
 * which also handles the done button. Tapping a unit opens a list of names. The choice marks the
 * unit connected, redraws its row and is sent to the presenter. When a search ends, a refresh
 * button appears that restarts the search with an empty grid.
 */
package com.obvozo.presentation.ui.screens.units.add

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.obvozo.R
import com.obvozo.domain.model.device.DeviceAdapterModel
import com.obvozo.presentatio.base.BaseFragment
import com.obvozo.presentatio.view.addunits.AddUnitsView
import com.obvozo.presentation.adapter.units.AddUnitsAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_add_units.*

class AddUnitsFragment : BaseFragment(), AddUnitsView, AddUnitsAdapter.OnUnitClickListener {

    override fun getLayoutResource(): Int = R.layout.fragment_add_units

    @Inject
    lateinit var presenter: AddUnitsPresenter
    // Set in onAttach only when the host implements AddUnitsListener; otherwise it stays
    // uninitialized, and the first use in initContent throws.
    private lateinit var addUnitsListener: AddUnitsListener

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.add_units_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is AddUnitsListener) {
            this.addUnitsListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        presenter.view = this@AddUnitsFragment
    }

    override fun initContent() {
        // Each call starts a new search and restarts the progress bar from zero.
        presenter.startSearchUnits(addUnitsListener.getWifiName(), addUnitsListener.getPassword())
        setProgressAnimate()
    }

    override fun initAdapters() {
        val adapter = AddUnitsAdapter(this)
        // Three columns with vertical scrolling.
        val layoutManager = GridLayoutManager(context(), 3, GridLayoutManager.VERTICAL, false)
        fragmentAddUnitsRecyclerView.layoutManager = layoutManager
        fragmentAddUnitsRecyclerView.adapter = adapter
    }

    override fun initListeners() {
        fragmentAddUnitsSearchRefresh.setOnClickListener {
            fragmentAddUnitsSearchRefresh.visibility = View.INVISIBLE
            // A new adapter replaces the old one, so devices found by the previous search are
            // cleared before searching again.
            initAdapters()
            initContent()
        }

        mainToolbarDevicesButton.setOnClickListener {
            addUnitsListener.onDeviceAddedDone()
        }

        toolbarBackButton.setOnClickListener {
            activity?.finish()
        }
    }

    // Slowly fills the search progress up to 95% over one minute
    private fun setProgressAnimate() {
        // Reset to zero first, because the animator starts from the bar's current progress.
        fragmentAddUnitsSearchProgress?.progress = 0
        fragmentAddUnitsSearchProgress?.visibility = View.VISIBLE
        fragmentAddUnitsSearchProgress.max = 10000
        val animation = ObjectAnimator.ofInt(fragmentAddUnitsSearchProgress, "progress", fragmentAddUnitsSearchProgress.progress, 9500)
        animation.duration = 60000
        // The bar moves quickly at first and slows as it nears the target.
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    override fun onSearchUnitsSuccess() {
        // Success and failure look the same here: the bar hides and the refresh button appears so
        // the user can search again.
        fragmentAddUnitsSearchProgress?.visibility = View.INVISIBLE
        fragmentAddUnitsSearchRefresh?.visibility = View.VISIBLE
    }

    override fun onSearchUnitsFailed() {
        fragmentAddUnitsSearchProgress?.visibility = View.INVISIBLE
        fragmentAddUnitsSearchRefresh?.visibility = View.VISIBLE
    }

    override fun addNewFoundDevice(device: DeviceAdapterModel) {
        // Adapter changes must happen on the main thread, so the update is posted there; with no
        // activity attached, the device is dropped.
        activity?.runOnUiThread {
            (fragmentAddUnitsRecyclerView.adapter as AddUnitsAdapter).setData(device)
        }
    }

    private fun updateUnit(model: DeviceAdapterModel) {
        (fragmentAddUnitsRecyclerView.adapter as AddUnitsAdapter)
                .updateData(model)
        // The row is redrawn before the presenter is told the chosen name.
        presenter.updateUnitType(model.device)
    }

    override fun onUnitClick(model: DeviceAdapterModel) {
        showUnitPlaceDialog(model)
    }

    private fun showUnitPlaceDialog(model: DeviceAdapterModel) {
        val unitNames = resources.getStringArray(R.array.unit_name)
        val builder = AlertDialog.Builder(context)
        builder.setItems(unitNames) { dialog, which ->
            model.isConnected = true
            // which is the index of the tapped entry, so the title becomes the chosen name from
            // the unit_name array.
            model.device.title = unitNames[which]
            updateUnit(model)
            dialog?.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun showLoading() {
        fragmentAddUnitsProgressLayout?.showLoading()
    }

    override fun hideLoading() {
        fragmentAddUnitsProgressLayout?.hideLoading()
    }

    override fun showError(errorMessage: String) {
    }

    // Null once the fragment is detached from its activity.
    override fun context() = activity?.baseContext

    interface AddUnitsListener {
        fun onDeviceAddedDone()

        fun getWifiName(): String

        fun getPassword(): String
    }
}
