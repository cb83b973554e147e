/*
 * Draws the view's drawable as a round image inside a filled circle in the border colour, which
 * shows as a ring around it. The constructor reads styled attributes: whether to draw a border,
 * the border's colour and width, and whether to add a black drop shadow under the ring. Each
 * onDraw turns the current drawable into a bitmap, scales it to a square as large as the canvas's
 * shorter side, and paints it through a clamped shader into the inner circle. onDraw also stores
 * that square side in size, and onMeasure falls back to it for unspecified specs, so it is 0 until
 * the first draw.
 */
package mimelin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cytavan.skipbo.R;
import com.cytavan.skipbo.CardIconIds;

@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {
    /**
     * The bitmap taken from or rasterised for the current drawable on the latest draw; set to null
     * when there is no drawable.
     */
    private Bitmap bitmap;
    private Paint bitmapPaint = new Paint();
    /**
     * Paints the outer circle: its colour comes from the border attribute, and it gets a shadow
     * layer only when the shadow attribute is true.
     */
    private Paint shadowPaint;
    /**
     * Side of the square image: the smaller of the canvas width and height at the latest draw.
     */
    private int size;
    /**
     * Stays 0 when border drawing is off. Both circles then have radius size/2 - 4, and the image
     * covers the outer one.
     */
    private int borderWidth;


    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bitmapPaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Attributes are read by their index in CIRCULAR_IMAGE_VIEW_ATTRS: 0 turns the border on
        // (default true), 1 is its colour (default white), 2 its width, and 3 turns the shadow on
        // (default false).
        TypedArray a = context.obtainStyledAttributes(attrs, CardIconIds.CIRCULAR_IMAGE_VIEW_ATTRS, defStyle, 0);
        boolean isDrawBorder = a.getBoolean(0, true);
        if (isDrawBorder) {
            // Converts 4 dp to pixels, rounded to the nearest pixel: at density 2.0 this gives
            // 8.5, truncated to 8.
            int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            borderWidth = a.getDimensionPixelOffset(2, defaultBorderSize);
            requestLayout();
            invalidate();
            int borderColor = a.getColor(1, Color.WHITE);
            if (shadowPaint != null)
                shadowPaint.setColor(borderColor);
            invalidate();
        }

        boolean isCircularShadow = a.getBoolean(3, false);
        if (isCircularShadow) {
            // On many API levels a shadow layer on shapes other than text is drawn only in
            // software, so the view switches to a software layer before the shadow is set.
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
            shadowPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            bitmap = null;
            return;
        } else {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Other drawables are rasterised at their intrinsic size, or at the view's size (at
                // least 1 px) when they have none, as a colour does: Bitmap.createBitmap throws if
                // a width or height is 0 or negative.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas drawCanvas = new Canvas(b);
                drawable.setBounds(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
                drawable.draw(drawCanvas);
                bitmap = b;
            }
        }

        if (bitmap != null) {
            size = canvas.getWidth();
            if (canvas.getHeight() < size) {
                size = canvas.getHeight();
            }

			try {
			    // The image is stretched to a square without keeping its aspect ratio, and filter
			    // false gives nearest-neighbour scaling. If size is 0 this throws; the exception
			    // is caught, and the paint keeps whatever shader it had before.
			    Bitmap b = Bitmap.createScaledBitmap(bitmap, size, size, false);
			    BitmapShader bitmapShader = new BitmapShader(b, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
			    bitmapPaint.setShader(bitmapShader);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
            // Example: size 100, borderWidth 8 gives innerRadius 42 and centre 50. The outer circle
            // has radius 46 and the image circle 38, so the ring is borderWidth wide and both
            // circles are inset 4 px.
            int innerRadius = ((size - (borderWidth * 2)) / 2);
            // The border circle is drawn first so that the image circle, drawn second, covers its
            // centre and leaves only the ring visible.
            canvas.drawCircle(innerRadius + borderWidth, innerRadius + borderWidth, ((size - (borderWidth * 2)) / 2) + borderWidth-4.0f, this.shadowPaint);
            canvas.drawCircle(innerRadius + borderWidth, innerRadius + borderWidth, ((size - (borderWidth * 2)) / 2)-4.0f, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY and AT_MOST both take the size from the spec. Only UNSPECIFIED falls back to
        // size from the last draw.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
            width = size;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.AT_MOST) {
            height = size;
        }

        // The measured height is always 2 px more than the chosen height: an exact spec of 100
        // measures as 102.
        height++;
        height++;
        setMeasuredDimension(width, height);
    }

}
