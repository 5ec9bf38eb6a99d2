/*
 * Displays one section of school information, selected by a type string given at creation.
 * newInstance stores the type in the fragment arguments, and onCreate reads it back into
 * description. onCreateView inflates the layout, binds the text view and starts a load through
 * SchoolIntroRepository. That load uses the stored school id and user fp and reports to a
 * SchoolIntroCallback wrapping this fragment.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.UserManager;

public class SchoolIntroFragment extends Fragment {

    private static final String DES_KEY = "DES";
    /**
     * Despite its name, this holds the type string from newInstance ("1" to "3" from
     * SchoolIntroAct), not descriptive text.
     */
    private String description;

    TextView desTextView;

    public SchoolIntroFragment() {
        // Required empty public constructor
    }

    public static SchoolIntroFragment newInstance(String type) {
        SchoolIntroFragment fragment = new SchoolIntroFragment();
        Bundle args = new Bundle();
        // The value is kept in the arguments so it survives when the framework recreates the
        // fragment through the empty constructor.
        args.putString(DES_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            description = getArguments().getString(DES_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_intro, container, false);
        // desTextView is assigned before the load starts, so it is already set when the request is
        // issued.
        desTextView = (TextView) view.findViewById(R.id.tv_school_intro_des);
        loadSchoolInfo();
        return view;
    }

    private void loadSchoolInfo() {

        // Both stay null if there is no context or user message, and schoolId also stays null
        // without a role; the nulls are passed through to the repository unchanged.
        String schoolId = null;
        String userFp = null;

        if (getContext() != null) {
            UserMessageBean userMessageBean = UserManager.getInstance(getContext()).getUserMessage();
            if (userMessageBean != null) {
                UserRoleMessage userRoleMessage = userMessageBean.getUserRoleMessage();
                if (userRoleMessage != null) {
                    schoolId = userRoleMessage.getScl_id();
                }
                userFp = userMessageBean.getUser_fp();
            }
        }
        SchoolIntroRepository.loadIntro(schoolId,userFp, description, new SchoolIntroCallback(this));
    }
}
