// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls. The pie chart draws its entries as plain coloured slices.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slices with their colours and how their values are drawn. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor;
    private float valueTextSize;
    private boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { this.valueTextColor = color; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }

    public boolean isDrawValuesEnabled() { return drawValues; }
}
