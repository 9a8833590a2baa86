/*
 * Shows one announcement's HTML content under a title, both taken from intent extras. When the
 * "nitifi" extra is 1, it first marks the message read through CommonUtil.markMessagesRead, using
 * the "code" and "msgId" extras and the saved user ID. The toolbar back button closes the screen.
 */
package com.obrizo.t6app.view.message;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

public class CompanyAnnounDetailActivity extends BaseToolBarAty {

    @BindView(R.id.company_announ_tv)
    TextView companyAnnounTv;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        String content = getIntent().getStringExtra("content");
        // Defaults to 0 when absent, as on launches from the list screen, and then nothing is
        // marked read.
        int nitifi = getIntent().getIntExtra("nitifi", 0);
        String userId = PreferenceUtils.getStringPreference(activity, "userid");
        if (nitifi == 1) {
            String code = getIntent().getStringExtra("code");
            // A missing "msgId" gives 0, which is boxed into the Long passed on.
            Long messageId = getIntent().getLongExtra("msgId", 0);
            CommonUtil.markMessagesRead(getApplicationContext(), code, messageId, userId);
        }
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24. Older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            companyAnnounTv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            companyAnnounTv.setText(Html.fromHtml(content));
        }
    }

    @Override
    protected void onViewReady(boolean isReOnLine) {
        super.onViewReady(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_announ_detail;
    }

    @OnClick({R.id.toolbar_back})
    public void clickView(View view) {
        if (!CommonUtil.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    @Override
    protected String getHeaderTitle() {
        // The title comes straight from the intent and is null when the "title" extra was not
        // supplied.
        return getIntent().getStringExtra("title");
    }
}
