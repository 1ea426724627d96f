/*
 * Plays one episode as an HLS stream in a full-screen JW Player view and draws its own control
 * overlay on top of it. onCreate picks the English or Hindi stream key from the intent extras
 * using the stored language, then setUpUI loads the stream and attachEventListeners wires the
 * player events; that order matters because the frame-click listener is only attached when setUpUI
 * has already built the frame adapter. Every overlay control is a child view found by a string
 * tag, and each setter adds its view when the tag is absent and removes it when present, so one
 * setView call shows the whole overlay and the next hides it. The ready listener seeks to
 * lastTime, the time listener drives the elapsed text and seek bar, and onPause writes the
 * position back to preferences.
 */
package com.ui.home.episode.detail.jwPlayer;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.models.episode.Frame;
import com.data.models.user.Language;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
import com.data.remote.response.user.LoginRs;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.river.comics.us.R;

import iCode.utility.PrefHelper;
import iCode.utility.ScreenUtility;

import java.util.List;
import java.util.Objects;

public class EpisodeVideoActivity extends AppCompatActivity {

    //region Constants
    private static final String TAG = "TAG==";
    /**
     * Intent extra keys read in onCreate: the two stream keys, the resume second and an optional
     * serializable list of frames.
     */
    public static final String KEY_VIDEO_ENG_KEY = "KEY_VIDEO_ENG_KEY";
    public static final String KEY_VIDEO_HIN_KEY = "KEY_VIDEO_HIN_KEY";
    public static final String KEY_LAST_TIME = "KEY_LAST_TIME";
    public static final String KEY_VIDEO_FRAMES = "KEY_VIDEO_FRAMES";
    //endregion

    //region Fields
    private JWPlayerView mPlayerView;
    /**
     * Each overlay field holds whatever its setter last found or built, so once setView has run
     * these stay non-null even while the view is detached from the player; a null check on them
     * only tells whether the overlay has ever been shown.
     */
    private ImageView ivBack, ivNext, ivPrevious, ivPlayPause, ivFastForward, ivFastBackWard, ivVolume;
    private TextView tvLanguage, leftDuration, rightDuration;
    private SeekBar seekBar;
    private RecyclerView rvFrame;
    private ProgressBar pbLoading;
    private FrameAdapter frameAdapter;
    /**
     * videoKey is the stream currently loaded and is set from one of the two language keys;
     * videoKeyEng also names the preference that stores the resume position.
     */
    private String videoKey, videoKeyEng, videoKeyHin;
    /**
     * getCurrentFrame reads each frame's getDuration as the second where that frame starts and the
     * next frame's as where it ends, so lookups only find matches when the list is in ascending
     * order of that value.
     */
    private List<Frame> frameList;
    /**
     * Seconds to seek to when the player reports ready; it starts from the intent extra and is
     * replaced with the current position on a language switch. 0 means no seek.
     */
    private int lastTime = 0;
    /**
     * While set, a buffering-to-play change pauses the video again instead of carrying on.
     * Playback resuming from PAUSED clears it.
     */
    boolean isPaused = false;
    private Language language = null;
    private String languageCode = null;
    /**
     * A language switch sets this to true so that setUpUI starts the new stream at once and
     * toggles the overlay; on the first load from onCreate it is false and playback waits for the
     * ready listener.
     */
    public boolean isInitialize = false;
    /**
     * Last progress reported by the seek bar, in whole seconds; it becomes a seek only when the
     * user lets go of the thumb.
     */
    private int progressChangedValue = 0;
    //endregion

