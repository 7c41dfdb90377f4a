/*
 * Holds one int array of attribute resource identifiers for a styleable group.
 */
package com.zalvolio.ruler;

public final class R$styleable {
    public static final int[] ArcCornerDrawable = {2130969743, 2130969744, 2130969745, 2130969746, 2130969747};
}
