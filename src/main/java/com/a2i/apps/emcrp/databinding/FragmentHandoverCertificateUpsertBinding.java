/*
 * Inflates the handover certificate form and binds its controls. These are nine dropdowns, the
 * serial field, the caretaker title and fields, the GPS field and button, seventhInput and
 * eighthInput, the camera button, a list, a progress bar and two save buttons. inflate creates the
 * tree detached and adds it to parent when asked. It then passes the root to the private
 * constructor, which casts it to NestedScrollView and does each lookup once. None of the lookups
 * is checked, so a missing id leaves its field null until first use.
 */
package com.a2i.apps.emcrp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.a2i.apps.emcrp.R;

/**
 * Binding for fragment_handover_certificate_upsert, the handover certificate form; the water-point type
 * dropdown and its layout are also thirteenthDropdown and thirteenthLayout.
 */
public final class FragmentHandoverCertificateUpsertBinding {
    public final NestedScrollView root;
    public final AutoCompleteTextView certificateTypeDropDown;
    public final AutoCompleteTextView areaAndLanDropDown;
    public final AutoCompleteTextView ownershipDropDown;
    public final AutoCompleteTextView waterPointTypeDropDown;
    public final AutoCompleteTextView thirteenthDropdown;
    public final TextInputLayout thirteenthLayout;
    public final AutoCompleteTextView districtDropDown;
    public final AutoCompleteTextView upazilaDropDown;
    public final AutoCompleteTextView unionOrWardDropDown;
    public final AutoCompleteTextView villageDropDown;
    public final AutoCompleteTextView yearDropDown;
    public final TextInputEditText serialTextField;
    public final TextView caretakerTitle;
    public final TextInputEditText caretakerName;
    public final TextInputEditText caretakerMobile;
    public final TextInputLayout thirdLayout;
    public final TextInputEditText caretakerNID;
    public final TextInputLayout firstInputLayout;
    public final TextInputEditText caretakerFatherName;
    public final TextInputEditText gps;
    public final TextInputEditText seventhInput;
    public final TextInputEditText eighthInput;
    public final MaterialButton gpsBtn;
    public final MaterialButton cameraBtn;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final MaterialButton saveBtn;
    public final MaterialButton saveEditBtn;

    private FragmentHandoverCertificateUpsertBinding(View view) {
        // Throws ClassCastException before any lookup when the layout root is not a
        // NestedScrollView.
        this.root = (NestedScrollView) view;
        // Every lookup searches from the root through the whole tree, so ids must be unique within
        // the layout; a duplicate id returns whichever view the traversal finds first.
        this.certificateTypeDropDown = view.findViewById(R.id.certificateTypeDropDown);
        this.areaAndLanDropDown = view.findViewById(R.id.areaAndLanDropDown);
        this.ownershipDropDown = view.findViewById(R.id.ownershipDropDown);
        this.waterPointTypeDropDown = view.findViewById(R.id.waterPointTypeDropDown);
        // findViewById returns the same view for the same id in the same tree, so both fields
        // point at one object. Text set through either field shows in both, and a listener set
        // through one replaces the listener set through the other.
        this.thirteenthDropdown = view.findViewById(R.id.waterPointTypeDropDown);
        this.thirteenthLayout = view.findViewById(R.id.thirteenthLayout);
        this.districtDropDown = view.findViewById(R.id.districtDropDown);
        this.upazilaDropDown = view.findViewById(R.id.upazilaDropDown);
        this.unionOrWardDropDown = view.findViewById(R.id.unionOrWardDropDown);
        this.villageDropDown = view.findViewById(R.id.villageDropDown);
        this.yearDropDown = view.findViewById(R.id.yearDropDown);
        this.serialTextField = view.findViewById(R.id.serialTextField);
        this.caretakerTitle = view.findViewById(R.id.caretakerTitle);
        this.caretakerName = view.findViewById(R.id.caretakerName);
        this.caretakerMobile = view.findViewById(R.id.caretakerMobile);
        this.thirdLayout = view.findViewById(R.id.thirdLayout);
        this.caretakerNID = view.findViewById(R.id.caretakerNID);
        this.firstInputLayout = view.findViewById(R.id.firstInputLayout);
        this.caretakerFatherName = view.findViewById(R.id.caretakerFatherName);
        this.gps = view.findViewById(R.id.gps);
        this.seventhInput = view.findViewById(R.id.seventhInput);
        this.eighthInput = view.findViewById(R.id.eighthInput);
        this.gpsBtn = view.findViewById(R.id.gpsBtn);
        this.cameraBtn = view.findViewById(R.id.cameraBtn);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.saveBtn = view.findViewById(R.id.saveBtn);
        this.saveEditBtn = view.findViewById(R.id.saveEditBtn);
    }

    public static FragmentHandoverCertificateUpsertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the root's layout attributes are resolved against it, even
        // when the form is not attached.
        final View view = inflater.inflate(R.layout.fragment_handover_certificate_upsert, parent, false);
        if (attachToParent) {
            // parent must be non-null here, and the form is added before the constructor runs, so
            // a failing root cast leaves it attached.
            parent.addView(view);
        }
        return new FragmentHandoverCertificateUpsertBinding(view);
    }
}
