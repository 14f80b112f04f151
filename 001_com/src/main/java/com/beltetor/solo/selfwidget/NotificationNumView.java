/*
 * Badge view that draws either a centred count or text on a rounded, bordered background, or only
 * a small dot when isShowDot is set. init reads the XML attributes and derives backgroundSize from
 * textSize. onMeasure sizes the view from the displayed text, then rebuilds the background shape,
 * so each setter requests layout as well as a redraw. getText decides what is shown: explicit text
 * wins, otherwise the number, capped as maxNumber followed by a plus sign.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class NotificationNumView extends View {

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    private String text;


    public void setIsShowDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
        requestLayout();
        invalidate();
    }

    private boolean isShowDot;


    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        innerSetBackground();
    }

    private int backgroundColor;

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        // textPaint is used directly here. That only works because init creates it through
        // getTextPaint.
        textPaint.setColor(textColor);
        invalidate();
    }

    private int textColor;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
        requestLayout();
        invalidate();
    }

    private long number;

    private int maxNumber;
    private float textSize;
    private int dotColor;
    private float dotSize;


    private Paint dotPaint;
    private Paint textPaint;
    private int borderColor;

    private float borderWidth;
    private float backgroundRate;

    private float backgroundSize;


    public NotificationNumView(Context context) {
        super(context);
        init(context, null);
    }

    public NotificationNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NotificationNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

        int primaryColor = DisplayUtilDoNotUseEverAgin.getColor(context, R.color.primaryColor);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.NotificationNumView);
        number = attr.getInt(R.styleable.NotificationNumView_number, 0);
        maxNumber = attr.getInt(R.styleable.NotificationNumView_maxNumber, 99);
        textColor = attr.getColor(R.styleable.NotificationNumView_textColor, Color.WHITE);
        textSize = attr.getDimension(R.styleable.NotificationNumView_textSize, dp2px(context, 12));

        backgroundColor = attr.getColor(R.styleable.NotificationNumView_backgroundColor, primaryColor);


        isShowDot = attr.getBoolean(R.styleable.NotificationNumView_isShowDot, false);

        dotColor = attr.getColor(R.styleable.NotificationNumView_dotColor, primaryColor);
        dotSize = attr.getDimension(R.styleable.NotificationNumView_dotSize, dp2px(context, 5));

        borderColor = attr.getColor(R.styleable.NotificationNumView_borderColor, primaryColor);
        borderWidth = attr.getDimension(R.styleable.NotificationNumView_borderWidth, dp2px(context, 2));


        // backgroundSize is the text size times this rate. With a 24px text size and an XML rate
        // of 1.5, the badge square is 36px.
        backgroundRate = attr.getFloat(R.styleable.NotificationNumView_backgroundRate, 1.3636364F);

        borderColor = attr.getColor(R.styleable.NotificationNumView_borderColor, Color.WHITE);

        backgroundSize = textSize * backgroundRate;
        // Creates the text paint now, so that setTextColor can use the field without a null check.
        getTextPaint();

        attr.recycle();
    }

    public static int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel. At a density of 2.0, 12dp becomes 24px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }

    /**
     * Builds the rounded background, or removes it in dot mode. It runs after every measure, so
     * the shape follows size changes.
     */
    public void innerSetBackground() {
        if (!isShowDot) {
            GradientDrawable bgShape = new GradientDrawable();
            bgShape.setColor(backgroundColor);

            if (getLayoutParams() != null && getLayoutParams().height > 0) {
                // Half of a fixed layout height as the radius gives fully round ends. With a
                // wrap_content or match_parent height the value is not positive, so backgroundSize
                // is used instead.
                bgShape.setCornerRadius(getLayoutParams().height / 2);
            } else {
                bgShape.setCornerRadius(backgroundSize);
            }

            if (borderWidth > 0 && !isShowDot) {
                bgShape.setStroke((int) borderWidth, borderColor);
            }

            //noinspection deprecation
            setBackgroundDrawable(bgShape);
        } else {
            //noinspection deprecation
            setBackgroundDrawable(null);
        }
    }

    private Paint getDotPaint() {
        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setColor(dotColor);
            dotPaint.setAntiAlias(true);
        }
        return dotPaint;
    }

    private Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        return textPaint;
    }


    private String getText() {
        // Non-blank text wins. Otherwise a number above maxNumber is capped, so 150 with the
        // default 99 shows 99+.
        return StringUtils.isNotBlank(text) ? text : number > maxNumber ? maxNumber + "+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isShowDot) {
            Paint.FontMetricsInt fmi = getTextPaint().getFontMetricsInt();
            // Centres the text box vertically on its baseline. For a height of 33 with top -22 and
            // bottom 6, dy = (33 - 6 + 22) / 2 = 24.
            int dy = (getMeasuredHeight() - fmi.bottom - fmi.top) / 2;

            canvas.drawText(getText(),
                    getMeasuredWidth() / 2,
                    dy,
                    getTextPaint());
        } else {
            // The dot is drawn in the top-left dotSize square, and only when number is positive.
            // Zero or negative counts leave dot mode blank.
            if (number > 0) {
                canvas.drawCircle(dotSize / 2,
                        dotSize / 2,
                        dotSize / 2,
                        getDotPaint());
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paintWidth;
        int paintHeight;
        if (!isShowDot) {
            // The size depends on text when one is set, otherwise on number. Single characters
            // get a square of backgroundSize.
            if (StringUtils.isNotBlank(text) ? text.length() < 2 : number < 10) {
                paintWidth = (int) backgroundSize;
                paintHeight = (int) backgroundSize;
            } else {
                Rect rect = new Rect();
                getTextPaint().getTextBounds("0", 0, 1, rect);
                int singleNumberWidth = rect.width();

                // This is the horizontal gap a single digit would have inside the backgroundSize
                // square, and it is reused as side padding for longer text.
                int leftSpace = (int) ((backgroundSize - singleNumberWidth) / 2f);


                getTextPaint().getTextBounds(getText(), 0, getText().length(), rect);
                // Example: with backgroundSize 30, a digit 10 wide, text 28 wide and border 2, the
                // width is 28 + 4 + 2 * 10 = 52, never less than backgroundSize.
                paintWidth = (int) Math.max(rect.width() + 2 * borderWidth + leftSpace * 2, backgroundSize);
                paintHeight = (int) Math.max(rect.height() + 2 * borderWidth, backgroundSize);
            }
        } else {
            paintWidth = (int) dotSize;
            paintHeight = (int) dotSize;
        }
        int width = measureDimension(Math.max(getMinimumWidth(), paintWidth), widthMeasureSpec);
        int height = measureDimension(Math.max(getMinimumHeight(), paintHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
        innerSetBackground();
    }

    /**
     * Under EXACTLY the spec size is kept. Under AT_MOST or UNSPECIFIED the content size is
     * returned, even when it exceeds an AT_MOST limit.
     */
    protected int measureDimension(int defaultSize, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;

        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            result = defaultSize;
        }
        return result;
    }

}
