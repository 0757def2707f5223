// Stand-in for Huawei's push service (not on any registry here): what the push stand-ins share;
// tokens and ids are made on the device and kept, with topics and profiles, in the app's preferences.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public final class PushService {
    /** A call was given an argument the service does not accept. */
    public static final int ERROR_ARGUMENTS_INVALID = 907135000;
    /** A blocking call was made on the main thread. */
    public static final int ERROR_MAIN_THREAD = 907135001;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PushService() {
    }

    public static SharedPreferences store(Context context) {
        return context.getSharedPreferences("hms_push_stand_in", Context.MODE_PRIVATE);
    }

    /** The id kept under the key, made (32 random bytes in hex) on first use. */
    public static synchronized String id(Context context, String key) {
        String id = store(context).getString(key, null);
        if (id == null) {
            byte[] bytes = new byte[32];
            RANDOM.nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            id = sb.toString();
            store(context).edit().putString(key, id).apply();
        }
        return id;
    }

    /** Adds the value to, or removes it from, the set kept under the key. */
    public static synchronized void keep(Context context, String key, String value, boolean add) {
        SharedPreferences store = store(context);
        Set<String> values = new HashSet<>(store.getStringSet(key, new HashSet<>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        store.edit().putStringSet(key, values).apply();
    }

    public static void blocking() throws ApiException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new ApiException(ERROR_MAIN_THREAD);
        }
    }

    public static void require(boolean valid) throws ApiException {
        if (!valid) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID);
        }
    }

    /** A finished task: the result, or the ApiException of a refused call. */
    public static <T> Task<T> task(Call<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            source.setResult(call.run());
        } catch (ApiException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public interface Call<T> {
        T run() throws ApiException;
    }
}
