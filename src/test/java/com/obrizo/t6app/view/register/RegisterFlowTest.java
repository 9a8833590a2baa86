package com.obrizo.t6app.view.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends TestSupport {

    private static final String MOBILE = "13900000009";

    /** Registers MOBILE from the login screen; returns the company chooser it opens. */
    private CreateJoinCompanyActivity register() throws Exception {
        return register(MOBILE);
    }

    /** Registers MOBILE, typed as given, from the login screen; returns the company chooser it opens. */
    private CreateJoinCompanyActivity register(String typed) throws Exception {
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity r = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(r, R.id.et_mobile, typed);
        click(r, R.id.tv_send_captcha);
        waitFor(() -> StubServer.smsCode(MOBILE) != null);
        type(r, R.id.et_captcha, StubServer.smsCode(MOBILE));
        type(r, R.id.et_reset_password, "Reg#2024ok");
        type(r, R.id.et_confirm_password, "Reg#2024ok");
        click(r, R.id.btn_confirm);
        Intent chooser = nextScreen(r);
        assertEquals(MOBILE, StubServer.user(MOBILE).get("account").getAsString());
        return open(CreateJoinCompanyActivity.class, chooser);
    }

    /** The child's result goes back to the chooser under the request code it was opened with. */
    private static void returnResult(Activity chooser, Activity child) {
        Intent opened = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertTrue(child.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        shadowOf(chooser).receiveResult(opened, shadowOf(child).getResultCode(), null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    /** Opens the join screen from the chooser and picks the one company that "示范" lists. */
    private JoinCompanyActivity joinPickingTheListedCompany(CreateJoinCompanyActivity chooser) throws Exception {
        click(chooser, R.id.tv_join_company);
        JoinCompanyActivity j = open(JoinCompanyActivity.class, shadowOf(chooser).peekNextStartedActivity());
        AutoCompleteTextView company = j.findViewById(R.id.et_company_name);
        waitFor(() -> {
            company.setText("示范");
            return company.getAdapter().getCount() == 1;
        });
        company.getOnItemClickListener().onItemClick(null, null, 0, 0);
        return j;
    }

    @Test
    public void registersAndJoinsACompany() throws Exception {
        CreateJoinCompanyActivity chooser = register();
        JoinCompanyActivity j = joinPickingTheListedCompany(chooser);
        type(j, R.id.et_true_name, "王五");
        type(j, R.id.et_remark, "设备部");
        click(j, R.id.tv_complete);
        waitFor(j::isFinishing);
        returnResult(chooser, j);
        assertEquals(1, StubServer.user(MOBILE).get("companyId").getAsLong());
    }

    @Test
    public void registersAndCreatesACompany() throws Exception {
        CreateJoinCompanyActivity chooser = register();
        click(chooser, R.id.tv_create_company);
        CreateCompanyActivity c = open(CreateCompanyActivity.class, shadowOf(chooser).peekNextStartedActivity());
        type(c, R.id.et_company_name, "新建机械公司");
        type(c, R.id.et_true_name, "赵六");
        click(c, R.id.tv_complete);
        waitFor(c::isFinishing);
        returnResult(chooser, c);
        assertEquals("赵六", StubServer.user(MOBILE).get("name").getAsString());
        assertEquals(2, StubServer.user(MOBILE).get("companyId").getAsLong());
    }

    @Test
    public void registersTheTrimmedNumberWhenTypedWithSpaces() throws Exception {
        // register() checks that the SMS code arrives and the user is created under MOBILE
        register(" " + MOBILE + " ");
    }

    @Test
    public void doesNotApplyToThePickedCompanyOnceTheNameWasEdited() throws Exception {
        JoinCompanyActivity j = joinPickingTheListedCompany(register());
        // The user then types another name, which no listed company has
        ((AutoCompleteTextView) j.findViewById(R.id.et_company_name)).setText("另一家公司");
        type(j, R.id.et_true_name, "王五");
        type(j, R.id.et_remark, "设备部");
        click(j, R.id.tv_complete);
        settle();
        // No application goes out for the picked company; the screen asks for a listed one instead
        assertFalse(StubServer.user(MOBILE).has("companyId"));
        assertFalse(j.isFinishing());
        assertEquals("企业名称还未录入系统,请退出申请创建企业或者联系管理员创建企业!", toast());
    }
}
