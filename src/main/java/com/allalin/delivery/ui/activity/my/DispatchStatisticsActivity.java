/*
 * Fetches delivery statistics once at creation, fills four counters and draws two line charts, one
 * from the week list and one from the month list. The response callback passes each list to
 * showWeekChart or showMonthChart. Each shortens the labels and fills label and count lists, then
 * turns them into axis values and points in fields shared with initLineChart or initLineChart2,
 * which build the chart. Both charts are set up the same way and open on an x window from 0 to 7,
 * with horizontal scrolling and zoom for the rest. EventBus registration spans onCreate to
 * onDestroy so a token-expiry event can close the screen.
 */
package com.allalin.delivery.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.allalin.delivery.R;
import com.allalin.delivery.model.Bean.AccesstokenBean;
import com.allalin.delivery.model.Bean.ParseBaseEntity;
import com.allalin.delivery.model.Bean.my.StaticBean;
import com.allalin.delivery.model.Bean.my.StaticData;
import com.allalin.delivery.request.base.ErrorCode;
import com.allalin.delivery.ui.activity.BaseFragmentActivity;
import com.allalin.delivery.ui.view.CommonTitle;
import com.allalin.delivery.utils.Event;
import com.allalin.delivery.utils.MyOkHttpClientManager;
import com.allalin.delivery.utils.ResponseUtils;
import com.allalin.delivery.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 配送统计
 */
public class DispatchStatisticsActivity extends BaseFragmentActivity {

    private CommonTitle title;

    private LineChartView chartViewWeek;//一周图
    private LineChartView chartViewMonth;   //一个月的数据

    /**
     * The label and count lists for each period are cleared at the start of each show call and
     * stay index-aligned: position i in week_x and in week_num belongs to the same entry.
     */
    private List<String> week_x = new ArrayList<>();    //一周横坐标时间
    private List<Integer> week_num = new ArrayList<>(); //一周统计数
    private List<String> month_x = new ArrayList<>();    //一月横坐标时间
    private List<Integer> month_num = new ArrayList<>(); //一月统计数

    /**
     * Points and axis labels read by initLineChart; each point's x equals its label's index, so
     * point i sits above label i.
     */
    private List<PointValue> mPointValues = new ArrayList<>();  //一周统计
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    /**
     * Month counterparts of the two lists above, read by initLineChart2.
     */
    private List<PointValue> mPointValues_two = new ArrayList<>(); //一月统计
    private List<AxisValue> mAxisXValues_two = new ArrayList<>();

