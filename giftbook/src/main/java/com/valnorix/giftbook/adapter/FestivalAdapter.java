/*
 * Binds Festival items to item_festival cards. Each card shows a background image or fallback
 * drawable, the name, a 还有 or 已经 prefix from comparing the time to now, and the remaining span in
 * hours or days. It also shows a remark with the solar or lunar date and weekday. The remark reads
 * fixed character positions of the time string, so the time must begin in yyyy-MM-dd form. Taps
 * and long presses go to an IFestivalAdapter listener.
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
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

/**
 * 节日列表适配器
 */
public class FestivalAdapter extends BaseQuickAdapter<Festival, BaseViewHolder> {

    private Context mContext;

    public FestivalAdapter(Context context) {
        super(R.layout.item_festival);
        this.mContext = context;
    }

    /**
     * Per-row scratch values, overwritten on each convert call and read only within it.
     */
    private String mWeekday;
    private SpecialCalendar sc;
    private LunarCalendar lc;
    private long dateTime;
    private String ChinaDay;

    @Override
    protected void convert(BaseViewHolder holder, final Festival item) {
        //背景
        if (!TextUtils.isEmpty(item.getImageurl())) {
            Glide.with(mContext).load(D.getImage(item.getImageurl())).into((ImageView) holder.getView(R.id.item_festival_bg));
        } else {
            // Without an image URL, the view gets the drawable background instead of a Glide load,
            // and a picture Glide loaded for an earlier row is cleared.
            Glide.clear((ImageView) holder.getView(R.id.item_festival_bg));
            holder.getView(R.id.item_festival_bg).setBackground(mContext.getDrawable(R.drawable.shape_ff33ff_ff99ff));
        }

        //名称
        holder.setText(R.id.item_festival_name, item.getName());

        //时间类型
        dateTime = StringUtil.dateToStamp(item.getTime());
        // A time equal to now counts as already passed.
        if (dateTime > System.currentTimeMillis()) {
            //还有
            holder.setText(R.id.item_festival_type_value, "还有");
        } else {
            //已经
            holder.setText(R.id.item_festival_type_value, "已经");
        }

        //小时以内结束，天之后结束
        if (StringUtil.getDayHourTop(item.getTime()) < 100) {
            // Below 100 the hour value is shown with four decimals. Otherwise it is divided by 24
            // and shown as days with five decimals, so 250 hours gives 10.41667 with unit 天.
            holder.setText(R.id.item_festival_time, String.format("%.4f", StringUtil.getDayHourTop(item.getTime())));
            holder.setText(R.id.item_festival_time_unit, "小时");
        } else {
            holder.setText(R.id.item_festival_time, String.format("%.5f", StringUtil.getDayHourTop(item.getTime()) / 24));
            holder.setText(R.id.item_festival_time_unit, "天");
        }

        //根布局点击回调
        holder.getView(R.id.item_festival_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iFestivalAdapter != null) {
                    iFestivalAdapter.onClick(item);
                }
            }
        });
        //根布局长按回调
        holder.getView(R.id.item_festival_root).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iFestivalAdapter != null) {
                    iFestivalAdapter.onLongClick(item);
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });

        sc = new SpecialCalendar();
        // This runs outside the try. A time shorter than ten characters, or one with non-digits in
        // the year, month or day positions, throws out of convert instead of being caught.
        mWeekday = sc.getWeekdayOfMonth(Integer.parseInt(item.getTime().substring(0, 4)), Integer.parseInt(item.getTime().substring(5, 7)), Integer.parseInt(item.getTime().substring(8, 10)));
        lc = new LunarCalendar();
        try {

            // Timetype "1" shows the Gregorian date plus weekday. Any other value shows the
            // cyclical year name, then the lunar year, month and day that this LunarCalendar
            // yields after getLunarDate has run, plus the weekday.
            ChinaDay = lc.getLunarDate(Integer.parseInt(item.getTime().substring(0, 4)), Integer.parseInt(item.getTime().substring(5, 7)), Integer.parseInt(item.getTime().substring(8, 10)), true);

            ((TextView) holder.getView(R.id.item_festival_time_remark)).setText(
                    "1".equals(item.getTimetype()) ?
                            item.getTime().substring(0, 4) + "年" + item.getTime().substring(5, 7) + "月" + item.getTime().substring(8, 10) + "日 " + mWeekday :
                            lc.cyclical(Integer.parseInt(item.getTime().substring(0, 4))) + "(" + lc.getYear() + ")" + "年"
                                    + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday);
        } catch (Exception e) {
            // On failure the trace is printed and the remark text is not set for this bind.
            e.printStackTrace();
        }
    }

    //注册点击回调
    public interface IFestivalAdapter {
        void onClick(Festival item);

        void onLongClick(Festival item);
    }

    private IFestivalAdapter iFestivalAdapter;

    public void setiFestivalAdapter(IFestivalAdapter iFestivalAdapter) {
        this.iFestivalAdapter = iFestivalAdapter;
    }
}
