/*
 * Static helpers for a navigation screen. They read the device location and check coordinates,
 * estimate flat-earth distances, and turn distances, durations and arrival times into display
 * strings with Chinese unit labels. They also cache the screen size, round or capture bitmaps,
 * force views to redraw, and throttle repeated clicks. The cached screenWidth and screenHeight are
 * filled by updateScreenSize through getScreenWidth and getScreenHeight, and isLongPhone, the
 * scale factors and getCardWidthPx read them from there. The throttle timestamps and lastHash are
 * static fields shared by every throttle method, so a call to one of them can move another one's
 * time window.
 */
package n8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import k6.DeviceInfo;

/**
 * Every member is static, and the public mutable fields (screen size, throttle timestamps,
 * timeFormat) are shared by all callers in the process.
 */
public final class UtilsFunction {
    // 基础工具类
    
    // 缓存当前屏幕宽高
    public static int screenWidth = 0;
    /**
     * Zero means the size has not been read yet. After updateScreenSize, screenWidth is always the
     * smaller side and screenHeight the larger, whatever the rotation.
     */
    public static int screenHeight = 0;
    
    // 计算单位
    public static final String MINUTE_SINGLE_UNIT = "分";
    /**
     * These literals are used only when no Context is passed. Otherwise the unit text comes from
     * string resources.
     */
    public static final String MINUTES_UNIT = "分钟";
    public static final String HOUR_UNIT = "小时";
    public static final String METER_UNIT = "米";
    public static final String KILOMETER_UNIT = "公里";
    
    // 日期格式化 - 仅用于工具方法
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    
    // 打开支付码
    public static void openPaymentCode(Context context) {
        // The fixed URI uses the app's own scheme and wraps a web page address as a query
        // parameter. If no activity handles it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_didimap&utmCampaign=paymentcode"));
        context.startActivity(intent);
    }
    