    private TextView tv_day;
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_dispatch_statistics);

        title = (CommonTitle) findViewById(R.id.common_title);
        chartViewWeek = (LineChartView) findViewById(R.id.chart_view_one);
        chartViewMonth = (LineChartView) findViewById(R.id.chart_view_two);

        tv_day = (TextView) findViewById(R.id.tv_today);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_all = (TextView) findViewById(R.id.tv_all);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                DispatchStatisticsActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //获取配送统计
        initData();

    }

    //一周统计初始化
    private void initLineChart() {
        // Builds one line over the week points. The color is applied here and again a few lines
        // below with the same value.
        Line line = new Line(mPointValues).setColor(getResources().getColor(R.color.text_blue));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑
        line.setColor(getResources().getColor(R.color.text_blue));
        line.setFilled(false);//是否填充曲线的面积
        // Labels print each count value next to its point.
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        //X轴文字是否斜放
        axisX.setHasTiltedLabels(true);
        //设置X轴文字颜色
        axisX.setTextColor(getResources().getColor(R.color.text_blue));
        //设置 坐标轴字体大小
        axisX.setTextSize(11);
        //坐标标签最多的字符数
        axisX.setMaxLabelChars(7);
        //填充坐标轴的值
        axisX.setValues(mAxisXValues);
        //设置底部X轴
        data.setAxisXBottom(axisX);
        //设置是否显示X轴网格线
        axisX.setHasLines(true);
        //X轴网格线的颜色
        axisX.setLineColor(getResources().getColor(R.color.text_blue));

        Axis axisY = new Axis();//Y轴
        // An empty name means no title is drawn beside the Y axis.
        axisY.setName("");//y轴不需要单位
        axisY.setTextSize(11);//设置字体大小
        axisY.setLineColor(getResources().getColor(R.color.text_blue));
        axisY.setTextColor(getResources().getColor(R.color.text_blue));
        data.setAxisYLeft(axisY);  //Y轴左侧有单位数量

        //设置行为属性，支持缩放、滑动以及平移
        chartViewWeek.setInteractive(true);
        // Zoom is horizontal only and limited to three times, so the y range stays fixed while the
        // user stretches the x axis.
        chartViewWeek.setZoomType(ZoomType.HORIZONTAL);
        chartViewWeek.setMaxZoom(3);//最大放大比例
        chartViewWeek.setLineChartData(data);
        chartViewWeek.setVisibility(View.VISIBLE);

        // Copies the maximum viewport computed from the data just set, so the y range already
        // covers every count; only the x bounds are narrowed.
        Viewport v = new Viewport(chartViewWeek.getMaximumViewport());
        v.left = 0;
        // With points at x = 0, 1, … n-1, a window from 0 to 7 spans eight positions. Seven week
        // points at 0 to 6 all fit, while month points past x = 7 need horizontal scrolling.
        v.right = 7;
        chartViewWeek.setCurrentViewport(v);
    }

    private void initData() {

        // The body carries only the access token returned by getAccessToken.
        MyOkHttpClientManager.postAsynJson(gson.toJson(new AccesstokenBean(getAccessToken())), UrlUtils.STATISTICS_URL, new MyOkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Toast.makeText(DispatchStatisticsActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ParseBaseEntity parseBaseEntity = gson.fromJson(response, ParseBaseEntity.class);
                    // A missing code makes equals throw; the catch then shows the error toast and
                    // nothing is drawn.
                    if (parseBaseEntity.getCode().equals(ResponseUtils.OK)) {
                        StaticData staticData = gson.fromJson(gson.toJson(parseBaseEntity.getData()), StaticData.class);
                        // String.valueOf renders each counter whatever its numeric type is,
                        // including 0.
                        tv_day.setText(String.valueOf(staticData.getToday()));
                        tv_week.setText(String.valueOf(staticData.getWeek()));
                        tv_month.setText(String.valueOf(staticData.getMonth()));
                        tv_all.setText(String.valueOf(staticData.getTotal()));

                        // The counters are set before either chart. If building the week chart
                        // throws, the counters stay filled but the month chart is never drawn.
                        showWeekChart(staticData.getWeekList());   //一周配送统计
                        showMonthChart(staticData.getMonthList());  //一个月统计
                    } else {
                        // Only the two token codes act; any other failing code leaves the screen
                        // blank with no message.
                        if (parseBaseEntity.getCode().equals(ErrorCode.ERR_ACCESS_TOKEN_INVALID) || parseBaseEntity.getCode().equals(ErrorCode.ERR_REFRESH_TOKEN_INVALID)) {
                            EventBus.getDefault().post(Event.EXITANDLOGIN);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(DispatchStatisticsActivity.this, R.string.service_error_500, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 一周统计
     */
    private void showWeekChart(List<StaticBean> weekList) {
        week_x.clear();
        week_num.clear();
        for (int i = 0; i < weekList.size(); i++) {
            // A 10-character time keeps only its last five characters, from index 5 to the end;
            // values of any other length are shown unchanged. setTime writes the shorter value
            // back into the bean.
            if (weekList.get(i).getTime().length() == 10) {
                weekList.get(i).setTime(weekList.get(i).getTime().substring(5, weekList.get(i).getTime().length()));
            }
            week_x.add(weekList.get(i).getTime());
            // A null or non-numeric count makes parseInt throw; the exception reaches the catch in
            // onResponse, which shows the error toast.
            week_num.add(Integer.parseInt(weekList.get(i).getCount()));
        }

        for (int i = 0; i < week_x.size(); i++) {
            // AxisValue(i) puts the label at x = i, the same position as the matching PointValue
            // below.
            mAxisXValues.add(new AxisValue(i).setLabel(week_x.get(i))); //横坐标时间
        }
        for (int i = 0; i < week_num.size(); i++) {
            mPointValues.add(new PointValue(i, week_num.get(i))); //统计数
        }
        // The chart is built only after both shared lists are filled, because the Line and Axis
        // objects take those lists at construction.
        initLineChart();

    }

    //一个月统计
    private void showMonthChart(List<StaticBean> monthList) {
        month_x.clear();
        month_num.clear();
        for (int i = 0; i < monthList.size(); i++) {
            // Same rule as the week list: a 10-character time keeps its last five characters.
            if (monthList.get(i).getTime().length() == 10) {
                monthList.get(i).setTime(monthList.get(i).getTime().substring(5, monthList.get(i).getTime().length()));
            }
            month_x.add(monthList.get(i).getTime());
            // A non-numeric count here throws into the catch in onResponse after the week chart
            // has already been drawn.
            month_num.add(Integer.parseInt(monthList.get(i).getCount()));
        }

        for (int i = 0; i < month_x.size(); i++) {
            mAxisXValues_two.add(new AxisValue(i).setLabel(month_x.get(i))); //month横坐标时间
        }
        for (int i = 0; i < month_num.size(); i++) {
            mPointValues_two.add(new PointValue(i, month_num.get(i))); //month统计数
        }
        // Builds the month chart from the two lists just filled.
        initLineChart2();
    }

    //一个月的统计初始化
    private void initLineChart2() {
        // Month line with the same style as the week chart, built over mPointValues_two.
        Line line = new Line(mPointValues_two).setColor(getResources().getColor(R.color.text_blue));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setColor(getResources().getColor(R.color.text_blue));

        line.setHasLabels(true);//曲线的数据坐标是否加上备注

        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示

        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）

        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X轴文字是否斜放
        axisX.setTextColor(getResources().getColor(R.color.text_blue));  //设置X轴文字颜色
        axisX.setLineColor(getResources().getColor(R.color.text_blue)); //X轴网格线的颜色
        axisX.setTextSize(11);//设置 坐标轴字体大小
        axisX.setMaxLabelChars(7);  //坐标标签最多的字符数

        // Labels come from mAxisXValues_two, index-aligned with mPointValues_two.
        axisX.setValues(mAxisXValues_two);  //填充坐标轴的值
        data.setAxisXBottom(axisX);   //设置底部X轴
        axisX.setHasLines(true); //设置是否显示X轴网格线


        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴不需要单位
        axisY.setTextSize(11);//设置字体大小
        axisY.setLineColor(getResources().getColor(R.color.text_blue));
        axisY.setTextColor(getResources().getColor(R.color.text_blue));

        data.setAxisYLeft(axisY);  //Y轴左侧有单位数量
        chartViewMonth.setInteractive(true);//设置图表是可以交互的（拖拽,缩放等效果的前提）
        chartViewMonth.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平

        // As with the week chart, up to three times horizontal zoom over a fixed y range.
        chartViewMonth.setMaxZoom(3);//缩放比例
        chartViewMonth.setLineChartData(data);
        chartViewMonth.setVisibility(View.VISIBLE);

        // The y range comes from the data just set; only x is cut to 0 to 7, so a month list of
        // more than eight points opens scrolled to its first entries.
        Viewport v = new Viewport(chartViewMonth.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        chartViewMonth.setCurrentViewport(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //退出或登陆过期回到登录注册界面
    @Subscribe
    public void onEvent(Event event) {
        // Only EXITANDLOGIN closes the screen; other Event values are ignored.
        if (event == Event.EXITANDLOGIN) {
            DispatchStatisticsActivity.this.finish();
        }
    }
}
