/*
 * Keeps a TextView's input filters and transformation method in step with an emoji switch. The
 * outer class only builds a DelegatingTextHelper. That delegate forwards each call to a single
 * EnabledTextHelper when androidx.emoji2.text.f_2.c() is true; otherwise it hands filters and
 * transformations back unchanged. EnabledTextHelper adds or removes its FetchProducer filter, and
 * wraps or unwraps the transformation in EmojiTransformationMethod, according to its enabled flag.
 * That flag is the shared state: when f_2.c() is false the delegate writes it directly, so
 * isEnabled reports the requested value even though the view is left untouched.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextHelper {

    /**
     * Always a DelegatingTextHelper, set once by the constructor after it has rejected a null
     * view.
     */
    public final TextHelperBase delegate;

    /**
     * DelegatingTextHelper and EnabledTextHelper each override all five of these methods, so calls
     * through those two types never reach these bodies.
     */
    public static class TextHelperBase {
        public InputFilter[] applyFilters(InputFilter[] inputFilters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void refreshTransformation(boolean refresh) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class DelegatingTextHelper extends TextHelperBase {

        /**
         * Built in the constructor for the same view and kept for the delegate's lifetime; its
         * enabled flag is also the delegate's own state.
         */
        public final EnabledTextHelper helper;

        /**
         * With f_2.c() false the caller's array is returned as is, so no emoji filter is added or
         * removed.
         */
        @Override
        public final InputFilter[] applyFilters(InputFilter[] inputFilters) {
            return !androidx.emoji2.text.f_2.c() ? inputFilters : this.helper.applyFilters(inputFilters);
        }

        /**
         * Forwards only when f_2.c() is true; otherwise the transformation is left alone even when
         * refresh is true.
         */
        @Override
        public final void refreshTransformation(boolean refresh) {
            if (!androidx.emoji2.text.f_2.c()) {
                return;
            }
            this.helper.refreshTransformation(refresh);
        }

        /**
         * With f_2.c() false only the flag is recorded, and the view's filters and transformation
         * stay as they are; with it true the helper rewrites both.
         */
        @Override
        public final void setEnabled(boolean enabled) {
            if (!androidx.emoji2.text.f_2.c()) {
                this.helper.enabled = enabled;
            } else {
                this.helper.setEnabled(enabled);
            }
        }

        /**
         * Same gate as applyFilters: with f_2.c() false the given method, possibly null, comes
         * back unchanged.
         */
        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            return !androidx.emoji2.text.f_2.c() ? transformationMethod : this.helper.wrapTransformation(transformationMethod);
        }

        public DelegatingTextHelper(TextView textView) {
            this.helper = new EnabledTextHelper(textView);
        }

        /**
         * Reads the helper's flag whichever branch setEnabled took, so it reflects the last
         * requested value.
         */
        @Override
        public final boolean isEnabled() {
            return this.helper.enabled;
        }
    }

    public static final class EnabledTextHelper extends TextHelperBase {

        public final TextView textView;

        /**
         * One filter instance per helper. applyFilters looks for this exact object by identity, so
         * reusing it stops it from being appended twice.
         */
        public final FetchProducer emojiFilter;

        /**
         * Starts true. Read by applyFilters and wrapTransformation on every call, so setEnabled
         * must store it before calling them.
         */
        public boolean enabled;

        @Override
        public final InputFilter[] applyFilters(InputFilter[] inputFilters) {
            if (this.enabled) {
                // Append the emoji filter unless it is already present
                int length = inputFilters.length;
                // Matches by reference. If this helper's own filter is already present, the same
                // array is returned; otherwise a copy one slot longer gets it at the end. [A, B]
                // becomes [A, B, F], while [A, F] comes back as the input itself. A different
                // FetchProducer instance does not count as a match.
                int index = 0;
                while (true) {
                    FetchProducer filter = this.emojiFilter;
                    if (index >= length) {
                        InputFilter[] inputFilterArr = new InputFilter[inputFilters.length + 1];
                        System.arraycopy(inputFilters, 0, inputFilterArr, 0, length);
                        inputFilterArr[length] = filter;
                        return inputFilterArr;
                    } else if (inputFilters[index] == filter) {
                        return inputFilters;
                    } else {
                        index++;
                    }
                }
            } else {
                // Remove every emoji filter
                SparseArray sparseArray = new SparseArray(1);
                // Unlike the enabled branch, this removes any FetchProducer, not only this
                // helper's own. Matching positions are kept as SparseArray keys, and an array with
                // no matches is returned unchanged.
                int length2 = inputFilters.length;
                int position = 0;
                while (true) {
                    if (position >= length2) {
                        break;
                    }
                    InputFilter inputFilter = inputFilters[position];
                    if (inputFilter instanceof FetchProducer) {
                        sparseArray.put(position, inputFilter);
                    }
                    position++;
                }
                if (sparseArray.size() == 0) {
                    return inputFilters;
                }
                // Sized to the filters that remain. For [A, F, B] the only key is 1, the new array
                // has length 2, and the copy loop yields [A, B] in the original order.
                InputFilter[] inputFilterArr2 = new InputFilter[(inputFilters.length - sparseArray.size())];
                int target = 0;
                for (int source = 0; source < length2; source++) {
                    if (sparseArray.indexOfKey(source) < 0) {
                        inputFilterArr2[target] = inputFilters[source];
                        target++;
                    }
                }
                return inputFilterArr2;
            }
        }

        /**
         * The flag is stored first because wrapTransformation and applyFilters both read it. The
         * view's current transformation and filters are then recomputed and set back.
         */
        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(applyFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // When enabled, an existing EmojiTransformationMethod is kept so wrappers don't nest.
            // A PasswordTransformationMethod is also kept, so its output is never emoji-processed.
            // Anything else, null included, gets wrapped.
            if (this.enabled) {
                return (transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod) ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
            }
            // When disabled, exactly one EmojiTransformationMethod layer is removed by returning
            // its wrapped method, which may be null; any other method comes back as is.
            return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).wrapped : transformationMethod;
        }

        public EnabledTextHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.emojiFilter = new FetchProducer(textView);
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void refreshTransformation(boolean refresh) {
            // With refresh false nothing happens. With it true the current transformation goes
            // through wrapTransformation again, which leaves an already wrapped method in place
            // while enabled.
            if (refresh) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            }
        }
    }

    /**
     * A null view is rejected at once with a NullPointerException carrying a message, so the
     * delegate never holds null.
     */
    public EmojiTextHelper(TextView textView) {
        if (textView != null) {
            this.delegate = new DelegatingTextHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }
}
