/*
 * Keeps festival dates current on the Bmob backend and pages them to the view. updataFestivalList
 * fetches the listed festivals dated before today, moves each to its next occurrence (timetype "1"
 * by solar month and day, "2" by lunar day through ChinaDate), saves each in its own batch and,
 * once all batches answer, calls getFestivalList, which reads festivals dated today or later, 20
 * per page. The ids come from the logged-in user's list or a fixed default set, which
 * initFestivalList stores on a user who has none. View callbacks run only while getBaseView() and
 * its referent are non-null.
 */
package com.valnorix.giftbook.ui.main.singin;

import android.util.Log;

import cn.bmob.v3.BmobBatch;
import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BatchResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListListener;
import cn.bmob.v3.listener.UpdateListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SigninPresenter extends BasePresenter<SigninContract.View> implements SigninContract.Presenter {
    /**
     * Scratch value rewritten for each festival in the loop below; the loop runs to completion
     * before any batch callback, so each festival takes its own computed time.
     */
    private String time;
    private String LunarTime;
    /**
     * Festival objectIds used as the query filter; shared by every method here and replaced on
     * each call.
     */
    private List<String> festival;
    /**
     * Collects the festivals whose batch item failed during one pass; reset at the start of each
     * pass.
     */
    private List<BmobObject> errorPeriodEvent;

    public SigninPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * limit is not used for this query; it is only handed on to getFestivalList or to a rerun of
     * this method.
     */
    public void updataFestivalList(final int limit) {
        BmobQuery<Festival> query1 = new BmobQuery<>();
        if (BmobUser.isLogin()) {
            festival = BmobUser.getCurrentUser(User.class).getFestival();
            // initFestivalList sets festival to the default ids before its asynchronous save, so
            // the query below runs on the defaults, and a successful save starts this method
            // again.
            if (festival == null || festival.size() == 0){
                initFestivalList(limit);
            }
        } else {
            String[] strings = new String[]{"2RruA77B", "Hov3E33J", "vHhIG11G"};
            festival = Arrays.asList(strings);
        }
        query1.addWhereContainedIn("objectId", festival);//查询objectId在festival中

        BmobQuery<Festival> query2 = new BmobQuery<>();
        // Only festivals dated before today are fetched, since they are the ones that need moving
        // forward.
        query2.addWhereLessThan("time", StringUtil.getCurrentDay());

            BmobQuery<Festival> query4 = new BmobQuery<>();
            // Only the objectId, time and timetype columns are requested, which are the fields the
            // date roll-forward reads.
            query4.addQueryKeys("objectId,time,timetype");

        List<BmobQuery<Festival>> andQuerys = new ArrayList<>();
        andQuerys.add(query1);
        andQuerys.add(query2);
        andQuerys.add(query4);
        BmobQuery<Festival> query = new BmobQuery<>();
        query.and(andQuerys);
        // At most 200 past-dated festivals are handled per pass.
        query.order("time")//按时间升序排序
                .setLimit(200)
                .findObjects(new FindListener<Festival>() {
                    @Override
                    public void done(List<Festival> list, BmobException e) {
                        if (e == null) {
                            if (list != null && list.size() != 0) {
                                // Batches of this pass still to answer; the last answer goes on once.
                                final int[] left = {list.size()};
                                errorPeriodEvent = new ArrayList<>();
                                for (final Festival festival : list) {
                                    final List<BmobObject> PeriodEvent = new ArrayList<>();

                                    // Keeps characters 5-7 and 8-10 of the stored time, so it
                                    // expects a yyyy-MM-dd layout, and puts the current year in
                                    // front; if that day has already passed, the year becomes next
                                    // year.
                                    if ("1".equals(festival.getTimetype())) {
                                        time = StringUtil.getCurrentYear() + "-" +
                                                festival.getTime().substring(5, 7)
                                                + "-" + festival.getTime().substring(8, 10);
                                        if (StringUtil.dateToStamp(time) < StringUtil.dateToStamp(StringUtil.getCurrentDay())) {
                                            time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + 1));

                                        }
                                        try {
                                            LunarTime = ChinaDate.solarToLunar(time, false);
                                        } catch (Exception e1) {
                                            boolean converted = false;
                                            int i = 0;
                                            // 转换失败时往后推一年重试，最多10年，都不行就保留原来的时间
                                            while (!converted && i++ < 10) {
                                                try {
                                                    time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(time.substring(0, 4)) + 1));
                                                    LunarTime = ChinaDate.solarToLunar(time, false);
                                                    converted = true;
                                                } catch (Exception e2) {
                                                }
                                            }
                                            if (!converted)
                                                time = festival.getTime();
                                        }

                                    } else if ("2".equals(festival.getTimetype())) {
                                        // Converts the stored solar date to lunar, gives the lunar
                                        // date the current year, and converts back, yielding this
                                        // year's solar date of the same lunar day.
                                        try {
                                            time = ChinaDate.solarToLunar(festival.getTime(),false);
                                            time = time.replace(time.substring(0, 4), StringUtil.getCurrentYear());
                                            time = ChinaDate.lunarToSolar(time, false);
                                        } catch (Exception e1) {
                                            int i = 0;
                                            boolean converted = false;
                                            // i is incremented before use, so the ten tries cover
                                            // the current year plus 1 through plus 10.
                                            while (i < 10 && !converted) {
                                                try {

                                                    time = ChinaDate.solarToLunar(festival.getTime(), false);
                                                    time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + ++i));
                                                    time = ChinaDate.lunarToSolar(time, false);
                                                    converted = true;

                                                } catch (Exception e2) {
                                                }
                                            }
                                            if (!converted) {
                                                Log.i("updataPeriodEvent", "没有获取到之后的农历生日");
                                                time = festival.getTime();
                                            }
                                        }
                                        try {
                                            // If this year's lunar date has already passed, it is
                                            // recomputed for next year.
                                            if (StringUtil.dateToStamp(time) < StringUtil.dateToStamp(StringUtil.getCurrentDay())) {
                                                time = ChinaDate.solarToLunar(festival.getTime(), false);
                                                time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + 1));
                                                time = ChinaDate.lunarToSolar(time, false);
                                            }
                                        } catch (Exception e2) {
                                            // Starting at 1 with a pre-increment, this loop tries
                                            // the current year plus 2 through plus 10, nine tries
                                            // in all.
                                            int i = 1;
                                            boolean converted = false;
                                            while (i < 10 && !converted) {
                                                try {

                                                    time = ChinaDate.solarToLunar(festival.getTime(), false);
                                                    time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + ++i));
                                                    time = ChinaDate.lunarToSolar(time, false);
                                                    converted = true;
                                                } catch (Exception e3) {
                                                }
                                            }

                                            if (!converted) {
                                                Log.i("updataPeriodEvent", "没有获取到之后的农历生日");
                                                time = festival.getTime();
                                            }
                                        }

                                    }

                                    // The computed date is written back, and each festival is
                                    // saved in its own batch. The callback below runs once per
                                    // festival; only the last one of the pass starts the reload.
                                    festival.setTime(time);
                                    PeriodEvent.add(festival);

                                    // Each batch holds a single festival, so the result list o has
                                    // one entry, matched to PeriodEvent by index.
                                    new BmobBatch().updateBatch(PeriodEvent).doBatch(new QueryListListener<BatchResult>() {
                                        @Override
                                        public void done(List<BatchResult> o, BmobException e) {
                                            if (e == null) {
                                                for (int i = 0; i < o.size(); i++) {
                                                    BatchResult result = o.get(i);
                                                    if (result.getError() != null) {
                                                        errorPeriodEvent.add(PeriodEvent.get(i));
                                                    }
                                                }
                                                if (--left[0] > 0)
                                                    return;
                                                // A failed item reruns the whole update pass while
                                                // a pass still saves some. Otherwise the requested
                                                // page is loaded.
                                                if (errorPeriodEvent.size() > 0 && errorPeriodEvent.size() < list.size())
                                                    updataFestivalList(limit);
                                                else
                                                getFestivalList(limit);
                                            } else {
                                                // A failed batch call reports the error without
                                                // counting down left, so this pass then never
                                                // reaches the page load.
                                                if (getBaseView()!=null&&getBaseView().get()!=null)
                                                    getView().onError(e);
                                            }

                                        }
                                    });

                                }
                            } else {
                                // No past-dated festivals means nothing to update, so the
                                // requested page loads directly.
                                getFestivalList(limit);
                            }
                        } else {
                            if (getBaseView()!=null&&getBaseView().get()!=null)
                                getView().onError(e);
                        }
                    }
                });
    }

    @Override
    public void getFestivalList(int limit) {

        BmobQuery<Festival> query1 = new BmobQuery<>();
        // A logged-out call keeps whatever ids the field already holds; an empty or null list
        // falls back to the default ids.
        if (BmobUser.isLogin())
            festival = BmobUser.getCurrentUser(User.class).getFestival();
        if (festival == null || festival.size() == 0) {
            String[] strings = new String[]{"2RruA77B", "Hov3E33J", "vHhIG11G"};
            festival = Arrays.asList(strings);
        }
        query1.addWhereContainedIn("objectId", festival);//查询objectId在festival中

        BmobQuery<Festival> query2 = new BmobQuery<>();
        // The complement of updataFestivalList's filter, so after a roll-forward every listed
        // festival can appear here.
        query2.addWhereGreaterThanOrEqualTo("time", StringUtil.getCurrentDay());

        List<BmobQuery<Festival>> andQuerys = new ArrayList<>();
        andQuerys.add(query1);
        andQuerys.add(query2);

        BmobQuery<Festival> query = new BmobQuery<>();
        // Page limit covers sorted rows 20 * (limit - 1) to 20 * limit - 1, so limit 2 returns
        // rows 20 to 39.
        query.and(andQuerys);
        //按时间升序分页查询
        query.order("time")
                .setLimit(20)
                .setSkip(20 * (limit - 1))
                .findObjects(new FindListener<Festival>() {
                    @Override
                    public void done(List<Festival> list, BmobException e) {
                        if (e == null) {
                            if (getBaseView()!=null&&getBaseView().get()!=null)
                                getView().getFestivalSystemReturn(list);
                        } else {
                            if (getBaseView()!=null&&getBaseView().get()!=null)
                                getView().onError(e);
                        }
                    }
                });

    }

    /**
     * Gives the current user the default id list and saves it; a successful save reruns
     * updataFestivalList, which then finds the list non-empty.
     */
    public void initFestivalList(final int limit){
        final User u = BmobUser.getCurrentUser(User.class);
        String[] strings = new String[]{"2RruA77B", "Hov3E33J", "vHhIG11G"};
        festival = Arrays.asList(strings);
        u.setFestival(festival);
        u.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (getBaseView()!=null&&getBaseView().get()!=null)
                        updataFestivalList(limit);
                } else {
                    if (getBaseView()!=null&&getBaseView().get()!=null)
                        getView().onError(e);
                }
            }
        });
    }

    @Override
    public void delFestival(final Festival festival) {

        // Only called from the fragment when a user is logged in, so a current user is expected
        // here.
        final User user = BmobUser.getCurrentUser(User.class);
        //更新用户
        List<String> festivals = user.getFestival();
        // Removes only the first matching id; if the id is absent the unchanged list is still
        // saved.
        for (int i = 0; i < festivals.size(); i++) {
            if (festivals.get(i).equals(festival.getObjectId())) {
                festivals.remove(i);
                break;
            }
        }
        user.setFestival(festivals);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (getBaseView()!=null&&getBaseView().get()!=null)
                        getView().delFestivalReturn(festival);
                } else {
                    if (getBaseView()!=null&&getBaseView().get()!=null)
                        getView().onError(e);
                }
            }
        });
    }
}
