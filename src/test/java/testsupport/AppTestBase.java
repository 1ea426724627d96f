package testsupport;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.data.DataRepository;
import com.data.Injection;
import com.data.models.user.Language;
import com.data.remote.RemoteDataSource;
import com.data.remote.RiverComicService;
import com.data.remote.request.user.LoginRq;
import com.data.remote.response.user.LoginRs;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        // FileProvider keeps the folders of the first application it served; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Starts the backend afresh on its port, as after a restart: the seed's state, no sessions. */
    protected void restartBackend() {
        int port = server.getPort();
        server.stop();
        server = BackendServer.start(port);
    }

    protected DataRepository repository() {
        return Injection.provideDataRepository();
    }

    /**
     * Runs the main looper (where replies are delivered), letting its clock move on as real time
     * does, until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
     * Starts the launcher as the program does and waits until the category list has arrived.
     */
    protected HomeActivity launchHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rvCategoryList);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0
                && categories.getChildCount() > 0);
        return activity;
    }

    /**
     * Opens the drawer without its slide (Robolectric draws no frames to run it).
     */
    protected static void openDrawer(HomeActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.dvMenuOptions)).openDrawer(GravityCompat.START, false);
        waitFor(() -> true);
    }

    /**
     * Taps the drawer entry with this label, as a person does after opening the drawer.
     */
    protected static void tapDrawerEntry(HomeActivity activity, String label) {
        openDrawer(activity);
        RecyclerView menu = activity.findViewById(R.id.rvMenu);
        waitFor(() -> {
            if (findText(menu, label) != null) {
                return true;
            }
            menu.scrollBy(0, menu.getHeight() / 2);
            return false;
        });
        findText(menu, label).performClick();
        // The entry closes the drawer with a slide, which Robolectric never finishes.
        ((DrawerLayout) activity.findViewById(R.id.dvMenuOptions)).closeDrawer(GravityCompat.START, false);
        waitFor(() -> true);
    }

    /**
     * Picks this language in the drawer's "Change language" list (English first, then Hindi).
     */
    protected static void changeLanguage(HomeActivity activity, Language language) {
        tapDrawerEntry(activity, "Change language");
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView())
                .performItemClick(language == Language.ENGLISH ? 0 : 1);
        waitFor(() -> true);
    }

    /**
     * The shown view under root whose text is exactly this, or null.
     */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The screen in the activity's container.
     */
    public static Fragment current(FragmentActivity activity) {
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_container);
    }

    /**
     * The view's text, or "" while the screen that holds it is not shown yet.
     */
    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for a toast with this text.
     */
    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        waitFor(() -> true);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next chooser among the activities started (the permission dialog is one of them). */
    protected static Intent nextChooser(Application app) {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    /** Answers the system's permission dialog that is open, as the user would. */
    protected static void answerPermission(HomeActivity activity, int answer) {
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int[] answers = new int[asked.length];
        Arrays.fill(answers, answer);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
    }

    /**
     * The texts a person sees in the activity's window, in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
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
