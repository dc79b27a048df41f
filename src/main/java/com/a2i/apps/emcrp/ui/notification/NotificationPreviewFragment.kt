/*
 * Shows an FcmData notification's title, description and optional long text as parsed HTML, and
 * loads its optional image with Glide. A notification assigned to the property before the view is
 * created is used as is; otherwise onViewCreated reads it from the "data" argument. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.a2i.apps.emcrp.ui.notification

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.a2i.apps.emcrp.databinding.FragmentNotificationPreviewBinding
import com.a2i.apps.emcrp.model.FcmData
import com.bumptech.glide.Glide

@Suppress("DEPRECATION")
class NotificationPreviewFragment : Fragment() {

    var notification: FcmData? = null
    var binding: FragmentNotificationPreviewBinding? = null


    /**
     * API 24 and newer use the legacy-mode overload; older releases fall back to the
     * single-argument call that the class-level suppression covers.
     */
    fun parseHtml(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentNotificationPreviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance may live
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (notification == null)
            notification = arguments?.getParcelable("data")

        // A null notification or field renders as empty text.
        binding?.title?.text = parseHtml(notification?.title ?: "")
        binding?.description?.text = parseHtml(notification?.description ?: "")

        // Long text and image are made visible only when non-empty; otherwise they keep the
        // layout's own visibility.
        if (!notification?.bigText.isNullOrEmpty()) {
            binding?.bigText?.visibility = View.VISIBLE
            binding?.bigText?.text = parseHtml(notification?.bigText ?: "")
        }


        if (!notification?.imageUrl.isNullOrEmpty()) {
            binding?.bigImage?.visibility = View.VISIBLE
            Glide
                .with(requireContext())
                .load(notification?.imageUrl)
                .into(binding?.bigImage!!)
        }

    }


}
