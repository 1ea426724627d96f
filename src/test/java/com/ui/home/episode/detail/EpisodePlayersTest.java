/*
 * Covers what happens when the comic or video player is tapped on an episode detail. A paying
 * reader reaches the PDF reader, a user without a plan is sent to payment, a failed download is
 * reported, and the video activity stores and restores the playback position and drives its
 * overlay. Navigation reuses the static helpers of the episode screen tests. Video runs are built
 * directly with Robolectric from the intent the detail started. Time is advanced on the main
 * looper with idle, and what the player loaded is read from the last log line tagged JWPlayerView.
 */
package com.ui.home.episode.detail;

import static com.ui.home.episode.EpisodeScreensTest.FREE_READS;
import static com.ui.home.episode.EpisodeScreensTest.NEW_EPISODES;
import static com.ui.home.episode.EpisodeScreensTest.current;
import static com.ui.home.episode.EpisodeScreensTest.detail;
import static com.ui.home.episode.EpisodeScreensTest.detailRoot;
import static com.ui.home.episode.EpisodeScreensTest.openCategory;
import static com.ui.home.episode.EpisodeScreensTest.openEpisode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.data.models.user.Language;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.river.comics.us.R;
import com.ui.home.HomeActivity;
import com.ui.home.episode.detail.jwPlayer.EpisodeVideoActivity;
import com.ui.home.episode.detail.pdfViewer.ComicBookPdfFragment;
import com.ui.user.payment.PaymentActivity;
import com.view.VideoStatusDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import iCode.utility.PrefHelper;
import testsupport.AppTestBase;

/** The comic reader and the video player, behind the paywall of the episode detail. */
@Config(qualifiers = "h1000dp")
public class EpisodePlayersTest extends AppTestBase {

    @Test
    public void aPaidReaderReadsAPaidComic() {
        login("reader@example.test", "Reader@123");
        HomeActivity activity = launchHome();
        // 102 is not free.
        openEpisode(activity, openCategory(activity, NEW_EPISODES), 3);
        // The paywall check needs the reader's plan, which is fetched after launch, so the tap
        // waits until the repository holds it.
        waitFor(() -> repository().getCurrentPlan() != null);
        detailRoot(activity).findViewById(R.id.comicPlayer).performClick();
        waitFor(() -> current(activity) instanceof ComicBookPdfFragment);
        View reader = current(activity).getView();
        TextView pageNumber = reader.findViewById(R.id.tvPageNumber);
        waitFor(pageNumber::isShown);
        // The server's PDFs have 3 pages.
        assertEquals("1/3", pageNumber.getText().toString());
        // The downloaded PDF is cached under a name built from episode 102 and en.
        assertTrue(new File(activity.getCacheDir(), "ep-102-en.pdf").length() > 0);
        assertTrue(!reader.findViewById(R.id.pbLoading).isShown());
        // No activity was started, so the paying reader was not sent to payment.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theComicAndTheVideoAreRefusedToAUserWithNoPlan() {
        login("guest@example.test", "Guest@123");
        HomeActivity activity = launchHome();
        // 302 is a paid motion comic.
        openEpisode(activity, openCategory(activity, NEW_EPISODES), 0);
        // Episode 302 is tapped through both players; each time PaymentActivity is started, and
        // the detail stays in the container.
        for (int player : new int[]{R.id.motionPlayer, R.id.comicPlayer}) {
            detailRoot(activity).findViewById(player).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        }
        assertTrue(current(activity) instanceof EpisodeDetailFragment);
    }

    @Test
    public void aFailedDownloadSaysSoAndStopsLoading() {
        HomeActivity activity = launchHome();
        openEpisode(activity, openCategory(activity, FREE_READS), 0);
        // Stopping the server before the tap makes the comic download fail. The reader screen must
        // then hide both the spinner and the page counter.
        server.stop();
        detailRoot(activity).findViewById(R.id.comicPlayer).performClick();
        waitFor(() -> "Check your connection and try again.".equals(ShadowToast.getTextOfLatestToast()));
        View reader = current(activity).getView();
        assertTrue(!reader.findViewById(R.id.pbLoading).isShown());
        assertTrue(!reader.findViewById(R.id.tvPageNumber).isShown());
    }

    @Test
    public void theVideoResumesWhereItWasLeftInEnglish() {
        HomeActivity activity = launchHome();
        playAndLeave(activity, "Ep301En01");
        // playAndLeave ran four seconds of looper time, so at least three seconds must be stored
        // in preferences under the video key.
        int saved = PrefHelper.getInstance().getInt("Ep301En01", 0);
        assertTrue(saved >= 3);

        // Tapping the motion player again finds a saved position and shows the resume dialog.
        // Resume passes the stored seconds as KEY_LAST_TIME, and Start over passes 0.
        Intent resumed = answerResumeDialog(activity, R.id.btnResume);
        assertEquals(saved, resumed.getIntExtra(EpisodeVideoActivity.KEY_LAST_TIME, -1));
        JWPlayerView player = play(resumed);
        assertTrue(player.getPosition() >= saved);
        assertEquals("load https://content.jwplatform.com/manifests/Ep301En01.m3u8", lastLoad());

        Intent over = answerResumeDialog(activity, R.id.btnStartOver);
        assertEquals(0, over.getIntExtra(EpisodeVideoActivity.KEY_LAST_TIME, -1));
    }

