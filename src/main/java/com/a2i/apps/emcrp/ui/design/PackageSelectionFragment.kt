/*
 * Shows design packages in three two-column grids labelled Goods, Works and Services. A tap on any
 * package opens either a package-details screen or a report screen. onViewCreated reads
 * dashboardId and title from the arguments, builds one PackageAdapter per grid and starts the view
 * model's fetch. The view model's designInfo result fills all three adapters, and its status
 * stream either toggles the progress bar or shows a toast. The binding exists only between
 * onCreateView and onDestroyView, so every binding!! access must happen while the view is alive.
 */
package com.a2i.apps.emcrp.ui.design

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import app.design.PackageAdapter
import app.design.PackageSelectionViewModel
import app.model.design.DesignData
import app.ui.UiState.ProgressState
import app.ui.UiState.ShowMessage
import app.ui.binding.FragmentPackageSelectionBinding
import app.ui.setTitle
import app.ui.showToast
import com.a2i.apps.emcrp.R
import org.koin.android.ext.android.inject

class PackageSelectionFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first use, and supplies both the designInfo and status
     * streams observed below.
     */
    private val viewModel: PackageSelectionViewModel by inject()
    /**
     * Non-null only from onCreateView until onDestroyView, and cleared so the fragment holds no
     * view references once its view is gone.
     */
    private var binding: FragmentPackageSelectionBinding? = null
    /**
     * Stays 0 when the caller passes no dashboardId, and both navigation methods forward it
     * unchanged to the next screen.
     */
    private var dashboardId: Int = 0;

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPackageSelectionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt falls back to 0 for a missing key, and the elvis covers a fragment started with
        // no arguments at all.
        dashboardId = arguments?.getInt("dashboardId", 0) ?: 0
        // If arguments exist but hold no title key, the title is the empty string, for example;
        // "Dashboard" is used only when arguments itself is null.
        val title = arguments?.getString("title", "") ?: "Dashboard"
        setTitle(title)

        // Dashboard 8 opens the package details, every other dashboard opens a report
        val goodsPanel = PackageAdapter()
        binding!!.goods.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            isNestedScrollingEnabled = false
            adapter = goodsPanel
        }
        // All three grids use the same routing rule, so a change to it has to be made in each of
        // the three listeners.
        goodsPanel.setOnItemClickListener { panel, _ ->
            if (dashboardId == 8) navigateToPackageDetails(panel) else navigateToReport(panel)
        }

        val worksPanel = PackageAdapter()
        binding!!.work.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            isNestedScrollingEnabled = false
            adapter = worksPanel
        }
        worksPanel.setOnItemClickListener { panel, _ ->
            if (dashboardId == 8) navigateToPackageDetails(panel) else navigateToReport(panel)
        }

        val servicePanel = PackageAdapter()
        binding!!.service.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            isNestedScrollingEnabled = false
            adapter = servicePanel
        }

        servicePanel.setOnItemClickListener { panel, _ ->
            if (dashboardId == 8) navigateToPackageDetails(panel) else navigateToReport(panel)
        }

        binding!!.goods.title.text = "Goods"
        binding!!.work.title.text = "Works"
        binding!!.service.title.text = "Services"
        // The progress bar is switched on before the fetch starts, so it stays visible until the
        // view model posts a later status.
        viewModel.status.value = ProgressState(true)
        // Runs in the view's lifecycle scope, so the fetch is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchDesignInfo() }
        // Each result replaces the contents of all three grids together.
        viewModel.designInfo.observe(viewLifecycleOwner, { response ->
            goodsPanel.setItems(response.good)
            worksPanel.setItems(response.work)
            servicePanel.setItems(response.service)
        })

        viewModel.status.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ShowMessage -> context?.showToast(state.message)
                is ProgressState -> {
                    if (state.isShow)
                        binding!!.progressBar.visibility = VISIBLE
                    else
                        binding!!.progressBar.visibility = GONE
                }
                else -> Unit
            }

        })
    }

    private fun navigateToReport(data: DesignData) {
        // Only dashboard 4 gets a specific report title, so dashboardId 2, for example, navigates
        // with the title "Report".
        val title = when (dashboardId) {
            4 -> "Drawing Design Report"
            else -> "Report"
        }
        // The report screen receives the dashboard, the id of the tapped package and the chosen
        // title under these keys.
        findNavController().navigate(
                R.id.nav_action_packageSelection_report,
                bundleOf("dashboardId" to dashboardId, "id" to data.id, "title" to title)
        )
    }

    private fun navigateToPackageDetails(data: DesignData) {
        // Package details get the package's English name under "name" in place of a title.
        findNavController().navigate(
                R.id.nav_action_packageSelection_packageDetails,
                bundleOf("dashboardId" to dashboardId, "id" to data.id, "name" to data.nameEn)
        )
    }

}
