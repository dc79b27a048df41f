// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls. The pie chart draws its entries as plain coloured slices.
package com.github.mikephil.charting.data;

/** One slice: its value and label. */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() { return value; }

    public String getLabel() { return label; }
}
