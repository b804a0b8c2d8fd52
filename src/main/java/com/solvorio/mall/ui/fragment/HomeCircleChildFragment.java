package com.solvorio.mall.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvorio.mall.model.bean.CircleTypeItemBean;

/**
 * One page of the circle pager: shows the name of its circle type, which it keeps in its
 * arguments.
 */
public class HomeCircleChildFragment extends Fragment {

    /**
     * This is the argument key the type is kept under.
     */
    private static final String ARG_TYPE = "circle_type";
    private TextView textViewTypeName;

    public static HomeCircleChildFragment newInstance(CircleTypeItemBean typeItemBean) {
        HomeCircleChildFragment fragment = new HomeCircleChildFragment();
        Bundle bundle = new Bundle();
        // The type is kept in the arguments so a fragment the system recreates still has it.
        bundle.putSerializable(ARG_TYPE, typeItemBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the kept type; a shown page shows the new name at once.
     */
    public void updateArguments(CircleTypeItemBean typeItemBean) {
        // getArguments is set only for fragments made by newInstance. The new type is stored so a
        // later onCreateView shows it too.
        getArguments().putSerializable(ARG_TYPE, typeItemBean);
        // The view is null until onCreateView has run, and then the name comes from the arguments.
        if (textViewTypeName != null) textViewTypeName.setText(typeItemBean.cat_name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textViewTypeName = new TextView(getContext());
        textViewTypeName.setGravity(Gravity.CENTER);
        // The name is read from the arguments, so the latest updateArguments value shows.
        textViewTypeName.setText(((CircleTypeItemBean) getArguments().getSerializable(ARG_TYPE)).cat_name);
        return textViewTypeName;
    }
}