    //region Internal Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode_video);
        mPlayerView = findViewById(R.id.jwPlayer);
        // Must run before the extras are read, because the stream key is chosen from languageCode.
        setLanguage();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoKeyEng = bundle.getString(EpisodeVideoActivity.KEY_VIDEO_ENG_KEY);
            videoKeyHin = bundle.getString(EpisodeVideoActivity.KEY_VIDEO_HIN_KEY);
            // Only HI selects the Hindi stream; any other code, including the EN default, selects
            // English.
            videoKey = Objects.equals(languageCode, "HI")?videoKeyHin:videoKeyEng;
            // getInt returns 0 when the extra is missing, which the ready listener treats as no
            // resume point.
            lastTime = bundle.getInt(EpisodeVideoActivity.KEY_LAST_TIME);
            // Frames are optional; without them frameList stays null and setUpUI builds no
            // adapter.
            if (bundle.containsKey(EpisodeVideoActivity.KEY_VIDEO_FRAMES)) {
                frameList = (List<Frame>) bundle.getSerializable(EpisodeVideoActivity.KEY_VIDEO_FRAMES);
            }
        }

        // setUpUI must come before attachEventListeners, since the frame listener is only attached
        // to an adapter that already exists.
        setUpUI();
        attachEventListeners();
    }

    /**
     * Both branches read the same preference, so the signed-in check does not change the result:
     * languageCode becomes the stored selection, or EN when none is stored.
     */
    public void setLanguage(){
        if (getStoredUser() != null){
            String language = PrefHelper.getInstance().getString("KEY_SELECTED_LANGUAGE", null);
            languageCode = language != null ? language : "EN";
        }else {
            String language = PrefHelper.getInstance().getString("KEY_SELECTED_LANGUAGE", null);
            languageCode = language != null ? language : "EN";
        }
    }

    public void setUpUI() {
        // The stream is an HLS manifest built from the current key, so a language switch only has
        // to change videoKey and call this again.
        PlaylistItem playlistItem = new PlaylistItem.Builder()
                .file("https://content.jwplatform.com/manifests/" + videoKey + ".m3u8")
                .title("")
                .description("")
                .build();
        mPlayerView.load(playlistItem);
        mPlayerView.setFullscreen(true, false);
        if (frameAdapter == null && frameList != null && !frameList.isEmpty()) {
            // The adapter is created only when frames exist, so a null adapter means there is no
            // thumbnail list and no frame navigation. A language switch keeps the adapter and the
            // frame listener set on it.
            frameAdapter = new FrameAdapter(this);
        }
        // setView toggles the overlay; a switch is chosen from the overlay's language label, so
        // while the overlay is showing this call hides it as the new stream starts.
        if (isInitialize){
            mPlayerView.play();
            setView();
        }
    }

    public void attachEventListeners() {
        // When the loaded item is ready, seeks to the saved second if there is one, then starts
        // playback unless isPaused is set.
        mPlayerView.addOnReadyListener(new VideoPlayerEvents.OnReadyListener() {
            @Override
            public void onReady(ReadyEvent readyEvent) {
                if (lastTime != 0) {
                    mPlayerView.seek(lastTime);
                }
                if (Objects.equals(isPaused, false)){
                    mPlayerView.play();
                }
            }
        });

        // A tap on the video surface while playing toggles the overlay; while paused it toggles
        // the overlay and resumes. Taps do nothing when the intent brought no frame list, or in
        // any other state such as buffering.
        mPlayerView.addOnDisplayClickListener(new VideoPlayerEvents.OnDisplayClickListener() {
            @Override
            public void onDisplayClick(DisplayClickEvent displayClickEvent) {

                isPaused = false;
                if (mPlayerView != null && frameList != null) {
                    if (mPlayerView.getState() == PlayerState.PLAYING) {
                        setView();
                    }
                    else if (mPlayerView.getState() == PlayerState.PAUSED) {
                        setView();
                        mPlayerView.play();
                    }
                }
            }
        });

        // A thumbnail tap seeks to that frame's start second and toggles the overlay.
        if (frameAdapter != null) {
            frameAdapter.setIFrame(new FrameAdapter.IFrame() {
                @Override
                public void onFrameClicked(Frame frame) {
                    if (mPlayerView != null) {
                        mPlayerView.seek(frame.getDuration());
                        setView();
                    }
                }
            });
        }

        // Buffering adds a centered spinner; the play listener below removes it.
        mPlayerView.addOnBufferListener(new VideoPlayerEvents.OnBufferListener() {
            @Override
            public void onBuffer(BufferEvent bufferEvent) {
                setProgress(true);
            }
        });

        mPlayerView.addOnPlayListener(new VideoPlayerEvents.OnPlayListener() {
            @Override
            public void onPlay(PlayEvent playEvent) {
                // The state being left decides the action: leaving PAUSED clears isPaused, and
                // leaving BUFFERING with isPaused set pauses again at once.
                String state = playEvent.getOldState().toString();
                if (Objects.equals(state, "PAUSED")){
                    isPaused = false;
                }
                if (Objects.equals(state, "BUFFERING")){
                    if (Objects.equals(isPaused, true)){
                        mPlayerView.pause();
                    }
                }
                // Playback has started, so the spinner added by the buffer listener is removed.
                setProgress(false);
            }
        });

        mPlayerView.addOnTimeListener(new VideoPlayerEvents.OnTimeListener() {
            @Override
            public void onTime(TimeEvent timeEvent) {
                // leftDuration stays null until the overlay has been shown once, so the elapsed
                // text and seek bar only start following playback after the first setView.
                if (leftDuration != null) {
                    leftDuration.setText(calculateTime(mPlayerView.getPosition()));
                    int currentPosition = (int) mPlayerView.getPosition();
                    // The seek bar only exists on API 23 and above
                    if (seekBar != null) {
                        seekBar.setProgress(currentPosition);
                    }
                    // Both sides are truncated to whole seconds, so the screen closes within the
                    // last second: a 125.9-second video at position 125.2 gives 125 == 125 and
                    // calls onBackPressed.
                    if (currentPosition == ((int) mPlayerView.getDuration())){
                        onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Any spinner already on the player is found by its tag and removed first, so at most one is
     * attached; passing false only removes it.
     */
    private void setProgress(boolean isEnable) {
        pbLoading = mPlayerView.findViewWithTag("PROGRESS");
        if (pbLoading != null) {
            mPlayerView.removeView(pbLoading);
        }
        if (isEnable) {
            pbLoading = new ProgressBar(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
            pbLoading.setTag("PROGRESS");
            imageParams.gravity = Gravity.CENTER;
            pbLoading.setLayoutParams(imageParams);
            mPlayerView.addView(pbLoading);
        }
    }

    /**
     * Returns the index of the frame containing the current position, or -1. Frame i spans from
     * its start to one second before the next frame's start, and the last frame runs to the end.
     * With starts 0, 30, 60 in a 90-second video, position 45 gives 1 and 75 gives 2; a position
     * such as 59.5, between 59 and 60, matches nothing, and any position below 1 second gives -1.
     */
    private int getCurrentFrame() {
        if (mPlayerView != null && frameList != null && !frameList.isEmpty()) {
            double currentPosition = mPlayerView.getPosition();
            if (currentPosition >= 1) {
                for (int i = 0; i < frameList.size(); i++) {
                    double currentFrameStart = frameList.get(i).getDuration();
                    double currentFrameEnd;
                    if (i < frameList.size() - 1) {
                        currentFrameEnd = frameList.get(i + 1).getDuration() - 1;
                    } else {
                        currentFrameEnd = mPlayerView.getDuration();
                    }

                    if (currentPosition >= currentFrameStart && currentPosition <= currentFrameEnd) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    private void setCurrentFrame() {
        int currentFrame = getCurrentFrame();
        // A -1 result leaves the highlighted frame unchanged; setView only calls this when
        // frameAdapter exists.
        if (currentFrame >= 0)
            frameAdapter.setCurrentFrame(currentFrame);
    }

    /**
     * Jumps to the start of the frame after the current one and resumes. When no frame matches, -1
     * becomes 0 and the first frame is chosen; on the last frame the index reaches the list size
     * and nothing happens.
     */
    private void next() {
        int nextFrame = getCurrentFrame();
        if (++nextFrame < frameList.size()) {
            mPlayerView.seek(frameList.get(nextFrame).getDuration());
            setView();
            mPlayerView.play();
        }
    }

    /**
     * Jumps to the start of the previous frame and resumes; from the first frame, or when no frame
     * matches, nothing happens.
     */
    private void previous() {
        int previousFrame = getCurrentFrame();
        if (previousFrame >= 1) {
            mPlayerView.seek(frameList.get(previousFrame - 1).getDuration());
            setView();
            mPlayerView.play();
        }
    }

    /**
     * Each setter flips its own view between attached and detached, so the whole call shows the
     * overlay when hidden and hides it when shown; views added later are drawn above earlier ones.
     */
    private void setView() {
        setBackArrow();
        showPlayPauseIcon();
        showRightDuration();
        showLeftDuration();
        showFastForwarded();
        showFastBackward();
        showVolume();
        showLanguageOptions();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            showSeekBar();
        }
        // The frame strip and the next/previous arrows exist only when there are frames.
        if (frameAdapter != null) {
            setThumbList();
            setPreviousArrow();
            setNextArrow();
            setCurrentFrame();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlayerView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, and the play/pause button,
        // once it has been built, is switched to the play icon to match.
        mPlayerView.pause();
        if (ivPlayPause != null){
            ivPlayPause.setImageResource(R.drawable.icon_play);
        }
        if (mPlayerView != null){

            // Stores the resume position in preferences under the English stream key, the key
            // the detail screen reads, whichever language is playing. A finished video stores 0
            // so it starts over next time.
            if (mPlayerView.getPosition() < mPlayerView.getDuration()){
                PrefHelper.getInstance().putInt(videoKeyEng, (int) mPlayerView.getPosition());
            }else {
                PrefHelper.getInstance().putInt(videoKeyEng, 0);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerView.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    //endregion

    //region View Setter
    private void setPreviousArrow() {
        int margin = ScreenUtility.dpToPx(4, EpisodeVideoActivity.this);
        ivPrevious = mPlayerView.findViewWithTag("PREVIOUS");
        if (ivPrevious != null) {
            mPlayerView.removeView(ivPrevious);
        } else {
            ivPrevious = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(48, EpisodeVideoActivity.this), ScreenUtility.dpToPx(48, EpisodeVideoActivity.this)
            );
            ivPrevious.setTag("PREVIOUS");
            ivPrevious.setPadding(margin, margin, margin, margin);
            imageParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imageParams.leftMargin = margin;
            imageParams.rightMargin = margin;
            imageParams.topMargin = margin;
            imageParams.bottomMargin = margin;
            ivPrevious.setLayoutParams(imageParams);
            ivPrevious.setImageResource(R.drawable.ic_previous);
            mPlayerView.addView(ivPrevious);

            ivPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previous();
                }
            });
        }
    }

    /**
     * Same layout as the previous arrow but at the right edge, calling next.
     */
    private void setNextArrow() {
        int margin = ScreenUtility.dpToPx(4, EpisodeVideoActivity.this);
        ivNext = mPlayerView.findViewWithTag("NEXT");
        if (ivNext != null) {
            mPlayerView.removeView(ivNext);
        } else {
            ivNext = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(48, EpisodeVideoActivity.this), ScreenUtility.dpToPx(48, EpisodeVideoActivity.this)
            );
            ivNext.setTag("NEXT");
            ivNext.setPadding(margin, margin, margin, margin);
            imageParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            imageParams.leftMargin = margin;
            imageParams.rightMargin = margin;
            imageParams.topMargin = margin;
            imageParams.bottomMargin = margin;
            ivNext.setLayoutParams(imageParams);
            ivNext.setImageResource(R.drawable.ic_next);
            mPlayerView.addView(ivNext);

            ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    next();
                }
            });
        }
    }

    /**
     * Top-left back arrow; the tap goes through onBackPressed, so leaving this way still passes
     * through onPause and saves the position.
     */
    private void setBackArrow() {
        int margin = ScreenUtility.dpToPx(8, EpisodeVideoActivity.this);
        ivBack = mPlayerView.findViewWithTag("BACK");
        if (ivBack != null) {
            mPlayerView.removeView(ivBack);
        } else {
            ivBack = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(48, EpisodeVideoActivity.this), ScreenUtility.dpToPx(48, EpisodeVideoActivity.this)
            );
            ivBack.setTag("BACK");
            ivBack.setPadding(margin, margin, margin, margin);
            imageParams.gravity = Gravity.TOP | Gravity.LEFT;
            imageParams.leftMargin = margin;
            imageParams.rightMargin = margin;
            imageParams.topMargin = margin;
            imageParams.bottomMargin = margin;
            ivBack.setLayoutParams(imageParams);
            ivBack.setImageResource(R.drawable.ic_navigation_back);
            mPlayerView.addView(ivBack);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Horizontal thumbnail strip across the top, rebuilt on each show with the same adapter and
     * frame list; the adapter check repeats the one in setView.
     */
    private void setThumbList() {
        rvFrame = mPlayerView.findViewWithTag("THUMBLIST");
        if (rvFrame != null) {
            mPlayerView.removeView(rvFrame);
        } else {
            if (frameAdapter != null) {
                rvFrame = new RecyclerView(EpisodeVideoActivity.this);
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                );
                rvFrame.setTag("THUMBLIST");
                lParams.gravity = Gravity.TOP;
                rvFrame.setLayoutParams(lParams);
                mPlayerView.addView(rvFrame);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EpisodeVideoActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvFrame.setLayoutManager(linearLayoutManager);
                rvFrame.setAdapter(frameAdapter);
                frameAdapter.setFrameList(frameList);
            }
        }
    }

    /**
     * Centered at the bottom and pushed 50dp right of center by its left margin; the backward
     * button mirrors this with a right margin, leaving the play button between them.
     */
    private void showFastForwarded(){
        int centerOffset = ScreenUtility.dpToPx(50, EpisodeVideoActivity.this);
        int margin = ScreenUtility.dpToPx(16, EpisodeVideoActivity.this);
        ivFastForward = mPlayerView.findViewWithTag("FORWARD");
        if (ivFastForward != null) {
            mPlayerView.removeView(ivFastForward);
        } else {
            ivFastForward = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(30, EpisodeVideoActivity.this), ScreenUtility.dpToPx(30, EpisodeVideoActivity.this)
            );
            ivFastForward.setTag("FORWARD");
            imageParams.leftMargin = centerOffset;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ivFastForward.setLayoutParams(imageParams);
            ivFastForward.setImageResource(R.drawable.icon_forword);
            mPlayerView.addView(ivFastForward);

            ivFastForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips ahead 10 seconds only when that stays before the end: at 85 of 90
                    // seconds the target 95 is past the end and the tap is ignored.
                    double forwardPosition = mPlayerView.getPosition()+10;
                    if (forwardPosition < mPlayerView.getDuration()) {
                        mPlayerView.seek(forwardPosition);
                    }
                }
            });
        }
    }

    private void showFastBackward(){
        int centerOffset = ScreenUtility.dpToPx(50, EpisodeVideoActivity.this);
        int margin = ScreenUtility.dpToPx(16, EpisodeVideoActivity.this);
        ivFastBackWard = mPlayerView.findViewWithTag("BACKWORD");
        if (ivFastBackWard != null) {
            mPlayerView.removeView(ivFastBackWard);
        } else {
            ivFastBackWard = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(30, EpisodeVideoActivity.this), ScreenUtility.dpToPx(30, EpisodeVideoActivity.this)
            );
            ivFastBackWard.setTag("BACKWORD");
            imageParams.rightMargin = centerOffset;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ivFastBackWard.setLayoutParams(imageParams);
            ivFastBackWard.setImageResource(R.drawable.icon_backword);
            mPlayerView.addView(ivFastBackWard);

            ivFastBackWard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes back 10 seconds, clamping to the start: at 25 it seeks to 15 and at
                    // 10.5 it seeks to 0, while exactly 11 takes the else branch and gives 1.
                    if (mPlayerView.getPosition() < 11) {
                        mPlayerView.seek(0);
                    }else {
                        mPlayerView.seek(mPlayerView.getPosition()-10);
                    }
                }
            });
        }
    }

    /**
     * The icon is chosen from the player state when the button is built, so it matches playing or
     * paused each time the overlay appears.
     */
    private void showPlayPauseIcon() {
        int margin = ScreenUtility.dpToPx(8, EpisodeVideoActivity.this);
        int bottomMargin = ScreenUtility.dpToPx(16, EpisodeVideoActivity.this);
        ivPlayPause = mPlayerView.findViewWithTag("PLAY");
        if (ivPlayPause != null) {
            mPlayerView.removeView(ivPlayPause);
        } else {
            ivPlayPause = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(30, EpisodeVideoActivity.this), ScreenUtility.dpToPx(30, EpisodeVideoActivity.this)
            );
            ivPlayPause.setTag("PLAY");
            imageParams.leftMargin = margin;
            imageParams.rightMargin = margin;
            imageParams.bottomMargin = bottomMargin;
            imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ivPlayPause.setLayoutParams(imageParams);
            if (mPlayerView.getState() == PlayerState.PLAYING){
                ivPlayPause.setImageResource(R.drawable.icon_pause);
            }else {
                ivPlayPause.setImageResource(R.drawable.icon_play);
            }

            mPlayerView.addView(ivPlayPause);

            ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button belongs to the overlay, so on resume the setView call hides the
                    // overlay as playback continues. States other than playing or paused, such as
                    // buffering, ignore the tap.
                    if (mPlayerView.getState() == PlayerState.PLAYING) {
                        mPlayerView.pause();
                        ivPlayPause.setImageResource(R.drawable.icon_play);
                    }
                    else if (mPlayerView.getState() == PlayerState.PAUSED) {
                        isPaused = false;
                        setView();
                        mPlayerView.play();
                    }
                }
            });
        }
    }

    /**
     * Language label at the bottom right, kept 80dp in from the edge.
     */
    private void showLanguageOptions() {
        int margin = ScreenUtility.dpToPx(20, EpisodeVideoActivity.this);
        int rightMargin = ScreenUtility.dpToPx(80, EpisodeVideoActivity.this);
        tvLanguage = mPlayerView.findViewWithTag("LANGUAGE");

        if (tvLanguage != null) {
            mPlayerView.removeView(tvLanguage);
        } else {
            tvLanguage = new TextView(EpisodeVideoActivity.this);

            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(90, EpisodeVideoActivity.this), ScreenUtility.dpToPx(24, EpisodeVideoActivity.this)
            );
            tvLanguage.setTag("LANGUAGE");
            imageParams.leftMargin = margin;
            imageParams.rightMargin = rightMargin;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            tvLanguage.setText("Language");
            tvLanguage.setTextColor(getResources().getColor(R.color.blue_6));
            tvLanguage.setTextSize(17);
            tvLanguage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tvLanguage.setLayoutParams(imageParams);
            mPlayerView.addView(tvLanguage);
        }
        // This listener is set outside the if/else, so it is attached on both the showing and the
        // hiding call, on the hiding call to the view just detached.
        tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EpisodeVideoActivity.this);
                builder.setTitle(R.string.select_language)
                        .setItems(R.array.language_options, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 switches to English and item 1 to Hindi, each only when
                                // that language is not already playing. A switch keeps the current
                                // second in lastTime, pauses, swaps videoKey and reloads through
                                // setUpUI with isInitialize set.
                                switch (which){
                                    case 0: {
                                        if (Objects.equals(languageCode, "HI")) {
                                            languageCode = "EN";
                                            lastTime = (int) mPlayerView.getPosition();
                                            mPlayerView.pause();
                                            videoKey = videoKeyEng;
                                            isInitialize = true;
                                            setUpUI();
                                        }
                                        break;
                                    }
                                    case 1: {
                                        if (Objects.equals(languageCode, "EN")) {
                                            languageCode = "HI";
                                            lastTime = (int) mPlayerView.getPosition();
                                            mPlayerView.pause();
                                            videoKey = videoKeyHin;
                                            isInitialize = true;
                                            setUpUI();
                                        }
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Parses the saved login response and returns its user only when the response, its result and
     * its user are all present and the result reports success; otherwise it returns null.
     */
    public User getStoredUser() {
        String loginRsJson = PrefHelper.getInstance().getString("KEY_LOGIN_RS", null);
        if (loginRsJson != null) {
            LoginRs loginRs = GsonInterface.getInstance().getGson().fromJson(loginRsJson, LoginRs.class);
            if (loginRs != null && loginRs.getResult() != null && loginRs.getResult().isSuccess()) {
                if (loginRs.getUser() != null) {
                    return loginRs.getUser();
                }
            }
        }
        return null;
    }

    /**
     * Formats seconds as mm:ss, dropping fractions and hours: 125.7 gives 02:05, and 3725 also
     * gives 02:05 because 62 minutes wrap to 2.
     */
    public String calculateTime(double videoDuration) {
        int seconds = ((int) videoDuration) % 60;
        int minutes = ((int) (videoDuration / 60)) % 60;
        return ((minutes < 10) ? "0" + minutes : (""+minutes)) + ":" + ((seconds < 10) ? "0" + seconds : (""+seconds));
    }

    /**
     * Mute toggle, 180dp in from the right edge so it sits left of the language label. Its icon
     * comes from the player's mute state when built, and each tap flips both the player and the
     * icon.
     */
    private void showVolume(){
        int margin = ScreenUtility.dpToPx(16, EpisodeVideoActivity.this);
        int rightMargin = ScreenUtility.dpToPx(180, EpisodeVideoActivity.this);
        ivVolume = mPlayerView.findViewWithTag("VOLUME");
        if (ivVolume != null) {
            mPlayerView.removeView(ivVolume);
        } else {
            ivVolume = new ImageView(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(25, EpisodeVideoActivity.this), ScreenUtility.dpToPx(25, EpisodeVideoActivity.this)
            );
            ivVolume.setTag("VOLUME");
            imageParams.rightMargin = rightMargin;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            ivVolume.setLayoutParams(imageParams);
            ivVolume.setImageResource((mPlayerView.getMute())?R.drawable.icon_mute:R.drawable.icon_volume);
            mPlayerView.addView(ivVolume);

            ivVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayerView.getMute()) {
                        mPlayerView.setMute(false);
                        ivVolume.setImageResource(R.drawable.icon_volume);
                    }
                    else {
                        mPlayerView.setMute(true);
                        ivVolume.setImageResource(R.drawable.icon_mute);
                    }
                }
            });
        }
    }

    /**
     * Elapsed time at the bottom left; it is filled once when built and then kept current by the
     * time listener.
     */
    private void showLeftDuration(){
        int margin = ScreenUtility.dpToPx(20, EpisodeVideoActivity.this);
        leftDuration = mPlayerView.findViewWithTag("LEFTDURATION");

        if (leftDuration != null) {
            mPlayerView.removeView(leftDuration);
        } else {
            leftDuration = new TextView(EpisodeVideoActivity.this);

            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(50, EpisodeVideoActivity.this), ScreenUtility.dpToPx(20, EpisodeVideoActivity.this)
            );
            leftDuration.setTag("LEFTDURATION");
            imageParams.leftMargin = margin;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            leftDuration.setText(calculateTime(mPlayerView.getPosition()));
            leftDuration.setTextColor(getResources().getColor(R.color.blue_6));
            leftDuration.setLayoutParams(imageParams);
            mPlayerView.addView(leftDuration);
        }
    }

    /**
     * Total length at the bottom right, read from getDuration only when the view is built and not
     * updated while it is showing.
     */
    private void showRightDuration(){
        int margin = ScreenUtility.dpToPx(20, EpisodeVideoActivity.this);
        rightDuration = mPlayerView.findViewWithTag("RIGHTDURATION");

        if (rightDuration != null) {
            mPlayerView.removeView(rightDuration);
        } else {
            rightDuration = new TextView(EpisodeVideoActivity.this);

            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ScreenUtility.dpToPx(50, EpisodeVideoActivity.this), ScreenUtility.dpToPx(20, EpisodeVideoActivity.this)
            );
            rightDuration.setTag("RIGHTDURATION");
            imageParams.rightMargin = margin;
            imageParams.leftMargin = margin;
            imageParams.bottomMargin = margin;
            imageParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            rightDuration.setText(calculateTime(mPlayerView.getDuration()));
            rightDuration.setTextColor(getResources().getColor(R.color.blue_6));
            rightDuration.setLayoutParams(imageParams);
            mPlayerView.addView(rightDuration);
        }
    }

    /**
     * Full-width seek bar 60dp above the bottom, 20 raw pixels tall. Its range is the duration in
     * whole seconds at build time, and the time listener moves it each tick.
     */
    private void showSeekBar(){
        int margin = ScreenUtility.dpToPx(60, EpisodeVideoActivity.this);
        int sideMargin = ScreenUtility.dpToPx(10, EpisodeVideoActivity.this);
        seekBar = mPlayerView.findViewWithTag("SEEKBAR");

        if (seekBar != null) {
            mPlayerView.removeView(seekBar);
        } else {
            seekBar = new SeekBar(EpisodeVideoActivity.this);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 20
            );
            seekBar.setTag("SEEKBAR");
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_7)));
            imageParams.bottomMargin = margin;
            imageParams.rightMargin = sideMargin;
            imageParams.leftMargin = sideMargin;
            imageParams.gravity = Gravity.BOTTOM;
            seekBar.setMax((int) mPlayerView.getDuration());
            seekBar.setProgress((int) mPlayerView.getPosition());
            seekBar.setLayoutParams(imageParams);
            mPlayerView.addView(seekBar);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also fires for the time listener's updates, so this value follows playback
                    // until a drag replaces it.
                    progressChangedValue = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek happens once on release, to the last value seen, rather than at
                    // each step of the drag.
                    mPlayerView.seek(progressChangedValue);
                }
            });
        }
    }
    //endregion
}
