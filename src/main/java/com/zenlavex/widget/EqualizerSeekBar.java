/*
 * Draws a vertical slider that maps the thumb's position onto a range of -15 to +15 dB and reports
 * changes to a listener. onSizeChanged derives the track height and the pixels per dB, places the
 * thumb and builds the scaled bitmaps. Touch events and the animation only move thumbRect.top and
 * invalidate. onDraw then clamps that position, converts it back to dB and calls the listener when
 * the value changes. Callers and events set the flags dirty, touchActive, eqMode and layoutStable,
 * and onDraw consumes or resets them at its end, so each flag describes only the next frame.
 */
package com.zenlavex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenlavex.R;

/**
 * 带图片的竖向SeekBar
 */
public class EqualizerSeekBar extends View {

    /**
     * Receives the clamped dB value. fromTouch is true only for the draw right after a touch
     * event, useAnimation is true while an animated move runs, and drag is true when touched or
     * when no measure pass or setEqEnable call happened since the last draw.
     */
    public interface OnChangedListener {
        void onChanged(int dbValue, boolean fromTouch, boolean useAnimation, boolean drag);
    }

    public final int stateIdle = 1;
    public final int stateAnimating = 2;
    public final int stateDone = 3;

    public Bitmap bgBitmap = null;
    public Bitmap eqBitmap = null;
    public Bitmap thumbBitmap = null;

    public boolean pressed = false;
    public boolean enabled = true;

    public OnChangedListener listener;

    public int thumbRes;
    public int thumbOffRes;
    public int thumbOnRes;
    /**
     * Resource that is scaled into eqBitmap, the fill drawn below the thumb; setEqEnable switches
     * it between the on and off images.
     */
    public int bgRes = R.drawable.seekbar_bg_on;
    /**
     * Resource that is scaled into bgBitmap, the track drawn behind everything else.
     */
    public int seekbarBgRes;
    public int seekbarBgOnRes;
    public int seekbarBgOffRes;
    /**
     * Track pixels per dB, set to trackHeight / 30 so the 30 dB span fills the track; a 300 px
     * track gives 10.
     */
    public float pxPerDb = 1.0f;
    /**
     * Spans the full view width. top is the thumb centre and bottom is the view height, so
     * clipping to this rect shows the fill only from the thumb down.
     */
    public RectF thumbRect = new RectF();

    /**
     * Starts at -16, outside the reachable range, so the first draw always reports a value.
     */
    public double lastValue = -16;
    public int dbValue = 0;

    public int trackHeight = 0;
    public int eqOffsetX = 0;

    public float lastTouchY = 0;
    /**
     * Movement since the previous draw; onDraw adds it to thumbRect.top while dirty and clears it.
     */
    public float touchDelta = 0.0f;

    public int state = stateIdle;
    public int animStep;
    public float animBaseY;
    public float animDistance;
    // 动画每一步的减速插值
    public float[] easeTable = new float[50];

    public boolean touchActive = false;
    public boolean layoutStable = true;
    public boolean dirty = true;
    public boolean eqMode = false;

    public int bgOffsetX = 0;
    public int offsetY = 0;

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EqualizerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        dirty = true;
        thumbRes = R.drawable.thumb;
        thumbOffRes = R.drawable.thumb_off;
        thumbOnRes = R.drawable.thumb_on;

        seekbarBgRes = R.drawable.seekbar_bg;
        seekbarBgOnRes = R.drawable.seekbar_bg_on;
        seekbarBgOffRes = R.drawable.seekbar_bg_off;

