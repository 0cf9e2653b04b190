// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served here).
// Keeps the data and axis settings it is given and draws them plainly: the y axes, the filled
// line through the entries with their values, and the x labels from the x axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * No legend is drawn here, while MPAndroidChart draws one by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, unlike MPAndroidChart, which shows its no-data text.
        if (data == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        // Fixed margins in dp; MPAndroidChart works out its offsets from the label sizes instead.
        float left = 30 * d, right = getWidth() - 30 * d, top = 50 * d, bottom = getHeight() - 20 * d;

        // The x range runs from the axis minimum (or the first x) to the last x; y from 0 up.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 1f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX < minX) {
            return;
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            minX = xAxis.getAxisMinimum();
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        float sx = (right - left) / (maxX - minX), sy = (bottom - top) / (maxY - minY);

        paint.setTextSize(10 * d);
        YAxis[] axes = {axisLeft, axisRight};
        for (int i = 0; i < 2; i++) {
            float ax = i == 0 ? left : right;
            paint.setStrokeWidth(0);
            paint.setColor(axes[i].getGridColor());
            if (axes[i].isDrawAxisLineEnabled()) {
                canvas.drawLine(ax, top, ax, bottom, paint);
            }
            paint.setTextAlign(i == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // Always three labels (bottom, middle, top), whereas MPAndroidChart's y axis defaults
            // to six and follows setLabelCount.
            for (int k = 0; k <= 2; k++) {
                float v = minY + (maxY - minY) * k / 2, y = bottom - (v - minY) * sy;
                paint.setColor(axes[i].getGridColor());
                if (axes[i].isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, paint);
                }
                paint.setColor(axes[i].getTextColor());
                if (axes[i].isDrawLabelsEnabled()) {
                    canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.valueOf(v),
                            ax + (i == 0 ? -4 : 4) * d, y, paint);
                }
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            float firstX = -1, lastX = -1;
            for (Entry e : set.getEntries()) {
                if (e.getX() < minX) {
                    continue;
                }
                float x = left + (e.getX() - minX) * sx, y = bottom - (e.getY() - minY) * sy;
                if (firstX < 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (firstX < 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // Fixed at 85, the library's default fill alpha; a fill alpha set on a dataset is
                // not applied here.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(line, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(data.getValueTextSize() * d);
            float radius = set.getCircleRadius() * d;
            for (Entry e : set.getEntries()) {
                if (e.getX() < minX) {
                    continue;
                }
                float x = left + (e.getX() - minX) * sx, y = bottom - (e.getY() - minY) * sy;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2, paint);
                paint.setColor(data.getValueTextColor());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - radius - 3 * d, paint);
            }
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(10 * d);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - 14 * d : bottom + 14 * d;
        // One label per granularity step from the first whole x, ignoring the label count
        // MPAndroidChart would use.
        for (float x = (float) Math.ceil(minX); x <= maxX; x += xAxis.getGranularity()) {
            float labelX = left + (x - minX) * sx;
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), labelX, labelY);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), labelX, labelY, paint);
            canvas.restore();
        }

        if (description != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * d, getHeight() - 4 * d, paint);
        }
    }
}
