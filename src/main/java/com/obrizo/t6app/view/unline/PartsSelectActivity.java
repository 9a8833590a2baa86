/*
 * Shows the parts that belong to one device, passed in as the deviceId extra, and lets the user
 * pick one, which goes back to the caller as JSON under the data extra. onInitData loads the list
 * from the local database, builds the adapter and hooks up the search box, which re-queries parts
 * by name within that device. A row tap goes through onItemChildClick, which keeps at most one
 * part checked through selectedPosition and then finishes. Leaving through the finish button or
 * the back key returns RESULT_OK without data.
 */
package com.obrizo.t6app.view.unline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.JsonUtils;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.base.BaseArrayAdapter;
import com.obrizo.t6app.base.BaseToolBarAty;
import com.obrizo.t6app.customer.FullyLinearLayoutManager;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.PartsBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.ToastUtil;
import com.obrizo.t6app.view.unline.adapter.PartsSelectAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** 部件选择Activity */
public class PartsSelectActivity extends BaseToolBarAty implements BaseArrayAdapter.OnChildClickListener {

  @BindView(R.id.ry_select)
  EasyRecyclerView recyclerView;

  @BindView(R.id.sv_select)
  SearchView searchView;

  @BindView(R.id.bb_emptyTv)
  LinearLayout emptyRl;

  /**
   * Rows currently shown. Each search replaces this list, so its indices match the adapter only
   * until the next query.
   */
  private List<PartsBean> partsList = new ArrayList<>();

  private BaseArrayAdapter partsAdapter = null;

  /**
   * Index in partsList of the part last checked by a tap, or -1 when none is checked.
   */
  private int selectedPosition = -1;

  /**
   * Read from the intent extra, and 0 when the caller passes none.
   */
  private int deviceId;

  @OnClick({R.id.header_bar_finish})
  public void onClickView(View view) {
    if (CommonUtil.isClickAllowed()) {
      int viewId = view.getId();
      if (viewId == R.id.header_bar_finish) {
        // A dismissal also returns RESULT_OK, but with no intent, so it differs from a pick only
        // by the missing data extra.
        setResult(RESULT_OK);
        finish();
      }
    }
  }


  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    refreshAdapter(partsAdapter);
    clearList(partsList);
    super.onDestroy();
  }

  @Override
  protected void onViewReady(boolean b) {
    super.onViewReady(true);
  }

  @SuppressLint("ResourceType")
  @Override
  protected void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    deviceId = getIntent().getIntExtra("deviceId", 0);
    partsList =
        BaseDataDaoUtils.getInstance()
            .queryPartById("device_id", String.valueOf(deviceId));
    // An empty result shows a toast and calls finish. finish only schedules the close, so the
    // setup below still runs on the empty list.
    if (partsList == null || partsList.size() == 0) {
      ToastUtil.getInstance().showToast(activity, "没有查找到相关部件信息!");
      this.finish();
    }

    recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
    recyclerView.setProgressView(R.layout.view_progress);
    recyclerView.setRefreshing(false);
    recyclerView.setRefreshingColor(
        Color.parseColor(getResources().getString(R.color.colorWhite)));
    partsAdapter = new PartsSelectAdapter(activity, partsList, this);
    recyclerView.setAdapter(partsAdapter);

    TextView textView = searchView.findViewById(R.id.search_src_text);
    textView.setTextSize(14);
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            // Any new query clears the stored index, because the list it pointed into is about to
            // change.
            selectedPosition = -1;
            if (!TextUtils.isEmpty(newText)) {
              List<PartsBean> searchList =
                  BaseDataDaoUtils.getInstance()
                      .queryPartByName(String.valueOf(deviceId), newText);
              // With no hits, partsList keeps its previous contents and is hidden behind the empty
              // view. Empty text restores the device's full list instead.
              if (null == searchList || searchList.size() <= 0) {
                emptyRl.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
              } else {
                partsList = searchList;
                emptyRl.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
              }
            } else {
              emptyRl.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
              partsList =
                  BaseDataDaoUtils.getInstance()
                      .queryPartById("device_id", String.valueOf(deviceId));
            }
            // The adapter is refreshed and then refilled from whichever list partsList now holds.
            refreshAdapter(partsAdapter);
            partsAdapter.addAll(partsList);
            return true;
          }
        });
  }

  @Override
  public void onItemChildClick(View view, Object o, int i) {
    if (CommonUtil.isClickAllowed()) {
      if (null == o) {
        return;
      }
      int viewId = view.getId();
      if (viewId == R.id.rl_item || viewId == R.id.ll_next) {
        PartsBean bean = (PartsBean) o;
        // Tapping a checked part unchecks it. Tapping another part unchecks the previous pick
        // first; for example, with part 2 checked, tapping part 5 unchecks 2, redraws that row and
        // checks 5.
        if (bean.getIsCheck()) {
          bean.setIsCheck(false);
        } else {
          if (-1 != selectedPosition && selectedPosition != i) {
            if (partsList.get(selectedPosition).getIsCheck()) {
              partsList.get(selectedPosition).setIsCheck(false);
              partsAdapter.update(partsList.get(selectedPosition), selectedPosition);
            }
          }
          selectedPosition = i;
          bean.setIsCheck(true);
        }
        partsAdapter.update(bean, i);
        // Every qualifying tap returns the tapped part as JSON and closes the screen.
        returnSelectionAndFinish(JsonUtils.toJson(bean));
        App.logger.debug("选中的部件信息:" + JsonUtils.toJson(bean));
      }
    }
  }

  private void returnSelectionAndFinish(String data) {
    Intent intent = new Intent();
    intent.putExtra("data", data);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.aty_info_select;
  }

  @Override
  protected String getHeaderTitle() {
    return "部件选择";
  }
}
