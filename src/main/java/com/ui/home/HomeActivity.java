/*
 * Hosts the home screens over a drawer whose entries depend on the login state and the paid flag.
 * onCreate binds the views, records itself for the static ad toggle, asks the presenter for the
 * version and plan checks, and adds the category root on a fresh start. Drawer clicks and the show
 * methods push fragments or launch activities. The presenter calls back into the View methods for
 * logout, updates and language. The menu is rebuilt on resume, on each drawer opening and after
 * logout, so it follows the presenter's current session.
 */
package com.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.data.Injection;
import com.data.models.user.Language;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.river.comics.us.R;
import com.ui.core.activity.BaseActivity;
import com.data.models.episode.Frame;
import com.data.models.episode.PreviewImage;
import com.ui.home.category.CategoryFragment;
import com.ui.home.episode.EpisodeListFragment;
import com.ui.home.episode.detail.EpisodeDetailFragment;
import com.ui.home.episode.detail.jwPlayer.EpisodeVideoActivity;
import com.ui.home.episode.detail.pdfViewer.ComicBookPdfFragment;
import com.ui.home.episode.detail.preview.EpisodePreviewListFragment;
import com.ui.home.favorite.FavoriteFragment;
import com.ui.home.search.SearchEpisodeListFragment;
import com.ui.home.series.SeriesListFragment;
import com.ui.home.series.detail.SeriesDetailFragment;
import com.ui.user.login.LoginActivity;
import com.ui.user.payment.PaymentActivity;
import com.ui.user.register.termsAndCondition.TermsAndConditionsFragment;
import com.ui.user.setting.SettingFragment;
import com.ui.user.setting.deviceList.DeviceListFragment;
import com.ui.user.setting.updateEmail.UpdateEmailFragment;
import com.ui.user.setting.updatePassword.UpdatePasswordFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The launcher. Guests browse; login comes from the drawer and from the actions that need it.
 * The categories are the root screen, and every other home screen is pushed over them.
 */
public class HomeActivity extends BaseActivity implements HomeActivityContract.View {

    @BindView(R.id.dvMenuOptions)
    DrawerView drawerView;

    /**
     * It is static so AdsVisibility can reach the live activity. Because the reference is weak, it
     * does not keep a finished activity alive, and it reads null once that activity is collected.
     */
    private static WeakReference<HomeActivity> running = new WeakReference<>(null);

    private HomeActivityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, so drawerView is already set when setUpUI
        // adds its drawer listener.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        running = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        presenter = new HomeActivityPresenter(this, Injection.provideDataRepository());
        presenter.getCurrentVersion();
        presenter.getCurrentPlan();
        // After recreation the fragment manager restores the existing stack, so adding the root
        // again would put a second category screen on it.
        if (savedInstanceState == null) {
            showFragment(CategoryFragment.newInstance(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entries follow login and the paid flag, which other screens may have changed.
        showMenu();
    }

    private void showMenu() {
        // The paid flag outlives a logout, so it counts only while someone is logged in.
        boolean isLogin = presenter.isLogin();
        // Worked cases: a logged-in user whose details read "1" gives (true, true), a logged-in
        // user with anything else gives (true, false), and a guest gives (false, false) even while
        // "1" is still stored.
        MenuAdapter menuAdapter = new MenuAdapter(this, isLogin, isLogin && "1".equals(presenter.getLoginDetails()));
        menuAdapter.setIClick(this::onMenuClick);
        drawerView.setMenuAdapter(menuAdapter);
        // Makes the activity rebuild its options menu along with the drawer.
        invalidateOptionsMenu();
    }

    private void onMenuClick(Menu menu) {
        // The drawer closes before any action, so it is not left open behind a new screen or
        // dialog.
        drawerView.open(false);
        switch (menu) {
            case LOGIN:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case HOME:
                redirectHome();
                break;
            case SHARE:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_the_app_now) + " " + getString(R.string.app_link));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
                break;
            case SETTINGS:
                showFragment(SettingFragment.newInstance(), true);
                break;
            case CHANGE_lANGUAGE:
                // Index 0 of the language options picks English and any other index picks Hindi,
                // so the array's order must match.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.select_language)
                        .setItems(R.array.language_options, (dialog, which) ->
                                presenter.updateLanguage(which == 0 ? Language.ENGLISH : Language.HINDI))
                        .show();
                break;
            case UPGRADE:
            case CHANGE_PLAN:
                // Upgrading and changing the plan both open the same payment screen.
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case CONTACT_US:
                openPage(R.string.contact_us_url);
                break;
            case FAQ:
                openPage(R.string.faq_url);
                break;
            case PRIVACY_POLICY:
                openPage(R.string.privacy_policy_url);
                break;
            case TERMS_OF_SERVICE:
                showFragment(TermsAndConditionsFragment.newInstance(), true);
                break;
            case LOGOUT:
                presenter.logout();
                break;
        }
    }

