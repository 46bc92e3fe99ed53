// Stand-in for the runtime-permission request helper the app uses. Build a request with
// with(activity), name the permissions and the callbacks, then call ask().
package permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * If every permission is already held, an empty list included, ask() calls onAccepted at once with
 * no dialog. Otherwise it registers a one-shot launcher under a fresh key from NEXT_KEY, launches
 * it, and unregisters it in its own callback before sorting the answers. onResult puts each
 * permission under granted, denied while a rationale may still be shown, or forever denied.
 * onAccepted runs only when none is denied, and callbacks left unset are skipped.
 */
public final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private Function1<? super List<String>, Unit> onAccepted;
    private Function1<? super List<String>, Unit> onDenied;
    private Function1<? super List<String>, Unit> onForeverDenied;

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    /** Adds the permissions to ask for. */
    public PermissionRequest permissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Called with the permissions when all of them are granted. */
    public PermissionRequest onAccepted(Function1<? super List<String>, Unit> onAccepted) {
        this.onAccepted = onAccepted;
        return this;
    }

    /** Called with the denied permissions that may still be asked for again. */
    public PermissionRequest onDenied(Function1<? super List<String>, Unit> onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    /** Called with the denied permissions the system will no longer ask for. */
    public PermissionRequest onForeverDenied(Function1<? super List<String>, Unit> onForeverDenied) {
        this.onForeverDenied = onForeverDenied;
        return this;
    }

    /** Asks for the permissions, or reports them accepted at once if all are granted. */
    public void ask() {
        final List<String> perms = new ArrayList<>(permissions);
        boolean allGranted = true;
        for (String p : perms) {
            if (!isGranted(p)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            call(onAccepted, perms);
            return;
        }
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "permission_request_" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        onResult(perms, result);
                    }
                });
        holder[0] = launcher;
        launcher.launch(perms.toArray(new String[0]));
    }

    private void onResult(List<String> perms, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> forever = new ArrayList<>();
        for (String p : perms) {
            if (Boolean.TRUE.equals(result.get(p)) || isGranted(p)) {
                granted.add(p);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                denied.add(p);
            } else {
                forever.add(p);
            }
        }
        if (denied.isEmpty() && forever.isEmpty()) {
            call(onAccepted, granted);
            return;
        }
        if (!denied.isEmpty()) {
            call(onDenied, denied);
        }
        if (!forever.isEmpty()) {
            call(onForeverDenied, forever);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void call(Function1<? super List<String>, Unit> callback, List<String> list) {
        if (callback != null) {
            callback.invoke(list);
        }
    }
}
