/*
 * Shows procurement data for one package type at a time as a horizontal type list, a vertical
 * table and a pie chart, with a toggle that shows or hides the graph. The first load asks for id
 * 1, and each type click asks for that type's id through the view model. The view model's
 * procurementInfo result refreshes the type list once per view, then the table, the empty view and
 * the chart each time. typeName is shared between the click listener and the observer, and it
 * labels the chart. loadState drives toasts and the progress bar.
 */
package com.a2i.apps.emcrp.ui.procurement

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.a2i.apps.emcrp.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate

import app.ui.binding.ChartDashboardBinding
import app.ui.UiState
import app.ui.procurement.ProcurementTableAdapter
import app.ui.procurement.ProcurementTypeAdapter
import app.ui.procurement.ProcurementViewModel

import app.ui.showToast

import org.koin.android.ext.android.getKoin

class ProcurementDashboardFragment : Fragment() {
    private var binding: ChartDashboardBinding? = null
    /**
     * The view model is created from Koin on first access, which happens in onViewCreated, and the
     * lazy delegate applies no locking.
     */
    private val viewModel: ProcurementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProcurementViewModel>(null, null)
    }

    /**
     * Holds the selected type's English name. Null names become an empty string. It is used as the
     * pie data set label and as the chart's center text.
     */
    private var typeName = ""
    private var typesLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChartDashboardBinding.bind(
            inflater.inflate(
                R.layout.fragment_procurement_dashboard, container, false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the view reference; every binding!! relies on running between onCreateView and
        // this call. The next view's new type adapter is filled again.
        binding = null
        typesLoaded = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapterType = ProcurementTypeAdapter()
        with(binding!!) {
            recyclerViewType.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = adapterType
            }
        }
        // The name is set before the fetch, so the observer labels the incoming chart with the
        // clicked type.
        adapterType.onItemClickListener = { item, _ ->
            typeName = item.nameEn ?: ""
            binding!!.typeName.text = typeName
            viewModel.fetchProcurementInfo(item.id)
        }

        val tableAdapter = ProcurementTableAdapter()
        with(binding!!) {
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = tableAdapter
            }
        }

        // The observer registered next receives the result of this id 1 request.
        viewModel.fetchProcurementInfo(1)
        viewModel.procurementInfo.observe(viewLifecycleOwner) {
            // The type list is filled from the view's first result only
            if (!typesLoaded) {
                val type = it.packageType

                adapterType.items.clear()
                adapterType.items.addAll(type)
                adapterType.notifyDataSetChanged()

                // first() needs a non-empty type list, because an empty one throws
                // NoSuchElementException. On the first result the label shows the first type.
                typeName = type.first().nameEn ?: ""

                binding!!.typeName.text = typeName
                typesLoaded = true
            }

            val pack = it.packageData

            with(tableAdapter.items) {
                clear()
                addAll(pack)
            }
            tableAdapter.notifyDataSetChanged()

            // Only the table data decides the empty view. The chart is rebuilt from packageChart
            // either way.
            if (pack.isEmpty()) {
                binding!!.emptyView.visibility = View.VISIBLE
            } else {
                binding!!.emptyView.visibility = View.GONE
            }

            val chart = binding!!.pieChart
            chart.invalidate()

            // Each chart point becomes one slice with y as its size and name as its label, so y =
            // 3 with name "Goods" gives PieEntry(3f, "Goods").
            val values = ArrayList<PieEntry>().apply {
                it.packageChart.forEach {
                    this.add(PieEntry(it.y.toFloat(), it.name))
                }
            }

            // Slice values and entry labels are not drawn, so the slices are told apart by color.
            val set = PieDataSet(values, typeName).apply {
                colors = ColorTemplate.COLORFUL_COLORS.toList()
                valueTextColor = Color.WHITE
                valueTextSize = 16F
                setDrawValues(false)
            }

            chart.data = PieData(set)
            chart.description.isEnabled = false
            chart.setCenterText(typeName)
            chart.setDrawEntryLabels(false)
            chart.invalidate()
            chart.animate()
        }

        binding!!.toggleView.addOnButtonCheckedListener { _, checkedId, isChecked ->
            // Only the newly checked button decides; the other's uncheck event is ignored.
            if (isChecked) when (checkedId) {
                R.id.graphView -> {
                    binding!!.graphViewLayout.visibility = View.VISIBLE
                }

                R.id.tableView -> {
                    // INVISIBLE hides the graph layout but keeps its space, unlike GONE.
                    binding!!.graphViewLayout.visibility = View.INVISIBLE
                }
            }
        }

        // context?. skips the toast when the fragment is detached, and states other than these two
        // are ignored.
        viewModel.loadState.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.ShowMessage -> {
                    context?.showToast(it.message)
                }

                is UiState.ProgressState -> {
                    if (it.isShow) {
                        binding!!.progressBar.visibility = View.VISIBLE
                    } else {
                        binding!!.progressBar.visibility = View.GONE
                    }
                }
                else -> Unit
            }
        }
    }
}
