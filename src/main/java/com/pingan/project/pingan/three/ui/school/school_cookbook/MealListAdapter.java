/*
 * Lists one day's meals in the platform's two-line row, with the name on top and the description
 * below.
 */
package com.pingan.project.pingan.three.ui.school.school_cookbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.three.data.bean.CookBookBean;
import com.pingan.project.pingan.three.data.bean.CookBookItemViewBean;

/**
 * 一天的饭菜: the meal (早餐, 午餐, ...) and what it holds.
 */
public class MealListAdapter extends ArrayAdapter<CookBookItemViewBean.CookBookItemBean> {

    public MealListAdapter(Context context, CookBookBean.DayCookBookBean day) {
        // The text1 id makes ArrayAdapter write each item's toString there; getView then
        // overwrites it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, day.meals);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass reuses convertView when given one and inflates a row otherwise, so only
        // the two texts need setting here.
        View view = super.getView(position, convertView, parent);
        CookBookItemViewBean.CookBookItemBean meal = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(meal.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(meal.des);
        return view;
    }
}
