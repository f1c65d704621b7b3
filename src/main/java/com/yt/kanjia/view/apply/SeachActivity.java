/*
 * A search screen that keeps up to five recent keywords as one comma-joined string under
 * "key_words" in ShareManager and shows them in a list. A search action on the keyboard or a tap
 * on a history entry opens KanJiaSeachActivity with the keyword as "tran_data". The searchs list
 * mirrors the stored string in memory; initStrs, saveKeyWord and the clear button all change it
 * and hand it back to the adapter.
 */
package com.yt.kanjia.view.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yt.kanjia.R;
import com.yt.kanjia.common.ShareManager;
import com.yt.kanjia.view.apply.adapter.GrideStringAdapter;
import com.yt.kanjia.view.custom.BaseActivity;
import com.yt.kanjia.view.custom.ToastView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeachActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.list_view)
    private ListView list_view;
    @ViewInject(R.id.et_search)
    private EditText et_search;

    private GrideStringAdapter seachAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ViewUtils.inject(this);
        super.bindViewOnclick(new int[]{R.id.tv_clear});
        init();
    }

    private void init() {
        seachAdapter = new GrideStringAdapter(this);
        list_view.setAdapter(seachAdapter);
        list_view.setOnItemClickListener(this);
        initStrs();
        seachAdapter.setCurList(searchs);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索功能在这里处理
                    String keyword = et_search.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        startSeach(keyword);
                        saveKeyWord(keyword);
                    }
                    // Consumes the search action even when the keyword is empty, so nothing else
                    // handles it.
                    return true;
                }
                return false;
            }
        });
    }

    private void startSeach(String strObj) {
        if (TextUtils.isEmpty(strObj)) {
            ToastView.showToastLong("内容不能为空");
        } else {
            Intent mIntent = new Intent(this, KanJiaSeachActivity.class);
            mIntent.putExtra("tran_data", strObj);
            startActivity(mIntent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear) {
            // An empty string counts as no history in both initStrs and saveKeyWord.
            ShareManager.setValue(this, "key_words", "");
            searchs.clear();
            seachAdapter.setCurList(searchs);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reopens a search with the adapter's entry at the tapped position.
        startSeach(seachAdapter.getTypeBean(position));
    }

    /**
     * Its initializer runs at construction, so it exists before onCreate calls init, despite being
     * declared down here.
     */
    private List<String> searchs = new ArrayList<>();

    /**
     * Rebuilds the list from the stored string, not from searchs, then appends and trims. Example:
     * stored "a,b,c,d,e" plus "f" gives six entries, "a" is dropped and "b,c,d,e,f" is saved.
     * Repeated keywords are not merged, so searching "a" twice stores "a,a".
     */
    private void saveKeyWord(String keyWord) {
        String str_keyword = ShareManager.getValue(this, "key_words");
        if (!TextUtils.isEmpty(str_keyword)) {
            String[] strs = str_keyword.split(",");
            if (strs != null && strs.length > 0) {
                List<String> list = Arrays.asList(strs);
                searchs.clear();
                searchs.addAll(list);
                searchs.add(keyWord);
                // A keyword with commas adds several entries, so the oldest go until five stay.
                while (searchs.size() > 5) {
                    searchs.remove(0);
                }
                StringBuffer strsKeyBuff = new StringBuffer();
                for (int i = 0; i < searchs.size(); i++) {
                    strsKeyBuff.append(searchs.get(i));
                    if (i != searchs.size() - 1) {
                        strsKeyBuff.append(",");
                    }
                }
                ShareManager.setValue(this, "key_words", strsKeyBuff.toString());
            }
        } else {
            // With no history the keyword is stored as typed; if it has commas, later reads split
            // it into several entries.
            str_keyword = keyWord;
            ShareManager.setValue(this, "key_words", str_keyword);
            searchs.add(keyWord);
        }
        seachAdapter.setCurList(searchs);
    }

    /**
     * Called once from init while searchs is empty. addAll copies out of the fixed-size
     * Arrays.asList view, so searchs stays an ArrayList that can grow and be cleared.
     */
    private void initStrs() {
        String str_keyword = ShareManager.getValue(this, "key_words");
        if (!TextUtils.isEmpty(str_keyword)) {
            String[] strs = str_keyword.split(",");
            if (strs != null && strs.length > 0) {
                List<String> list = Arrays.asList(strs);
                searchs.addAll(list);
            }
        }
    }

}
