/*
 * Draws a progress ring behind an inflated layout that holds a ball image and a percent label,
 * then spins the ball round the ring to the percent position. setPercent stores the value, turns
 * drawing on and invalidates. onDraw paints a full background circle and then a percent arc.
 * rotateView puts the ball at the ring's left edge and animates it through the same angle the arc
 * sweeps. Only the first setPercent call defers rotateView, by 100 ms, through a Timer and the
 * static handler.
 */
package com.belmetor.xfit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CircleView extends RelativeLayout {

    private ImageView ballImage;
    private TextView lblGoalPercent;
    Paint p;
    RectF oval2;
    private int mPercent;
    /**
     * Stays false until setPercent runs, so onDraw paints nothing before a percent is known.
     */
    boolean needRedrawForPercent;
    /**
     * Static, so all instances share it, and each constructor replaces it with a new Handler bound
     * to the constructing thread.
     */
    protected static Handler handler = null;
    boolean firstLoad = true;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.percent_circle_view, this);

        ballImage = (ImageView) findViewById(R.id.imgPercentBall);
        lblGoalPercent = (TextView) findViewById(R.id.pedo_daily_goal_percent);


        p = new Paint();
        p.setAlpha(100);

        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(getResources().getDimension(R.dimen.pedo_detail_circle_stroke_width));
        oval2 = new RectF(0, 0, 0, 0);

        needRedrawForPercent = false;
        handler = new Handler();
    }


    public void setPercent(int percent) {
        needRedrawForPercent = true;
        mPercent = percent;
        invalidate();

        if (firstLoad) {
            firstLoad = false;
            // on first load, rotate after a short delay on the UI thread
            Timer timer = new Timer();
            TimerTask rotateTask = new TimerTask() {
                public void run() {
                    timer.cancel();
                    // TimerTask runs on the timer's own background thread, so the rotation is
                    // posted to the handler to touch the views on the thread that created it.
                    handler.post(new Runnable() {
                        public void run() {
                            rotateView();
                        }
                    });
                }
            };
            timer.schedule(rotateTask, 100);
        } else {
            rotateView();

        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.out.println("Circle view on draw called");
        if (needRedrawForPercent) {
            p.setColor(getResources().getColor(R.color.circleBackground));
            float actWidth = this.getWidth() - ballImage.getWidth();
            float actHeight = this.getHeight() - ballImage.getHeight();
            // The radius leaves room for half a ball on each side: with a 200-wide view and a
            // 40-wide ball, actWidth is 160, the centre x is 80 + 20 = 100 and the radius is 80.
            canvas.drawCircle(actWidth / 2 + ballImage.getWidth() / 2, actHeight / 2 + ballImage.getHeight() / 2, actWidth / 2, p);
            oval2.set(ballImage.getWidth() / 2, ballImage.getHeight() / 2, this.getWidth() - ballImage.getWidth() / 2, this.getHeight() - ballImage.getHeight() / 2);
            p.setColor(getResources().getColor(R.color.circlePercent));
            // The sweep is computed in integers and runs clockwise from the left edge: 25 gives 90
            // degrees, ending at the top, and 33 gives 11880 / 100 = 118.
            canvas.drawArc(oval2, 180, mPercent * 360 / 100, false, p);
        }
    }

    protected void rotateView() {

        // Start the ball at the left edge, where the arc begins at 180 degrees, its centre level
        // with the circle's.
        ballImage.setX(0);
        ballImage.setY(this.getHeight() / 2 - ballImage.getHeight() / 2);

        lblGoalPercent.setText(String.format("%d", mPercent));
        RotateAnimation rotateAnimation =
                new RotateAnimation(0, mPercent * 360 / 100, this.getWidth() / 2, ballImage.getHeight() / 2);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        ballImage.setAnimation(rotateAnimation);
        ballImage.startAnimation(rotateAnimation);
    }
}
