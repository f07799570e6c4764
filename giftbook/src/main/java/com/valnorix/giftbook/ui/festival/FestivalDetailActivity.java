/*
 * Shows one festival, passed in the launching intent, as a scrolling detail screen. The list
 * header holds the image, name, a live count of hours or days, a Gregorian or lunar date line and
 * a goods card, and text sections built from the festival's fields follow it. onViewInit inflates
 * the header and wires the scroll, refresh and click listeners, then calls showData and asks the
 * presenter for goods, which arrive through getGoodsListReturn. While the screen is resumed, a
 * Timer reruns showData every second on the UI thread so the count keeps moving, and onPause stops
 * it. A separate share card repeats the header texts so it can be handed to ShareUtil.
 */
package com.valnorix.giftbook.ui.festival;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.FestivalDetailAdapter;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.dialog.DialogShare;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.FestivalDetail;
import com.valnorix.giftbook.entity.Goods;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.ScreenUtil;
import com.valnorix.giftbook.utils.ShareUtil;
import com.valnorix.giftbook.utils.StringUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.valnorix.giftbook.view.picker.LunarCalendar;
import com.valnorix.giftbook.view.picker.SpecialCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FestivalDetailActivity extends BaseActivity<FestivalDetailContract.View, FestivalDetailPresenter>
        implements FestivalDetailContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.festival_detail_recycler)
    RecyclerView festivalDetailRecycler;
    @BindView(R.id.festival_detail_refresh)
    SwipeRefreshLayout festivalDetailRefresh;
    @BindView(R.id.festival_share_root)
    CardView festivalShareRoot;
    @BindView(R.id.festival_share_bg)
    ImageView festivalShareBg;
    @BindView(R.id.festival_share_name)
    TextView festivalShareName;
    @BindView(R.id.festival_share_type_value)
    TextView festivalShareTypeValue;
    @BindView(R.id.festival_share_time)
    TextView festivalShareTime;
    @BindView(R.id.festival_share_time_unit)
    TextView festivalShareTimeUnit;
    @BindView(R.id.festival_share_time_remark)
    TextView festivalShareTimeRemark;

    /**
     * Header views are looked up by hand in onViewInit because the header layout is inflated on
     * its own and given to the adapter, outside the layout that ButterKnife binds.
     */
    ImageView headerFestivalDetailBg;
    TextView headerFestivalDetailName;
    TextView headerFestivalDetailTypeValue;
    TextView headerFestivalDetailTime;
    TextView headerFestivalDetailTimeUnit;
    TextView headerFestivalDetailTimeRemark;
    RelativeLayout headerFestivalDetailGoods;
    LinearLayout headerFestivalDetailGoodsMore;
    ImageView headerFestivalDetailGoodsRight;
    RoundedImageView headerFestivalDetailGoodsImage;
    TextView headerFestivalDetailGoodsTitle;
    TextView headerFestivalDetailGoodsCoupons;
    TextView headerFestivalDetailGoodsMoney;

    /**
     * Running sum of vertical scroll deltas in pixels, used to fade the toolbar in.
     */
    private int scrollY;
    private View HeaderView;

    private Festival festival;
    private FestivalDetail festivalDetail;
    /**
     * Rebuilt from scratch on each showData call, so repeated timer ticks replace the sections
     * rather than append to them.
     */
    private List<FestivalDetail> festivalDetailList;
    /**
     * First entry of the latest goods list; the goods card click handlers copy its code.
     */
    private Goods mGoods;
    private List<Goods> mGoodsList;

    /**
     * Festival time as a millisecond stamp, recomputed on each showData call to choose between the
     * future and past label.
     */
    private long dateTime;
    /**
     * Set to 1 before every goods request in this class.
     */
    private int limit;

    private FestivalDetailAdapter festivalDetailAdapter;
    private DialogShare dialogShare;
    private DialogTipTorF dialogTipTorF;


    @Override
    protected FestivalDetailPresenter bindPresenter() {
        return new FestivalDetailPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_festival_detail;
    }

    /**
     * Created in onResume, then cancelled and cleared in onPause; a cancelled Timer cannot be
     * scheduled again, so each resume builds a fresh one.
     */
    private Timer mTimer;
    private TimerTask timerTask;

    @Override
    protected void onViewInit() {
        // The festival must arrive as a Serializable extra under "festival"; without it the screen
        // shows an error toast and closes before touching any views.
        festival = (Festival) getIntent().getSerializableExtra("festival");
        if (festival == null) {
            Toast.makeText(this, "数据错误，请刷新后重试", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle(festival.getName())
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The toolbar starts fully transparent, and the scroll listener below fades it in.
        toolbar.setAlpha(0);

        // Inflated with a null parent because the adapter places it as the list header.
        HeaderView = LayoutInflater.from(this).inflate(R.layout.header_festival_detail, null);
        headerFestivalDetailBg = HeaderView.findViewById(R.id.header_festival_detail_bg);
        headerFestivalDetailName = HeaderView.findViewById(R.id.header_festival_detail_name);
        headerFestivalDetailTypeValue = HeaderView.findViewById(R.id.header_festival_detail_type_value);
        headerFestivalDetailTime = HeaderView.findViewById(R.id.header_festival_detail_time);
        headerFestivalDetailTimeUnit = HeaderView.findViewById(R.id.header_festival_detail_time_unit);
        headerFestivalDetailTimeRemark = HeaderView.findViewById(R.id.header_festival_detail_time_remark);
        headerFestivalDetailGoods = HeaderView.findViewById(R.id.header_festival_detail_goods);
        // Tapping the goods card copies the first goods item's code to the clipboard.
        headerFestivalDetailGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyTKL(mGoods.getTkl());
            }
        });
        headerFestivalDetailGoodsMore = HeaderView.findViewById(R.id.header_festival_detail_goods_more);
        headerFestivalDetailGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With more than one goods item, the link opens the full goods list for this
                // festival; with a single item it copies that item's code instead.
                if (mGoodsList != null && mGoodsList.size() > 1) {
                    StartActivityManager.StartGoodsListActivity(FestivalDetailActivity.this, festival);
                } else copyTKL(mGoods.getTkl());
            }
        });
        headerFestivalDetailGoodsRight = HeaderView.findViewById(R.id.header_festival_detail_goods_right);
        headerFestivalDetailGoodsImage = HeaderView.findViewById(R.id.header_festival_detail_goods_image);
        headerFestivalDetailGoodsTitle = HeaderView.findViewById(R.id.header_festival_detail_goods_title);
        headerFestivalDetailGoodsCoupons = HeaderView.findViewById(R.id.header_festival_detail_goods_coupons);
        headerFestivalDetailGoodsMoney = HeaderView.findViewById(R.id.header_festival_detail_goods_monty);

        festivalDetailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // RecyclerView reports only relative movement, so the deltas are summed. Alpha is
                // scrollY divided by 200dp in pixels, capped at 1. Example: at density 3, 200dp is
                // 600px, so a scrollY of 300 gives alpha 0.5.
                scrollY += dy;
                Log.i("scrollY", "====================" + scrollY);
                if (scrollY >= ScreenUtil.dip2px(FestivalDetailActivity.this, 200.0F)) {
                    toolbar.setAlpha(1);
                } else {
                    toolbar.setAlpha((float) scrollY / ScreenUtil.dip2px(FestivalDetailActivity.this, 200.0F));
                }
            }
        });

        festivalDetailAdapter = new FestivalDetailAdapter(this);
        festivalDetailAdapter.setHeaderView(HeaderView);
        festivalDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        festivalDetailRecycler.setAdapter(festivalDetailAdapter);
        // Pull-to-refresh redraws the local festival data and refetches the goods; both showData
        // and getGoodsListReturn stop the spinner.
        festivalDetailRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showData();
                getPresenter().getGoodsList(festival.getObjectId(), limit = 1);
            }
        });

        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showData();
                    }
                });
            }
        };
        // The first fill happens here rather than waiting for the first timer tick, which comes
        // one second after onResume.
        showData();
        getPresenter().getGoodsList(festival.getObjectId(), limit = 1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check stops a second onResume without an onPause in between from starting a
        // second timer.
        if (mTimer == null) {
            mTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer callbacks run on a background thread, so the view updates are posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showData();
                        }
                    });
                }
            };
            // The first run comes after 1000 ms, then one every 1000 ms.
            mTimer.schedule(timerTask, 1000L, 1000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            timerTask = null;
        }
    }

    private SpecialCalendar sc;
    private LunarCalendar lc;
    private String mWeekday;
    private String ChinaDay;

    /**
     * Fills the header and the share card from festival. It is called at start, on refresh and on
     * every timer tick, so everything here is recomputed from festival each time.
     */
    private void showData() {
        // Without an image URL, both backgrounds fall back to a fixed gradient drawable.
        if (!TextUtils.isEmpty(festival.getImageurl())) {
            Glide.with(this).load(D.getImage(festival.getImageurl())).into(headerFestivalDetailBg);
            Glide.with(this).load(D.getImage(festival.getImageurl())).into(festivalShareBg);
        } else {
            headerFestivalDetailBg.setBackground(getDrawable(R.drawable.shape_ff33ff_ff99ff));
            festivalShareBg.setBackground(getDrawable(R.drawable.shape_ff33ff_ff99ff));
        }
        headerFestivalDetailName.setText(festival.getName());
        festivalShareName.setText(festival.getName());
        dateTime = StringUtil.dateToStamp(festival.getTime());
        // A future stamp gets one label and a past or current stamp gets the other, on both the
        // header and the share card.
        if (dateTime > System.currentTimeMillis()) {
            headerFestivalDetailTypeValue.setText("还有");
            festivalShareTypeValue.setText("还有");
        } else {
            headerFestivalDetailTypeValue.setText("已经");
            festivalShareTypeValue.setText("已经");
        }
        // Values under 100 are shown as hours to four decimals; larger ones are divided by 24 and
        // shown as days to five decimals. Example: 50 gives "50.0000" hours, and 150 gives
        // "6.25000" days.
        if (StringUtil.getDayHourTop(festival.getTime()) < 100) {
            headerFestivalDetailTime.setText(String.format("%.4f", StringUtil.getDayHourTop(festival.getTime())));
            headerFestivalDetailTimeUnit.setText("小时");
            festivalShareTime.setText(String.format("%.4f", StringUtil.getDayHourTop(festival.getTime())));
            festivalShareTimeUnit.setText("小时");
        } else {
            headerFestivalDetailTime.setText(String.format("%.5f", StringUtil.getDayHourTop(festival.getTime()) / 24.0));
            headerFestivalDetailTimeUnit.setText("天");
            festivalShareTime.setText(String.format("%.5f", StringUtil.getDayHourTop(festival.getTime()) / 24.0));
            festivalShareTimeUnit.setText("天");
        }

        // The festival time is read by fixed positions: characters 0-3 are the year, 5-6 the month
        // and 8-9 the day, so the string must start in a yyyy?MM?dd layout. A shorter or
        // non-numeric string makes parseInt throw.
        sc = new SpecialCalendar();
        mWeekday = sc.getWeekdayOfMonth(
                Integer.parseInt(festival.getTime().substring(0, 4)),
                Integer.parseInt(festival.getTime().substring(5, 7)),
                Integer.parseInt(festival.getTime().substring(8, 10)));

        mWeekday = sc.getWeekdayOfMonth(
                Integer.parseInt(festival.getTime().substring(0, 4)),
                Integer.parseInt(festival.getTime().substring(5, 7)),
                Integer.parseInt(festival.getTime().substring(8, 10)));
        lc = new LunarCalendar();
        // The lunar conversion, both remark texts and the share button setup sit in one try; any
        // exception skips whatever is left of them and only prints the stack trace.
        try {
            ChinaDay = lc.getLunarDate(
                    Integer.parseInt(festival.getTime().substring(0, 4)),
                    Integer.parseInt(festival.getTime().substring(5, 7)),
                    Integer.parseInt(festival.getTime().substring(8, 10)), true);
            // A timetype of "1" shows the Gregorian year, month and day; any other value shows a
            // lunar date built from the LunarCalendar calls. Both forms end with the weekday.
            headerFestivalDetailTimeRemark.setText("1".equals(festival.getTimetype()) ?
                    (festival.getTime().substring(0, 4) + "年" + festival.getTime().substring(5, 7) + "月" + festival.getTime().substring(8, 10) + "日" + " " + mWeekday) :
                    (lc.cyclical(Integer.parseInt(festival.getTime().substring(0, 4))) + "(" + lc.getYear() + ")" + "年" + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday));
            festivalShareTimeRemark.setText("1".equals(festival.getTimetype()) ?
                    (festival.getTime().substring(0, 4) + "年" + festival.getTime().substring(5, 7) + "月" + festival.getTime().substring(8, 10) + "日" + " " + mWeekday) :
                    (lc.cyclical(Integer.parseInt(festival.getTime().substring(0, 4))) + "(" + lc.getYear() + ")" + "年" + lc.getLunarMonth() + "月" + ChinaDay + " " + mWeekday));
            // This runs on every showData call, so the right text and its listener are set again
            // on each tick; the share dialog itself is built once and reused.
            mActionBar.setActionbarRightText("分享").addActionbarRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogShare == null) {
                        dialogShare = DialogShare.getNewInstance()
                                .setiDialogShare(new DialogShare.IDialogShare() {
                                    @Override
                                    public void leftListener() {
                                        // Both dialog buttons share the same card, passing mode 0
                                        // or 1.
                                        ShareUtil.toShare(festivalShareRoot, 0);
                                    }

                                    @Override
                                    public void rightListener() {
                                        ShareUtil.toShare(festivalShareRoot, 1);
                                    }
                                });
                    }
                    dialogShare.show(getSupportFragmentManager(), null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sections are added only for non-empty fields, in the fixed order about, origin, customs,
        // legend, wishes; a festival with none of them yields an empty list and only the header
        // shows.
        festivalDetailList = new ArrayList<>();
        if (!TextUtils.isEmpty(festival.getAbout())) {
            festivalDetail = new FestivalDetail();
            festivalDetail.setName("关于" + festival.getName());
            festivalDetail.setValue(festival.getAbout());
            festivalDetailList.add(festivalDetail);
        }
        if (!TextUtils.isEmpty(festival.getOrigin())) {
            festivalDetail = new FestivalDetail();
            festivalDetail.setName(festival.getName() + "的由来");
            festivalDetail.setValue(festival.getOrigin());
            festivalDetailList.add(festivalDetail);
        }
        if (!TextUtils.isEmpty(festival.getCustom())) {
            festivalDetail = new FestivalDetail();
            festivalDetail.setName(festival.getName() + "习俗");
            festivalDetail.setValue(festival.getCustom());
            festivalDetailList.add(festivalDetail);
        }
        if (!TextUtils.isEmpty(festival.getStory())) {
            festivalDetail = new FestivalDetail();
            festivalDetail.setName(festival.getName() + "的传说");
            festivalDetail.setValue(festival.getStory());
            festivalDetailList.add(festivalDetail);
        }
        if (!TextUtils.isEmpty(festival.getWish())) {
            festivalDetail = new FestivalDetail();
            festivalDetail.setName(festival.getName() + "祝福短信");
            festivalDetail.setValue(festival.getWish());
            festivalDetailList.add(festivalDetail);
        }
        // Replaces the adapter data and marks loading as finished, since every section comes from
        // the one festival object.
        festivalDetailAdapter.setNewData(festivalDetailList);
        festivalDetailAdapter.loadMoreEnd();
        // Ends any pull-to-refresh spinner and re-enables the gesture.
        festivalDetailRefresh.setRefreshing(false);
        festivalDetailRefresh.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void getGoodsListReturn(List<Goods> mGoodsList) {
        // The list is stored even when it is null or empty, so the more-link check always sees the
        // latest result.
        this.mGoodsList = mGoodsList;
        if (mGoodsList != null && mGoodsList.size() > 0) {
            // Only the first item is shown, and the arrow appears only when there are more items
            // to browse.
            mGoods = mGoodsList.get(0);
            Glide.with(this).load(mGoods.getImageurl()).into(headerFestivalDetailGoodsImage);
            headerFestivalDetailGoodsTitle.setText(mGoods.getTitle());
            headerFestivalDetailGoodsCoupons.setText(mGoods.getCoupons());
            headerFestivalDetailGoodsMoney.setText(mGoods.getMoney());
            headerFestivalDetailGoodsRight.setVisibility(mGoodsList.size() > 1 ? View.VISIBLE : View.GONE);
            headerFestivalDetailGoods.setVisibility(View.VISIBLE);
        } else {
            // A null or empty result hides the whole goods card.
            headerFestivalDetailGoods.setVisibility(View.GONE);
        }
        festivalDetailRefresh.setRefreshing(false);
        festivalDetailRefresh.setEnabled(true);
    }

    /**
     * Puts the text on the clipboard under the label "TKL" and shows a tip dialog whose two
     * buttons both just dismiss it. A new dialog is built on each call, and the field holds it so
     * the listeners can reach it.
     */
    private void copyTKL(String txt) {
        ClipboardManager manager = ((ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE));
        manager.setPrimaryClip(ClipData.newPlainText("TKL", txt));
        dialogTipTorF = DialogTipTorF.getNewInstance("淘口令复制成功，打开淘宝即可购买", "确定", "知道了")
                .setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                    @Override
                    public void leftListener() {
                        dialogTipTorF.dismiss();
                    }

                    @Override
                    public void rightListener() {
                        dialogTipTorF.dismiss();
                    }
                });
        dialogTipTorF.show(getSupportFragmentManager(), null);
    }
}
