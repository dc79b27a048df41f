// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls. The pie chart draws its entries as plain coloured slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready colour sets for data sets. */
public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
        Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
        Color.rgb(106, 150, 31), Color.rgb(179, 100, 53)
    };

    private ColorTemplate() {
    }
}
