/*
 * Shows this week's school menu: the header shows the week's dates from DateUtil, and
 * CookBookPresenter loads the days, which come back through showDayCookBooks. Each day becomes one
 * RecyclerView row, whose inner ListView uses a MealListAdapter for that day's meals.
 */
package com.pingan.project.pingan.three.ui.school.school_cookbook;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.three.data.bean.CookBookBean;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolCookBookAct extends BaseTitleActivity implements CookBookView {

	private CookBookPresenter presenter;
	private RecyclerView recyclerView;

	/**
	 * Backing list for CookBookAdapter; showDayCookBooks only ever appends to it.
	 */
	private List<CookBookBean.DayCookBookBean> dayBeans = new ArrayList<>();
	private TextView titleView;

	@Override
	public String getPageName() {
		return "SchoolCookBookAct";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_school_cook_book;
	}

	@Override
	protected String getTitleText() {
		return "本周食谱";
	}

	@Override
	protected void initViews() {
		// The activity is passed both as the context and as the CookBookView that receives the
		// results.
		presenter = new CookBookPresenter(this, this);
		recyclerView = (RecyclerView) findViewById(R.id.rv_school_cook_book);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		presenter.loadCookBook();

		titleView = (TextView) findViewById(R.id.tv_cookbook_title);
		titleView.setText(DateUtil.getWeekDate());
	}

	@Override
	public void showDayCookBooks(List<CookBookBean.DayCookBookBean> books) {
		// Each call appends the days, adds a 20-unit SpacingDecoration and sets a new adapter over
		// the whole list.
		dayBeans.addAll(books);
		recyclerView.addItemDecoration(new SpacingDecoration(20));
		recyclerView.setAdapter(new CookBookAdapter());
	}

	@Override
	public void showMessage(String message) {
		ToastUtil.show(this, message);
	}

	class CookBookAdapter extends RecyclerView.Adapter<CookBookAdapter.DayViewHolder> {

		@Override
		public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		public DayViewHolder createHolder(ViewGroup parent, int viewType) {
			return new DayViewHolder(LayoutInflater.from(SchoolCookBookAct.this)
					.inflate(R.layout.item_cookbook, parent, false));
		}

		@Override
		public void onBindViewHolder(DayViewHolder holder, int position) {
			bindHolder(holder, position);
		}

		public void bindHolder(DayViewHolder holder, int position) {
			CookBookBean.DayCookBookBean dayCookBookBean = dayBeans.get(position);
			// Each bind builds a fresh MealListAdapter for that day, so the recycled inner
			// ListView always shows the bound day.
			holder.mealList.setAdapter(new MealListAdapter(SchoolCookBookAct.this, dayCookBookBean));
		}

		@Override
		public int getItemCount() {
			return dayBeans.size();
		}

		class DayViewHolder extends RecyclerView.ViewHolder {

			private ListView mealList;

			public DayViewHolder(View itemView) {
				super(itemView);
				// The inner ListView comes from item_cookbook, which onCreateViewHolder inflates
				// into the RecyclerView parent without attaching it.
				mealList = (ListView) itemView.findViewById(R.id.list_item_cookbook);
			}
		}
	}
}
