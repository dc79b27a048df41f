/*
 * Shows a list of data acquisition records loaded through the view model, optionally filtered by a
 * date range the user picks with two Material date pickers. The picker callbacks store UTC
 * "yyyy-MM-dd" strings in fromDate and toDate, and loadData passes both to getDataList. Search
 * reloads only when both dates are set, while clear empties both and reloads. Row taps navigate to
 * the upsert screen with the row id and either an edit or a show flag. The binding is held only
 * from onCreateView until onDestroyView.
 */
package com.a2i.apps.emcrp.ui.my_acquisition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.acquisition.list.AcquisitionAdapter
import app.acquisition.list.MyDataAcquisitionViewModel
import app.ui.UiState
import app.ui.binding.FragmentMyDataAcquisitionBinding
import app.ui.toast
import com.a2i.apps.emcrp.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MyDataAcquisitionFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * lives on.
     */
    private var binding: FragmentMyDataAcquisitionBinding? = null
    private val viewModel: MyDataAcquisitionViewModel by inject()
    lateinit var dataAdapter: AcquisitionAdapter

    /**
     * Picked dates are stored as "yyyy-MM-dd" text with US digits, formatted in UTC, the zone of
     * the picker's midnight values.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * An empty string means no bound was picked, and loadData passes it to getDataList unchanged
     * on the first load and after clear.
     */
    var fromDate = ""
    var toDate = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_my_data_acquisition, container, false)
        binding = FragmentMyDataAcquisitionBinding.bind(v)

        return v
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the destroyed views are no longer referenced from
        // the fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh adapter is created for each new view, so it has no rows until loadData's
        // observer fills it.
        dataAdapter = AcquisitionAdapter()

        with(binding!!.recyclerView) {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = dataAdapter
        }
        // The first load runs with both dates empty, and later loads come from search or clear.
        loadData()

        dataAdapter.apply {

            // The second lambda argument is unused, and the bundle carries isEdit true plus the
            // tapped row's id.
            editListener = { model, _ ->

                val options = bundleOf(
                    "isEdit" to true,
                    "id" to model.id
                )
                findNavController().navigate(
                    R.id.nav_action_myDataAcquisition_dataAcquisitionUpsert,
                    options
                )
            }

            // Uses the same destination as edit but sends isShow instead of isEdit, so the upsert
            // screen picks its mode from the bundle.
            showListener = { model, _ ->

                val options = bundleOf(
                    "isShow" to true,
                    "id" to model.id
                )
                findNavController().navigate(
                    R.id.nav_action_myDataAcquisition_dataAcquisitionUpsert,
                    options
                )
            }
        }

        binding!!.fromDateTV.setOnClickListener {
            val builder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()

            val picker = builder.build()
            picker.show(parentFragmentManager, "Picker")

            picker.addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Long> {

                override fun onPositiveButtonClick(dateStamp: Long?) {
                    // The picker gives a UTC-midnight epoch millis value, and formatting in UTC
                    // keeps that calendar day, whereas a zone west of UTC would format it as the
                    // previous day.
                    val formatedDate: String = sdf.format(dateStamp)
                    fromDate = formatedDate
                    binding!!.fromDateTV.text = fromDate
                }
            })
        }

        binding!!.toDateTV.setOnClickListener {
            val builder: MaterialDatePicker.Builder<Long> =
                MaterialDatePicker.Builder.datePicker()

            val picker = builder.build()
            picker.show(parentFragmentManager, "Picker")

            picker.addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Long> {

                override fun onPositiveButtonClick(dateStamp: Long?) {
                    val formatedDate: String = sdf.format(dateStamp)
                    toDate = formatedDate
                    binding!!.toDateTV.text = toDate
                }
            })
        }

        binding!!.searchBtn.setOnClickListener {
            // If either bound is missing, the tap does nothing and no message is shown.
            if (fromDate.isEmpty() || toDate.isEmpty()) return@setOnClickListener

            // The clear button becomes visible only after a search with both dates has run.
            binding!!.clearBtn.visibility = View.VISIBLE
            loadData()
        }

        binding!!.clearBtn.setOnClickListener {
            binding!!.fromDateTV.text = ""
            binding!!.toDateTV.text = ""
            fromDate = ""
            toDate = ""
            binding!!.clearBtn.visibility = View.GONE

            loadData()
        }


        // Progress and toast messages come from loadingState, which is separate from the list
        // LiveData that loadData observes.
        viewModel.loadingState.observe(viewLifecycleOwner, {
            when (it) {
                is UiState.ShowMessage -> {
                    context?.toast(it.message)
                }
                is UiState.ProgressState -> {
                    binding!!.progressBar.visibility =
                        if (it.isShow) View.VISIBLE else View.GONE
                }
                else -> Unit
            }
        })
    }

    private fun loadData() {

        // Each call observes the LiveData returned for the current dates, tied to the view
        // lifecycle so observation stops when the view is destroyed.
        viewModel.getDataList(fromDate, toDate).observe(viewLifecycleOwner, { list ->

            dataAdapter.apply {
                // Replaces every row rather than merging, and notifyDataSetChanged then redraws
                // the whole list.
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
            // An empty result, such as a date range with no records, shows the empty view in place
            // of the list.
            if (list.isEmpty()) {
                binding!!.emptyView.visibility = View.VISIBLE
            } else {
                binding!!.emptyView.visibility = View.GONE
            }
        })
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
