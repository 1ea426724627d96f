/*
 * Checks what the repository keeps after logging in and after asking for the current plan. A good
 * login stores the session, a failed one stores nothing, a plan sets the paid flag, and a token
 * the server rejects clears the session. The tests use AppTestBase's login, repository and waitFor
 * helpers, and read preference keys directly through PrefHelper.
 */
package com.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.data.models.user.Plan;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.response.user.LoginRs;

import org.junit.Test;

import iCode.utility.PrefHelper;
import libraries.retrofit.RestError;
import testsupport.AppTestBase;

/**
 * The repository as Injection builds it, against the backend replacement.
 */
public class DataRepositoryTest extends AppTestBase {

    @Test
    public void loginStoresTheSession() {
        LoginRs rs = login("reader@example.test", "Reader@123");
        assertTrue(rs.getResult().isSuccess());
        DataRepository repository = repository();
        assertTrue(repository.isLogin());
        assertTrue(repository.isProfileExist());
        assertEquals("reader@example.test", repository.getUser().getEmailId());
        assertEquals(rs.getUser().getToken(), repository.getToken());
    }

    @Test
    public void failedLoginIsKeptApartFromTheSession() {
        LoginRs rs = login("reader@example.test", "wrong-password");
        assertFalse(rs.getResult().isSuccess());
        assertFalse(repository().isLogin());
        // A rejected password must leave no stored login reply at all, not just a false isLogin.
        assertNull(PrefHelper.getInstance().getString("KEY_LOGIN_RS", null));
        // busy@ is signed in on another device already and has room for one.
        login("busy@example.test", "Busy@123");
        assertFalse(repository().isLogin());
        // The device-limit reply is kept under its own key while isLogin stays false. Passing kept
        // as the message shows the stored text when the device id is missing.
        String kept = PrefHelper.getInstance().getString("KEY_DEVICE_LIMIT_DATA", null);
        assertTrue(kept, kept.contains("seed-tablet-0001"));
    }

    @Test
    public void currentPlanSetsThePaidFlag() {
        login("reader@example.test", "Reader@123");
        Plan plan = (Plan) askCurrentPlan();
        assertTrue(repository().IsPaid());
        assertEquals(plan.getId(), repository().getCurrentPlan().getId());
    }

    @Test
    public void userWithoutPlanIsUnpaid() {
        login("guest@example.test", "Guest@123");
        assertEquals("no plan", askCurrentPlan());
        assertFalse(repository().IsPaid());
        assertNull(repository().getCurrentPlan());
    }

    @Test
    public void tokenTheServerDoesNotKnowEndsTheSession() {
        login("reader@example.test", "Reader@123");
        // Overwriting the stored token makes the next call fail with a RestError, after which the
        // repository must have dropped both the login and the token.
        PrefHelper.getInstance().putString("KEY_TOKEN", "not-the-token");
        assertTrue(askCurrentPlan() instanceof RestError);
        assertFalse(repository().isLogin());
        assertNull(repository().getToken());
    }

    @Test
    public void storedSessionWithoutAUserHasNoProfile() {
        // A stored envelope with no data must read as no profile.
        PrefHelper.getInstance().putString("KEY_LOGIN_RS", "{\"status\":1,\"status_code\":200,\"message\":\"Done\"}");
        assertFalse(repository().isProfileExist());
    }

    /** The current plan's first answer: the plan, "no plan", or the error. */
    private Object askCurrentPlan() {
        // The one-element array lets the anonymous callback record the answer, since it cannot
        // assign a local. waitFor polls until the answer is non-null, which is why a null plan is
        // stored as "no plan".
        Object[] answer = new Object[1];
        repository().getCurrentPlan(currentPlanRq(), new CallbackSubscriber<Plan>() {
            @Override
            public void onSuccess(Plan plan) {
                answer[0] = plan == null ? "no plan" : plan;
            }

            @Override
            public void onFailure(RestError error) {
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private GetCurrentPlanRq currentPlanRq() {
        GetCurrentPlanRq rq = new GetCurrentPlanRq();
        // Requires a logged-in user, because getUser is dereferenced here.
        rq.setUserId(repository().getUser().getId());
        return rq;
    }
}
