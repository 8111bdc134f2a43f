package app.presenter;

import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountView;
import app.presenter.account.LoginCodePresenter;
import app.presenter.common.ProfilePresenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.ShareCardView;
import app.util.PrefsUtils;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The app's own stack (App → DaggerAppComponent → gateway → Retrofit) against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRoundTripTest {

    static class Recorder implements AccountView, ShareCardView {
        BaseResponse codeSent;
        LoginEntity login;
        PersonalEntity personal;
        String toast;

        @Override public void onCodeSent(BaseResponse response) { codeSent = response; }
        @Override public void onLoginSuccess(LoginEntity loginEntity) { login = loginEntity; }
        @Override public void onUpdateResult(BaseResponse response) { }
        @Override public void showShareCard(ShareCardEntity cardEntity) { }
        @Override public void showPersonal(PersonalEntity entity) { personal = entity; }
        @Override public void showLoading() { }
        @Override public void showToast(String msg) { toast = msg; }
        @Override public void dismiss() { }
        @Override public void showErrorView() { }
        @Override public void onDataLoaded() { }
        @Override public void onErrorResponse(BaseResponse errorEntity) { }
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void requestCodeLogInAndReadThePersonalCenter() {
        RemoteApiGateway gateway = App.getAppComponent().getRepository();
        assertNotNull(gateway);
        Recorder view = new Recorder();
        LoginCodePresenter login = new LoginCodePresenter(gateway);
        login.attachView(view);

        login.sendCode(new BodyParams1("13812345678"));
        TestBackend.waitFor(() -> view.codeSent != null);
        assertEquals(200, view.codeSent.getCode());

        login.verifyCode(new BodyParams1("13812345678", "000000"));
        TestBackend.waitFor(() -> view.toast != null);
        assertNull(view.login);

        login.verifyCode(new BodyParams1("13812345678", BackendServer.lastCode("13812345678")));
        TestBackend.waitFor(() -> view.login != null);
        assertFalse(view.login.getToken().isEmpty());
        PrefsUtils.put(App.getInstance(), "token", view.login.getToken());

        ProfilePresenter profile = new ProfilePresenter(gateway);
        profile.attachView(view);
        profile.loadProfileSettings(new BodyParams());
        TestBackend.waitFor(() -> view.personal != null);
        assertEquals("13812345678", view.personal.getMobile());
    }
}
