package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.data.DataRepository;
import com.data.Injection;
import com.data.remote.RemoteDataSource;
import com.data.remote.RiverComicService;
import com.data.remote.request.user.LoginRq;
import com.data.remote.response.user.LoginRs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import iCode.utility.PrefHelper;
import iCode.utility.SystemUtility;
import stubserver.BackendServer;

/**
 * Each test gets a fresh backend replacement on a free loopback port, the app pointed at it
 * through the base-URL setting, and the app's singletons made anew for the new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String DEVICE_ID = "test-device-0001";

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("backend.base.url", server.getBaseUrl());
        for (Class<?> type : new Class<?>[]{RiverComicService.class, RemoteDataSource.class,
                DataRepository.class, PrefHelper.class, SystemUtility.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    protected DataRepository repository() {
        return Injection.provideDataRepository();
    }

    /**
     * Runs the main looper (where replies are delivered) until the condition holds, for at most
     * ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs in through the app's repository, as the login screen does, and waits for the answer.
     */
    protected LoginRs login(String email, String password) {
        LoginRq rq = new LoginRq();
        rq.setEmail(email);
        rq.setPass(password);
        rq.setDeviceId(DEVICE_ID);
        LoginRs[] answer = new LoginRs[1];
        repository().login(rq, new com.data.CallbackSubscriber<LoginRs>() {
            @Override
            public void onSuccess(LoginRs rs) {
                answer[0] = rs;
            }

            @Override
            public void onFailure(libraries.retrofit.RestError error) {
                fail(error.getMessage());
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * The texts a person sees in the activity's window, in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
