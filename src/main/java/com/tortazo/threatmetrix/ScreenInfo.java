/*
 * Reads the default display's size and density through the window system service and reports them
 * as pixels, dots per inch and physical inches. The constructor captures the display, its real
 * size and its metrics once, and the getters only read those fields. If the reflected
 * getDefaultDisplay method is missing, or no WindowManager is returned, the display stays null and
 * the metrics keep their default values.
 */
package com.tortazo.threatmetrix;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ScreenInfo extends ReflectionHelper {

    private static final String tag = Logger2.getTag(ScreenInfo.class);

    @Nullable
    private static final Class<?> windowManagerClass = loadClass(ServiceNames.WINDOW_MANAGER);

    /**
     * Only checked for null in the constructor; the display itself is fetched through the
     * WindowManager.
     */
    @Nullable
    private static final Method getDefaultDisplayMethod = findMethod(windowManagerClass, "getDefaultDisplay");

    private Display display;

    @Nullable
    private Point realSize;

    @Nonnull
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    public ScreenInfo(@Nonnull ContextHolder contextHolder) {
        if (getDefaultDisplayMethod == null) {
            return;
        }

        try {
            Object value = contextHolder.context.getSystemService("window");
            if (value instanceof WindowManager) {
                this.display = ((WindowManager) value).getDefaultDisplay();
                // Needs display to be set first; real size is read before metrics so both come
                // from the same display.
                this.realSize = findRealSize();
                this.display.getMetrics(displayMetrics);
            }
        } catch (SecurityException se) {
            // The fields keep whatever was assigned before the exception, so the getters fall back
            // to 0 or the defaults.
            Logger2.Warnings.warnFormatted(tag, "User refuse granting permission {}", se.toString());
            ErrorHandler.handleError(se);
        } catch (Exception e) {
            Logger2.error(tag, e.toString());
        }
    }

    /**
     * Returns the real display size, or null if either side is 0.
     */
    @Nullable
    private Point findRealSize() {
        Point result = new Point();
        display.getRealSize(result);
        // A zero side is treated as unknown, so getWidth and getHeight fall back to
        // Display.getSize.
        if (result.x == 0 || result.y == 0) return null;
        return result;
    }

    public float getXdpi() {
        return displayMetrics.xdpi;
    }

    public int getHeightPixels() {
        return displayMetrics.heightPixels;
    }

    public int getWidth() {
        if (display == null) return 0;
        if (realSize != null) {
            return realSize.x;
        }

        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public float getYdpi() {
        return displayMetrics.ydpi;
    }

    public int getWidthPixels() {
        return displayMetrics.widthPixels;
    }

    public float getShortSideInches() {
        if (realSize != null && display != null) {
            // Inches are pixels divided by dpi, e.g. 1080 px at 420 xdpi gives about 2.57 in.
            return Math.min(realSize.y, realSize.x) / displayMetrics.xdpi;
        }
        return 0;
    }

    public float getLongSideInches() {
        if (realSize != null && display != null) {
            // Uses ydpi here, while the short side uses xdpi.
            return Math.max(realSize.y, realSize.x) / displayMetrics.ydpi;
        }
        return 0;
    }

    public int getHeight() {
        if (display == null) return 0;
        if (realSize != null) {
            return realSize.y;
        }

        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
