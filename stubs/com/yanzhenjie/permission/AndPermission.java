// Stand-in for AndPermission 1.x (com.yanzhenjie.permission): runtime permission requests, results dispatched to @PermissionYes/@PermissionNo methods.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            dispatch(activity, requestCode, true, granted);
        } else {
            dispatch(activity, requestCode, false, denied);
        }
    }

    private static void dispatch(Object target, int requestCode, boolean yes, List<String> permissions) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            PermissionYes y = m.getAnnotation(PermissionYes.class);
            PermissionNo n = m.getAnnotation(PermissionNo.class);
            if (yes ? y != null && y.value() == requestCode : n != null && n.value() == requestCode) {
                m.setAccessible(true);
                try {
                    m.invoke(target, permissions);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
            }
            if (denied.isEmpty()) {
                dispatch(activity, requestCode, true, Arrays.asList(permissions));
            } else {
                ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
            }
        }
    }
}