    // 开启定位更新
    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode intervalMode, DIDILocationListener listener) {
        // Nothing happens if no manager instance is returned.
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            DIDILocationUpdateOption locUpdateOption = locationManager.getUpdateOption();
            locUpdateOption.setTag("mapRouter.sdk");
            locUpdateOption.setIntervalMode(intervalMode);
            // The listener is removed before starting, so a listener that is already registered is
            // taken off and then started again with the newly set tag and interval mode.
            locationManager.removeLocationListener(listener);
            locationManager.startLocation(listener, locUpdateOption);
        }
    }
    
    // 图片处理方法
    public static void recycleBackgroundBitmap(ImageView view){
        if(null == view){
            return;
        }
        Drawable srcDrawable = view.getBackground();
        if(null != srcDrawable && srcDrawable instanceof BitmapDrawable){
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)srcDrawable;
            // The background is detached before the bitmap is recycled, so the view never draws a
            // recycled bitmap. Any other holder of the same Bitmap can no longer draw it after
            // this.
            view.setBackgroundDrawable(null);
            final Bitmap srcBitmap =  bitmapDrawable.getBitmap();
            if(null != srcBitmap && !srcBitmap.isRecycled()){
                srcBitmap.recycle();
            }
        }
    }
    
    public static LatLng toLatLng(DIDILocation location) {
        // Returns null both for a missing location and for one that reports itself as not valid.
        return location != null && location.isValid() ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }
    
    // 关闭定位
    public static void stopLocationUpdates(Context context, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.getInstance(context);
        if (locationManager != null) {
            // Only removes the listener. If the manager is absent, the call does nothing.
            locationManager.removeLocationListener(listener);
        }
    }
    
    // 阻止页面快速连续点击的方法
    public static boolean isThrottledShort() {
        long sysTime = SystemClock.elapsedRealtime();
        // The window starts when a call is let through and is not extended by blocked calls: with
        // calls at 0, 1500 and 2100 ms after a pass, the first passes, the second is blocked and
        // the third passes. The same lastThrottleTime is also written by isThrottledByHash.
        if (sysTime - lastThrottleTime > 2000L) {
            lastThrottleTime = sysTime;
            return false;
        }
        return true;
    }
    
    public static long getNormalizedTimeMillis() {
        long nowMillis = System.currentTimeMillis();
        // A value below 100000000000 is treated as seconds and scaled by 1000. Any larger value is
        // returned unchanged as milliseconds.
        return nowMillis < 100000000000L ? nowMillis * 1000L : nowMillis;
    }
    
    // 8秒内重复调用返回true
    public static boolean isThrottledLong() {
        // Same rule as isThrottledShort with an 8000 ms window, but it keeps its own timestamp, so
        // it does not affect the shorter throttles.
        long sysTime = SystemClock.elapsedRealtime();
        if (sysTime - lastLongThrottleTime > 8000L) {
            lastLongThrottleTime = sysTime;
            return false;
        }
        return true;
    }
    
    public static long lastThrottleTime = 0;
    public static long lastLongThrottleTime = 0;
    /**
     * lastHash starts at zero, so the first isThrottledDefault call, or an isViewThrottled call
     * with a null view, takes the same-hash branch and is judged only by time.
     */
    public static long lastHash = 0;
    
    private static void forceInvalidateViewDelay(View view, final long delayTimeInMills) {
        if (view != null) {
            final View target = view;
            // The runnable repeats the layout and invalidate after the delay, and only while the
            // view is still attached to a window.
            target.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (target == null) {
                                Logger.warn(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                                return;
                            }
                            if (target.isAttachedToWindow()) {
                                target.requestLayout();
                                target.invalidate();
                            } else {
                                Logger.warn(TAG, "forceInvalidate post delay but view is not attached");
                            }
                        }
                    },
                    delayTimeInMills
            );
        }
    }
    
    // 处理位置相关工具方法
    public static LatLng getLastKnownLatLng(Context context) {
        // Unlike getCurrentLocationNew, this returns the manager's latest location with no age
        // check, filtered only by toLatLng.
        DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
        Logger.error(TAG, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }
    
    public static boolean isNonZeroValidLatLng(LatLng latLng) {
        // The exact point (0, 0) is rejected, as is any latitude outside -90..90 or longitude
        // outside -180..180. A null argument throws, so nullable input goes through isValidLatLng.
        return (Double.compare(latLng.latitude, 0.0D) != 0
                || Double.compare(latLng.longitude, 0.0D) != 0)
                && !(latLng.longitude > 180.0D)
                && !(latLng.latitude > 90.0D)
                && !(latLng.longitude < -180.0D)
                && !(latLng.latitude < -90.0D);
    }
    
    /**
     * Holds the same double value as Math.PI.
     */
    public static final double PI = 3.141592653589793D;
    
    public static double distanceBetween(LatLng a, LatLng b) {
        // The arguments are passed longitude first, because distanceMeters takes x as longitude
        // and y as latitude.
        return distanceMeters(a.longitude, a.latitude, b.longitude, b.latitude);
    }
    
    public static double distanceMeters(double x, double y, double x1, double y1) {
        // Despite its name, this is the first point's latitude in radians. Both the cosine scaling
        // and the dy difference are measured from it.
        double latMid = PI * y / 180.0D;
        // The factor is linear in the first latitude: it is 6378137 at latitude 0 and 6356725 at
        // latitude 90. It is multiplied by angle differences in radians.
        double kmPerLonPerDeg = 6356725.0D + 21412.0D * (90.0D - y) / 90.0D;
        // Longitude difference in radians, shrunk by the cosine of the first latitude. On the
        // equator, 0.001 degrees gives 6378137 × 1 × 0.00001745, about 111.3.
        double dx = kmPerLonPerDeg * Math.cos(latMid) * (PI * x1 / 180.0D - PI * x / 180.0D);
        double dy = kmPerLonPerDeg * (PI * y1 / 180.0D - latMid);
        // A planar Pythagorean combination, so it is close only for short separations.
        return Math.sqrt(dx * dx + dy * dy);
    }
    
    public static double approximateDistance(LatLng from, LatLng to) {
        // Gives the same figure as distanceMeters(from.longitude, from.latitude, to.longitude,
        // to.latitude), except that degrees are converted with Math.toRadians.
        double fromLatRad = Math.toRadians(from.latitude);
        double fromLngRad = Math.toRadians(from.longitude);
        double toLatRad = Math.toRadians(to.latitude);
        double toLngRad = Math.toRadians(to.longitude);
        double kmPerLonPerDeg = 6356725.0D + 21412.0D * (90.0D - from.latitude) / 90.0D;
        double dx = kmPerLonPerDeg * Math.cos(fromLatRad) * (toLngRad - fromLngRad);
        double dy = kmPerLonPerDeg * (toLatRad - fromLatRad);
        return Math.sqrt(dx * dx + dy * dy);
    }
    
    public static String formatDistance(int distance) {
        // Negative input and the Integer.MAX_VALUE marker are both shown as 0.
        if (distance < 0 || distance == Integer.MAX_VALUE) {
            distance = 0;
        }
        // Below 1000 the number is shown as is. getDistanceUnit uses the same 1000 boundary to
        // choose the matching unit label.
        if (distance < 1000) {
            return String.valueOf(distance);
        } else {
            // Counts hundreds of metres, truncated: 1234 gives 12 with remainder 2, shown as
            // "1.2". 1999 gives "1.9", because nothing is rounded up.
            int value = distance / 100;
            int remainder = value % 10;
            if (remainder == 0) {
                return "" + value / 10;
            } else {
                value /= 10;
                // Exact kilometres drop the decimal (2000 gives "2"). From 100 km up the tenth is
                // dropped too: 123456 gives value 123, shown as "123".
                return value >= 100 ? "" + value : value + "." + remainder;
            }
        }
    }
    
    public static boolean isValidLatLng(LatLng latLng) {
        // The null check comes first, because isNonZeroValidLatLng dereferences its argument.
        return latLng != null && isNonZeroValidLatLng(latLng);
    }
    
    public static String formatMinutesOnly(int timeSeconds, boolean showMinutes) {
        // Over 60 s returns the whole minutes (showMinutes) or the leftover seconds; otherwise
        // returns the seconds, at least 1, whatever showMinutes is.
        if (timeSeconds > 60) {
            // For example, 125 seconds gives "2" with showMinutes and "5" without. Exactly 60
            // seconds goes to the other branch and gives "60".
            return showMinutes ? String.valueOf(timeSeconds / 60) : String.valueOf(timeSeconds % 60);
        } else {
            return timeSeconds >= 1 ? String.valueOf(timeSeconds) : String.valueOf(1);
        }
    }
    
    public static String getDistanceUnit(int distance) {
        return distance < 1000 ? METER_UNIT : KILOMETER_UNIT;
    }
    
    public static LatLng getCurrentLatLng(Context context) {
        // The source is chosen on every call by LocationConfig. The new path can return null for a
        // stale fix, and the old path returns null only for a missing or invalid one.
        return LocationConfig.isNewLocationEnabled() ? getCurrentLocationNew(context) : getLastKnownLatLng(context);
    }
    
    public static LatLng getCurrentLocationNew(Context context) {
        // The odd method name is used as it stands, with argument 0. A null result falls through
        // to return null.
        DIDILocation location = DIDILocBusinessHelper.getInstance().hundredfiftyonejieuatvd(0);
        if (location != null) {
            // The fix must be no older than the configured number of seconds. With 30 seconds
            // configured, a 20-second-old fix is returned and a 40-second-old one gives null.
            // Either outcome is reported to LocationTracker first.
            if (System.currentTimeMillis() - location.getTimestamp() <= LocationConfig.getLocationValidSeconds() * 1000) {
                LocationTracker.reportEffective(location.getProvider(), "true");
                Logger.error(TAG, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
            Logger.error(TAG, "getCurrentLocationNew location is not effect:" + location);
            LocationTracker.reportEffective(location.getProvider(), "false");
        }
        return null;
    }
    
    public static final String TAG = "UtilsFunction";
    
    
    // 定位转换工具方法
    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Same range rule as isNonZeroValidLatLng, but the zero test goes through
        // DoubleUtils.isEqual instead of Double.compare.
        return (!DoubleUtils.isEqual(latitude, 0.0D) || !DoubleUtils.isEqual(longitude, 0.0D))
                && !(longitude > 180.0D) 
                && !(latitude > 90.0D) 
                && !(longitude < -180.0D) 
                && !(latitude < -90.0D);
    }
    
    public static LatLng getValidLatLng(Context context) {
        // Unlike toLatLng, this does not call isValid on the location; it filters only by
        // coordinate range and the (0, 0) rule.
        DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            return isInvalidLocation(latLng) ? null : latLng;
        }
        return null;
    }
    
    public static boolean isInvalidLocation(LatLng latLng) {
        // Null counts as invalid, so callers may pass the result of any location lookup directly.
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }
    
    
    // 图片处理作为单元函数
    
    public static BitmapDrawable getBackgroundBitmapDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        // Returns the drawable itself, not a copy, so changes made through it affect the view's
        // background.
        Drawable drawable = imageView.getBackground();
        return (drawable != null && drawable instanceof BitmapDrawable) 
                ? (BitmapDrawable) drawable 
                : null;
    }
    
    // 圆角图像处理
    public static Bitmap roundedBitmap(Bitmap source, int radius) {
        // ARGB_4444 keeps 4 bits per channel, so the result has lower colour depth than a typical
        // ARGB_8888 source.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        // Clears the new bitmap to fully transparent, so the corners outside the rounded rectangle
        // stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-16777216);
        RectF rectF = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
        // The opaque black rounded rectangle is used as a mask: only its alpha matters for the
        // SRC_IN draw that follows.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        Rect dstRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        // With SRC_IN, source pixels are kept only where the mask is already opaque, which cuts
        // the picture to the rounded outline. This must come after the mask is drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, dstRect, paint);
        return output;
    }
    
    
    public static String getShortTimeUnit(int minutes) {
        // Up to and including 120 minutes the minutes label is returned, and above that the hours
        // label. The value itself is not converted here.
        return minutes <= 120 ? MINUTES_UNIT : HOUR_UNIT;
    }
    
    public static String[] getEstimatedArrival(int minutes) {
        return getArrivalTimeStrings("预计", minutes);
    }
    
    public static String[] getArrivalTimeStrings(String prefix, int minutes) {
        String[] result = new String[2];
        // The prefix is returned unchanged for arrivals later today. A day word is appended below
        // only when the arrival crosses midnight.
        result[0] = prefix;
        
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        // Uses the shared static timeFormat, so the clock text is in 24-hour HH:mm form.
        result[1] = timeFormat.format(calendar.getTime());
        
        Calendar endOfDay = Calendar.getInstance();
        // Moves today's calendar to 23:59:59, keeping the current milliseconds, as the boundary
        // for "later today".
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        
        // For example, at 22:00 with 180 minutes, the arrival is 01:00 next day. That is after
        // today's boundary but not after tomorrow's, so the result is ["预计明天", "01:00"].
        if (calendar.after(endOfDay)) {
            endOfDay.add(Calendar.DAY_OF_YEAR, 1);
            // The boundary is pushed one day on. Arrivals past tomorrow get the weekday name
            // instead of the tomorrow word, and the seven cases cover every DAY_OF_WEEK value.
            if (calendar.after(endOfDay)) {
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        result[0] = result[0] + "周日";
                        break;
                    case Calendar.MONDAY:
                        result[0] = result[0] + "周一";
                        break;
                    case Calendar.TUESDAY:
                        result[0] = result[0] + "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        result[0] = result[0] + "周三";
                        break;
                    case Calendar.THURSDAY:
                        result[0] = result[0] + "周四";
                        break;
                    case Calendar.FRIDAY:
                        result[0] = result[0] + "周五";
                        break;
                    case Calendar.SATURDAY:
                        result[0] = result[0] + "周六";
                }
            } else {
                result[0] = result[0] + "明天";
            }
        }
        
        return result;
    }
    
    public static int getCardWidthPx(Context context, float ratio) {
        // The width minus 20 dp is divided by ratio and rounded half up, then 56 dp is added. On a
        // 1080 px screen where 20 dp and 56 dp are 60 and 168 px, ratio 1.6 gives 1020 / 1.6 =
        // 637.5, rounded to 638, plus 168 = 806.
        return (int)((getScreenWidth(context) - DisplayUtils.dip2px(context, 20.0F)) / ratio + 0.5F) + DisplayUtils.dip2px(context, 56.0F);
    }

    public static float getScaleFactor(Context context) {
        // A screen counts as long when width / height is below 0.54. A 1080×2340 screen (0.46)
        // gets 1.4, and a 1080×1920 screen (0.5625) gets 1.6.
        return isLongPhone(context) ? 1.4F : 1.6F;
    }

    public static float getScaleFactorSmall(Context context) {
        return isLongPhone(context) ? 1.2F : 1.4F;
    }
    
    public static Bitmap drawableToScreenWidthBitmap(Context context, Drawable drawable) {
        int width = getScreenWidth(context);
        int height = dpToPx(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable, and the new bounds stay in place after this
        // returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    
    public static Bitmap captureView(View view) {
        // The view must already be measured. A zero width or height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out again at its current position, so its layout is up to date before
        // drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background drawable, the capture gets an opaque white base instead of
            // staying transparent.
            canvas.drawColor(-1); // WHITE
        }
        view.draw(canvas);
        return bitmap;
    }
    
    public static void forceInvalidateView(View target) {
        if (target != null) {
            boolean isApolloOpen = false;
            long delayTimeInMills = 0;
            // Nothing is redrawn unless the toggle for this key exists and its check passes.
            // Otherwise the method only logs.
            IToggle toggle = Apollo.hundredfiftyoneltujpvmxk("gray_map_navi_fix_view_not_show");
            if (toggle != null && toggle.hundredfiftyoneiddcgrvo()) {
                isApolloOpen = true;
            }
            if (isApolloOpen) {
                // The delay is read from the toggle's parameters with a default of 0. toggle is
                // known to be non-null here because isApolloOpen was set only after that check.
                delayTimeInMills = (long) toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz("delayTimeInMills", Integer.valueOf(0)).intValue();
            }
            Logger.error(TAG, "forceInvalidate view=" + target + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                target.requestLayout();
                target.invalidate();
                // A positive delay adds a second layout and invalidate pass after the immediate
                // one. A delay of 0 gives only the immediate pass.
                if (delayTimeInMills > 0L) {
                    forceInvalidateViewDelay(target, delayTimeInMills);
                }
            }
        } else {
            Logger.warn(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }
    
    // 获取导航中的语言提示
    public static d8.VoiceMessage getNavStartVoice() {
        // Builds a VoiceMessage from 0, a single-space text, an audio asset path and an empty
        // string.
        return new d8.VoiceMessage(0, " ", "navi/nav_start.wav", "");
    }
    
    public static d8.VoiceMessage createVoice(String text) {
        return new d8.VoiceMessage(text);
    }
    
    public static boolean isViewThrottled(View view) {
        // A null view maps to hash 0, the same key isThrottledDefault uses, so those two calls
        // throttle each other.
        int hash = view != null ? view.hashCode() : 0;
        return isThrottledByHash(hash);
    }
    
    public static boolean isThrottledByHash(int codeHash) {
        // A different key always passes and restarts the window. This also resets
        // lastThrottleTime, which isThrottledShort reads too.
        if (UtilsFunction.lastHash != (long) codeHash) {
            UtilsFunction.lastHash = (long) codeHash;
            lastThrottleTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            long sysTime = SystemClock.elapsedRealtime();
            // The same key passes again only after more than 1000 ms. Tapping one view twice
            // within a second gives false, then true.
            if (sysTime - lastThrottleTime > 1000L) {
                lastThrottleTime = sysTime;
                return false;
            } else {
                return true;
            }
        }
    }
    
    public static boolean isThrottledDefault() {
        return isThrottledByHash(0);
    }
    
    public static boolean isSameDay(long time) {
        Date date1 = new Date(time);
        Date date2 = new Date();
        // Compares year, month and day of month in the default time zone, through the deprecated
        // Date getters.
        return date1.getYear() == date2.getYear() 
                && date1.getMonth() == date2.getMonth() 
                && date1.getDate() == date2.getDate();
    }
    
    // 屏幕尺寸相关方法
    @SuppressWarnings({"deprecation", "UnnecessaryBoxing"})
    public static void updateScreenSize(Context context) {
        if (context instanceof Activity) {
            // On API 31 and above, the maximum window metrics are used; on older Activities, the
            // display's real metrics. Either way, the size is not reduced by system bars.
            if (Build.VERSION.SDK_INT >= 31) {
                WindowMetrics windowMetrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        } else {
            // A non-Activity context falls back to the resource display metrics. If those are
            // null, the cached values are left untouched.
            DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
            if (dm2 != null) {
                screenWidth = dm2.widthPixels;
                screenHeight = dm2.heightPixels;
            }
        }
        // Keeps width as the shorter side, so a landscape reading of 2340×1080 is stored as width
        // 1080 and height 2340.
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
    }
    
    public static int getScreenWidth(Context context) {
        // On that brand the size is re-read on every call, since the cached value may go stale
        // there; elsewhere it is read once, while zero; both only with a non-null context.
        if ((DeviceInfo.getBrand().equals("huawei") || screenWidth == 0) && context != null) {
            updateScreenSize(context);
        }
        return screenWidth;
    }
    
    public static int getScreenHeight(Context context) {
        // Same refresh rule as getScreenWidth. A call with either value still zero fills both
        // fields together.
        if ((DeviceInfo.getBrand().equals("huawei") || screenHeight == 0) && context != null) {
            updateScreenSize(context);
        }
        return screenHeight;
    }
    
    public static boolean isLongPhone(Context context) {
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);
        // If no size has been read yet, for example because every call so far passed a null
        // context, the screen is not counted as long.
        if (w > 0 && h > 0) {
            float s = 1.0F * (float) w / (float) h;
            Logger.error(TAG, "isLongPhone:w:" + w + ", h:" + h + ", s:" + s + "|" + 0.54F);
            // Example: 1080×2400 gives 0.45, so it counts as long; 1080×1920 gives 0.5625, so it
            // does not.
            if (s < 0.54F) {
                return true;
            }
        }
        return false;
    }
    
    // 时间格式化相关方法
    public static String formatFullDateTime(Date date) {
        // A new formatter is built on each call, with an eight-digit year-month-day, a space and a
        // 24-hour clock with seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return formatter.format(date);
    }
    
    public static String formatDate(long dateMillis, String dateFormat) {
        // Returns "" for a null or empty pattern. A malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        if (TextUtils.isEmpty(dateFormat)) {
            return "";
        }
        Date date = new Date(dateMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }
    
    public static String formatNowTime(String dateFormat) {
        // Goes through getNormalizedTimeMillis, so the same seconds-to-milliseconds rule applies
        // before formatting.
        return formatDate(getNormalizedTimeMillis(), dateFormat);
    }
    
    public static String formatDurationMinutes(int timeSeconds) {
        // Up to 120 the seconds count is returned unchanged, with anything at or below 0 shown as
        // 1.
        if (timeSeconds <= 120) {
            return String.valueOf(timeSeconds <= 0 ? 1 : timeSeconds);
        } else {
            // Adding 3 seconds (half of a 6-second tenth of a minute) before truncating rounds to
            // the nearest 0.1 minute. 150 becomes 153 and then 25.5 tenths, kept as 25 and shown
            // as "2.5"; 177 becomes 180 and then 30 tenths, shown as "3".
            timeSeconds += 3;
            int floatLength = (int)((float) timeSeconds / 60.0F * 10.0F);
            int remain = floatLength % 10;
            return remain > 0 ? floatLength / 10 + "." + remain : String.valueOf(floatLength / 10);
        }
    }
    
    public static int[] splitMinutes(final int timeSeconds) {
        int[] timeArray = new int[2];
        // Non-positive input gives {0, 1}, so a display never shows zero time left.
        if (timeSeconds <= 0) {
            timeArray[1] = 1;
        } else {
            // For example, 125 seconds gives {2, 5}: whole minutes first, then leftover seconds.
            timeArray[0] = timeSeconds / 60;
            timeArray[1] = timeSeconds % 60;
        }
        return timeArray;
    }
    
    public static int roundSecondsToMinutes(long timeSeconds) {
        // Rounds half up: 89 seconds gives 1 and 90 gives 2. Negative input and the
        // Integer.MAX_VALUE marker give 0.
        return timeSeconds < 0L || timeSeconds == Integer.MAX_VALUE 
                ? (int) 0L 
                : (int) timeSeconds / 60 + ((timeSeconds % 60L >= 30L) ? 1 : 0);
    }

    public static String getTimeUnitStringSafe(Context context, int minutes, boolean shortVersion) {
        // Above 60 minutes the short form stays in minutes, and the long form switches to hours.
        // At 60 or below, minutes are always used.
        if (minutes > 60) {
            if (shortVersion) {
                return context != null ? context.getString(R.string.nav_common_minute) : MINUTES_UNIT;
            } else {
                return context != null ? context.getString(R.string.nav_common_hour) : HOUR_UNIT;
            }
        } else {
            return context != null ? context.getString(R.string.nav_common_minute) : MINUTES_UNIT;
        }
    }

    public static String getTimeUnitString(Context context, int minutes, boolean shortVersion) {
        if (minutes > 60) {
            if (shortVersion) {
                // Differs from getTimeUnitStringSafe only here: the short form above 60 minutes
                // uses the single-character minute label.
                return context == null ? MINUTE_SINGLE_UNIT : context.getString(R.string.nav_common_minute_single);
            } else {
                return context == null ? HOUR_UNIT : context.getString(R.string.nav_common_hour);
            }
        } else {
            return context == null ? MINUTES_UNIT : context.getString(R.string.nav_common_minute);
        }
    }
    
    public static int dpToPxFloat(Context context, float dp) {
        // Truncates toward zero instead of rounding: with density 2.75, 3 dp gives 8.25 and is
        // returned as 8. dpToPx below follows the same rule.
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * (float)dp);
    }
    
    // 高速导航相关工具方法
    public static int getHighWayIcon(boolean isDarkStyle, boolean isEntrance) {
        // Four combinations: dark style picks the fast icon pair, and isEntrance picks entrance or
        // exit within the pair.
        if (isDarkStyle) {
            return isEntrance ?
                    R.drawable.nav_high_way_entrance_icon_fast
                    : R.drawable.nav_high_way_exit_icon_fast;
        } else {
            return isEntrance ?
                    R.drawable.nav_high_way_entrance_icon
                    : R.drawable.nav_high_way_exit_icon;
        }
    }
    
    // 渲染和绘制方法辅助函数
    ///////////////////////////////////////////////////////////////
    //          圆角矩形的绘制
    ///////////////////////////////////////////////////////////////
    
    /**
     * 功能描述:裁剪bitmap圆角，顶部保持直角
     *
     * @param bitmap     原bitmap.
     * @param roundPixel 圆角像素
     * @return 裁剪后的bitmap.
     */
    public static Bitmap roundedBitmapWithTopClip(Bitmap bitmap, int roundPixel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Same masking steps as roundedBitmap, plus one extra fill, and it also produces ARGB_4444
        // output.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff000000);
        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, roundPixel, roundPixel, paint);
        Rect rect1 = new Rect(0, 0, width, roundPixel);// 填充上部，去掉上部分圆角
        // Fills the top roundPixel rows of the mask solid, so the two top corners stay square and
        // only the bottom corners are rounded.
        canvas.drawRect(rect1, paint);
        Rect src = new Rect(0, 0, width, height);
        Rect dst = new Rect(0, 0, width, height);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the source only inside the combined mask. If roundPixel exceeds the height,
        // the fill covers the whole bitmap and no corner is rounded.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return result;
    }
}
