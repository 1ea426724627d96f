/*
 * Loads the category list, the user's profile and the device's push-token registration through
 * DataRepository, and hands results to the attached view. Each request's result is kept in a field
 * that acts as a cache or a done-flag, so later calls return early or reuse data instead of going
 * to the network again. Network replies arrive in CallbackSubscriber callbacks that re-check the
 * view, because it can be null by then. setDeviceInfo runs in order: login check, token fetch,
 * comparison with the stored token, then the server call.
 */
package com.ui.home.category;

import com.data.CallbackSubscriber;
import com.data.DataRepository;
import com.data.models.category.Category;
import com.data.models.user.User;
import com.data.remote.request.user.GetProfileRq;
import com.data.remote.request.user.SetDeviceInfoRq;
import com.data.remote.response.category.GetCategoryListRs;
import com.data.remote.response.user.GetProfileRs;
import com.data.remote.response.user.SetDeviceInfoRs;
import com.ui.core.BasePresenter;

import iCode.utility.SystemUtility;

import java.util.List;

import libraries.retrofit.RestError;

public class CategoryFragmentPresenter extends BasePresenter<CategoryFragmentContract.View> implements CategoryFragmentContract.Presenter {
    /**
     * Cached result of the last successful fetch; a null or empty list makes the next
     * getCategoryList call fetch again.
     */
    private List<Category> categoryList = null;
    private DataRepository dataRepository = null;

    /**
     * Set only after the server reports success, and used as a flag so setDeviceInfo registers at
     * most once per presenter.
     */
    private SetDeviceInfoRs setDeviceInfoRs = null;
    /**
     * Only read as a guard in getProfile; a failed request leaves it null, so the next call
     * retries.
     */
    private GetProfileRs getProfileRs = null;

    public CategoryFragmentPresenter(CategoryFragmentContract.View view, DataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void getCategoryList() {
        if (this.view == null) return;

        // A non-empty cached list skips the network and is sent to the view straight away.
        if (this.categoryList == null || this.categoryList.isEmpty()) {
            this.view.setProgressBar(true);

            dataRepository.getCategoryList(new CallbackSubscriber<GetCategoryListRs>() {
                @Override
                public void onSuccess(GetCategoryListRs rs) {
                    // The view field is read again when the reply arrives, because the view can be
                    // gone by then; if it is, the result is dropped and the list is not cached.
                    if (view != null) {
                        view.setProgressBar(false);

                        // A null reply or null result hides the progress bar but sends neither
                        // success nor failure to the view.
                        if (rs != null && rs.getResult() != null) {
                            if (rs.getResult().isSuccess()) {
                                categoryList = rs.getCategoryList();
                                view.getCategorySuccessfully(categoryList);
                            } else {
                                view.getCategoryListFail(rs.getResult().getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(RestError e) {
                    if (view != null) {
                        view.setProgressBar(false);
                        view.processErrorWithToast(e);
                    }
                }
            });
        } else {
            this.view.getCategorySuccessfully(categoryList);
        }
    }

    @Override
    public void getProfile() {
        if (this.view == null) return;

        if (getProfileRs == null) {
            User user = dataRepository.getUser();
            // Without a stored user no request is made, and getProfileRs stays null.
            if (user != null) {
                GetProfileRq rq = new GetProfileRq();
                rq.setUserId(user.getId());

                dataRepository.getProfile(rq, new CallbackSubscriber<GetProfileRs>() {
                    @Override
                    public void onSuccess(GetProfileRs rs) {
                        getProfileRs = rs;
                    }

                    @Override
                    public void onFailure(RestError e) {

                    }
                });
            }
        }
    }

    @Override
    public void setDeviceInfo() {

        if (setDeviceInfoRs != null) return;

        // A logged-out user is never registered; the check runs before the token is fetched.
        if (!dataRepository.isLogin()) return;

        dataRepository.getToken(new CallbackSubscriber<String>() {
            @Override
            public void onSuccess(final String firebaseToken) {

                String oldFirebaseToken = dataRepository.getFirebaseToken();

                // The comparison ignores case, and a stored null token always goes on to
                // registration.
                if (oldFirebaseToken != null && oldFirebaseToken.equalsIgnoreCase(firebaseToken)) return;

                User user = dataRepository.getUser();
                if (user == null) return;

                SetDeviceInfoRq rq = new SetDeviceInfoRq();
                rq.setUserId(user.getId());
                rq.setDeviceId(SystemUtility.getInstance().getDeviceId());
                // The device type is the fixed value "A" for every request from this presenter.
                rq.setDeviceType("A");
                rq.setFirebaseToken(firebaseToken);
                rq.setDeviceModel(SystemUtility.getInstance().getModel());
                rq.setDeviceBrand(SystemUtility.getInstance().getBrand());

                dataRepository.setDeviceInfo(rq, new CallbackSubscriber<SetDeviceInfoRs>() {
                    @Override
                    public void onSuccess(SetDeviceInfoRs rs) {
                        if (rs == null) return;

                        if (rs.getResult() == null) return;

                        // The presenter flag and the stored token are both set only on success, so
                        // a failure leaves both unchanged and a later call tries again.
                        if (rs.getResult().isSuccess()) {
                            setDeviceInfoRs = rs;
                            dataRepository.setFirebaseToken(firebaseToken);
                        }
                    }

                    @Override
                    public void onFailure(RestError e) {

                    }
                });
            }

            @Override
            public void onFailure(RestError e) {

            }
        });
    }

    @Override
    public boolean isLogin() {
        return this.dataRepository.isLogin();
    }
}
