/*
 * Lets the user pick a day, month or year filter and hands it back to the calling screen as three
 * string extras. onCreate inflates the layout and binds the views, then initView fills the labels
 * with today's date. initView also starts an asynchronous request for the years that have data and
 * builds three option pickers, whose callbacks write the chosen values back into the labels. The
 * dateLabel field, set by the three mode tabs, decides which label rows are visible, which picker
 * the date row opens and how the commit button formats the result. The picker lists are shared
 * fields that each opening rebuilds.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.AppLog;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.bean.AnalyzFiltereInfo;
import com.brirevan.jucaiwallet.http.NoHttpUtil;
import com.brirevan.jucaiwallet.utils.NumberUtil;
import com.brirevan.jucaiwallet.utils.TimeUtil;
import com.brirevan.jucaiwallet.widget.pickerview.view.OptionsPickerView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessAnalyzeFilterActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.tv_filter_day_select)
    TextView tv_FilterDaySelect;
    @InjectView(R.id.tv_filter_month_select)
    TextView tv_FilterMonthSelect;
    @InjectView(R.id.tv_filter_year_select)
    TextView tv_FilterYearSelect;
    @InjectView(R.id.tv_filter_year)
    TextView tv_FilterYear;
    @InjectView(R.id.ll_filter_year)
    LinearLayout ll_FilterYear;
    @InjectView(R.id.tv_filter_month)
    TextView tv_FilterMonth;
    @InjectView(R.id.ll_filter_month)
    LinearLayout ll_FilterMonth;
    @InjectView(R.id.tv_filter_day)
    TextView tv_FilterDay;
    @InjectView(R.id.ll_filter_day)
    LinearLayout ll_FilterDay;
    @InjectView(R.id.tv_filter_reset)
    TextView tv_FilterReset;
    @InjectView(R.id.tv_filter_commit)
    TextView tv_FilterCommit;
    @InjectView(R.id.rl_date)
    RelativeLayout rl_Date;
    /**
     * There is one picker per mode: optionsPickerView shows year/month/day, optionsPickerView1
     * shows year/month and optionsPickerView2 shows a single year column. Each is created once in
     * initView and reconfigured every time it is opened.
     */
    private OptionsPickerView optionsPickerView;

    private OptionsPickerView optionsPickerView1;

    private OptionsPickerView optionsPickerView2;

    /**
     * These are the linked option columns for the day and month pickers. month_list.get(i) holds
     * the months for year_list.get(i), and day_list.get(i).get(j) holds the days for that month.
     * After a picker is opened each holds a single entry, because only the current year and month
     * are offered.
     */
    private ArrayList<String> year_list = new ArrayList<>();
    private ArrayList<ArrayList<String>> month_list = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> day_list = new ArrayList<>();
    /**
     * 有数据的年份
     **/
    private ArrayList<String> year = new ArrayList<>();
    /**
     * month and day are inserted by reference into month_list and day_list, so clearing and
     * refilling them changes what those nested lists hold; that is why each opening clears them
     * before adding.
     */
    private ArrayList<String> month = new ArrayList<>();
    private ArrayList<String> day = new ArrayList<>();

    /**
     * Passed to setResult when the user commits, so the calling screen receives 101 as its result
     * code rather than RESULT_OK.
     */
    private static int ANALYZE_RESULT_CODE = 101;

    /**
     * Holds the current mode: "1" is day, "2" is month and "3" is year. It starts in day mode to
     * match the tab that initView marks selected.
     */
    private String dateLabel="1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up every bound view in it.
        setContentView(R.layout.acitivity_analyze_filter);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("筛选");
        // The request for years with data completes asynchronously, so year may still be empty
        // when the year picker is first opened.
        getYearData();
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView1 = new OptionsPickerView(this);
        optionsPickerView2 = new OptionsPickerView(this);
        // Day mode is the initial state, so its tab is marked selected and white to agree with
        // dateLabel "1".
        tv_FilterDaySelect.setSelected(true);
        tv_FilterDaySelect.setTextColor(getResources().getColor(R.color.white_color));
        // The labels start at today's date as TimeUtil returns it; at commit, month and day texts
        // of one character are padded to two.
        tv_FilterYear.setText(TimeUtil.getCurrentYear());
        tv_FilterMonth.setText(TimeUtil.getCurrentMonth());
        tv_FilterDay.setText(TimeUtil.getCurrentDay());
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indexes point into the same lists that setPicker received, so the
                // lists are read here at selection time. With one year and one month offered, the
                // first two columns only have index 0, and because days are listed from 1,
                // options3 index 4 gives "5".
                AppLog.i("tag", "回调：" + year_list.get(options1) + "年" + month_list.get(options1).get(option2) + "月" + day_list.get(options1).get(option2).get(options3) + "日");
                tv_FilterYear.setText(year_list.get(options1));
                tv_FilterMonth.setText(month_list.get(options1).get(option2));
                tv_FilterDay.setText(day_list.get(options1).get(option2).get(options3));
            }
        });

        optionsPickerView1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The month picker writes the year and month but leaves the day label untouched,
                // since month mode hides that row and commit ignores it.
                tv_FilterYear.setText(year_list.get(options1));
                tv_FilterMonth.setText(month_list.get(options1).get(option2));
            }
        });

        optionsPickerView2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The year picker reads from year, the list filled from the server, not from
                // year_list.
                tv_FilterYear.setText(year.get(options1));
            }
        });
    }

    /**
     * Returns the index of the first entry equal to current, or 0 when none matches, so the picker
     * then opens on its first option. The match is on exact text, so "05" does not match an entry
     * "5".
     */
    private int getPostion(String current,ArrayList<String> countList){
        int position=0;
        for (int i=0;i<countList.size();i++){
            if(countList.get(i).equals(current)){
                position=i;
                return position;
            }
        }
        return position;
    }

    private void getYearData() {
        NoHttpUtil noHttpUtil = NoHttpUtil.getInstance();
        // POSTs the stored token and expects a JSON object back; the 0 passed to add comes back as
        // what in each callback.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/weixin/ComMethod/QryDataAnalysisTime.php", RequestMethod.POST);
        request.add("appToken", sharePreferenceUtil.getToken());
        noHttpUtil.add(0, request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Only an HTTP 200 response whose result is "1" is used; any other response, and
                // onFailed, leave year unchanged.
                if (response.responseCode() == 200) {
                    JSONObject jsonObject = (JSONObject) response.get();
                    AppLog.i("tag", "获取有数据的年份" + jsonObject.toString());
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = data.optJSONArray("time");
                        List<AnalyzFiltereInfo> analyzFiltereInfos = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each entry of data.time is parsed with fastjson into
                                // AnalyzFiltereInfo, and its getStarttime value is appended to
                                // year in the server's order. year is not cleared here, so it
                                // would accumulate across calls, though initView makes only one.
                                AnalyzFiltereInfo analyzFiltereInfo = JSON.parseObject(jsonArray.optJSONObject(i).toString(), AnalyzFiltereInfo.class);
                                analyzFiltereInfos.add(analyzFiltereInfo);
                                year.add(analyzFiltereInfos.get(i).getStarttime());
                            }
                            AppLog.i("tag", "有数据的年份：" + String.valueOf(year));

                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @OnClick({R.id.tv_filter_day_select, R.id.tv_filter_month_select, R.id.tv_filter_year_select, R.id.tv_filter_reset, R.id.tv_filter_commit, R.id.rl_date,R.id.ll_back})
    public void onClick(View view) {
        // Every bound click arrives here and is told apart by view id.
        switch (view.getId()) {
            // In day mode all three value rows are shown and only the day tab is highlighted; the
            // labels keep their current values.
            case R.id.tv_filter_day_select:
                dateLabel="1";
                ll_FilterDay.setVisibility(View.VISIBLE);
                ll_FilterMonth.setVisibility(View.VISIBLE);
                ll_FilterYear.setVisibility(View.VISIBLE);
                tv_FilterDaySelect.setTextColor(getResources().getColor(R.color.white_color));
                tv_FilterMonthSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterYearSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterDaySelect.setSelected(true);
                tv_FilterMonthSelect.setSelected(false);
                tv_FilterYearSelect.setSelected(false);
                break;
            // Month mode hides the day row, and commit then ignores the day label.
            case R.id.tv_filter_month_select:
               dateLabel="2";
                ll_FilterYear.setVisibility(View.VISIBLE);
                ll_FilterMonth.setVisibility(View.VISIBLE);
                ll_FilterDay.setVisibility(View.GONE);
                tv_FilterMonthSelect.setTextColor(getResources().getColor(R.color.white_color));
                tv_FilterDaySelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterYearSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterDaySelect.setSelected(false);
                tv_FilterMonthSelect.setSelected(true);
                tv_FilterYearSelect.setSelected(false);
                break;
            // Year mode hides both the month and the day rows.
            case R.id.tv_filter_year_select:
              dateLabel="3";
                ll_FilterYear.setVisibility(View.VISIBLE);
                ll_FilterMonth.setVisibility(View.GONE);
                ll_FilterDay.setVisibility(View.GONE);
                tv_FilterYearSelect.setTextColor(getResources().getColor(R.color.white_color));
                tv_FilterMonthSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterDaySelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterDaySelect.setSelected(false);
                tv_FilterMonthSelect.setSelected(false);
                tv_FilterYearSelect.setSelected(true);
                break;
            // Reset returns to day mode and today's date, repeating the initial state set in
            // initView.
            case R.id.tv_filter_reset:
                dateLabel="1";
                tv_FilterYear.setText(TimeUtil.getCurrentYear());
                tv_FilterMonth.setText(TimeUtil.getCurrentMonth());
                tv_FilterDay.setText(TimeUtil.getCurrentDay());
                ll_FilterDay.setVisibility(View.VISIBLE);
                ll_FilterMonth.setVisibility(View.VISIBLE);
                ll_FilterYear.setVisibility(View.VISIBLE);
                tv_FilterDaySelect.setTextColor(getResources().getColor(R.color.white_color));
                tv_FilterMonthSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterYearSelect.setTextColor(Color.parseColor("#666666"));
                tv_FilterDaySelect.setSelected(true);
                tv_FilterMonthSelect.setSelected(false);
                tv_FilterYearSelect.setSelected(false);
                break;
            // Builds two strings from the labels according to dateLabel: date_time, joined with
            // dashes, and date_fomart, which adds Chinese year, month and day suffixes. A month or
            // day text of one character gets a leading 0, so month 3 and day 7 become 03 and 07;
            // longer texts are used as they are.
            case R.id.tv_filter_commit://确定
                String date_time = "";
                String date_fomart="";
                switch (dateLabel){
                    case "1":
                        String month_temp = tv_FilterMonth.getText().toString();
                        String day_temp = tv_FilterDay.getText().toString();
                        if(tv_FilterMonth.getText().toString().length()==1){
                            month_temp="0"+month_temp;
                        }
                        if(tv_FilterDay.getText().toString().length()==1){
                            day_temp="0"+day_temp;
                        }
                        date_time=tv_FilterYear.getText().toString()+"-"+month_temp+"-"+day_temp;
                        date_fomart=tv_FilterYear.getText().toString()+"年"+month_temp+"月"+day_temp+"日";
                        break;
                    case "2":
                        String month_temp2 = tv_FilterMonth.getText().toString();
                        if(tv_FilterMonth.getText().toString().length()==1){
                            month_temp2="0"+month_temp2;
                        }
                        date_time=tv_FilterYear.getText().toString()+"-"+month_temp2;
                        date_fomart=tv_FilterYear.getText().toString()+"年"+month_temp2+"月";
                        break;
                    case "3":
                        date_time=tv_FilterYear.getText().toString();
                        date_fomart=tv_FilterYear.getText().toString()+"年";
                        break;
                        // dateLabel is only ever set to "1", "2" or "3", so this branch is not
                        // reached.
                        default:
                      break;
                }

                // The three extras go back to the caller under date_time, date_label and
                // date_fomart, and finish then closes the screen.
                Intent  intent=new Intent();
                intent.putExtra("date_time",date_time);
                intent.putExtra("date_label",dateLabel);
                intent.putExtra("date_fomart",date_fomart);
                setResult(ANALYZE_RESULT_CODE,intent);
                finish();
                break;
            case R.id.rl_date:
                // Maps dateLabel to a picker index; -1 would fall to the default case and open
                // nothing.
                int labelindex=-1;
                switch (dateLabel){
                    case "1":
                        labelindex=0;
                        break;
                    case "2":
                       labelindex=1;
                        break;
                    case "3":
                        labelindex=2;
                        break;
                    default:
                        break;
                }
                switch (labelindex){
                    case 0:
                        if (optionsPickerView != null) {
                            //点击遮罩层不关闭选择器
                            optionsPickerView.setCancelable(false);
                            // The day picker offers only the current year and month, with days
                            // from 1 up to today's day number; on the 5th, for example, day holds
                            // "1" to "5".
                            if (day.size() > 0) {
                                day.clear();
                            }
                            if (month.size() > 0) {
                                month.clear();
                            }

                            if (year_list.size() > 0) {
                                year_list.clear();
                            }
                            if (month_list.size() > 0) {
                                month_list.clear();
                            }
                            int currentCount;
                            year_list.add(TimeUtil.getCurrentYear());
                            month.add(TimeUtil.getCurrentMonth());
                            currentCount = NumberUtil.convertToint(TimeUtil.getCurrentDay(), 0);
                            for (int i = 1; i <= currentCount; i++) {
                                day.add(i + "");
                            }
                            // day_temp is a fresh list, so its size check never clears anything.
                            // The nesting must match year_list: one year holding one month, which
                            // holds the day list.
                            month_list.add(month);
                            ArrayList<ArrayList<String>> day_temp = new ArrayList<>();
                            if (day_temp.size() > 0) {
                                day_temp.clear();
                            }
                            day_temp.add(day);
                            if (day_list.size() > 0) {
                                day_list.clear();
                            }
                            day_list.add(day_temp);
                            optionsPickerView.setPicker(year_list, month_list, day_list, false);
                            optionsPickerView.setLabels("年","月","日");
                            optionsPickerView.setTitle("选择时间");
                            // Preselects the day shown in the label; the year and month columns
                            // only have index 0.
                            optionsPickerView.setSelectOptions(0,0,getPostion(tv_FilterDay.getText().toString(),day));
                            optionsPickerView.setCyclic(false);
                            optionsPickerView.show();
                        }
                        break;
                    case 1:
                        if (optionsPickerView1 != null) {
                            //点击遮罩层不关闭选择器
                            optionsPickerView1.setCancelable(false);
                            if (month.size() > 0) {
                                month.clear();
                            }
                            if (year_list.size() > 0) {
                                year_list.clear();
                            }
                            year_list.add(TimeUtil.getCurrentYear());
                            // The month picker offers months 1 through the current month number of
                            // the current year; day_list and day are left as the day picker last
                            // built them.
                            int currentCount = NumberUtil.convertToint(TimeUtil.getCurrentMonth(), 0);
                            for (int i = 1; i <= currentCount; i++) {
                                month.add(i + "");
                            }
                            if (month_list.size() > 0) {
                                month_list.clear();
                            }
                            month_list.add(month);
                            optionsPickerView1.setPicker(year_list, month_list, false);
                            // The preselection matches the month label text exactly, so a label in
                            // any other format falls back to the first month.
                            optionsPickerView1.setSelectOptions(0,getPostion(tv_FilterMonth.getText().toString(),month));
                            optionsPickerView1.setLabels("年","月");
                            optionsPickerView1.setTitle("选择时间");
                            optionsPickerView1.setCyclic(false);
                            optionsPickerView1.show();
                        }
                        break;
                    case 2:
                        if (optionsPickerView2 != null) {
                            //点击遮罩层不关闭选择器
                            optionsPickerView2.setCancelable(false);
                            // The year picker uses the server list as it is, without rebuilding
                            // it, so it shows whatever getYearData has added so far.
                            optionsPickerView2.setPicker(year);
                            optionsPickerView2.setSelectOptions(getPostion(tv_FilterYear.getText().toString(),year));
                            optionsPickerView2.setLabels("年");
                            optionsPickerView2.setTitle("选择时间");
                            optionsPickerView2.setCyclic(false);
                            optionsPickerView2.show();
                        }
                        break;
                    default:
                        break;
                }

                break;
            // Back closes the screen without calling setResult, so no filter is returned.
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
