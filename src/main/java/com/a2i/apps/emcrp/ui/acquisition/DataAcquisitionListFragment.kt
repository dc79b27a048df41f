/*
 * Lists the data acquisition records fetched for the user id kept in preferences, and wires each
 * row's edit, delete and sync actions. Edit opens the upsert screen with the record, delete goes
 * through the view model, and sync queues a background upload through WorkManager. Fetch results,
 * delete results and upload status go to separate observer classes, which are given this fragment.
 * The view model's shared state LiveData drives the progress bar and toast messages. The view
 * binding exists only between onCreateView and onDestroyView, so any callback that uses it must
 * run while the view is alive.
 */
package com.a2i.apps.emcrp.ui.acquisition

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
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.acquisition.DataAcquisitionAdapter
import app.acquisition.DeleteResultObserver
import app.acquisition.ListUpdateObserver
import app.acquisition.DataAcquisitionViewModel
import app.acquisition.WorkStatusObserver
import app.dao.DataAcquisition
import app.prefs.PreferenceStore
import app.ui.UiState
import app.ui.createSnackbar
import app.ui.longToast
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.databinding.FragmentDataAcquisitionListBinding
import com.a2i.apps.emcrp.services.DataUploadWorker
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import timber.log.Timber

class DataAcquisitionListFragment : Fragment() {
    private var _binding: FragmentDataAcquisitionListBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    private val viewModel by inject<DataAcquisitionViewModel>()
    lateinit var dataAdapter: DataAcquisitionAdapter

    private val gson by inject<Gson>()

    companion object {
        // Default used when "userId" is missing from preferences; it is passed to the fetch as is.
        const val UNSET_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDataAcquisitionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view's objects.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built on each view creation, and the click lambdas below are set on it.
        dataAdapter = DataAcquisitionAdapter()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = dataAdapter
        }

        val userId = PreferenceStore.pref.getInt(
            "userId",
            UNSET_VALUE
        )

        // The progress bar is shown before the fetch starts, through the same state LiveData
        // observed at the end of this method.
        viewModel.state.value = UiState.ProgressState(true)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer never reaches a null binding.
        viewModel.fetchAllDataAcquisitions(userId).observe(
            viewLifecycleOwner, ListUpdateObserver(this)
        )

        // bundleOf accepts only types a Bundle can hold, so DataAcquisition has to be Parcelable
        // or Serializable or this throws.
        dataAdapter.onEditClick = { model: DataAcquisition, _: Int ->
            val bundle = bundleOf(
                "isUpdate" to true,
                "model" to model
            )

            findNavController().navigate(
                R.id.nav_action_dataAcquisition_dataAcquisitionUpsert,
                bundle
            )
        }

        // Deletes by uid and routes the result to DeleteResultObserver; the row position is
        // ignored.
        dataAdapter.onDeleteClick = { model: DataAcquisition, _: Int ->
            viewModel.state.value = UiState.ProgressState(true)

            viewModel.deleteFromDb(model.uid).observe(
                viewLifecycleOwner, DeleteResultObserver(this)
            )
        }

        // The label lets the parse failure below leave only this click handler, with
        // return@onSyncClick.
        dataAdapter.onSyncClick = onSyncClick@{ model: DataAcquisition, position: Int ->
            binding.progressBar.visibility = View.VISIBLE
            // An indefinite snackbar stays until dismissed; it is handed to WorkStatusObserver so
            // the upload status can close it.
            val snackbar = binding.parent.createSnackbar(
                "Uploading Data, please wait",
                Snackbar.LENGTH_INDEFINITE,
                ""
            )
            snackbar.show()

            // imagePathList is stored as a JSON array of strings. If parsing throws, a toast is
            // shown, the progress is dropped and no upload work is built or enqueued.
            val imageList: List<String> = try {
                val typeToken = object : TypeToken<List<String>>() {}.type
                gson.fromJson<List<String>>(model.imagePathList, typeToken)
            } catch (ex: Exception) {
                ex.printStackTrace()
                context?.longToast("Image file not found or corrupted")
                binding.progressBar.visibility = View.GONE
                snackbar.dismiss()
                return@onSyncClick
            }

            // Field names are remapped for the worker: upazilaId is sent as "districtId", areaId
            // as "unionId" and packageId as "componentId", each turned into a string, so an id of
            // 12 becomes "12". WorkManager caps Data at about 10 KB, and build throws if a long
            // image path list goes over it.
            val inputData = Data.Builder()
                .putString("operationType", "insert")
                .putLong("uid", model.uid)
                .putString("districtId", model.upazilaId.toString())
                .putString("unionId", model.areaId.toString())
                .putString("componentId", model.packageId.toString())
                .putString("titleId", model.titleId.toString())
                .putString("description", model.details)
                .putString("location", model.gps)
                .putStringArray("imageList", imageList.toTypedArray())
                .putLong("timeStamp", model.timeStampInsert)
                .build()

            // The upload only runs once a network connection is available
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val dataUploadWork =
                OneTimeWorkRequestBuilder<DataUploadWorker>()
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()

            // Unique work named "sync": while an earlier "sync" request is still unfinished,
            // this new request is queued after it.
            WorkManager.getInstance(requireContext())
                .beginUniqueWork(
                    "sync",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    dataUploadWork
                ).enqueue()

            // The status is looked up by this request's id; position tells the observer which row
            // started the upload.
            WorkManager.getInstance(requireContext())
                .getWorkInfoByIdLiveData(dataUploadWork.id)
                .observe(
                    viewLifecycleOwner,
                    WorkStatusObserver(this, position, snackbar)
                )
        }

        // Opens the upsert screen with no bundle, so it gets no "isUpdate" flag and no model.
        binding.fab.setOnClickListener {
            Timber.d("add new data")
            findNavController().navigate(R.id.nav_action_dataAcquisition_dataAcquisitionUpsert)
        }

        // Only ShowMessage and ProgressState are acted on; every other state is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.ShowMessage -> {
                    context?.longToast(state.message)
                }

                is UiState.ProgressState -> {
                    binding.progressBar.visibility =
                        if (state.isShow) View.VISIBLE else View.GONE
                }

                else -> {}
            }
        }
    }
}
