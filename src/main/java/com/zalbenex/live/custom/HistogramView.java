/*
 * Bar chart container that draws its own axes and places bar views inside a child layout.
 * setHeightList is the entry point: it derives the y range and tick size from the largest value
 * and picks the column count and x labels from the toggle state. It then redraws and rebuilds the
 * bars. initData, run from onMeasure, onDraw and the bar animation, recomputes column width and
 * pixels per tick, which addContentView reuses after posting so layout has finished. The inflated
 * layout must supply the toggle as child 0, the bar area as child 1, and views with ids tv_left,
 * tv_right, view_bg and histogramContent_RL.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.zalbenex.live.R;
import com.zalbenex.live.model.HistogramDataBean;
import com.zalbenex.live.util.DpUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HistogramView extends ViewGroup {
    private String topUnit;
    private String topUnitNote;
    private Paint textPaintLeft;    //左边值的画笔
    private Paint textPaintDown;    //下边值的画笔
    private Paint textPaintTop;    //上面单位的画笔
    private Paint textPaintTopNote;    //上面括号里面注意的画笔
    private Paint c100Paint;    //100%
    private Paint c80Paint;    //80%
    private Paint c60Paint;    //60%
    private Paint c40Paint;    //40%
    private Paint c20Paint;    //20%
    /**
     * Value step between adjacent y-axis labels, max_Y / pieceNum.
     */
    private int markSize; //数轴标记块内容大小
    /**
     * Pixel height of one y-axis step, recomputed from the measured height in initData.
     */
    private int markSizePx;//标记块位置大小
    private int bottomTextSize;//底边文字
    private int leftTextSize;//左边文字
    private int topTextSize;//顶部文字大小
    /**
     * Pixel width of one column, shared by the x labels and the bars.
     */
    private int spaceWithLeftRight;//两边空白地大小
    /**
     * Top of the y axis: largest value rounded up to a multiple of 10, or the value itself below
     * 10.
     */
    private int max_Y;//（最大长度y）
    /**
     * Largest data value, used to scale the tallest bar and to band bar colours.
     */
    private int heightest;
    private Rect topUnitRect;
    private Rect leftTextRect;
    private List<String> bottomList = new ArrayList<>();
    private List<HistogramDataBean> heightList;
    private RelativeLayout histogramContent_RL;
    private int columnCount; //标线多少分
    /**
     * Number of y-axis steps; stays 10 until setHeightList picks another count.
     */
    int pieceNum;

    private int topRegion = DpUtil.dp2px(26); //top数据和数轴之间的高度
    private Context mContext;
    /**
     * false selects the number labels with 8 columns, true the period labels with 6 columns and a
     * unit remark.
     */
    public boolean isRightNumberAndPeriod = false;
    private TextView tvLeft,tvRight;
    private View viewBg;
    /**
     * Duration in milliseconds of the toggle background slide.
     */
    private final int animationTime = 100;
    private SwitchButtonListenner switchButtonListenner;

    public HistogramView(Context context) {
        this(context, null);
    }


    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        pieceNum = 10;
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    //初始化值
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext = context;
        setBackgroundResource(R.drawable.shape_white_4dp_rec);
        //左边刻度值
        textPaintLeft = new Paint();
        textPaintLeft.setAntiAlias(true);
        textPaintLeft.setTextAlign(Paint.Align.RIGHT);
        textPaintLeft.setColor(ContextCompat.getColor(mContext, R.color.c_999999));
        textPaintLeft.setTextSize(DpUtil.dp2px(9));

        //底部文字
        textPaintDown = new Paint();
        textPaintDown.setAntiAlias(true);
        textPaintDown.setTextAlign(Paint.Align.CENTER);
        textPaintDown.setColor(ContextCompat.getColor(mContext, R.color.c_999999));
        textPaintDown.setTextSize(DpUtil.dp2px(9.0F));

        //顶部单位符号
        textPaintTop = new Paint();
        textPaintTop.setAntiAlias(true);
        textPaintTop.setTextAlign(Paint.Align.LEFT);
        textPaintTop.setColor(ContextCompat.getColor(mContext, R.color.c_333333));
        textPaintTop.setTextSize(DpUtil.dp2px(10.0F));

        //顶部单位括号
        textPaintTopNote = new Paint();
        textPaintTopNote.setAntiAlias(true);
        textPaintTopNote.setTextAlign(Paint.Align.LEFT);
        textPaintTopNote.setColor(ContextCompat.getColor(mContext, R.color.c_999999));
        textPaintTopNote.setTextSize(DpUtil.dp2px(10.0F));

        // Five 20dp-wide paints for the colour bands; the stroke width of c100Paint also feeds the
        // centring of labels and bars.
        c100Paint = genPaint(R.color.c_E9736A);
        c80Paint = genPaint(R.color.c_CCE9736A);
        c60Paint = genPaint(R.color.c_99E9736A);
        c40Paint = genPaint(R.color.c_66E9736A);
        c20Paint = genPaint(R.color.c_33E9736A);

        //左边字体大小
        leftTextSize = DpUtil.dp2px(31);
        topTextSize = DpUtil.dp2px(28);
        bottomTextSize = DpUtil.dp2px(25);
        //单位所占长度
        topUnitRect = new Rect();
        leftTextRect = new Rect();
    }

    /**
     * Each id must exist in the inflated children, since the click listeners are set on the
     * results directly.
     */
    private void initViews() {
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        viewBg = findViewById(R.id.view_bg);
        histogramContent_RL = findViewById(R.id.histogramContent_RL);
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchText();
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchText();
            }
        });
    }

    /**
     * Flips the mode, slides view_bg to 48dp for the right option or 2dp for the left, and
     * notifies the listener, which must be set before the first tap. Labels and column count
     * change only on the next setHeightList call.
     */
    public void switchText() {
        if (isRightNumberAndPeriod) {
            tvLeft.setTextColor(Color.WHITE);
            tvRight.setTextColor(getResources().getColor(R.color.c_333333));
            viewBg.animate().x(DpUtil.dp2px(2.0F)).setDuration(animationTime).start();
            isRightNumberAndPeriod = false;
            switchButtonListenner.isRightClicked(false);
        } else {
            tvLeft.setTextColor(getResources().getColor(R.color.c_333333));
            tvRight.setTextColor(Color.WHITE);
            viewBg.animate().x(DpUtil.dp2px(48.0F)).setDuration(animationTime).start();
            isRightNumberAndPeriod = true;
            switchButtonListenner.isRightClicked(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
        initData();
    }

    /**
     * 初始化定义的值
     */
    public void initData() {
        // The guard avoids dividing by zero before setHeightList sets a column count. E.g. 800px
        // left after the reserves, with 8 columns, gives 100px per column.
        if (columnCount > 0) {
            spaceWithLeftRight = (getMeasuredWidth() - leftTextSize - DpUtil.dp2px(15)) / columnCount;
        }
        // E.g. 500px left after the reserves, with 10 steps, gives 50px per step; pieceNum is at
        // least 1 once set from data.
        markSizePx = (getMeasuredHeight() - DpUtil.dp2px(24) - topTextSize - bottomTextSize) / pieceNum;
        textPaintLeft.getTextBounds("content", 0, 7, leftTextRect);//这里的参数是最大字符串
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child 0, the toggle, is pinned 10dp from the right edge between y 10dp and 34dp. Child 1
        // fills everything above the bottom label strip.
        View topView = getChildAt(0); //切换按钮
        int currentR = getMeasuredWidth() - DpUtil.dp2px(10);
        int topHeight = leftTextRect.height();
        topView.layout(currentR - topView.getMeasuredWidth(), DpUtil.dp2px(10), currentR, DpUtil.dp2px(34));
        View centerView = getChildAt(1);//标题加进去了
        centerView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight() - bottomTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initData();
//        初始化左边计数
        for (int i = 0; i < pieceNum + 1; i++) {
            canvas.drawText(String.valueOf(markSize * i), DpUtil.dp2px(24), getMeasuredHeight() - DpUtil.dp2px(23) - markSizePx * i, textPaintLeft);
        }
//        绘制底部
        for (int i = 0; i < columnCount; i++) {
            canvas.drawText(bottomList.get(i), (int) (leftTextSize + DpUtil.dp2px(15) + spaceWithLeftRight * i +
                    (spaceWithLeftRight - c100Paint.getStrokeWidth()) / 2), getMeasuredHeight() - DpUtil.dp2px(12.0F), textPaintDown);
        }
        //两单位之间的间距
        textPaintTop.getTextBounds(topUnit, 0, topUnit.length(), topUnitRect);
        canvas.drawText(topUnit, DpUtil.dp2px(10), topRegion, textPaintTop);
        if (topUnitNote == null || topUnitNote.isEmpty()) return;
        // The remark is drawn right after the unit text, offset by the unit's measured width, and
        // only in period mode.
        canvas.drawText(topUnitNote, DpUtil.dp2px(10.0F) + topUnitRect.width(), topRegion, textPaintTopNote);
    }

    /**
     * 根据高度对应长度添加View
     */
    public void addContentView() {
        // Posted so that it runs after pending measure and layout, when spacing and pixels per
        // tick are known. Old bars are removed first, so repeated calls replace them.
        post(new Runnable() {
            @Override
            public void run() {
                histogramContent_RL.removeAllViews();
                if (heightList == null || heightList.size() <= 0) return;
                for (int i = 0; i < heightList.size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setBackgroundColor(getResources().getColor(getAlphaColor(heightList.get(i).getHeight())));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DpUtil.dp2px(20), ViewGroup.LayoutParams.MATCH_PARENT);
                    // Left margin = column centre - 10dp, half the 20dp bar width. Top margin =
                    // chart bottom - value / markSize * markSizePx. E.g. value 20, step 5, 50px
                    // per step puts the top 200px above the bottom. The bar then fills down to the
                    // container bottom.
                    params.setMargins((int) (leftTextSize + DpUtil.dp2px(15.0F) + spaceWithLeftRight * i
                            + (spaceWithLeftRight - c100Paint.getStrokeWidth()) / 2 - DpUtil.dp2px(10.0F))
                            , (int) (getMeasuredHeight() - bottomTextSize - heightList.get(i).getHeight() / markSize * markSizePx), 0, 0);
                    linearLayout.setLayoutParams(params);
                    histogramContent_RL.addView(linearLayout);
                }
                showHistogramAnimation();
            }
        });
    }

    public void showHistogramAnimation() {
        if (heightList == null || heightList.size() <= 0) return;
        initData();
        // Starts the bar area offset downward by 230dp minus the tallest bar's top offset, then
        // slides it back to y 0 over 500 ms so the bars rise into place.
        histogramContent_RL.setY(DpUtil.dp2px(230.0F) - (getMeasuredHeight() - bottomTextSize - heightest / markSize * markSizePx));
        histogramContent_RL.animate().y(0).setDuration(500).start();
    }


    /**
     * Five bands relative to heightest, each upper bound inclusive. E.g. with heightest 50, value
     * 10 gets the 33 shade and value 35 (above 30, at most 40) gets the CC shade.
     */
    private int getAlphaColor(float height) {
        int color;
        if (height <= 0.2f * heightest) {
            color = R.color.c_33E9736A;
        } else if (height <= 0.4f * heightest) {
            color = R.color.c_66E9736A;
        } else if (height <= 0.6f * heightest) {
            color = R.color.c_99E9736A;
        } else if (height <= 0.8f * heightest) {
            color = R.color.c_CCE9736A;
        } else {
            color = R.color.c_E9736A;
        }
        return color;
    }

    /**
     * Same banding as getAlphaColor, returning the matching preset paint instead of a colour
     * resource.
     */
    private Paint getAlphaPaint(float height) {
        Paint paint;
        if (height <= 0.2f * heightest) {
            paint = c20Paint;
        } else if (height <= 0.4f * heightest) {
            paint = c40Paint;
        } else if (height <= 0.6f * heightest) {
            paint = c60Paint;
        } else if (height <= 0.8f * heightest) {
            paint = c80Paint;
        } else {
            paint = c100Paint;
        }
        return paint;
    }

    /**
     * Butt caps and a 20dp width match the 20dp bar views.
     */
    private Paint genPaint(@ColorRes final int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(DpUtil.dp2px(20.0F));
        paint.setColor(ContextCompat.getColor(mContext, color));
        return paint;
    }

    /**
     * The zero guard below changes only the parameter copy used for scaling, so this.heightest
     * keeps the value passed in.
     */
    public void setHeightList(List<HistogramDataBean> heightList, int heightest) {
        this.heightList = heightList;
        this.heightest = heightest;
        if (heightest == 0) {
            heightest = 1;
        }
        DecimalFormat decimalFormat = getDecimalFormat("0");
        decimalFormat.setRoundingMode(RoundingMode.UP);
        // Rounds up to whole tens: 47 × 0.1 = 4.7 formats as "5" under RoundingMode.UP, giving
        // max_Y 50.
        max_Y = Integer.valueOf(decimalFormat.format(heightest * 0.1f)) * 10;
        // Below 10, each step is one unit; e.g. a maximum of 7 gives 7 steps up to 7.
        if (heightest < 10) {
            pieceNum = heightest;
            max_Y = heightest;
        } else {
            pieceNum = 10;
        }
        // The data size is replaced just below by a fixed count per mode, so the bar count follows
        // heightList and the label count follows columnCount.
        columnCount = heightList.size();
        String[] stringArray;
        if (!isRightNumberAndPeriod) {
            columnCount = 8;
            stringArray = getContext().getResources().getStringArray(R.array.number);
            topUnitNote = null;
        } else {
            columnCount = 6;
            stringArray = getContext().getResources().getStringArray(R.array.period);
            topUnitNote = getContext().getResources().getString(R.string.football_league_data_unit_remark);
        }
        // E.g. max_Y 50 over 10 steps gives a step of 5; both branches keep it at least 1.
        markSize = max_Y / pieceNum;
        topUnit = getContext().getString(R.string.football_league_data_unit);

        bottomList = Arrays.asList(stringArray);
        // invalidate redraws the axes and labels, while addContentView rebuilds the bars.
        invalidate();
        addContentView();
    }

    /**
     * Fixed symbols with '.' as the separator keep the output parseable by Integer.valueOf
     * whatever the default locale; pattern "0" has no grouping.
     */
    public static DecimalFormat getDecimalFormat(String style) {
        DecimalFormat format = new DecimalFormat(style);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.CHINA);
        decimalFormatSymbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(decimalFormatSymbols);
        return format;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setSwitchButtonListenner(SwitchButtonListenner switchButtonListenner) {
        this.switchButtonListenner = switchButtonListenner;
    }

    /**
     * Receives true when the right option becomes selected and false when the left one does.
     */
    public interface SwitchButtonListenner{
        void isRightClicked(boolean isBoolean);
    }
}
