/*
 * Binds FestivalSystem entries to the same item_festival card as FestivalAdapter, but builds the
 * date from separate year, month and day strings. Each card shows a background, the name, a 还有 or
 * 已经 prefix, the remaining span in hours or days, and a solar or lunar remark with weekday. A row
 * tap goes to an IFestivalSystemAdapter listener; there is no long-press handler.
 */
package com.valnorix.giftbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.FestivalSystem;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

/**
 * 节日系统适配器
 */
public class FestivalSystemAdapter extends BaseQuickAdapter<FestivalSystem, BaseViewHolder> {

    private Context mContext;

    public FestivalSystemAdapter(Context context) {
        super(R.layout.item_festival);
        this.mContext = context;
    }

    /**
     * Scratch values for the row being bound, overwritten on every convert call.
     */
    private String mWeekday;
    private SpecialCalendar sc;
    private LunarCalendar lc;
    private long dateTime;
    private String ChinaDay;

    @Override
    protected void convert(BaseViewHolder holder, final FestivalSystem festivalSystem) {
        //背景
        if (!TextUtils.isEmpty(festivalSystem.getImageurl())) {
            Glide.with(mContext).load(D.getImage(festivalSystem.getImageurl())).into((ImageView) holder.getView(R.id.item_festival_bg));
        } else {
            // Clearing Glide first stops an image loaded for an earlier row from reappearing on
            // this recycled view once the fallback drawable is set.
            Glide.clear((ImageView) holder.getView(R.id.item_festival_bg));
            holder.getView(R.id.item_festival_bg).setBackground(mContext.getDrawable(R.drawable.shape_ff33ff_ff99ff));
        }

        //名称
        holder.setText(R.id.item_festival_name, festivalSystem.getName());

        //时间类型
        dateTime = StringUtil.dateToStamp(festivalSystem.getYear() + "-" + festivalSystem.getMonth() + "-" + festivalSystem.getDay());
        // The stamp comes from joining year, month and day with dashes. The parts are not padded
        // here, so they reach dateToStamp in whatever form the entity holds them. A time equal to
        // now counts as passed.
        if (dateTime > System.currentTimeMillis()) {
            //还有
            holder.setText(R.id.item_festival_type_value, "还有");
        } else {
            //已经
            holder.setText(R.id.item_festival_type_value, "已经");
        }

        //小时以内结束，天之后结束
        if (StringUtil.getDayHourTop(festivalSystem) < 100) {
            // Here getDayHourTop takes the whole entity. Under 100 hours the value is shown as
            // hours with four decimals, otherwise as days, so 48 hours shows 48.0000 小时 and 120
            // hours shows 5.00000 天.
            holder.setText(R.id.item_festival_time, String.format("%.4f", StringUtil.getDayHourTop(festivalSystem)));
            holder.setText(R.id.item_festival_time_unit, "小时");
        } else {
            holder.setText(R.id.item_festival_time, String.format("%.5f", StringUtil.getDayHourTop(festivalSystem) / 24));
            holder.setText(R.id.item_festival_time_unit, "天");
        }

        //根布局点击回调
        holder.getView(R.id.item_festival_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iFestivalSystemAdapter != null) {
                    iFestivalSystemAdapter.onRootClick(festivalSystem);
                }
            }
        });

        sc = new SpecialCalendar();
        // Integer.parseInt on the three parts runs outside the try, so a non-numeric year, month
        // or day throws out of convert.
        mWeekday = sc.getWeekdayOfMonth(Integer.parseInt(festivalSystem.getYear()), Integer.parseInt(festivalSystem.getMonth()), Integer.parseInt(festivalSystem.getDay()));
        lc = new LunarCalendar();
        try {

            // Timetype is an int here, unlike the string check in FestivalAdapter. A value of 1
            // gives the Gregorian date; anything else gives the cyclical and lunar form.
            ChinaDay = lc.getLunarDate(Integer.parseInt(festivalSystem.getYear()), Integer.parseInt(festivalSystem.getMonth()), Integer.parseInt(festivalSystem.getDay()), true);

            ((TextView) holder.getView(R.id.item_festival_time_remark)).setText(
                    festivalSystem.getTimetype() == 1 ?
                            festivalSystem.getYear() + "年" + festivalSystem.getMonth() + "月" + festivalSystem.getDay() + "日 " + mWeekday :
                            lc.cyclical(Integer.parseInt(festivalSystem.getYear())) + "(" + lc.getYear() + ")" + "年"
                                    + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday);
        } catch (Exception e) {
            // A failure in the lunar conversion only prints the trace, and the remark text is not
            // set for this bind.
            e.printStackTrace();
        }
    }

    //注册点击回调
    public interface IFestivalSystemAdapter {
        void onRootClick(FestivalSystem item);
    }

    private IFestivalSystemAdapter iFestivalSystemAdapter;

    public void setiFestivalSystemAdapter(IFestivalSystemAdapter iFestivalSystemAdapter) {
        this.iFestivalSystemAdapter = iFestivalSystemAdapter;
    }
}
