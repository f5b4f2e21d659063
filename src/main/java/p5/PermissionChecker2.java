/*
 * Checks whether the app may record audio by combining the package-level permission grant with an
 * AppOps query. hasPermission first asks ContextCompat for the grant and only then asks
 * AppOpsManager for this package's op mode; both must pass. The AppOps helpers map a manifest
 * permission to an op string or field name, and the mapping knows only RECORD_AUDIO. AppOps
 * failures are logged and treated as MODE_ALLOWED, while a failing package check yields false.
 */
package p5;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.map.sdk.assistant.business.VoiceManager;

import i6.SettingsManager;
import k6.DeviceInfo;
import s40.PackageUtils;
import u5.LogHelper2;
import com.peltelin.driver.util.SystemInfoHookUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionChecker2 {
  public static final String TAG = "hundredfiftyoneoykqb";
  public final Context context;

  public PermissionChecker2(Context context) {
    this.context = context;
  }

  /**
   * android 6.0以上的版本判断权限方式
   */
  @TargetApi(23)
  public static int checkOpForApi23(AppOpsManager appOpsManager, String permission, String packagename) {
    int result;

    // Every exception is caught here and becomes MODE_ALLOWED, including the
    // IllegalArgumentException that toAppOpsOpString throws for a permission other than
    // RECORD_AUDIO, so an unmapped permission passes this check.
    try {
      result = appOpsManager.checkOp(toAppOpsOpString(permission),
          Binder.getCallingUid(), packagename);
    } catch (Exception ex) {
      LogHelper2.getLogger().log(TAG, "Failed to checkOpsPermission for targetApi 23. " + ex.getMessage());
      result = AppOpsManager.MODE_ALLOWED;
    }

    return result;
  }

  /**
   * 通过反射调用 AppOpsManager.checkOp
   */
  @TargetApi(19)
  public static int checkOpForApi19(AppOpsManager appOpsManager, String permission, String packagename) {
    int result;

    try {
      // Reads the static int op code named by toAppOpsFieldName through reflection; the instance
      // argument is ignored because the field is static.
      Field appOpsField = AppOpsManager.class.getDeclaredField(toAppOpsFieldName(permission));
      appOpsField.setAccessible(true);
      result = (Integer) appOpsField.get(appOpsManager);

      // Uses the checkOp overload that takes an int op code, a uid and a package, so the op code
      // just read is passed as the op argument and then replaced by the returned mode.
      Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
      method.setAccessible(true);
      result = (Integer) method.invoke(appOpsManager, result, Binder.getCallingUid(), packagename);
    } catch (Exception ex) {
      LogHelper2.getLogger().log(TAG, "Failed to checkOpsPermission for targetApi 19. " + ex.getMessage());

      result = AppOpsManager.MODE_ALLOWED;
    }

    return result;
  }

  @TargetApi(19)
  @NonNull
  public static String toAppOpsFieldName(String permission) {
    String ret = null;

    switch (permission) {
      case Manifest.permission.RECORD_AUDIO:
        ret = "OP_RECORD_AUDIO";
        break;
      default:
        break;
    }

    // An unmapped permission leaves ret null, and TextUtils.isEmpty treats null as empty, so the
    // method throws instead of breaking its @NonNull contract.
    if (TextUtils.isEmpty(ret)) {
      throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
    }

    return ret;
  }

  @TargetApi(23)
  @NonNull
  public static String toAppOpsOpString(String permission) {
    String ret = null;

    switch (permission) {
      case Manifest.permission.RECORD_AUDIO:
        ret = "android:record_audio";
        break;
      default:
        break;
    }

    if (TextUtils.isEmpty(ret)) {
      throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
    }

    return ret;
  }

  /**
   * 通过 AppOps 校验运行时权限
   */
  public final boolean checkRuntimePermission(String permission) {
    boolean result = true;

    AppOpsManager appOpsManager =
        (AppOpsManager) SystemInfoHookUtil.getSystemService2(context, Context.APP_OPS_SERVICE);
    if (appOpsManager == null) {
      LogHelper2.getLogger().log(TAG, "checkRuntimePermission canceled.");
      return true;
    }

    int mode = checkOpForApi23(appOpsManager, permission, PackageUtils.getPackageName(context));

    // Only MODE_ALLOWED passes; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all make the result
    // false.
    if (mode != AppOpsManager.MODE_ALLOWED) {
      result = false;
    }

    return result;
  }

  /**
   * 校验当前的权限
   */
  public boolean hasPermission(String permission) {
    // The && short-circuits, so AppOps is queried only when the package grant is present.
    return checkPackagePermission(permission) && checkRuntimePermission(permission);
  }

  public final boolean checkPackagePermission(String permission) {
    boolean ret = false;

    try {
      ret = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
          == PackageManager.PERMISSION_GRANTED;
    } catch (Exception ex) {
      // Any failure, such as a null context throwing on getApplicationContext, is logged and
      // reported as not granted.
      LogHelper2.getLogger().log(TAG, "Failed to check pkgPermis. " + ex.getMessage());
    }

    return ret;
  }
  /**
   * 麦克风
   */
  public boolean checkRecordAudioPermission() {
    // On two specific device brands below API 26, the microphone counts as unavailable while
    // VoiceManager reports playback, and no permission is queried.
    if((DeviceInfo.getBrand().equals("oppo") || DeviceInfo.getBrand().equals("vivo")) && Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
      // 播放器使用中
      if(VoiceManager.getInstance().isPlaying()) {
        return false;
      }
    }
    boolean ret = hasPermission(Manifest.permission.RECORD_AUDIO);
    // SettingsManager for this context is switched to disabled only when the permission is
    // granted; a denied result leaves it untouched.
    if (ret) {
      if (null != context) {
        SettingsManager.getInstance(context).setEnabled(false);
      }
    }

    return ret;
  }

}
