/*
 * Draws a radar chart: one spoke per dimension from a shared centre, scale concentric polygon
 * rings, and a shaded polygon with a dot at each dimension's value. setDimensionList stores the
 * data and sizes the working lists of paths, measures, matrices and point buffers. onDraw then
 * clears the paths, builds and rotates each spoke, and uses each spoke's PathMeasure to find
 * points at fractions of its length for the rings and for the values. The centre sits in the
 * middle of the view's width and radiationLength plus 4dp from the top, regardless of the view's
 * height.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbenex.live.R;
import com.zalbenex.live.model.DimensionBean;
import com.zalbenex.live.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图表
 */
public class RadarChartView extends View {

    /**
     * These lists hold one entry per dimension, except loopPathList, which holds one per ring.
     * All are sized in setDimensionList.
     */
    private List<PathMeasure> pathMeasureList;
    private List<Path> pathList;
    private List<Path> loopPathList;
    private List<Matrix> matrixList;
    private Path valuePath;

    /**
     * Pixel position (x, y) of each dimension's value point, refilled on every draw.
     */
    private List<float[]> valueList;
    // 维度数值的最大值
    private float maxValue;

    private List<DimensionBean> dimensionList;

    /**
     * Spoke length in pixels, from the first attribute of the radarView styleable or 80dp by
     * default.
     */
    private float radiationLength;
    /**
     * Indexed [ring][dimension], each an (x, y) where that ring crosses that spoke.
     */
    private List<List<float[]>> intersectionList;
    /**
     * Number of rings; zero draws spokes and values but no rings.
     */
    private int scale;
    private Paint linePaint;
    /**
     * Radius in pixels of the value dots.
     */
    private int circleWidth;
    private Paint pointPaint;
    private Paint shadowPaint;

    public RadarChartView(Context context) {
        super(context);
        initView(null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.radarView);
        radiationLength = array.getDimension(0, DpUtil.dp2px(80.0F));
        array.recycle();
        initPaint();
    }

    public void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.c_E9E9E9));
        linePaint.setStrokeWidth(DpUtil.dp2px(1.0F));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_E9736A));
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(ContextCompat.getColor(getContext(), R.color.c_33E9736A));

        pathMeasureList = new ArrayList<>();
        pathList = new ArrayList<>();
        intersectionList = new ArrayList<>();
        matrixList = new ArrayList<>();
        loopPathList = new ArrayList<>();
        valuePath = new Path();
        valueList = new ArrayList<>();
        circleWidth = DpUtil.dp2px(4);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths are appended to on every draw, so they must be emptied first or each frame would
        // add another copy.
        pathReset();
        if (null == dimensionList || dimensionList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dimensionList.size(); i++) {
            // Each spoke starts at the centre and runs straight up to 4dp below the top edge, so
            // its length equals radiationLength.
            pathList.get(i).moveTo(getMeasuredWidth() / 2,
                    radiationLength + DpUtil.dp2px(4.0F));
            pathList.get(i).lineTo(getMeasuredWidth() / 2, DpUtil.dp2px(4.0F));
            pathMeasureList.get(i).setPath(pathList.get(i), false);
            pathMeasureList.get(i).getMatrix(pathMeasureList.get(i).getLength(), matrixList.get(i), PathMeasure.TANGENT_MATRIX_FLAG | PathMeasure.POSITION_MATRIX_FLAG);

            // setRotate replaces the matrix contents; spoke i turns by 360/n times i degrees about
            // the centre, e.g. five dimensions give 0, 72, 144, 216 and 288 degrees, clockwise
            // from the top.
            matrixList.get(i).setRotate((360f / dimensionList.size()) * i,
                    getMeasuredWidth() / 2,
                    radiationLength + DpUtil.dp2px(4.0F));
            pathList.get(i).transform(matrixList.get(i));
            // The measure is re-bound to the rotated spoke so the later position lookups land on
            // it, not on the vertical original.
            pathMeasureList.get(i).setPath(pathList.get(i), false);
            canvas.drawPath(pathList.get(i), linePaint);

        }
        for (int i = 0; i < scale; i++) {
            for (int j = 0; j < pathMeasureList.size(); j++) {
                // Ring i lies at (i + 1)/scale of the spoke length, e.g. 80dp spokes with scale 4
                // give rings at 20, 40, 60 and 80dp from the centre, the last through the spoke
                // tips.
                pathMeasureList.get(j).getPosTan((pathMeasureList.get(j).getLength() / scale) * (i + 1),
                        intersectionList.get(i).get(j),
                        null);
            }
        }

        for (int i = 0; i < intersectionList.size(); i++) {
            for (int j = 0; j < intersectionList.get(i).size(); j++) {
                float[] pos = intersectionList.get(i).get(j);
                if (j == 0) {
                    loopPathList.get(i).moveTo(pos[0], pos[1]);
                } else {
                    loopPathList.get(i).lineTo(pos[0], pos[1]);
                }
            }
            // Closing joins the last spoke's point back to the first, making each ring a polygon.
            loopPathList.get(i).close();
            canvas.drawPath(loopPathList.get(i), linePaint);
        }

        for (int i = 0; i < dimensionList.size(); i++) {
            // Distance from the centre is value/maxValue of the spoke, e.g. value 6 with maxValue
            // 10 on an 80dp spoke lands 48dp out.
            pathMeasureList.get(i).getPosTan((pathMeasureList.get(i).getLength() / maxValue) * dimensionList.get(i).getValue(),
                    valueList.get(i),
                    null);
        }

        for (int j = 0; j < valueList.size(); j++) {
            if (j == 0) {
                valuePath.moveTo(valueList.get(j)[0], valueList.get(j)[1]);
            } else {
                valuePath.lineTo(valueList.get(j)[0], valueList.get(j)[1]);
            }
            canvas.drawCircle(valueList.get(j)[0], valueList.get(j)[1], circleWidth, pointPaint);
        }
        // The fill is drawn after the dots, so the shade is painted over them.
        canvas.drawPath(valuePath, shadowPaint);
    }

    /**
     * The list is kept by reference, not copied, and its size at this call fixes how many spokes
     * and point buffers are allocated; a null list fails at the size() call.
     */
    public void setDimensionList(List<DimensionBean> dataList, int scale, float maxValue) {
        this.scale = scale;
        this.maxValue = maxValue;
        this.dimensionList = dataList;
        pathList.clear();
        valueList.clear();
        matrixList.clear();
        loopPathList.clear();
        pathMeasureList.clear();
        intersectionList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            pathMeasureList.add(new PathMeasure());
            pathList.add(new Path());
            valueList.add(new float[2]);
            matrixList.add(new Matrix());
        }
        for (int i = 0; i < scale; i++) {
            loopPathList.add(new Path());
            List<float[]> list = new ArrayList<>();
            for (int j = 0; j < dataList.size(); j++) {
                list.add(new float[2]);
            }
            intersectionList.add(list);
        }
        invalidate();
    }

    private void pathReset() {
        for (int i = 0; i < pathList.size(); i++) {
            pathList.get(i).reset();
        }
        for (int j = 0; j < loopPathList.size(); j++) {
            loopPathList.get(j).reset();
        }
        valuePath.reset();
    }
}
