/*
 * Supplies a data-binding mapper that resolves no bindings, layout ids or BR names itself and
 * lists the base adapters mapper as its only dependency.
 */
package com.a2i.apps.emcrp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * The app has no data-binding layouts, so no layout id maps to a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Like the single-view overload, it yields null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no tag resolves to a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Every id gives null.
        return null;
    }
}
