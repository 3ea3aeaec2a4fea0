/*
 * Shows a pager of screen-light pages with a dots indicator, next to a vertical slider that
 * overrides this window's brightness. onCreateView stores the host window and its layout params,
 * sets the slider from the system brightness setting, and adds a listener that writes each slider
 * value into those shared params. onHiddenChanged removes the override when the fragment is hidden
 * and reads the system setting again when it is shown. Both methods use the fields set in
 * onCreateView, so it must run first.
 */
package cn.sollelor.flashlight.ui.fragment

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.viewpager.widget.ViewPager
import cn.sollelor.flashlight.R
import cn.sollelor.flashlight.adapter.ScreenLightAdapter
import cn.sollelor.flashlight.view.VerticalSeekBar
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class MainScreenFragment : BaseFragment() {
    lateinit var rootView: View
    lateinit var viewPager: ViewPager
    lateinit var brightnessSeekBar: VerticalSeekBar
    lateinit var window: Window
    /**
     * This is the same object returned by window.attributes; changes to it only take effect once
     * it is assigned back to window.attributes.
     */
    lateinit var windowParams: WindowManager.LayoutParams

    companion object {
        const val zero = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_main_screen, container, false)
        viewPager = rootView.findViewById(R.id.screen_pager)!!
        // Requires the fragment to be attached; a detached fragment throws here.
        window = activity!!.window
        windowParams = window.attributes
        val colors = arrayListOf(
            -0x1, -0x1190, -0x94137,
            -0x783f35, -0x3f296b, -0x2294b0
        )
        // The colour list is passed unchanged to ScreenLightAdapter.
        viewPager.adapter = ScreenLightAdapter(context, colors)
        // Attach the dots indicator to the pager
        val dotsIndicator = rootView.findViewById<DotsIndicator>(R.id.screen_pager_indicator)!!
        dotsIndicator.setViewPager(viewPager)
        brightnessSeekBar = rootView.findViewById(R.id.brightness_seek_bar)!!
        try {
            // If the setting cannot be read, the exception is only printed, and the slider keeps
            // the progress it already had.
            brightnessSeekBar.progress = Settings.System.getInt(context!!.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                windowParams.apply {
                    // Window brightness is a fraction, so dividing by 255 maps progress 255 to 1.0
                    // and progress 128 to about 0.502.
                    screenBrightness = progress / 255F
                    // Assigning the params back is what applies the change; editing the fields
                    // alone does not.
                    window.attributes = this
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // 将亮度设置为使用系统亮度
            windowParams.apply {
                // A value of -1 makes the window follow the system brightness again; the check
                // skips a redundant attributes update when no override is set.
                if (screenBrightness != -1F) {
                    screenBrightness = -1F
                    window.attributes = this
                }
            }
        } else {
            // 将滑块进度设为当前系统亮度
            try {
                // Brings the slider back in line with the system setting, which may have changed
                // while the fragment was hidden.
                brightnessSeekBar.progress = Settings.System.getInt(context!!.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun getPageName(): String = "屏幕灯"
}
