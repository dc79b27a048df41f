/*
 * Shows certificate records in one of two modes, chosen by the "assign" preference: assigned items
 * read as JSON from preferences, or the user's own records loaded through
 * HandoverCertificateViewModel. In assign mode a tab bar switches between both lists; otherwise
 * only the own-records list and an add button are shown. Row callbacks on the two adapters open
 * the upsert screen, delete through the view model, or queue a WorkManager upload whose status is
 * followed by observers that receive this fragment. The view model's liveData carries progress and
 * message states, shown as a progress bar and toasts.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.services.DataUploadWorkerForCertificate
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.model.geo.AssignCertificateListItem
import com.a2i.apps.emcrp.databinding.FragmentHandoverCertificateListsBinding
import app.prefs.PreferenceStore
import app.ui.UiState
import app.certificate.list.DataItemAdapter
import app.certificate.handover.CertificateAdapter
import app.certificate.handover.DeleteResultObserver
import app.certificate.handover.HandoverCertificateViewModel
import app.certificate.handover.WorkStatusNavObserver
import app.certificate.handover.WorkStatusObserver
import org.koin.android.ext.android.get
import timber.log.Timber

class HandoverCertificateListsFragment : Fragment() {
    /**
     * getDataAdapter reads a lateinit field, so it throws if called before onViewCreated has
     * created the adapter.
     */
    companion object {
        const val NO_REQUEST = 0

        /** The own-records adapter, which the work observers update. */
        fun getDataAdapter(fragment: HandoverCertificateListsFragment) = fragment.dataAdapter
    }

    /**
     * Holds the user's own records; the edit, delete and sync row callbacks are attached to it in
     * onViewCreated.
     */
    private lateinit var dataAdapter: CertificateAdapter
    /**
     * Holds the assigned items parsed in loadAssignList; its only callback opens the upsert
     * screen.
     */
    private lateinit var dataAdapterAssign: DataItemAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access below is valid
     * only while the view exists.
     */
    var binding: FragmentHandoverCertificateListsBinding? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking; both lazies are first read from UI callbacks on the
     * main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { get<HandoverCertificateViewModel>() }
    private val gson by lazy(LazyThreadSafetyMode.NONE) { get<Gson>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_handover_certificate_lists,
            container,
            false
        )
        binding = FragmentHandoverCertificateListsBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding before the view goes away keeps the fragment, which can outlive its
        // view, from holding the old view tree.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataAdapter = CertificateAdapter()
        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    RecyclerView.VERTICAL
                )
            )
            val dataAdapter = dataAdapter
            adapter = dataAdapter
        }

        dataAdapterAssign = DataItemAdapter()
        binding!!.recyclerViewAssign.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
            adapter = dataAdapterAssign
        }

        // The mode flag is read again in each row callback, so a change to the preference alters
        // later taps without rebuilding the screen.
        val isAssign = PreferenceStore.preferences.getBoolean("assign", false)
        if (isAssign) {
            showAssignTab()
            loadAssignList()
        } else {
            // Own-records mode: the tab bar stays hidden, so the tab listener below cannot fire,
            // and the add button is the only way to create a record.
            binding!!.recyclerAssignLayout.visibility = View.GONE
            binding!!.recyclerLayout.visibility = View.VISIBLE
            binding!!.tabLayout.visibility = View.GONE
            binding!!.fab.visibility = View.VISIBLE
            loadHandoverList()
        }

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the assign list and 1 the own-records list; a null tab or any
                // other position does nothing.
                when (tab?.position) {
                    0 -> {
                        showAssignTab()
                        loadAssignList()
                    }
                    1 -> {
                        binding!!.recyclerAssignLayout.visibility = View.GONE
                        binding!!.recyclerLayout.visibility = View.VISIBLE
                        // Unlike startup in own-records mode, the tab bar stays visible here so
                        // the user can switch back to tab 0.
                        binding!!.tabLayout.visibility = View.VISIBLE
                        binding!!.fab.visibility = View.GONE
                        loadHandoverList()
                    }
                }
            }
        })

        // Assigned items open the upsert screen under the keys isUpdateNew/newModel, while own
        // records use isUpdate/model below, so the target screen can tell the two apart.
        dataAdapterAssign.onItemClickListener = { model, _ ->
            val myParams = bundleOf("isUpdateNew" to true, "newModel" to model)
            findNavController().navigate(
                R.id.nav_action_handover_certificate_upsert,
                myParams
            )
        }

        // In assign mode own records are read-only and only a toast is shown.
        dataAdapter.onEditListener = { model, _ ->
            val isAssign = PreferenceStore.preferences.getBoolean("assign", false)
            if (isAssign) {
                context?.let { Toast.makeText(it, "Not Editable", Toast.LENGTH_SHORT).show() }
            } else {
                val myParams = bundleOf("isUpdate" to true, "model" to model)
                findNavController().navigate(
                    R.id.nav_action_handover_certificate_upsert,
                    myParams
                )
            }
        }

        // Progress is shown first; DeleteResultObserver then handles the result, bound to
        // viewLifecycleOwner so it stops when the view is destroyed.
        dataAdapter.onDeleteListener = { model, _ ->
            viewModel.liveData.value =
                UiState.ProgressState(true)
            viewModel.deleteCertificate(model.uuid)
                .observe(
                    viewLifecycleOwner,
                    DeleteResultObserver(this@HandoverCertificateListsFragment)
                )
        }

        // Queues the upload of one record as unique work and follows its status
        dataAdapter.onSyncListener = sync@{ model, position ->
            val isAssign = PreferenceStore.preferences.getBoolean("assign", false)
            // The progress bar and snackbar are shown before parsing so the user sees feedback at
            // once.
            binding!!.progressBar.visibility = View.VISIBLE
            val snackbar: Snackbar =
                Snackbar.make(
                    binding!!.parent,
                    "Uploading Data, please wait",
                    Snackbar.LENGTH_INDEFINITE
                )
            // LENGTH_INDEFINITE keeps the snackbar up until code dismisses it: here on a parse
            // failure, otherwise it is handed to the status observer.
            snackbar.show()
            // imagePaths is stored as a JSON string array. If it cannot be parsed, the progress
            // is dropped and the record is not queued for upload at all.
            val imagePathsList: List<String> = try {
                gson.fromJson<List<String>>(
                    model.imagePathList, object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                context?.let { Toast.makeText(it, "Image file not found or corrupted", Toast.LENGTH_SHORT).show() }
                binding!!.progressBar.visibility = View.GONE
                snackbar.dismiss()
                return@sync
            }

            // Assign mode sends an update carrying only the server id, user, location and images;
            // own-records mode sends an insert with every field. Numeric fields are turned into
            // strings through templates.
            val data = if (isAssign) {
                workDataOf(
                    "operationType" to "update",
                    "uuid" to model.uuid,
                    "id" to model.id,
                    "assign_user_id" to "${model.userId}",
                    "latitude" to model.latitude,
                    "longitude" to model.longitude,
                    "imagePathList" to imagePathsList.toTypedArray(),
                )
            } else {
                workDataOf(
                    "operationType" to "insert",
                    "uuid" to model.uuid,
                    "geo_code" to model.geoCode,
                    "type" to model.type,
                    "year" to "${model.year}",
                    "c_area_land_type_id" to "${model.cAreaLandTypeId}",
                    "c_owner_id" to "${model.cOwnerId}",
                    "c_water_point_type_id" to "${model.cWaterPointTypeId}",
                    "c_district_id" to "${model.cDistrictId}",
                    "c_upazila_id" to "${model.cUpazilaId}",
                    "c_union_id" to "${model.cUnionId}",
                    "c_village_id" to "${model.cVillageId}",
                    "serial_no" to model.serialNo,
                    "caretaker_name" to model.caretakerName,
                    "caretaker_mobile" to model.caretakerMobile,
                    "caretaker_nid" to model.caretakerNid,
                    "caretaker_father_name" to model.caretakerFatherName,
                    "assign_user_id" to "${model.userId}",
                    "latitude" to model.latitude,
                    "longitude" to model.longitude,
                    "imagePathList" to imagePathsList.toTypedArray()
                )
            }
            // The request waits in WorkManager until a connected network is present, so it
            // survives taps made offline.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // A new request, with its own id, is built for every tap, and the observers below
            // follow that id.
            val uploadWork = OneTimeWorkRequestBuilder<DataUploadWorkerForCertificate>()
                .setConstraints(constraints)
                .setInputData(data)
                .build()
            // Uploads named "sync" run one at a time: a tap while an earlier one is still pending
            // or running queues this request after it.
            WorkManager
                .getInstance(requireContext())
                .beginUniqueWork("sync", ExistingWorkPolicy.APPEND_OR_REPLACE, uploadWork)
                .enqueue()
            // Assign mode and own-records mode use different status observers; both receive the
            // row position and the snackbar, and they stop with viewLifecycleOwner.
            if (isAssign) {
                WorkManager
                    .getInstance(requireContext())
                    .getWorkInfoByIdLiveData(uploadWork.id)
                    .observe(viewLifecycleOwner, WorkStatusObserver(this, position, snackbar))
            } else {
                WorkManager
                    .getInstance(requireContext())
                    .getWorkInfoByIdLiveData(uploadWork.id)
                    .observe(viewLifecycleOwner, WorkStatusNavObserver(this, position, snackbar))
            }
        }

        // Opens the upsert screen with no arguments, meaning a new record.
        binding!!.fab.setOnClickListener {
            Timber.d("add new data")
            findNavController().navigate(R.id.nav_action_handover_certificate_upsert)
        }

        // Other UiState types are ignored; the delete and handover-list paths both post
        // ProgressState(true) here to show the spinner.
        viewModel.liveData.observe(viewLifecycleOwner, { uiState ->
            when (uiState) {
                is UiState.ShowMessage -> context?.let { Toast.makeText(it, uiState.message, Toast.LENGTH_SHORT).show() }
                is UiState.ProgressState -> if (uiState.isShow) {
                    binding!!.progressBar.visibility = View.VISIBLE
                } else {
                    binding!!.progressBar.visibility = View.GONE
                }
                else -> Unit
            }
        })
    }

    /**
     * The list is read from preferences on each call, so switching to tab 0 picks up whatever is
     * stored at that moment.
     */
    fun loadAssignList() {
        val userStr = PreferenceStore.preferences.getString(
            "assignUserDataLists",
            ""
        )!!

        // The type token gives Gson the full List<AssignCertificateListItem> type, which a plain
        // class literal would lose to erasure.
        val assignCertificateListItems: List<AssignCertificateListItem>? =
            gson.fromJson(userStr, object : TypeToken<List<AssignCertificateListItem>>() {}.type)
        // This check covers a null parse result (nothing stored yet) as well as an empty list.
        if (assignCertificateListItems.isNullOrEmpty()) {
            binding!!.emptyView.visibility = View.VISIBLE
        } else {
            Timber.d("AssignCertificateListItem ${assignCertificateListItems.size}")
            // The adapter's list is replaced in place and fully redrawn; for example, 3 stored
            // items leave exactly 3 rows, whatever was shown before.
            dataAdapterAssign.items.clear()
            dataAdapterAssign.items.addAll(assignCertificateListItems)
            dataAdapterAssign.notifyDataSetChanged()
            binding!!.emptyView.visibility = View.GONE
        }
    }

    fun loadHandoverList() {
        // Records are filtered by the stored user id, which defaults to 0 when none is saved.
        val userId = PreferenceStore.preferences.getInt(
            "userId",
            0
        )
        viewModel.liveData.value =
            UiState.ProgressState(true)
        // Every emission of the returned LiveData replaces the adapter contents and toggles the
        // empty view, so later database changes show without another call.
        viewModel.getCertificatesByUser(userId)
            .observe(viewLifecycleOwner, {
                dataAdapter.items.clear()
                dataAdapter.items.addAll(it.toMutableList())
                dataAdapter.notifyDataSetChanged()
                if (it.isEmpty()) {
                    binding!!.emptyView.visibility = View.VISIBLE
                } else {
                    binding!!.emptyView.visibility = View.GONE
                }
            })
    }

    /**
     * Shared by startup in assign mode and by tab 0; it hides the add button, so new records
     * cannot be created in assign mode.
     */
    fun showAssignTab() {
        binding!!.tabLayout.visibility = View.VISIBLE
        binding!!.recyclerAssignLayout.visibility = View.VISIBLE
        binding!!.recyclerLayout.visibility = View.GONE
        binding!!.fab.visibility = View.GONE
    }
}
