/*
 * Shows gallery images in a three-column staggered grid, with a category dropdown whose clicks go
 * to CategoryItemClickListener. Tapping an image opens a full-screen viewer over every image in
 * the grid. onViewCreated wires the grid adapter, asks the view model for category 0 and observes
 * galleryInfo to fill the grid. On the first result of each view, that observer also fills the
 * dropdown. The viewer's page loader and dismiss listener are given this fragment, and
 * setStatusBarColor lets them change the window's status bar colour. binding and loaded are reset
 * in onDestroyView, so a recreated view builds its dropdown again.
 */
package com.a2i.apps.emcrp.ui.gallery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.ui.CategoryItemClickListener
import app.gallery.ui.GalleryAdapter
import app.gallery.ui.GalleryViewModel
import app.gallery.ui.ImagePageLoader
import app.gallery.ui.PageCountListener
import app.gallery.ui.ViewerDismissListener
import app.ui.SpinnerArrayAdapter
import app.ui.UiState.ProgressState
import app.ui.UiState.ShowMessage
import app.ui.binding.FragmentGalleryBinding
import app.ui.showToast
import com.a2i.apps.emcrp.R
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.imageviewer.StfalconImageViewer
import org.koin.android.ext.android.inject

class GalleryFragment : Fragment() {

    /**
     * Internal rather than private, so other classes in the module that are handed this fragment
     * can reach it.
     */
    internal val viewModel: GalleryViewModel by inject()
    private var binding: FragmentGalleryBinding? = null
    /**
     * Uses the same placeholder drawable while an image loads and when it fails, and is public so
     * it can be read from outside the fragment.
     */
    val requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_placeholder)
        .error(R.drawable.ic_placeholder)
    /**
     * Guards the one-time dropdown setup within a single view lifetime.
     */
    private var loaded = false
    /**
     * The click lambda's own pageIndex parameter shadows this field, so the viewer's start
     * position comes from the click and not from here.
     */
    var pageIndex = 0;

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reset together with binding, so the next view rebuilds the dropdown adapter on its first
        // result.
        loaded = false
    }

    companion object {
        /** Used by the viewer's parts: black while it shows, the app's colour again after. */
        fun setStatusBarColor(fragment: GalleryFragment, colorRes: Int) = fragment.setStatusBarColor(colorRes)
    }

    fun setStatusBarColor(colorRes: Int) {
        // Resolves the colour resource to a colour value and applies it to the host activity's
        // window, so the fragment must be attached when this is called.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = GalleryAdapter()

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            this.adapter = adapter
        }

        // The viewer gets every item now in the adapter, not just the tapped one, and opens at the
        // tapped position.
        adapter.setOnItemClickListener { selectedItem, pageIndex ->
            val imageList = adapter.getItems().map { dataItem ->
                "https://images.example/".plus(dataItem.filePath)
            }
            // Inflated without a parent because the viewer attaches it as its overlay, and its
            // countTV is handed to both the page loader and the change listener.
            val viewerOverlay = requireActivity().layoutInflater.inflate(R.layout.view_image_overlay, null)
            val pageTextView: TextView = viewerOverlay.findViewById(R.id.countTV)
            StfalconImageViewer
                    .Builder(requireContext(), imageList, ImagePageLoader(this, pageTextView, pageIndex, imageList))
                    .withHiddenStatusBar(true)
                    .withOverlayView(viewerOverlay)
                    .withImageChangeListener(PageCountListener(pageTextView, imageList))
                    .withDismissListener(ViewerDismissListener(this))
                    .withStartPosition(pageIndex)
                    .show()
        }

        // Category 0 is requested first, and later results arrive on the same galleryInfo stream,
        // so the observer below handles every reload.
        viewModel.fetchGalleryInfo(0)
        viewModel.galleryInfo.observe(viewLifecycleOwner, { response ->
            // The category dropdown is filled only from the view's first result
            if (!loaded) {
                loaded = true
                // Null names become empty strings so that dropdown positions stay aligned with
                // response.category, which the click listener receives.
                val categories = response.category.map { it.name ?: "" }
                val categoryAdapter = SpinnerArrayAdapter(
                        requireContext(),
                        dataList = categories
                )
                binding!!.categoryDropDown.setAdapter(categoryAdapter)
                binding!!.categoryDropDown.onItemClickListener = CategoryItemClickListener(this, response.category)
            }
            adapter.setItems(response.images)

            // An empty image list, such as a category with zero images, shows the empty view in
            // place of a blank grid.
            if (response.images.isEmpty()) {
                binding!!.emptyView.visibility = View.VISIBLE
            } else binding!!.emptyView.visibility = View.GONE
        })

        viewModel.loadingState.observe(viewLifecycleOwner, { state ->
            when (state) {
                is ShowMessage -> context?.showToast(state.message)
                is ProgressState -> {
                    if (state.isShow)
                        binding!!.progressBar.visibility = View.VISIBLE
                    else
                        binding!!.progressBar.visibility = View.GONE
                }
                else -> Unit
            }

        })
    }
}
