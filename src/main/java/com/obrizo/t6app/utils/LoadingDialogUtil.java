/*
 * Keeps one loading dialog for the whole app, tied to the last activity that showed it. Another
 * showLoading from the same activity reuses the dialog and only changes its title, while a
 * different activity gets a new dialog after the old one is dismissed. dismissLoading hides the
 * dialog without releasing it, so the same activity can show it again later.
 */
package com.obrizo.t6app.utils;

import android.app.Activity;

import com.obrizo.t6app.customer.CommonLoadingDialog;

/*
*   加载弹出框工具类
* */

public class LoadingDialogUtil {
    private static CommonLoadingDialog dialog = null;
    private static Activity activity;

    public static void showLoading(Activity activityPage, String labelText) {
        try {
            //如果页面和之前的页面是一致的话，直接显示
            if (activity != null && activity.equals(activityPage)) {

            } else {
                //不一样就把上一个页面的孤儿窗销毁
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
                dialog = new CommonLoadingDialog(activityPage);
            }
            activity = activityPage;
            // The title is set even when the dialog is already showing, so a repeat call only
            // changes the text.
            dialog.setTitle(labelText);

            if (dialog != null && !dialog.isShowing()) {
                // A finishing activity still gets the title set but the dialog is not shown, since
                // showing a dialog on a finishing activity can throw.
                if (!activityPage.isFinishing()) {
                    dialog.show();
                }

            }

        } catch (Exception e) {
            ToastUtil.getInstance().show(activityPage, e.getMessage());
        }
    }


    /**
     * Exceptions are swallowed, so this can be called when no dialog exists or its activity is
     * gone.
     */
    public static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

}
