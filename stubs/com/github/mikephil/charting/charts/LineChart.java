// Stand-in for MPAndroidChart's LineChart (the library is not served here): a plain View that
// keeps its data and draws the no-data text, or the first data set's line with x labels under it.
// Written in Java so that Kotlin callers see getData() as a platform type.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    /** Leftmost x value in view; moveViewToX sets it. */
    private float viewX = Float.NEGATIVE_INFINITY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return dragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return dragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    /** Bounds are computed on each draw, so this only redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Scrolls so that x is the leftmost value in view (clamped to the data). */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Only the first data set is drawn, unlike the library, which draws every set along with
        // axis lines, grid, legend and description, none of which this stub draws.
        List<Entry> values = data == null || data.getDataSetCount() == 0
                ? null : data.getDataSetByIndex(0).getValues();
        if (values == null || values.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        LineDataSet set = data.getDataSetByIndex(0);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : values) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        // The visible x span is the data range divided by the viewport's minimum x scale, never
        // under 1, so that minimum acts as the zoom, unlike the library, which keeps a separate
        // current scale. With x from 0 to 29 and a minimum scale of 3, about 9.7 units show, and
        // left clamps viewX into [0, 19.3].
        float span = Math.max((maxX - minX) / viewPortHandler.getMinimumScaleX(), 1f);
        float left = Math.max(minX, Math.min(viewX, maxX - span));
        float rangeY = maxY - minY == 0f ? 1f : maxY - minY;
        float textSize = xAxis.getTextSize() * density;
        float pad = 16f * density;
        float top = pad;
        float bottom = getHeight() - textSize - pad;
        float width = getWidth() - 2 * pad;
        float height = Math.max(bottom - top, 1f);

        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            float px = pad + (e.getX() - left) / span * width;
            float py = top + (maxY - e.getY()) / rangeY * height;
            if (i == 0) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
        }
        canvas.save();
        canvas.clipRect(pad, 0f, pad + width, getHeight());
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && fill != null) {
            Path area = new Path(line);
            area.lineTo(pad + (values.get(values.size() - 1).getX() - left) / span * width, bottom);
            area.lineTo(pad + (values.get(0).getX() - left) / span * width, bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            fill.setBounds((int) pad, (int) top, (int) (pad + width), (int) bottom);
            fill.draw(canvas);
            canvas.restore();
        }
        List<Integer> colors = set.getColors();
        paint.setColor(colors == null || colors.isEmpty() ? LineDataSet.DEFAULT_COLOR : colors.get(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * density);
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = xAxis.getValueFormatter();
        // One label is drawn under each entry and granularity is ignored, whereas the library
        // spaces its axis labels by its own rules.
        for (Entry e : values) {
            String label = formatter != null ? formatter.getFormattedValue(e.getX()) : String.valueOf(e.getX());
            canvas.drawText(label, pad + (e.getX() - left) / span * width, getHeight() - pad / 2f, paint);
        }
        canvas.restore();
    }
}
