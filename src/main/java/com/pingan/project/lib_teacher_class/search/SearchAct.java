package com.pingan.project.lib_teacher_class.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.project.lib_comm.SimpleTextWatcher;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_teacher_class.R;

/**
 * Search screen: typing or tapping the search button puts a SearchFragment with the current
 * keyword into fl_content in place of the last one.
 */
public class SearchAct extends BaseAct {
    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("搜索");
        TextView tvSearch = findViewById(R.id.tv_search);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Empty text adds nothing. The keyword is passed as typed, untrimmed, and each
                // non-empty edit replaces the shown fragment.
                if (editable.length() > 0){
                    getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_content, SearchFragment.newInstance(editable.toString())).commit();
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchKey = etSearch.getText().toString().trim();
                // Trimmed here, so input that is only spaces starts no search.
                if (searchKey.length() > 0){
                    getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_content, SearchFragment.newInstance(searchKey)).commit();
                }
            }
        });
    }
}
