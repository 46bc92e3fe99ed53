/*
 * Asks the user for runtime permissions through the PermissionRequest helper and opens the app's
 * system settings page when a permission is denied for good. requestPermissions builds one request
 * and attaches three callbacks, for accepted, denied and forever-denied outcomes. Only then does
 * it call ask, so every handler is in place before the prompt appears. Granted permissions are
 * reported to onSuccess one by one by name, while a denial runs onDenied once per permission and
 * then shows a toast.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import permissions.PermissionRequest;

public final class PermissionsKt {
    public static final void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is passed back to the activity's onActivityResult when the user leaves
        // the settings screen.
        activity.startActivityForResult(intent, 101);
    }

    public static final void requestPermissions(Activity activity, Context context,
                                                   final Function1<? super String, Unit> onSuccess, final Function0<Unit> onDenied, String... allPerms) {
        // The context must be a FragmentActivity or this cast throws ClassCastException; the
        // separate activity argument supplies strings, the toast context and the settings launch.
        PermissionRequest requestPermission = PermissionRequest.with((FragmentActivity) context);
        requestPermission.permissions(allPerms);
        // Each handler is a Function1 over the list of permission names.
        final class PermissionSuccessHandler implements Function1<List<String>, Unit> {
            @Override
            public Unit invoke(List<String> permissions) {
                handleGranted(permissions);
                return Unit.INSTANCE;
            }

            public final void handleGranted(List<String> permissions) {
                for (String permission : permissions) {
                    // onSuccess receives each granted permission name in list order.
                    onSuccess.invoke(permission);
                }
            }
        }

        requestPermission.onAccepted(new PermissionSuccessHandler());
        final class PermissionDeniedHandler implements Function1<List<String>, Unit> {
            @Override
            public Unit invoke(List<String> permissions) {
                handleDenied(permissions);
                return Unit.INSTANCE;
            }

            public final void handleDenied(List<String> permissions) {
                for (String permission : permissions) {
                    // onDenied takes no argument, so it runs once per denied permission without
                    // learning which one.
                    onDenied.invoke();
                }
                // A single toast follows the loop and is shown even when the list is empty.
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getString(R.string.permisson_denied), Toast.LENGTH_LONG).show();
            }
        }

        requestPermission.onDenied(new PermissionDeniedHandler());
        final class PermissionSettingsHandler implements Function1<List<String>, Unit> {
            @Override
            public Unit invoke(List<String> permissions) {
                handlePermanentDenial(permissions);
                return Unit.INSTANCE;
            }

            public final void handlePermanentDenial(List<String> permissions) {
                // The forever-denied list is not used; the settings page is opened in every case.
                PermissionsKt.openAppSettings(activity);
            }
        }

        requestPermission.onForeverDenied(new PermissionSettingsHandler());
        // Called last, after all three handlers are registered.
        requestPermission.ask();
    }
}