    @Test
    public void theVideoResumesWhereItWasLeftInHindi() {
        // Hindi is set before launch, so the detail picks the Hindi manifest for the same episode.
        repository().setLanguage(Language.HINDI);
        HomeActivity activity = launchHome();
        playAndLeave(activity, "Ep301Hi01");
        int saved = PrefHelper.getInstance().getInt("Ep301En01", 0);
        assertTrue(saved >= 3);

        Intent resumed = answerResumeDialog(activity, R.id.btnResume);
        assertEquals(saved, resumed.getIntExtra(EpisodeVideoActivity.KEY_LAST_TIME, -1));
        JWPlayerView player = play(resumed);
        assertTrue(player.getPosition() >= saved);
        assertEquals("load https://content.jwplatform.com/manifests/Ep301Hi01.m3u8", lastLoad());
    }

    @Test
    public void overlayFramesArrowsAndLanguageSwitch() {
        HomeActivity activity = launchHome();
        // Position 2 of Free Reads is the free motion comic 301.
        openEpisode(activity, openCategory(activity, FREE_READS), 2);
        detailRoot(activity).findViewById(R.id.motionPlayer).performClick();
        JWPlayerView player = play(shadowOf(activity).getNextStartedActivity());

        // A tap on the player shows the overlay, and each of its controls is looked up by tag.
        player.performClick();
        for (String tag : new String[]{"BACK", "PLAY", "LANGUAGE", "THUMBLIST", "NEXT", "PREVIOUS"}) {
            assertNotNull(tag, player.findViewWithTag(tag));
        }
        // Frames start at 0, 60 and 120 s.
        player.findViewWithTag("NEXT").performClick();
        assertEquals(60, player.getPosition(), 0.5);
        assertNull("a jump hides the overlay", player.findViewWithTag("THUMBLIST"));

        // The overlay is shown again, because the jump hid it.
        player.performClick();
        player.findViewWithTag("LANGUAGE").performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list's second item picks Hindi. After three seconds the player has loaded the Hindi
        // manifest and kept a position of 60 s or later.
        shadowOf(languages.getListView()).performItemClick(1);
        idle(3);
        assertEquals("load https://content.jwplatform.com/manifests/Ep301Hi01.m3u8", lastLoad());
        assertTrue(player.getPosition() >= 60);

        player.performClick();
        RecyclerView frames = player.findViewWithTag("THUMBLIST");
        // The frame strip is also a RecyclerView, so the third frame is scrolled to and the looper
        // is idled before its holder exists. Tapping that frame seeks to 120 s.
        frames.scrollToPosition(2);
        idle(1);
        frames.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivFrame).performClick();
        assertEquals(120, player.getPosition(), 0.5);
    }

    /** Opens the free motion comic 301, plays it a few seconds from the start, and leaves. */
    private void playAndLeave(HomeActivity activity, String expectedKey) {
        // With no saved time the start intent carries 0. The video activity runs for four seconds
        // and is then taken through pause, stop and destroy; callers read the stored position
        // after this teardown.
        openEpisode(activity, openCategory(activity, FREE_READS), 2);
        detailRoot(activity).findViewById(R.id.motionPlayer).performClick();
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, start.getIntExtra(EpisodeVideoActivity.KEY_LAST_TIME, -1));
        ActivityController<EpisodeVideoActivity> video = Robolectric.buildActivity(EpisodeVideoActivity.class, start).setup();
        idle(4);
        assertEquals("load https://content.jwplatform.com/manifests/" + expectedKey + ".m3u8", lastLoad());
        video.pause().stop().destroy();
    }

    /**
     * The tap adds a VideoStatusDialogFragment to the detail's child manager. The last one in the
     * list is used, because a dialog from an earlier call may still be listed. The clicked button
     * starts the video activity, and that intent is returned.
     */
    private Intent answerResumeDialog(HomeActivity activity, int button) {
        detailRoot(activity).findViewById(R.id.motionPlayer).performClick();
        waitFor(() -> true);
        VideoStatusDialogFragment dialog = (VideoStatusDialogFragment) detail(activity).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof VideoStatusDialogFragment).reduce((a, b) -> b).orElse(null);
        assertNotNull("resume dialog", dialog);
        assertTrue(AppTestBase.visibleTexts(dialog.getView()).contains("Rain of Rivets"));
        dialog.getView().findViewById(button).performClick();
        waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds and fully sets up the video activity from the given intent, then runs three seconds
     * of looper time so the player has loaded and advanced before its view is returned.
     */
    private static JWPlayerView play(Intent intent) {
        EpisodeVideoActivity video = Robolectric.buildActivity(EpisodeVideoActivity.class, intent).setup().get();
        idle(3);
        return video.findViewById(R.id.jwPlayer);
    }

    /**
     * Advances the main looper's clock by the given seconds, running the tasks that fall due
     * within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the message of the last log line the player wrote under its own tag. It fails with
     * an index error if nothing was logged.
     */
    private static String lastLoad() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JWPlayerView");
        return logs.get(logs.size() - 1).msg;
    }
}
