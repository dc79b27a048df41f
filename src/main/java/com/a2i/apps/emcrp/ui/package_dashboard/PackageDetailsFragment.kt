/*
 * Shows the details of one package: the id and name come from the fragment arguments, the title is
 * set, and a RecyclerView is wired to a PackageTableAdapter. The view model's LiveData for that id
 * then fills the text fields and the indicator table. A second observer on packageInfo shows toast
 * messages and toggles the progress bar. The file button opens the package report for the same id.
 */
package com.a2i.apps.emcrp.ui.package_dashboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.UiState
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageResponse
import app.ui.binding.FragmentPackageDetailsBinding
import app.package_dashboard.PackageTableAdapter
import app.package_dashboard.PackageViewModel
import com.a2i.apps.emcrp.R
import org.koin.android.ext.android.inject
import app.ui.setTitle
import app.ui.shortToast

@SuppressLint("SetTextI18n")
class PackageDetailsFragment : Fragment() {
    private var _binding: FragmentPackageDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is non-null only
     * between those two calls.
     */
    val binding: FragmentPackageDetailsBinding get() = _binding!!
    private val viewModel: PackageViewModel by inject()
    var packageId = 0
    var packageName: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPackageDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference frees the view hierarchy while the fragment itself may stay alive
        // on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments are missing, the id falls back to 0 and the name to an empty string, so
        // the title reads "Package: " and the fetch uses id 0.
        packageId = arguments?.getInt("id") ?: 0
        packageName = arguments?.getString("name") ?: ""
        setTitle("Package: ${packageName}")
        val adapter = PackageTableAdapter()
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so
        // binding is not read after it has been cleared.
        viewModel.fetchPackageInfoLiveData(packageId).observe(viewLifecycleOwner) { data: PackageResponse ->
            with(binding) {
                // The explicit binding prefix marks this as the view, not the fragment's
                // packageName string.
                binding.packageName.text = "Package ${data.packageName}"
                componentName.text = data.component
                activity.text = ""
                // When procurement is null, each of these fields is given null text, which a
                // TextView shows as empty.
                packageName1.text = data.procurement?.packageNo
                packageDescription.text = data.procurement?.packageDescription
                unit.text = data.procurement?.unit
                quantity.text = data.procurement?.quantity
                procurementMethod.text = data.procurement?.procurementMethod
                approvingAuthority.text = data.procurement?.approvingAuthority
                dateTender.text = ""
                dateContract.text = data.procurement?.signingOfContract
                dateCompletion.text = data.procurement?.completionOfContract

                adapter.apply {
                    // An empty indicator list hides the whole table and leaves the adapter's old
                    // items in place but unseen.
                    if (data.indicatorDetails.isEmpty()) tableViewLayout.visibility = View.GONE
                    else {
                        tableViewLayout.visibility = View.VISIBLE
                        // The list is replaced wholesale, and notifyDataSetChanged redraws every
                        // row.
                        items.clear()
                        items.addAll(data.indicatorDetails)
                        notifyDataSetChanged()
                    }
                }
            }
        }

        binding.fileBtn.setOnClickListener {
            val bundle = bundleOf(
                "dashboardId" to 0,
                "id" to packageId,
                "title" to "Package Report"
            )
            findNavController()
                .navigate(R.id.nav_action_package_report, bundle, null)
        }

        // Only ShowMessage and ProgressState states are handled here, and every other state is
        // ignored.
        viewModel.packageInfo.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.ShowMessage -> {
                    // The safe call skips the toast when the fragment has no context.
                    context?.shortToast(state.message)
                }

                is UiState.ProgressState -> {
                    if (state.isShow) binding.progressBar.visibility = View.VISIBLE
                    else binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }
    }
}
