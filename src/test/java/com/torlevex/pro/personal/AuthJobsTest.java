package com.torlevex.pro.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.AuthEntity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.personal.auth.AuthActivity;
import com.torlevex.pro.ui.personal.auth.CompanyActivity;
import com.torlevex.pro.ui.personal.auth.EduAuthActivity;
import com.torlevex.pro.ui.personal.auth.IdCardActivity;
import com.torlevex.pro.ui.personal.auth.UploadProveOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.torlevex.pro.personal.PersonalKit.click;
import static com.torlevex.pro.personal.PersonalKit.clickText;
import static com.torlevex.pro.personal.PersonalKit.follow;
import static com.torlevex.pro.TestBackend.gateway;
import static com.torlevex.pro.personal.PersonalKit.mine;
import static com.torlevex.pro.personal.PersonalKit.nextStarted;
import static com.torlevex.pro.personal.PersonalKit.text;
import static com.torlevex.pro.TestBackend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Authentication: the statuses, company proof, the ID card and education.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AuthJobsTest {

    private static ActivityController<AuthActivity> openAuth() {
        PersonalKit.newUser();
        Main main = PersonalKit.personalTab();
        click(main, R.id.rl_authentication);
        ActivityController<AuthActivity> auth = PersonalKit.followController(AuthActivity.class);
        TestBackend.waitFor(() -> text(auth.get(), R.id.tv_auth_edu).length() > 0);
        return auth;
    }

    private static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the photo view, picks "从相册选择" and answers the gallery with the picture. */
    private static void pick(Activity screen, int photoView, Uri picture) {
        TestBackend.pass(600);
        click(screen, photoView);
        PopupWindow choose = TestBackend.latestPopup();
        assertTrue(choose.isShowing());
        choose.getContentView().findViewById(R.id.tv_photo).performClick();
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PersonalKit.picked(picture));
        assertFalse(choose.isShowing());
    }

    private static AuthEntity status() {
        return gateway().getAuthStatus(mine()).blockingFirst().getData();
    }

    @Test
    public void statusesAndCompanyProof() {
        ActivityController<AuthActivity> controller = openAuth();
        AuthActivity auth = controller.get();
        assertEquals("去认证", text(auth, R.id.tv_auth_company));
        assertEquals("去认证", text(auth, R.id.tv_auth_id_card));
        assertEquals("去认证", text(auth, R.id.tv_auth_edu));
        assertTrue(auth.findViewById(R.id.rl_company).isEnabled());

        click(auth, R.id.rl_company);
        CompanyActivity company = follow(CompanyActivity.class);
        click(company, R.id.rl_card);
        Intent request = nextStarted();
        UploadProveOneActivity upload = Robolectric.buildActivity(UploadProveOneActivity.class, request).setup().get();
        assertEquals("名片认证", text(upload, R.id.commonToolbarTv));
        assertEquals("请上传名片", text(upload, R.id.tv_desc));
        assertFalse(upload.findViewById(R.id.btn_commit).isEnabled());

        grantPhotos();
        pick(upload, R.id.iv_photo, PersonalKit.picture(Color.GREEN));
        TestBackend.waitFor(() -> upload.findViewById(R.id.btn_commit).isEnabled());
        click(upload, R.id.btn_commit);
        TestBackend.waitFor(upload::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        shadowOf(company).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(company.isFinishing());
        assertEquals(0, (int) status().getEnterprise());

        controller.pause().resume();
        TestBackend.waitFor(() -> text(auth, R.id.tv_auth_company).equals("审核中"));
        assertFalse(auth.findViewById(R.id.rl_company).isEnabled());
        assertTrue(auth.findViewById(R.id.rl_id_card).isEnabled());

        // A review passed by the service shows as verified and closes the row.
        AuthEntity passed = new AuthEntity();
        passed.setEnterprise(1);
        passed.setPersonal(-1);
        passed.setEducation(0);
        auth.showAuthInfo(passed);
        assertEquals("已认证", text(auth, R.id.tv_auth_company));
        assertFalse(auth.findViewById(R.id.rl_company).isEnabled());
    }

    @Test
    public void proofUploadRefusals() throws IOException {
        PersonalKit.newUser();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadProveOneActivity.class).putExtra("type", 3);
        ActivityController<UploadProveOneActivity> controller = Robolectric.buildActivity(UploadProveOneActivity.class, start).setup();
        UploadProveOneActivity upload = controller.get();
        assertEquals("营业执照认证", text(upload, R.id.commonToolbarTv));

        click(upload, R.id.iv_photo);
        assertEquals("拒绝该权限将无法使用该功能", toast());
        assertFalse(TestBackend.latestPopup() != null && TestBackend.latestPopup().isShowing());

        grantPhotos();
        pick(upload, R.id.iv_photo, Uri.fromFile(new File(upload.getCacheDir(), "gone.png")));
        TestBackend.waitFor(() -> "上传失败".equals(toast()));
        assertFalse(upload.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(-1, (int) status().getEnterprise());

        // The screen is recreated while the camera is open; the photo still goes up.
        TestBackend.pass(600);
        click(upload, R.id.iv_photo);
        TestBackend.latestPopup().getContentView().findViewById(R.id.tv_take).performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = upload.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(new File(PersonalKit.picture(Color.CYAN).getPath()).toPath(), out);
        }
        UploadProveOneActivity again = controller.recreate().get();
        shadowOf(again).callOnActivityResult(1, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> again.findViewById(R.id.btn_commit).isEnabled());

        // Leaving the screen while the commit is under way: its answer no longer reaches the screen.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            click(again, R.id.btn_commit);
            controller.pause().stop().destroy();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        io.triggerActions();
        TestBackend.pass(100);
        assertEquals("上传失败", toast());
    }

    @Test
    public void idCardNeedsNameNumberAndBothSides() {
        AuthActivity auth = openAuth().get();
        click(auth, R.id.rl_id_card);
        IdCardActivity idCard = follow(IdCardActivity.class);
        View commit = idCard.findViewById(R.id.btn_commit);

        for (Object[] field : new Object[][]{{R.id.rl_name, "张三"}, {R.id.rl_id_card, "110101199003077777"}}) {
            TestBackend.pass(600);
            click(idCard, (Integer) field[0]);
            PopupWindow popup = TestBackend.latestPopup();
            ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText((String) field[1]);
            popup.getContentView().findViewById(R.id.tv_commit).performClick();
        }
        assertEquals("张三", text(idCard, R.id.tv_name));
        assertEquals("110101199003077777", text(idCard, R.id.tv_id_card));
        assertFalse("no photo uploaded yet", commit.isEnabled());

        grantPhotos();
        pick(idCard, R.id.iv_card_front, PersonalKit.picture(Color.RED));
        TestBackend.waitFor(() -> idCard.bodyParams.zheng != null);
        assertFalse("the back side is missing", commit.isEnabled());
        pick(idCard, R.id.iv_card_reverse, PersonalKit.picture(Color.BLUE));
        TestBackend.waitFor(commit::isEnabled);

        click(idCard, R.id.btn_commit);
        TestBackend.waitFor(idCard::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals(0, (int) status().getPersonal());
    }

    @Test
    public void educationNeedsSchoolAndLevelThenTheDiploma() {
        AuthActivity auth = openAuth().get();
        click(auth, R.id.rl_education);
        EduAuthActivity edu = follow(EduAuthActivity.class);

        click(edu, R.id.rl_diploma);
        assertEquals("请输入毕业院校", toast());
        click(edu, R.id.rl_school);
        PopupWindow popup = TestBackend.latestPopup();
        assertEquals("请输入学校名称", text(popup.getContentView(), R.id.tv_title));
        ((EditText) popup.getContentView().findViewById(R.id.et_content)).setText("浙江大学");
        popup.getContentView().findViewById(R.id.tv_commit).performClick();
        assertEquals("浙江大学", text(edu, R.id.tv_school));
        click(edu, R.id.rl_diploma);
        assertEquals("请选择学历", toast());

        click(edu, R.id.rl_education);
        clickText(edu.getWindow().getDecorView(), "硕士");
        clickText(edu.getWindow().getDecorView(), "确定");
        assertEquals("硕士", text(edu, R.id.tv_edu));

        TestBackend.pass(600);
        click(edu, R.id.rl_diploma);
        assertTrue(edu.isFinishing());
        Intent request = nextStarted();
        assertEquals(UploadProveOneActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(4, request.getIntExtra("type", -1));
        assertEquals("浙江大学", request.getStringExtra("school"));
        UploadProveOneActivity upload = Robolectric.buildActivity(UploadProveOneActivity.class, request).setup().get();
        assertEquals("学历认证", text(upload, R.id.commonToolbarTv));

        grantPhotos();
        pick(upload, R.id.iv_photo, PersonalKit.picture(Color.YELLOW));
        TestBackend.waitFor(() -> upload.findViewById(R.id.btn_commit).isEnabled());
        click(upload, R.id.btn_commit);
        TestBackend.waitFor(upload::isFinishing);
        assertEquals(0, (int) status().getEducation());
        assertEquals(-1, (int) status().getPersonal());
    }
}
