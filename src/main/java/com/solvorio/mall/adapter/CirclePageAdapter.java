/*
 * Supplies one HomeCircleChildFragment page per circle type in the list, titled by its cat_name.
 * Returning POSITION_NONE makes the pager rebuild every page after a data change, and
 * instantiateItem then pushes the current list entry into whichever fragment the FragmentManager
 * hands back.
 */
package com.solvorio.mall.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solvorio.mall.model.bean.CircleTypeItemBean;
import com.solvorio.mall.ui.fragment.HomeCircleChildFragment;

import java.util.List;

public class CirclePageAdapter extends FragmentPagerAdapter {

    public List<CircleTypeItemBean> circleTypeList;

    public CirclePageAdapter(FragmentManager fm, List<CircleTypeItemBean> circleTypeList) {
        super(fm);
        this.circleTypeList = circleTypeList;
    }

    /**
     * Marking every page as gone on notifyDataSetChanged makes the pager run instantiateItem again
     * for each position it shows.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return circleTypeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return circleTypeList.get(position).cat_name;
    }

    @Override
    public Fragment getItem(int position) {
        return HomeCircleChildFragment.newInstance(circleTypeList.get(position));
    }

    /**
     * The superclass reuses a fragment the FragmentManager already holds for this position and
     * calls getItem only when there is none, so updateArguments is what lets a reused fragment see
     * a changed list entry.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeCircleChildFragment fragment = (HomeCircleChildFragment) super.instantiateItem(container,
                position);
        fragment.updateArguments(circleTypeList.get(position));
        return fragment;
    }


}
