/*
 * Keeps festival dates on a Bmob backend rolled forward and feeds the festival picker.
 * updataFestivalList finds festivals whose date is already past and computes each one's next date:
 * by month and day for timetype "1", and through ChinaDate's lunar conversion for timetype "2". It
 * saves each festival in its own batch update. Once every batch of a pass has answered, it either
 * restarts the pass or calls getFestivalList, which pages through upcoming festivals the current
 * user has not picked. getSearchFestival applies the same filter narrowed to one name, and
 * addFestival appends an id to the user's list. Every call into the view is guarded by a check
 * that getBaseView() and what it holds are non-null.
 */
package com.valnorix.giftbook.ui.main.singin.choose;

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
import java.util.List;

public class FestivalChoosePresenter extends BasePresenter<FestivalChooseContract.View> implements FestivalChooseContract.Presenter {

    /**
     * Scratch values shared by every loop iteration of updataFestivalList; after a pass they hold
     * whatever the last festival left in them.
     */
    private String time, LunarTime;
    /**
     * Festivals whose batch item came back with an error in the current pass; the list is replaced
     * at the start of each pass that has festivals to update.
     */
    List<BmobObject> errorPeriodEvent;

    public FestivalChoosePresenter(LifecycleProvider provider) {
        super(provider);
    }

