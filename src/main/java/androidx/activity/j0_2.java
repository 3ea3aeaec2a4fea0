/*
 * Gathers unrelated static helpers with constant tables: argument and state checks that throw on
 * failure, a placeholder formatter, a list joiner, byte prefix matching, a fill-the-buffer stream
 * read, float-pair packing into a long, and an orientation-to-degrees map. The only instance logic
 * is u, which first updates a card background's elevation and flags and then derives the card's
 * padding from the values it just stored, so that order matters. The static state is the float
 * pairs, the int attribute tables, the format markers that s compares by identity, and the mutable
 * flag T. The overriding methods near the end hold no logic beyond returning a constant.
 */
package androidx.activity;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import g6.h_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public final class j0_2 implements eb.j_2, h_2, q.e_2 {
    public static boolean T = true;
    /**
     * Four fixed float pairs built once when the class loads and shared by every user of these
     * fields.
     */
    public static final b0.v_2 a = new b0.v_2(0.31006F, 0.31616F);
    public static final b0.v_2 b = new b0.v_2(0.34567F, 0.3585F);
    public static final b0.v_2 c = new b0.v_2(0.32168F, 0.33767F);
    public static final b0.v_2 d = new b0.v_2(0.31271F, 0.32902F);
    /**
     * final fixes only the array reference, so these three floats can still be overwritten by any
     * code that reaches the field.
     */
    public static final float[] e = {0.964212F, 1.0F, 0.825188F};
    /**
     * Attribute id tables mixing android.R.attr constants with numeric ids; as with e, final fixes
     * only the reference, so each element can still be overwritten by any caller.
     */
    public static final int[] f = {2130903123, 2130903131, 2130903132, 2130903298, 2130903299, 2130903300, 2130903301,
            2130903302, 2130903303, 2130903341, 2130903359, 2130903360, 2130903393, 2130903487, 2130903494, 2130903500,
            2130903501, 2130903504, 2130903521, 2130903539, 2130903656, 2130903743, 2130903794, 2130903805, 2130903806,
            2130904332, 2130904336, 2130904441, 2130904453};
    public static final int[] g = {android.R.attr.layout_gravity};
    public static final int[] h = {android.R.attr.minWidth};
    public static final int[] i = {2130903123, 2130903131, 2130903259, 2130903487, 2130904336, 2130904453};
    public static final int[] j = {android.R.attr.layout, 2130903181, 2130903182, 2130903645, 2130903646, 2130903739,
            2130904290, 2130904292};
    public static final int[] k = {android.R.attr.src, 2130904310, 2130904439, 2130904440};
    public static final int[] l = {android.R.attr.thumb, 2130904435, 2130904436, 2130904437};
    public static final int[] m = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    public static final int[] n = {android.R.attr.textAppearance, 2130903117, 2130903118, 2130903119, 2130903120,
            2130903121, 2130903377, 2130903378, 2130903379, 2130903380, 2130903382, 2130903383, 2130903384, 2130903385,
            2130903396, 2130903442, 2130903464, 2130903473, 2130903562, 2130903638, 2130904377, 2130904411};
    public static final int[] o_3 = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, 2130903058,
            2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067,
            2130903068, 2130903069, 2130903070, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077,
            2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086,
            2130903087, 2130903088, 2130903089, 2130903090, 2130903094, 2130903098, 2130903099, 2130903100, 2130903101,
            2130903116, 2130903157, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903183, 2130903184,
            2130903209, 2130903218, 2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273,
            2130903280, 2130903281, 2130903287, 2130903313, 2130903356, 2130903357, 2130903358, 2130903361, 2130903363,
            2130903387, 2130903388, 2130903390, 2130903391, 2130903392, 2130903500, 2130903515, 2130903641, 2130903642,
            2130903643, 2130903644, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
            2130903654, 2130903655, 2130903769, 2130903770, 2130903771, 2130903793, 2130903795, 2130904223, 2130904225,
            2130904226, 2130904227, 2130904269, 2130904270, 2130904271, 2130904272, 2130904302, 2130904303, 2130904344,
            2130904388, 2130904390, 2130904391, 2130904392, 2130904394, 2130904395, 2130904396, 2130904397, 2130904405,
            2130904406, 2130904455, 2130904456, 2130904457, 2130904458, 2130904489, 2130904503, 2130904504, 2130904505,
            2130904506, 2130904507, 2130904508, 2130904509, 2130904510, 2130904511, 2130904512};
    public static final int[] p = {2130903102};
    public static final int[] q = {android.R.attr.checkMark, 2130903206, 2130903207, 2130903208};
    public static final int[] r = {android.R.attr.button, 2130903179, 2130903185, 2130903186};
    public static final int[] s = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, 2130903360, 2130903362, 2130903695,
            2130904286};
    public static final int[] t = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    public static final int[] u = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] v = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, 2130903071, 2130903091,
            2130903093, 2130903104, 2130903297, 2130903510, 2130903511, 2130903750, 2130904284, 2130904460};
    public static final int[] w = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, 2130903799, 2130904330};
    public static final int[] x = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, 2130903758};
    public static final int[] y = {2130903761, 2130903767};
    public static final int[] z_3 = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
            android.R.attr.imeOptions, 2130903252, 2130903288, 2130903351, 2130903482, 2130903512, 2130903563,
            2130904220, 2130904221, 2130904267, 2130904268, 2130904331, 2130904340, 2130904495};
    public static final int[] A = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, 2130903794};
    public static final int[] B = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, 2130904289,
            2130904304, 2130904342, 2130904343, 2130904345, 2130904429, 2130904430, 2130904431, 2130904464, 2130904471,
            2130904472};
    public static final int[] C = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, 2130903464, 2130903473, 2130904377, 2130904411};
    public static final int[] D = {android.R.attr.gravity, android.R.attr.minHeight, 2130903180, 2130903260, 2130903261,
            2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903656, 2130903657, 2130903688,
            2130903696, 2130903740, 2130903741, 2130903794, 2130904332, 2130904334, 2130904335, 2130904441, 2130904445,
            2130904446, 2130904447, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452};
    public static final int[] E = {android.R.attr.theme, android.R.attr.focusable, 2130903763, 2130903766, 2130904421};
    public static final int[] F = {android.R.attr.background, 2130903133, 2130903134};
    public static final int[] G = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * Format markers constructed from a name string; s tests them by reference identity, so a
     * separately built o7.b_2 with the same name does not match these.
     */
    public static final o7.b_2 H = new o7.b_2("JPEG");
    public static final o7.b_2 I = new o7.b_2("PNG");
    public static final o7.b_2 J = new o7.b_2("GIF");
    public static final o7.b_2 K = new o7.b_2("BMP");
    public static final o7.b_2 L = new o7.b_2("ICO");
    public static final o7.b_2 M = new o7.b_2("WEBP_SIMPLE");
    public static final o7.b_2 N = new o7.b_2("WEBP_LOSSLESS");
    public static final o7.b_2 O = new o7.b_2("WEBP_EXTENDED");
    public static final o7.b_2 P = new o7.b_2("WEBP_EXTENDED_WITH_ALPHA");
    public static final o7.b_2 Q = new o7.b_2("WEBP_ANIMATED");
    public static final o7.b_2 R = new o7.b_2("HEIF");
    public static final o7.b_2 S = new o7.b_2("DNG");

    /**
     * Encodes the string with the ASCII charset; the checked UnsupportedEncodingException is
     * rethrown as a RuntimeException so callers need no throws clause.
     */
    public static byte[] h(String str) {
        try {
            return str.getBytes("ASCII");
        } catch (UnsupportedEncodingException e5) {
            throw new RuntimeException("ASCII not found!", e5);
        }
    }

    // Joins the elements with commas; characters are appended as they are, other values via String.valueOf.
    public static String n(List list) throws IOException {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            boolean isText = true;
            // count is incremented before the test, so a comma goes before every element but the
            // first: a list of a, b, c gives a,b,c and an empty list gives an empty string.
            if (++count > 1) {
                builder.append(",");
            }
            // A null element keeps isText true and is appended as a null CharSequence, which
            // StringBuilder writes as the four letters null.
            if (element != null) {
                isText = element instanceof CharSequence;
            }
            CharSequence sequence;
            if (isText) {
                sequence = (CharSequence) element;
            } else {
                // A Character is appended as its char directly; any other non-text value goes
                // through String.valueOf, so an Integer 7 gives 7.
                if (element instanceof Character) {
                    builder.append(((Character) element).charValue());
                    continue;
                }
                sequence = String.valueOf(element);
            }
            builder.append(sequence);
        }
        builder.append("");
        return builder.toString();
    }

    public static boolean q(byte[] data, int offset, byte[] prefix) {
        // Checks the bounds first so the loop never indexes past data; e.g. a 4-byte prefix at
        // offset 10 needs data.length of at least 14, and an empty prefix matches at any offset up
        // to data.length.
        if (prefix.length + offset > data.length) {
            return false;
        }
        for (int index = 0; index < prefix.length; index++) {
            if (data[offset + index] != prefix[index]) {
                return false;
            }
        }
        return true;
    }

    // Reads until the buffer holds the requested length or the stream ends; returns the bytes read.
    public static int t(InputStream inputStream, byte[] buffer, int length) throws IOException {
        // A zero length skips the loop and returns 0 without touching the stream.
        if (length < 0) {
            throw new IndexOutOfBoundsException("len is negative");
        }
        int total;
        int read;
        for (total = 0; total < length; total += read) {
            // Each read fills from the current total onward and asks only for what is still
            // missing, so a short read is continued by the next pass; the result falls below
            // length only when the stream ends first, e.g. 6 of 10 bytes.
            read = inputStream.read(buffer, 0 + total, length - total);
            if (read == -1) {
                break;
            }
        }
        return total;
    }

    /**
     * Stores the new elevation and the card's padding flags on its background drawable, then sets
     * the card's content padding; the padding reads the background's e after it is written, so it
     * reflects this elevation.
     */
    public void u(o.a_2 cardDelegate, float elevation) {
        CardView$a delegate = (CardView$a) cardDelegate;
        o.b_2 background = (o.b_2) delegate.a;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        CardView cardView = delegate.this$0;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background is recomputed and redrawn only when the elevation or either flag differs
        // from what it holds, so repeated calls with the same values cause no redraw.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.c(null);
            background.invalidateSelf();
        }
        // Without compat padding the content padding is zero on all sides regardless of elevation.
        if (!cardView.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0);
        } else {
            Drawable drawable = delegate.a;
            float maxElevation = ((o.b_2) drawable).e;
            float radius = ((o.b_2) drawable).a;
            float horizontalPadding;
            if (cardView.getPreventCornerOverlap()) {
                // With corner overlap prevention, the radius scaled by one minus o.c_2.a is added
                // to the elevation; without it, the horizontal padding is just the elevation.
                horizontalPadding = (float) ((1.0 - o.c_2.a) * radius + maxElevation);
            } else {
                int ignored = o.c_2.b;
                horizontalPadding = maxElevation;
            }
            int horizontal = (int) Math.ceil(horizontalPadding);
            boolean preventOverlap = cardView.getPreventCornerOverlap();
            // Vertical padding uses one and a half times the elevation, and both values are
            // rounded up; e.g. elevation 4 without overlap prevention gives 4 left and right and 6
            // top and bottom.
            float verticalElevation = maxElevation * 1.5F;
            int vertical = (int) Math.ceil(preventOverlap
                    ? (float) ((1.0 - o.c_2.a) * radius + verticalElevation) : verticalElevation);
            delegate.a(horizontal, vertical, horizontal, vertical);
        }
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long d(float first, float second) {
        long high = Float.floatToIntBits(first);
        // The mask is needed because the int bits are sign-extended when widened: for -1.0f the
        // low word would otherwise fill the high 32 bits with ones and wipe out the first value
        // under the OR.
        long packed = Float.floatToIntBits(second) & 0xffffffffL | high << 32;
        int ignored = z.c_2.b;
        return packed;
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long e(float first, float second) {
        long high = Float.floatToIntBits(first);
        // Packs identically to d; a caller can split the result back by taking the upper and lower
        // 32 bits and applying Float.intBitsToFloat.
        long packed = Float.floatToIntBits(second) & 0xffffffffL | high << 32;
        int ignored = r0.h_2.a;
        return packed;
    }

    /**
     * Returns end minus start, floored at 0 and capped at max; e.g. start 5, end 12, max 4 gives
     * 4, and end before start gives 0.
     */
    public static int g(int start, int max, int end) {
        return Math.min(Math.max(0, end - start), max);
    }

    /**
     * Only an explicit false throws; a null Boolean passes the check silently.
     */
    public static void i(Boolean condition) {
        if (condition != null && !condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void j(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Verifies that copying count elements from sourceOffset in a source of sourceLength to
     * destinationOffset in a destination of destinationLength stays inside both; e.g. offsets 2
     * and 0, count 3, lengths 5 and 3 pass, while count 4 fails the source bound and throws
     * IllegalArgumentException.
     */
    public static void k(int sourceOffset, int destinationLength, int destinationOffset, int count, int sourceLength) {
        i(count >= 0);
        i(sourceOffset >= 0);
        i(destinationOffset >= 0);
        i(sourceOffset + count <= sourceLength);
        i(destinationOffset + count <= destinationLength);
    }

    /**
     * Throws NullPointerException when value is null; String.valueOf turns a null message into the
     * text null rather than leaving the exception without one.
     */
    public static void l(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Unlike i and j, a false condition here raises IllegalStateException, and without a message.
     */
    public static void m(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets.
    public static String o(String template, Object... args) {
        int length = template.length();
        // The capacity guesses 16 characters per argument on top of the template; longer arguments
        // just make the builder grow.
        int capacity = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(capacity);
        int argIndex = 0;
        int position = 0;
        for (; argIndex < args.length; argIndex++) {
            // Substitution stops at whichever runs out first, arguments or placeholders; e.g.
            // template a %s b %s with the single argument 1 gives a 1 b %s, leaving the second
            // placeholder as is.
            int placeholder = template.indexOf("%s", position);
            if (placeholder == -1) {
                break;
            }
            builder.append(template.substring(position, placeholder));
            builder.append(args[argIndex]);
            // Skips the two characters of the placeholder so the next search starts after it.
            position = placeholder + 2;
        }
        builder.append(template.substring(position));
        // Unused arguments are kept rather than dropped: template x with arguments 1 and 2 and no
        // placeholder gives x [1, 2].
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Maps an orientation code to a rotation in degrees.
    public static int p(int orientation) {
        // Codes 3, 6 and 8 give 180, 90 and 270; any other value, including 1, gives 0.
        return orientation != 3 ? orientation != 6 ? orientation != 8 ? 0 : 270 : 90 : 180;
    }

    /**
     * True for exactly the four markers M, N, O and P; Q and every other format, including null,
     * give false.
     */
    public static boolean s(o7.b_2 format) {
        return format == M || format == N || format == O || format == P;
    }

    public static final String v(Object obj) {
        // Anonymous classes have no simple name, so their full binary name is used instead; all
        // other classes use the simple name.
        String name = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        // The identity hash is written in hex, zero-padded to at least seven digits; e.g. a Foo
        // with hash 0x1a2b gives Foo@0001a2b.
        String hash = String.format("%07x", System.identityHashCode(obj));
        return name + "@" + hash;
    }

    @Override
    public void b(eb.q_2 url) {
    }

    @Override
    public void c(eb.q_2 url, List list) {
    }

    /**
     * Always returns the Integer 2 through autoboxing.
     */
    @Override
    public Object get() {
        return 2;
    }

    public int r(q.z_2 source, Object value) {
        throw null;
    }
}