        if (enabled) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbOffRes);
        }

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        float step = 1.0f / easeTable.length;
        // Samples the curve at (i+1)/50, so entry 0 is already past the start and the last entry
        // is 1.0, which lands the thumb exactly on the target.
        for (int i = 0; i < easeTable.length; i++) {
            easeTable[i] = interpolator.getInterpolation((i + 1) * step);
        }
    }

    private void rebuildBitmaps() {
        try {
            // Before the view is measured trackHeight is not yet valid, so nothing is rebuilt.
            if (getWidth() > 0 && getHeight() > 0) {
                if (enabled) {
                    thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);
                } else {
                    thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbOffRes);
                }
                Bitmap bg = BitmapFactory.decodeResource(getResources(), bgRes);
                Bitmap seekbarBg = BitmapFactory.decodeResource(getResources(), seekbarBgRes);

                Matrix matrix = new Matrix();
                // Both images get the same vertical scale, taken from the fill image's height, so
                // they stretch to trackHeight. Widths stay as decoded and are centred through the
                // offsets.
                float adjustHeight = (trackHeight * 1.0f) / bg.getHeight();
                matrix.postScale(1.0f, adjustHeight);

                if (seekbarBg != null) {
                    bgBitmap = Bitmap.createBitmap(seekbarBg, 0, 0, seekbarBg.getWidth(), seekbarBg.getHeight(), matrix, false);
                    bgOffsetX = (getWidth() - bgBitmap.getWidth()) / 2;
                    // An identity matrix hands back the source itself, which is then kept.
                    if (bgBitmap != seekbarBg) {
                        seekbarBg.recycle();
                    }
                }

                eqBitmap = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), matrix, false);

                if (eqBitmap != bg) {
                    bg.recycle();
                }

                if (eqBitmap != null) {
                    eqOffsetX = (getWidth() - eqBitmap.getWidth()) / 2;
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }

    private void stepAnimation() {
        // onDraw calls this once per frame while animating. Each call moves the thumb to the next
        // eased point and invalidates, so the 50 entries play over 50 frames, and the call after
        // the last entry ends the animation.
        if (animStep < easeTable.length) {
            thumbRect.top = animBaseY + easeTable[animStep] * animDistance;

            // Drops any pending drag movement so it cannot push the animated position off its
            // path.
            touchDelta = 0;

            animStep++;

            dirty = true;
            invalidate();
        } else {
            state = stateDone;
            animStep = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, bgOffsetX, getPaddingTop() - 6, null);
        }

        // 绘制模拟SeekBar
        // 根据滑块位置更新dbValue
        if (!eqMode) {
            // Applies the accumulated drag movement, clamped to the track; with padding 10 and
            // trackHeight 300, top stays within 10..310.
            if (dirty) {
                thumbRect.top =
                        (thumbRect.top + touchDelta) < getPaddingTop() ? getPaddingTop() :
                                (thumbRect.top + touchDelta) > (getPaddingTop() + trackHeight) ?
                (getPaddingTop() + trackHeight) : (thumbRect.top + touchDelta);
                touchDelta = 0;
            }

            // Inverse of setDBValue: with trackHeight 300, padding 10 and top 110, rint(200 / 10)
            // - 15 gives 5 dB.
            dbValue = (int) (Math.rint(
                    (trackHeight - (thumbRect.top - getPaddingTop())) / pxPerDb) - 15);

            if (lastValue != dbValue) {
                lastValue = dbValue;
                if (listener != null) {
                    // Keeps the reported value within ±15 before it reaches the listener.
                    if (dbValue > 15) {
                        dbValue = 15;
                    } else if (dbValue < -15) {
                        dbValue = -15;
                    }
                    listener.onChanged(dbValue, touchActive, state == stateAnimating,
                            touchActive || layoutStable);
                }
            }
        }
        // A touch counts only for the draw it triggered.
        touchActive = false;

        if (eqBitmap != null) {
            canvas.save();
            // Shows the fill bitmap only from the thumb down to the bottom edge.
            canvas.clipRect(thumbRect);
            canvas.drawBitmap(eqBitmap, eqOffsetX, getPaddingTop(), null);
            canvas.restore();
        }

        if (thumbBitmap != null) {
            // Centres the thumb horizontally and vertically on thumbRect.top.
            canvas.drawBitmap(thumbBitmap, (getWidth() - thumbBitmap.getWidth()) / 2,
                    thumbRect.top - thumbBitmap.getHeight() / 2, null);
        }

        // eqMode skips the value recomputation for exactly one draw after setEqEnable.
        eqMode = false;
        layoutStable = true;

        // Stepping after drawing means each frame schedules the next until the table is used up.
        if (state == stateAnimating) {
            stepAnimation();
        }

        dirty = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Marks the next reported change as not coming from a stable layout.
        layoutStable = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        thumbRect.left = 0;
        // Placeholder until setDBValue below moves top to the stored dB value; bottom stays at the
        // view's height.
        thumbRect.top = h;
        thumbRect.right = w;
        thumbRect.bottom = h;

        trackHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // 30 is the span from -15 to +15 dB.
        pxPerDb = (1.0f * trackHeight) / 30.00f;

        // Re-derives the thumb position from the current dB so the value survives a resize.
        setDBValue(dbValue);

        rebuildBitmaps();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        touchActive = true;

        float curY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Accepts a press only within two thirds of the thumb's height above or below its
                // centre; a 60 px thumb gives a 40 px band each way.
                if (curY >= (thumbRect.top - thumbBitmap.getHeight() * 2 / 3) && curY <= (
                        thumbRect.top + thumbBitmap.getHeight() * 2 / 3)) {
                    thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbOnRes);
                    lastTouchY = curY;
                    pressed = true;
                    dirty = true;
                    invalidate();
                } else {
                    // Leaves the gesture to the parent, which may intercept it. Returning false
                    // stops further events of this gesture from reaching this view.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Movement is summed here, not applied, so several moves between frames all land
                // in the next clamp in onDraw.
                touchDelta += (curY - lastTouchY);
                lastTouchY = curY;
                dirty = true;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);
                pressed = false;
                dirty = true;
                invalidate();
                break;
        }
        // Claiming the event keeps MOVE and UP events coming to this view.
        return true;
    }

    // 以动画方式设置dB值
    public void setCurrentDBValue(int dbValue) {
        final float baseline = getPaddingTop();                                // 计算Thumb y坐标起始位置
        // Example: with pxPerDb 10, the thumb at 5 dB and a target of -5, this is (padding + 200)
        // - (padding + 100) = 100 px.
        animDistance = baseline + (15 - dbValue) * pxPerDb - thumbRect.top;    // 过程总位移
        animBaseY = thumbRect.top;                                                // 过程基础位置
        beginAnimation();                                                        // 开始过程动画
    }

    // 直接设置dB值
    public void setDBValue(int dbValue) {
        this.dbValue = dbValue;
        // +15 dB sits at the top padding and -15 dB at the bottom of the track.
        thumbRect.top = getPaddingTop() + (15 - dbValue) * pxPerDb;
        touchDelta = 0;
        dirty = true;
        invalidate();
    }

    public void setEnable(boolean enable) {
        // Only blocks touch input here; the thumb image follows the flag the next time
        // rebuildBitmaps runs.
        enabled = enable;
    }

    public void setEqEnable(boolean enabled) {
        // Keeps onDraw from recomputing the value for the next draw, while the rebuilt fill image
        // is shown.
        eqMode = true;
        bgRes = enabled ? seekbarBgOnRes : seekbarBgOffRes;
        rebuildBitmaps();
        layoutStable = false;
        dirty = true;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The first step runs now and the rest run from onDraw.
     */
    public void beginAnimation() {
        state = stateAnimating;
        stepAnimation();
    }
}
