package testsupport;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.river.comics.us.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the launcher activity that the manifest names, under
 * Robolectric, against the backend replacement, and prints what the screen shows once the
 * screen has settled. Not part of the test run (its name is no test's).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Idle means the screen has stopped changing for half a second: the replies are in.
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            String now = visibleTexts(activity).toString();
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        });
        System.out.println("=== " + launch.getComponent().getClassName() + " shows:");
        for (String text : visibleTexts(activity)) {
            System.out.println(text);
        }
        RecyclerView list = activity.findViewById(R.id.rvCategoryList);
        if (list != null && list.isShown()) {
            System.out.println("[category list: " + list.getAdapter().getItemCount() + " banners]");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
