/*
 * Shows the about text and a banner image that the view model supplies, plus a progress bar and
 * toast messages driven by its uiState. The binding exists only between onCreateView and
 * onDestroyView. Both observers use viewLifecycleOwner, so they stop receiving updates before the
 * binding is cleared.
 */
package com.a2i.apps.emcrp.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.databinding.FragmentAboutBinding
import app.ui.UiState
import app.ui.toastMessage
import app.about.AboutViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.koin.android.ext.android.inject

class AboutFragment : Fragment() {

    private val viewModel: AboutViewModel by inject()
    /**
     * Non-null only while the view exists; the observers' non-null assertions rely on this.
     */
    private var _binding: FragmentAboutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // it.about fills the body text, and it.image is appended as a path to a fixed base
        // address.
        viewModel.fetchAboutInfo().observe(viewLifecycleOwner, Observer {
            _binding!!.body.apply {
                text = it.about
            }
            // The same drawable appears while the image loads and when loading fails.
            Glide.with(requireContext())
                .load("https://backend.example/${it.image}")
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_banner_place)
                        .error(R.drawable.ic_banner_place)
                )
                .into(_binding!!.banner)
        })

        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            // States other than a message or a progress change are ignored.
            when (it) {
                is UiState.ShowMessage -> {
                    context?.toastMessage(it.message)
                }
                is UiState.ProgressState -> {
                    // GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
                    if (it.isShow) {
                        _binding!!.progressBar.visibility = View.VISIBLE
                    } else {
                        _binding!!.progressBar.visibility = View.GONE
                    }
                }
                else -> Unit
            }
        })
    }
}
