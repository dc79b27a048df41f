// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls. The pie chart draws its entries as plain coloured slices.
package com.github.mikephil.charting.components;

/** The chart's description label, which can be switched off. */
public class Description {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
