/*
 * Fills the profile screen once, from the local user record found through the stored userid
 * preference. onInitData looks up that record, loads the photo by appending its path to the stored
 * server address, and writes each field through showItem.
 */
package com.obrizo.t6app.view.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 个人资料: the logged-in user's own data as the local database holds it (stored at login).
 */
public class PersonInfoActivity extends BaseToolBarAty {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected String getHeaderTitle() {
        return "个人资料";
    }

    @Override
    protected void onViewReady(boolean isRefresh) {
        // Always passes true, whatever argument it receives.
        super.onViewReady(true);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        User user = App.daoUtils.querySignData(PreferenceUtils.getStringPreference(activity, "userid"));
        // When no record matches the stored id, the screen stays as the layout defines it.
        if (user == null) {
            return;
        }
        // The photo path is relative to the server address, as on the Me tab's card.
        if (!TextUtils.isEmpty(user.getPhoto())) {
            // The two values are joined with no separator added, so the stored photo path must fit
            // directly onto the address.
            CommonUtil.loadImageWithPlaceholder(activity, PreferenceUtils.getStringPreference(activity, "ipAddress")
                    + user.getPhoto(), (ImageView) findViewById(R.id.person_photo), R.mipmap.user_default_icon);
        }
        showItem(R.id.person_name, "姓名", user.getName());
        showItem(R.id.person_code, "工号", user.getCode());
        // sex 0 is the first entry of sex_items (男), any other value the second
        showItem(R.id.person_sex, "性别", user.getSex() == null ? null
                : getResources().getStringArray(R.array.sex_items)[user.getSex() == 0 ? 0 : 1]);
        showItem(R.id.person_mobile, "手机", user.getMobile());
        showItem(R.id.person_telephone, "电话", user.getTelephone());
        showItem(R.id.person_email, "邮箱", user.getEmail());
        showItem(R.id.person_dept, "部门", user.getDeptName());
        showItem(R.id.person_position, "职位", user.getPosition());
        showItem(R.id.person_role, "角色", user.getRoleName());
        // Formatted as year-month-day; a null date shows only the label.
        showItem(R.id.person_entry_date, "入职日期", user.getEntryDate() == null ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(user.getEntryDate()));
    }

    /**
     * Each id passed must be a TextView in activity_person_info. A null value shows just the label
     * and the full-width colon.
     */
    private void showItem(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + "：" + (value == null ? "" : value));
    }
}
