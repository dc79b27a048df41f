/*
 * Shows the signed-in user's dashboard as a two-column grid of tiles and routes tile taps to
 * navigation destinations. When the view is created, it shows the stored user name, subscribes the
 * adapter to the view model's dashboard list, and asks the view model to load user info and a
 * series of reference lists. Tile ids decide where navigation goes. Some tiles pass a dashboardId
 * and title so they can share one destination screen. Only the villages load state is watched
 * here, and it drives the progress bar and toast messages.
 */
package com.a2i.apps.emcrp.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.a2i.apps.emcrp.R
import app.ui.UiState
import com.a2i.apps.emcrp.databinding.FragmentDashboardBinding
import app.dashboard.DashboardAdapter
import app.dashboard.DashboardViewModel
import app.prefs.PreferenceStore
import app.ui.showToast
import org.koin.android.ext.android.inject

class DashboardFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null at other
     * times.
     */
    private var _binding: FragmentDashboardBinding? = null

    private val viewModel: DashboardViewModel by inject()

    /**
     * Reading this outside the view's lifetime throws, because the getter asserts that the binding
     * is not null.
     */
    private var binding: FragmentDashboardBinding
        get() = _binding!!
        set(value) {
            _binding = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy while the fragment
        // itself survives, for example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty name is shown when no username has been stored.
        binding.userName.text = PreferenceStore.pref.getString("username", "")
        // Create and set Adapter to RecyclerView
        val adapter = DashboardAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            this.adapter = adapter
        }

        // Get List and set to Adapter
        val data = viewModel.getDashboardList()
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again when the view is recreated.
        data.observe(viewLifecycleOwner, DashboardListObserver(adapter))

        // Load the remaining dashboard data
        viewModel.fetchDashboardInfo(PreferenceStore.pref.getInt("userId", 0).toString())
        viewModel.fetchCertificateTypes()
        viewModel.fetchOwnershipsLists()
        viewModel.fetchUnions()
        viewModel.fetchVillages()
        viewModel.fetchLandAndAreaLists()
        viewModel.fetchWaterPointTypes()
        viewModel.fetchUpazilas()
        viewModel.fetchDistricts()
        viewModel.fetchHandoverCertificates()

        // Ids 3, 7 and any unknown id fall to the toast; ids 4, 5 and 8 share the
        // package-selection screen and differ only in dashboardId and title.
        adapter.onItemClickListener = { item, _ ->
            when (item.id) {
                1 -> findNavController().navigate(R.id.nav_action_dashboard_about, null)
                2 -> findNavController().navigate(R.id.nav_action_dashboard_procurement, null)
                4 -> {
                    val bundle = bundleOf("dashboardId" to 4,
                        "title" to "Drawing Design Dashboard"
                    )
                    findNavController().navigate(R.id.nav_action_dashboard_packageSelection, bundle)
                }
                5 -> {
                    val bundle = bundleOf("dashboardId" to 5,
                            "title" to "Report Dashboard"
                    )
                    findNavController().navigate(R.id.nav_action_dashboard_packageSelection, bundle)
                }
                // Unlike the other bundles, this one also carries id 0 and goes to the report
                // screen.
                6 -> {
                    val bundle = bundleOf("dashboardId" to 6,
                            "id" to 0,
                            "title" to "GIS Dashboard"
                    )
                    findNavController().navigate(R.id.nav_action_dashboard_report, bundle)
                }
                8 -> {
                    val bundle = bundleOf("dashboardId" to 8,
                            "title" to "Monitoring and Supervision"
                    )
                    findNavController().navigate(R.id.nav_action_dashboard_packageSelection, bundle)
                }
                9 -> findNavController().navigate(R.id.nav_action_dashboard_dataAcquisition, null)
                10-> findNavController().navigate(R.id.nav_handover_certificate, null)
                else -> context?.showToast("Under Development")
            }

        }

        // Only the villages request controls the progress bar, so the other fetches above show no
        // progress or errors here.
        viewModel.villages.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is UiState.ProgressState -> {
                    if (state.isShow)
                        binding.progressBar.visibility = View.VISIBLE
                    else
                        binding.progressBar.visibility = View.GONE
                }
                is UiState.ShowMessage -> context?.showToast(state.message)
                else -> {  }
            }
        })
    }
}
