/*
 * Implements ViewBinding with no fields or view references, and getRoot returns null rather than
 * an inflated view.
 */
package cn.sollelor.flashlight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNewsDetailImageDescBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