    /**
     * Recomputes past festival dates, then loads page pageNo of upcoming festivals; the page load
     * runs only after the update pass has finished.
     */
    @Override
    public void updataFestivalList(int pageNo) {
        BmobQuery<Festival> query = new BmobQuery<Festival>();
        // Only these three keys are fetched, which is enough to recompute time and to address each
        // object in the update.
        query.addQueryKeys("objectId,time,timetype");
        // Matches festivals dated before today, oldest first, at most 200 per query.
        query.addWhereLessThan("time", StringUtil.getCurrentDay()).order("time").setLimit(200).findObjects(new FindListener<Festival>() {
            @Override
            public void done(List<Festival> festivals, BmobException e) {
                if (e == null) {
                    if (festivals == null || festivals.size() == 0) {
                        Log.i("updataPeriodEvent", "无需修改节日时间");
                        getFestivalList(pageNo);
                    } else {
                        // Batches of this pass still to answer; the last answer goes on once.
                        final int[] left = {festivals.size()};
                        errorPeriodEvent = new ArrayList<>();
                        for (Festival festival : festivals) {
                            Log.i("updataPeriodEvent", "需要修改节日时间" + festivals.size());
                            // Each festival goes in its own one-item batch, so the completion
                            // callback below runs once per festival; the last one goes on.
                            final List<BmobObject> PeriodEvent = new ArrayList<>();
                            if ("1".equals(festival.getTimetype())) {
                                // The substrings take month and day from a yyyy-MM-dd value, so
                                // stored times must have that layout; with current year Y, the
                                // result is Y with the stored month and day.
                                time = StringUtil.getCurrentYear() + "-" + festival.getTime().substring(5, 7) + "-" + festival.getTime().substring(8, 10);
                                if (StringUtil.dateToStamp(time) < StringUtil.dateToStamp(StringUtil.getCurrentDay())) {
                                    // replace swaps the four-digit year text, so a month-day
                                    // already past this year moves to Y+1.
                                    time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + 1));
                                }
                                try {
                                    // The result is only kept in LunarTime. The call also checks
                                    // that the new date can be converted, and the catch block
                                    // retries with the following years, at most 10, else keeps
                                    // the stored date.
                                    LunarTime = ChinaDate.solarToLunar(time, false);
                                } catch (Exception e1) {
                                    boolean converted = false;
                                    int i = 0;
                                    // Each attempt adds one to the year already in time, so the
                                    // search stops at most ten years past the first candidate.
                                    while (!converted && i++ < 10) {
                                        try {
                                            time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(time.substring(0, 4)) + 1));

                                            LunarTime = ChinaDate.solarToLunar(time, false);

                                            converted = true;
                                        } catch (Exception e2) {

                                        }
                                    }
                                    if (!converted) {
                                        // With no convertible year found, the festival keeps its
                                        // stored, past date.
                                        time = festival.getTime();
                                    }
                                }
                            } else if ("2".equals(festival.getTimetype())) {
                                try {
                                    // Solar to lunar, lunar year set to the current year, then
                                    // back to solar gives this year's solar date for the same
                                    // lunar month and day; solarToLunar's result must start with a
                                    // four-digit year.
                                    time = ChinaDate.solarToLunar(festival.getTime(), false);

                                    time = time.replace(time.substring(0, 4), StringUtil.getCurrentYear());

                                    time = ChinaDate.lunarToSolar(time, false);

                                } catch (Exception e1) {
                                    boolean converted = false;
                                    int i = 0;
                                    // The pre-increment means the tries use the current year plus
                                    // 1 through plus 10, each rebuilt from the stored date.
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
                                    // If this year's lunar date has already passed, the same
                                    // conversion is redone with next year's lunar year.
                                    if (StringUtil.dateToStamp(time) < StringUtil.dateToStamp(StringUtil.getCurrentDay())) {
                                        time = ChinaDate.solarToLunar(festival.getTime(), false);

                                        time = time.replace(time.substring(0, 4), String.valueOf(Integer.parseInt(StringUtil.getCurrentYear()) + 1));

                                        time = ChinaDate.lunarToSolar(time, false);
                                    }
                                } catch (Exception e1) {
                                    boolean converted = false;
                                    // Starting at 1 with a pre-increment tries the current year
                                    // plus 2 through plus 10, nine tries, skipping plus 1, which
                                    // just failed.
                                    int i = 1;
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
                            }
                            // The new date, or the stored one if no conversion worked, is written
                            // onto the fetched object before it is batched.
                            festival.setTime(time);
                            PeriodEvent.add(festival);
                            BmobBatch batch = new BmobBatch();
                            batch.updateBatch(PeriodEvent).doBatch(new QueryListListener<BatchResult>() {
                                @Override
                                public void done(List<BatchResult> list, BmobException e) {
                                    if (e == null) {
                                        // Result i belongs to PeriodEvent item i; with one-item
                                        // batches only index 0 occurs.
                                        for (int i = 0; i < list.size(); i++) {
                                            BatchResult result = list.get(i);
                                            BmobException ex = result.getError();
                                            if (ex != null) {
                                                errorPeriodEvent.add(PeriodEvent.get(i));
                                            }
                                        }
                                        // Returns until every batch of the pass has answered; the
                                        // request-error branch below does not count down.
                                        if (--left[0] > 0) {
                                            return;
                                        }
                                        // Any failed item restarts the whole update pass while a
                                        // pass still saves some. Otherwise the requested page is
                                        // loaded.
                                        if (errorPeriodEvent.size() > 0 && errorPeriodEvent.size() < festivals.size()) {
                                            // Festivals saved with a date from today on no longer
                                            // match the "before today" query, so the rerun picks
                                            // up the remaining ones.
                                            updataFestivalList(pageNo);
                                        } else {
                                            // Reached when no item failed or when every item
                                            // failed, so the page loads in both cases.
                                            getFestivalList(pageNo);
                                        }
                                    } else {
                                        // Runs once per failing batch, so one pass can report
                                        // several errors to the view.
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(e);
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The initial query failed; no update or page load follows.
                    Log.i("updataPeriodEvent", "报错了" + e.toString());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }

    /**
     * Ids of festivals the current user has picked, reread by each query that uses it.
     */
    private List<String> festival;

    private void getFestivalList(int pageNo) {
        BmobQuery<Festival> queryFestival = new BmobQuery<>();
        festival = BmobUser.getCurrentUser(User.class).getFestival();
        // Excludes festivals the user has already picked.
        queryFestival.addWhereNotContainedIn("objectId", festival);
        BmobQuery<Festival> query = new BmobQuery<>();
        query.addWhereGreaterThanOrEqualTo("time", StringUtil.getFestivalSystemDay());
        List<BmobQuery<Festival>> queries = new ArrayList<>();
        queries.add(queryFestival);
        queries.add(query);
        BmobQuery<Festival> queryTwo = new BmobQuery<>();
        // pageNo is 1-based with 20 per page: page 1 skips 0, page 3 skips 40.
        queryTwo.and(queries).order("time").setLimit(20).setSkip(20 * (pageNo - 1)).findObjects(new FindListener<Festival>() {
            @Override
            public void done(List<Festival> list, BmobException e) {
                if (e == null) {
                    Log.i("updataPeriodEvent", "获取最近节日" + list.size());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().getFestivalListReturn(list);
                    }
                } else {
                    Log.i("updataPeriodEvent", "没有获取最近节日" + e.toString());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }

    @Override
    public void addFestival(Festival festival) {
        // The new id is appended to the user's list without checking for an existing entry, then
        // the whole user is saved.
        User user = BmobUser.getCurrentUser(User.class);
        List<String> festivals = user.getFestival();
        festivals.add(festival.getObjectId());
        user.setFestival(festivals);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        // The view gets back the same festival that was passed in.
                        getView().addFestivalReturn(festival);
                    }
                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }

    /**
     * Same filter as getFestivalList plus an exact name match, with results sent to
     * getSearchFestivalReturn.
     */
    @Override
    public void getSearchFestival(String festival_name) {
        BmobQuery<Festival> queryFestival = new BmobQuery<>();
        festival = BmobUser.getCurrentUser(User.class).getFestival();
        queryFestival.addWhereNotContainedIn("objectId", festival);
        BmobQuery<Festival> query = new BmobQuery<>();
        query.addWhereGreaterThanOrEqualTo("time", StringUtil.getFestivalSystemDay());
        BmobQuery<Festival> queryThree = new BmobQuery<>();
        // Equality on name, so only festivals whose name matches the full string are returned.
        queryThree.addWhereEqualTo("name", festival_name);
        List<BmobQuery<Festival>> queries = new ArrayList<>();
        queries.add(queryFestival);
        queries.add(query);
        queries.add(queryThree);
        BmobQuery<Festival> queryTwo = new BmobQuery<>();
        // No limit or skip is set, so search results are not paged here.
        queryTwo.and(queries).order("time").findObjects(new FindListener<Festival>() {
            @Override
            public void done(List<Festival> list, BmobException e) {
                if (e == null) {
                    Log.i("updataPeriodEvent", "获取最近节日" + list.size());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().getSearchFestivalReturn(list);
                    }
                } else {
                    Log.i("updataPeriodEvent", "没有获取最近节日" + e.toString());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }
}
