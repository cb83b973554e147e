package com.cytavan.skipbo;

public final class CardIconIds {

    /**
     * Four drawable ids, so valid indexes are 0 to 3. Index 4 throws.
     */
    public static final int[] iconIds = new int[] {
            R.drawable.dealcard_u2,
            R.drawable.dealcard_u3,
            R.drawable.dealcard_u4,
            R.drawable.u1_copy2
    };

    /**
     * The attributes CircularImageView reads, in the order of its indexes.
     */
    public static final int[] CIRCULAR_IMAGE_VIEW_ATTRS = R.styleable.CircularImageView;
}
