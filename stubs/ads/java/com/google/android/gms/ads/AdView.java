// Stand-in for com.google.android.gms.ads.AdView (com.google.android.gms:play-services-ads,
// not served here). It fetches nothing: once an ad is asked for it shows a plain grey banner
// with the word "AD".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * getResources().getDisplayMetrics().density);
    }

    /**
     * Only marks the banner to be drawn; the listener is never called, whereas the real AdView
     * reports onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        invalidate();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A banner is 50dp high.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            canvas.drawColor(Color.LTGRAY);
            canvas.drawText("AD", getWidth() / 2f, (getHeight() + paint.getTextSize() * 0.7f) / 2f, paint);
        }
    }
}
