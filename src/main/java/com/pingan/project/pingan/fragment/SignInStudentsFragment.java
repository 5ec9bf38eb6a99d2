/*
 * Shows per-class sign-in counts for a school, with a dropdown popup holding a second list, opened
 * from the title. initViews wires the title click, the list item click, the popup and the swipe
 * refresh, and the first load starts at once. loadSignInData asks ApiClient for data keyed by the
 * school id from the logged-in user's role and passes a callback holding this fragment. gradeList,
 * classStudentsMap, classNames and selectedClass are package-private shared state. The two inner
 * adapters read classNames and the classStudentsMap entry under selectedClass.
 */
package com.pingan.project.pingan.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.SignInForClassBean;
import com.pingan.project.pingan.bean.SignInForGradeBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.ScreenUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 学生签到
 */
public class SignInStudentsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int REQUEST_CODE = 100;

    private String mParam1;
    private String mParam2;

    ListView gradeListView;

    ListView signManageListView;

    PopupWindow gradePopup;

    TextView titleView;

    SwipeRefreshLayout refreshLayout;

    List<SignInForGradeBean> gradeList = new ArrayList<SignInForGradeBean>();

    /**
     * Maps a key to its list of class entries; SignInClassAdapter shows the list stored under
     * selectedClass. It starts as null, unlike the other collections, so that adapter can only be
     * used once it has been assigned.
     */
    HashMap<String, List<SignInForClassBean>> classStudentsMap;

    /**
     * Backs ClassNameAdapter, one row per string.
     */
    ArrayList<String> classNames = new ArrayList<String>();

    /**
     * Key into classStudentsMap choosing which list SignInClassAdapter currently shows.
     */
    String selectedClass;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignInStudentsFragment.
     */
    public static SignInStudentsFragment newInstance(String param1, String param2) {
        SignInStudentsFragment fragment = new SignInStudentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise both
        // parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_in_students, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_signManage);
        // setListeners uses titleView, so it must run after that lookup.
        setListeners();
        
        signManageListView = (ListView) view.findViewById(R.id.lv_signin_manager);
        signManageListView.setOnItemClickListener(new SignManageItemClickListener(this));
        
        initPopup();
        initRefresh();
    }
    
    private void setListeners() {
        titleView.setOnClickListener(new StudentsTitleClickListener(this));
    }

    private void initPopup() {
        View optionView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_signin_select, null);
        gradeListView = (ListView) optionView.findViewById(R.id.lv_gra_list);
        int width = ScreenUtil.getScreenWidth(getActivity());
        // Popup size is scaled from a 1080-wide design, with integer division: 354 by 750 pixels
        // on a 1080-pixel screen, or 236 by 500 at 720. The final true makes it focusable.
        gradePopup = new PopupWindow(optionView, width * 354 / 1080, width * 750 / 1080, true);
        gradePopup.setFocusable(true);
        gradePopup.setOutsideTouchable(true);
        // On older Android versions a background drawable is needed for a touch outside to dismiss
        // the popup, together with setOutsideTouchable.
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        
        gradeListView.setOnItemClickListener(new GradeItemClickListener(this));
    }

    final void showPopup() {
        int width = ScreenUtil.getScreenWidth(getActivity());
        // The x offset, measured from the title's left edge, centres a popup of the scaled width
        // across the screen width. At 1080 that is (1080 - 354) / 2 = 363 pixels, and the y offset
        // is 18 pixels, or 12 at 720.
        gradePopup.showAsDropDown(titleView, (width - width * 354 / 1080) / 2, width * 18 / 1080);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        // post queues the runnable to run later on the UI thread, while onRefresh below runs now,
        // so the data request starts before that runnable executes.
        refreshLayout.post(new StudentsRefreshingRunnable(this));
        refreshListener.onRefresh();
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new StudentsRefreshListener(this);

    /**
     * 加载数据
     */
    final void loadSignInData() {
        UserMessageBean bean = UserManager.getInstance(getActivity()).getUserMessage();
        // With no user message or an empty getUser_fp value no request is made and nothing else
        // happens. The school id itself comes from getUserRoleMessage.
        if (bean != null && !TextUtils.isEmpty(bean.getUser_fp())) {
            ApiClient.request(bean.getUserRoleMessage().getScl_id(), "",
                    new StudentsSignInCallback(this));
        }
    }

    /**
     * Created at field initialization and handed this fragment.
     */
    Handler handler = new StudentsSignInHandler(this);

    class ClassNameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return classNames.size();
        }

        @Override
        public Object getItem(int position) {
            return classNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows keep their holder in the view tag, so findViewById runs only once per
         * inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassNameViewHolder holder;
            if (convertView == null) {
                holder = new ClassNameViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_single_text, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_single_content);
                convertView.setTag(holder);
            } else {
                holder = (ClassNameViewHolder) convertView.getTag();
            }
            
            holder.nameView.setText(classNames.get(position));
            return convertView;
        }

        class ClassNameViewHolder {
            TextView nameView;
        }
        
    }

    class SignInClassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // selectedClass must be a key of classStudentsMap with a non-null list; getCount,
            // getItem and getView all read that same list.
            return classStudentsMap.get(selectedClass).size();
        }

        @Override
        public Object getItem(int position) {
            return classStudentsMap.get(selectedClass).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignInClassViewHolder holder;
            
            if (convertView == null) {
                holder = new SignInClassViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_item_signin, null);
                holder.classText = (TextView) convertView.findViewById(R.id.tv_class);
                holder.signedText = (TextView) convertView.findViewById(R.id.tv_signin_num);
                holder.unsignedText = (TextView) convertView.findViewById(R.id.tv_unsignin_num);
                convertView.setTag(holder);
            } else {
                holder = (SignInClassViewHolder) convertView.getTag();
            }
            
            SignInForClassBean bean = classStudentsMap.get(selectedClass).get(position);
            // The class name gets the 班 suffix and each count the 人 suffix, e.g. a count of 12
            // shows as 12人.
            holder.classText.setText(bean.getCls_name() + "班");
            holder.signedText.setText(bean.getStu_att_num() + "人");
            holder.unsignedText.setText(bean.getStu_not_att_num() + "人");
            
            return convertView;
        }

        class SignInClassViewHolder {
            TextView classText;
            TextView signedText;
            TextView unsignedText;
        }
    }

}
