/*
 * Static UI helpers that load the configured font, look up drawable ids and dimension sizes
 * through the application context from MainApplicationBase, and treat devices whose
 * UIHelper.getDeviceSize exceeds 6 as tablets.
 */
package com.belmetor.pedometer.core.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.belmetor.getTogether.android.ui.FontHelper;
import com.belmetor.getTogether.android.ui.UIHelper;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.ui.MainApplicationBase;

public class UIUtil {
    public static void changeFonts(ViewGroup root, Activity act) {
        // The font is looked up under "fonts/" plus the useDefaultFont setting, so that setting
        // must hold a file name in that folder.
        FontHelper.changeFonts(root,act,"fonts/" + AppConfig.getInstance().settings.useDefaultFont);
    }

    public static Typeface getFonts(Activity act) {
        return FontHelper.getFont(act,"fonts/" + AppConfig.getInstance().settings.useDefaultFont);
    }

    public static int getResourceId(String imageName) {
        // A null name gives 0 without a lookup; getIdentifier also returns 0 when no drawable has
        // that name.
        return imageName == null ? 0 : MainApplicationBase.getContext()
                .getResources().getIdentifier(imageName, "drawable",
                        MainApplicationBase.getContext().getPackageName());
    }

    public static float getDimension(int resouceId) {
        Resources resources = MainApplicationBase.getContext().getResources();
        // getDimensionPixelSize returns an int number of pixels, which is widened to float here.
        return resources.getDimensionPixelSize(resouceId);
    }

    public static void setOrientation(Activity activity){
        // Only larger devices are forced to landscape; smaller ones keep whatever orientation they
        // already request.
        if (UIHelper.getDeviceSize(MainApplicationBase.getContext()) > 6)
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    public static boolean isTabScreen(Activity activity){
    	return UIHelper.getDeviceSize(MainApplicationBase.getContext()) > 6;
    }
}