    private void openPage(int urlId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does back pop screens
        // or leave the activity.
        if (drawerView.isOpen()) {
            drawerView.open(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The ad banner is a plain placeholder that stands in for an ad service (there is no ad
     * network in the app); it is shown or hidden on the running HomeActivity.
     */
    public static void AdsVisibility(boolean visible) {
        // Does nothing when no HomeActivity is live, for example before the first onCreate or
        // after the activity was collected.
        HomeActivity activity = running.get();
        if (activity != null) {
            activity.findViewById(R.id.tvAd).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public void lockDrawer(boolean lock) {
        drawerView.lock(lock);
    }

    public void openDrawer(boolean open) {
        drawerView.open(open);
    }

    /**
     * Back to the category list, the root.
     */
    public void redirectHome() {
        // A null name with the inclusive flag pops every back-stack entry, so only screens added
        // without an entry remain, which is the category root.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showSeriesListFragment(int categoryId) {
        showFragment(SeriesListFragment.newInstance(categoryId), true);
    }

    public void showSeriesDetailFragment(int seriesId, int categoryId) {
        showFragment(SeriesDetailFragment.newInstance(seriesId, categoryId), true);
    }

    public void showSearchEpisodeListFragment() {
        showFragment(SearchEpisodeListFragment.newInstance(), true);
    }

    public void showFavoriteFragment() {
        showFragment(FavoriteFragment.newInstance(), true);
    }

    public void showEpisodeListFragment(int categoryId) {
        showFragment(EpisodeListFragment.newInstance(categoryId), true);
    }

    public void showEpisodeDetailFragment(int episodeId) {
        showFragment(EpisodeDetailFragment.newInstance(episodeId), true);
    }

    public void showEpisodePreviewListFragment(int position, List<PreviewImage> previewImages) {
        showFragment(EpisodePreviewListFragment.newInstance(position, previewImages), true);
    }

    public void showComicBookPdfFragment(String comicBookUrl) {
        showFragment(ComicBookPdfFragment.newInstance(comicBookUrl), true);
    }

    /**
     * Plays the episode from lastTime seconds; the frames, when the episode has them, go along
     * as a serializable list.
     */
    public void showEpisodeVideoActivity(int lastTime, String videoEngKey, String videoHinKey, List<Frame> frames) {
        Intent intent = new Intent(this, EpisodeVideoActivity.class);
        intent.putExtra(EpisodeVideoActivity.KEY_LAST_TIME, lastTime);
        intent.putExtra(EpisodeVideoActivity.KEY_VIDEO_ENG_KEY, videoEngKey);
        intent.putExtra(EpisodeVideoActivity.KEY_VIDEO_HIN_KEY, videoHinKey);
        // ArrayList is Serializable whatever list type came in, so the cast holds. With null
        // frames the extra is simply absent.
        if (frames != null) {
            intent.putExtra(EpisodeVideoActivity.KEY_VIDEO_FRAMES, (Serializable) new ArrayList<>(frames));
        }
        startActivity(intent);
    }

    public void showUpdatePasswordFragment() {
        showFragment(UpdatePasswordFragment.newInstance(), true);
    }

    public void showUpdateEmailFragment() {
        showFragment(UpdateEmailFragment.newInstance(), true);
    }

    public void showDeviceListFragment() {
        showFragment(DeviceListFragment.newInstance(), true);
    }

    @Override
    public void googleSignOut() {
        // Clears the Google sign-in state kept on the device, which is separate from the app's own
        // session.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    @Override
    public void logoutSuccessfully() {
        // The drawer is rebuilt after removeData has cleared the session.
        drawerView.post(this::showMenu);
        // The back stack is cleared at once, while the drawer rebuild waits for the posted call.
        redirectHome();
    }

    @Override
    public void logoutFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void updateApplication() {
        // The dialog is not cancelable, so back and outside taps do not close it. Its only button
        // opens this app's store page through a market URI built from the package name.
        new AlertDialog.Builder(this)
                .setMessage(R.string.update_available)
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                .show();
    }

    @Override
    public void updateLanguageFail(String message) {
        showToastMessage(message);
    }

    @Override
    public void showLanguage(Language language) {
        showToastMessage(language.getLanguage(this));
    }

    @Override
    public void setUpUI() {
        // The paid flag may have changed since the list was made (the plan refresh answers
        // after the screen is up), so the list is made anew each time the drawer opens.
        drawerView.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(android.view.View drawer) {
                showMenu();
            }
        });
    }

    @Override
    public void attachEventListeners() {
    }

    @Override
    public int getMainContainerId() {
        // Id of the fragment container in activity_home.
        return R.id.a_container;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
