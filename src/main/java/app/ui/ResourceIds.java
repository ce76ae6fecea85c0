/*
 * Holds arrays of attribute resource ids in the int[] form that Android's styled-attribute lookups
 * take. An id's position in its array is the index its value is read back at, so inserting or
 * reordering entries shifts every later index. Each literal array here lists its ids in ascending
 * order.
 */
package app.ui;

import sg.com.brilalor.spservices.R;

// Attribute resource id sets.
public final class ResourceIds {
    /** SimpleTextViewTooltip's attributes, in R.styleable.SimpleTextViewTooltip's order. */
    public static final int[] tooltipAttrs = R.styleable.SimpleTextViewTooltip;
    /**
     * Ten consecutive ids, read back at indices 0 to 9 in the order listed.
     */
    public static final int[] PickerAttrs = new int[]{
            2130969360,
            2130969361,
            2130969362,
            2130969363,
            2130969364,
            2130969365,
            2130969366,
            2130969367,
            2130969368,
            2130969369};
    public static final int[] ThemeAttrs = new int[]{
            16843121,
            2130968918};
    public static final int[] ProgressAttrs = new int[]{
            2130968925,
            2130969017,
            2130969251,
            2130969401,
            2130969402,
            2130969403,
            2130969404,
            2130969436,
            2130969452};
    public static final int[] ButtonAttrs = new int[]{
            2130968633,
            2130968640,
            2130968641,
            2130968642,
            2130968644,
            2130968646,
            2130968862,
            2130969610};
    /**
     * ChipAttrs and RatingAttrs hold the same three ids in the same order, so index 0, 1 or 2
     * names the same attribute in both.
     */
    public static final int[] ChipAttrs = new int[]{
            2130968997,
            2130968998,
            2130969060};
    public static final int[] RatingAttrs = new int[]{
            2130968997,
            2130968998,
            2130969060};
    public static final int[] BadgeAttrs = new int[]{
            2130969257,
            2130969269};
    /**
     * CardAttrs repeats those three ids at indices 1, 2 and 3.
     */
    public static final int[] CardAttrs = new int[]{
            2130968832,
            2130968997,
            2130968998,
            2130969060,
            2130969528};
    /**
     * Index 0 matches the first id of ChipAttrs; the other nineteen form one consecutive run.
     */
    public static final int[] TabAttrs = new int[]{
            2130968997,
            2130969662,
            2130969663,
            2130969664,
            2130969665,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680};
}
