/*
 * Lists tasks page by page in a pull-to-refresh list, fetched through
 * PayeeBusines.getBearKjsTastList with start as the offset. onSuccess handles two replies by
 * response.act. Act 11 carries a page of tasks plus total_num, which are merged into kjsLists and
 * decide whether the load-more footer shows. Act 13 confirms a collect request and marks the task
 * held in collect_id. Pulling down resets start to 0 so the next page replaces the list, tapping
 * the footer loads from the next offset, and tapping a row opens BargainDivisionDataActicity with
 * that TastInfo.
 */
package com.yt.kanjia.view.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.bean.LocalUserData;
import com.yt.kanjia.bean.classity.TastInfo;
import com.yt.kanjia.bean.classity.responseBean.BaseResponse;
import com.yt.kanjia.busines.PayeeBusines;
import com.yt.kanjia.businessInterface.OnItemCheckClickListener;
import com.yt.kanjia.common.utils.CommhelperUtil;
import com.yt.kanjia.common.utils.http.BusinessException;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ListMoreView;
import com.yt.kanjia.view.custom.PullToRefreshListView;
import com.yt.kanjia.view.custom.ToastView;
import com.yt.kanjia.view.homepage.adapter.BearKjsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BearKjsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshListView.OnRefreshListener {
    @ViewInject(R.id.list_view)
    private PullToRefreshListView list_view;

    private BearKjsAdapter choseAdapter;
    private ListMoreView moreView;
    private List<TastInfo> kjsLists = new ArrayList<TastInfo>();
    /**
     * Row index last reported by the adapter's star callback.
     */
    int current_postion = 0;
    /** The task whose collect reply is awaited. */
    String collect_id;
    /**
     * Offset for the next fetch. After each page it equals the number of tasks held.
     */
    private int start = 0;
    private int total_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bear_kjs_layout);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        choseAdapter = new BearKjsAdapter(this);
        list_view.setAdapter(choseAdapter);
        moreView = new ListMoreView(this, list_view);
        moreView.isGoneMore(true);
        list_view.setOnItemClickListener(this);
        list_view.setonRefreshListener(this);
        loadList();
        choseAdapter.setOnItemClickListener(new OnItemCheckClickListener() {
            @Override
            public void onItemClick(int position, int isRequest) {
                current_postion = position;
                if (kjsLists.get(current_postion).is_collection != 0) {
                    collectTast(kjsLists.get(current_postion).task_id);
                }
            }
        });
    }

    private void collectTast(String tast_id) {
        // collect_id is set only when the request is actually sent, so a login redirect leaves the
        // previous id in place.
        if (!LocalUserData.getInstance().isUserLoginState()) {
            CommhelperUtil.startLoginActivity(this);
        } else {
            collect_id = tast_id;
            PayeeBusines.collcetTast(this, 0, tast_id, this);
        }
    }

    @Override
    public void onSuccess(BaseResponse response, int act) {

        // response.act picks the branch, and the act parameter is not read.
        if (response.act == 11) {
            list_view.onRefreshComplete();

            if (response.isSuccess()) {

                try {
                    JSONObject jsonObj = new JSONObject(response.prmOut);
                    total_num = jsonObj.getInt("total_num");

                    List<TastInfo> newkjsLists = JSON.parseArray(jsonObj.getString("data"), TastInfo.class);
                    // A start of 0 marks a first page or a refresh, so the old tasks are dropped
                    // before the new page is added.
                    if (start == 0) {
                        kjsLists.clear();
                    }

                    // When total_num is 0 the cleared list is pushed back to the adapter, so no
                    // row from before the refresh stays on screen.
                    if (total_num == 0) {
                        choseAdapter.setCurList(kjsLists);
                        moreView.isGoneMore(true);
                    } else {
                        kjsLists.addAll(newkjsLists);
                        choseAdapter.setCurList(kjsLists);

                        // With total_num 25 and replies of 10 tasks, start goes to 10 and then 20
                        // with the footer shown, and to 25 with the footer hidden.
                        start = kjsLists.size();
                        if (kjsLists.size() < total_num) {
                            moreView.isGoneMore(false);
                        } else {
                            moreView.isGoneMore(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ToastView.showToastLong(response.err);
            }
        } else if (response.act == 13) {
            if (response.isSuccess()) {
                // The flag goes onto the task that was collected, wherever the list now holds it.
                for (TastInfo tast : kjsLists) {
                    if (tast.task_id.equals(collect_id)) {
                        tast.is_collection = 0;
                    }
                }
                choseAdapter.setCurList(kjsLists);
                ToastView.showToastLong("收藏成功!");
            } else {
                ToastView.showToastLong(response.err);
            }
        }

    }

    @Override
    public void onError(BusinessException exception, int act) {
        // The refresh spinner is stopped for any failed request, including a collect request.
        list_view.onRefreshComplete();
        ToastView.showToastLong(R.string.error_nonet_again);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-to-refresh header and the position after the last row is the
        // footer. With 10 rows, position 11 loads more and position 3 opens kjsLists.get(2).
        if (position != 0) {
            if (position == choseAdapter.getCount() + 1) {
                loadList();
            } else {
                Intent intent = new Intent(this, BargainDivisionDataActicity.class);
                intent.putExtra("tran_data", kjsLists.get(position - 1));
                startActivity(intent);
            }
        }
    }

    private void loadList() {
        PayeeBusines.getBearKjsTastList(this, start, this);
    }

    @Override
    public void onRefresh() {
        start = 0;
        loadList();
    }
}
