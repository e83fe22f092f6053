// Stand-in for PermissionGen's kr.co.namee.permissiongen.PermissionGen (the library is not served by the registry).
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：都已授予时立即调用对象上 @PermissionSuccess(requestCode) 标记的方法，
 * 否则向系统申请，结果交给 Activity/Fragment 自己的 onRequestPermissionsResult；
 * onRequestPermissionsResult 在全部授予时同样调用该方法。
 */
public class PermissionGen {

	private PermissionGen() {
	}

	public static void needPermission(Activity activity, int requestCode, String permission) {
		needPermission(activity, requestCode, new String[]{permission});
	}

	public static void needPermission(Activity activity, int requestCode, String[] permissions) {
		List<String> denied = findDenied(activity, permissions);
		if (denied.isEmpty()) {
			callSuccess(activity, requestCode);
		} else {
			ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
		}
	}

	public static void needPermission(Fragment fragment, int requestCode, String... permissions) {
		List<String> denied = findDenied(fragment.getActivity(), permissions);
		if (denied.isEmpty()) {
			callSuccess(fragment, requestCode);
		} else {
			fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
		}
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		callSuccessIfGranted(activity, requestCode, grantResults);
	}

	public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
		callSuccessIfGranted(fragment, requestCode, grantResults);
	}

	private static void callSuccessIfGranted(Object target, int requestCode, int[] grantResults) {
		if (grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				// In this stub, a denied permission ends here with no callback, whereas
				// PermissionGen invokes the method marked @PermissionFail for that request code.
				return;
			}
		}
		callSuccess(target, requestCode);
	}

	private static List<String> findDenied(Context context, String[] permissions) {
		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		return denied;
	}

	private static void callSuccess(Object target, int requestCode) {
		for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
				if (success != null && success.requestCode() == requestCode) {
					try {
						method.setAccessible(true);
						method.invoke(target);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					}
					return;
				}
			}
		}
	}
}
