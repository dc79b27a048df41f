// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the
// members the app calls. The pie chart draws its entries as plain coloured slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** A pie of the data set's entries, each slice in the set's next colour, the centre text inside. */
public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() { return description; }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }

    /**
     * Unlike MPAndroidChart's PieChart, this draws no entry labels, values, legend or description,
     * whatever setDrawEntryLabels says, cuts no hole in the centre, and draws nothing, not a
     * no-data message, when data is null.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        if (total <= 0f) return;
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float start = -90f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = 360f * set.getEntries().get(i).getValue() / total;
            paint.setColor(set.getColors().isEmpty() ? 0xFF888888 : set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(0xFF212121);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 12f);
        canvas.drawText(centerText.toString(), oval.centerX(), oval.centerY(), paint);
    }
}
