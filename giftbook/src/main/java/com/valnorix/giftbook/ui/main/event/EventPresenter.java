/*
 * Drives the event list screen against the Bmob backend: it saves the current user's event count,
 * deletes single events, rolls yearly events forward to their next date, and loads the list page
 * by page. updataPeriodEvent fetches the current user's yearly events dated before today and
 * recomputes each one's next solar or lunar anniversary. It saves each in its own batch, and once
 * every batch has answered it either runs again or hands over to getEventList. getEventList
 * returns upcoming unpinned events in ascending time, tops them up with past events once they run
 * short, and on page 1 puts the pinned events in front. The fields time, LunarTime,
 * errorPeriodEvent and alimit are shared across calls and callbacks, so the order of passes and
 * pages matters.
 */
package com.valnorix.giftbook.ui.main.event;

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
import com.valnorix.giftbook.entity.Event;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.utils.ChinaDate;
import com.valnorix.giftbook.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every server call here is asynchronous. Results and errors reach the view only from the
 * listeners' done callbacks, and only when getBaseView() and the object it yields are both
 * non-null.
 */
public class EventPresenter extends BasePresenter<EventContract.View> implements EventContract.Presenter {

    /**
     * Refilled with a new list at the start of each pass. It holds the events whose update failed
     * in that pass.
     */
    List<BmobObject> errorPeriodEvent;//更新失败的周期性提醒

    /**
     * Page number at which the upcoming events first came back short of 20 in the current paging
     * run; 0 means that page has not been reached yet. It is reset when page 1 is asked for, and
     * it turns later page numbers into offsets among the past events.
     */
    private int alimit ;
    /**
     * Scratch values rewritten for each event inside updataPeriodEvent's loop. time holds the
     * computed year-month-day string that is stored with setTime, and LunarTime receives the lunar
     * form for type 1 events.
     */
    private String time, LunarTime;

    public EventPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void setEventNum(final int result) {
        // Changes the current user object that BmobUser returns and then saves it to the server.
        // The view hears back only through setEventNumReturn or onError.
        User user = BmobUser.getCurrentUser(User.class);
        user.setEventNum(result);
        user.update(new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().setEventNumReturn();
                    }
                } else {     //失败
                    if (getBaseView() != null && getBaseView().get() != null) {
                        // Every failure is reported under the same fixed message, so the view
                        // can't tell the cause from this call.
                        getView().onError(new Throwable("registerError"));
                    }
                }
            }
        });
    }

    @Override
    public void deleteEvent(final Event event) {
        // On success the same Event instance is handed back to the view through deleteEventReturn.
        event.delete(new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if(e==null){
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().deleteEventReturn(event);
                    }
                }else{
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(new Throwable("registerError"));
                    }
                }
            }

        });
    }

    //根据周期性更新时间
    @Override
    public void updataPeriodEvent(final int limit) {

        //当前用户
        BmobQuery<Event> eventSafe = new BmobQuery<Event>();
        // The three conditions are joined with and: owned by the current user, period in the given
        // list, and stored time before today.
        eventSafe.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));

        BmobQuery<Event> eventPeriod = new BmobQuery<Event>();
        eventPeriod.addWhereContainedIn("EventPeriod", Arrays.asList("每年"));

        //时间小于当天
        BmobQuery<Event> eventTimeLess = new BmobQuery<Event>();
        eventTimeLess.addWhereLessThan("time", StringUtil.getCurrentDay());

        List<BmobQuery<Event>> andQuerys = new ArrayList<BmobQuery<Event>>();
        andQuerys.add(eventSafe);
        andQuerys.add(eventPeriod);
        andQuerys.add(eventTimeLess);

        //查询
        BmobQuery<Event> mainQuery = new BmobQuery<Event>();
        // Handles at most 200 matching events per pass, oldest first. Any beyond that are reached
        // only if this method runs again.
        mainQuery.and(andQuerys).order("time").setLimit(200).findObjects(new FindListener<Event>() {

            @Override
            public void done(List<Event> EventList, BmobException e) {
                if (e == null) {
                    if (EventList != null && EventList.size() != 0) {
                        // Batches of this pass still to answer; the last answer goes on once.
                        final int[] left = {EventList.size()};
                        // Reset at the start of each pass, before any batch callback of this pass
                        // can add to it.
                        errorPeriodEvent = new ArrayList<BmobObject>();
                        for (final Event event : EventList) {
                            // A fresh one-element list per event, so each batch result can be
                            // matched by index back to this event alone.
                            final List<BmobObject> periodEvent = new ArrayList<BmobObject>();

                            if (event.getTimetype() == 1) {
                                // Type 1 takes this year's month and day, zero-padded.
                                // Month "3" and day "5" give "<year>-03-05".
                                time = StringUtil.getCurrentYear() + "-" + String.format(Locale.CHINA, "%02d",Integer.parseInt(event.getMonth())) + "-" + String.format(Locale.CHINA, "%02d", Integer.parseInt(event.getDay()));

                                //今年或明年的公历生日
                                if(StringUtil.dateToStamp(time)<StringUtil.dateToStamp(StringUtil.getCurrentDay())){
                                    // If this year's date has already passed, the year is bumped.
                                    // For month 3 and day 5, with today at <year>-06-01,
                                    // <year>-03-05 is earlier, so time becomes <year+1>-03-05.
                                    time = Integer.parseInt(StringUtil.getCurrentYear())+1 + "-" + String.format(Locale.CHINA, "%02d",Integer.parseInt(event.getMonth())) + "-" + String.format(Locale.CHINA, "%02d", Integer.parseInt(event.getDay()));
                                }

                                //计算对应今年或明年的阴历
                                try {
                                    // An exception here means the chosen solar date has no lunar
                                    // counterpart, and control moves to the year-by-year search
                                    // below.
                                    LunarTime = ChinaDate.solarToLunar(time, false);     //公历转阴历
                                } catch (Exception er) {
                                    int k=0;
                                    int n=0;
                                    // Moves the year forward one per pass, starting from the year
                                    // already in time, until solarToLunar succeeds, at most 10
                                    // years. Otherwise the stored time is kept.
                                    while (k==0&&n++<10){
                                        try {
                                            //阴历日期再换回去，跳到下一年，判断是否可以逆变换
                                            time = Integer.parseInt(time.substring(0, 4)) + 1 + "-" + String.format(Locale.CHINA, "%02d",Integer.parseInt(event.getMonth())) + "-" + String.format(Locale.CHINA, "%02d", Integer.parseInt(event.getDay()));
                                            LunarTime = ChinaDate.solarToLunar(time, false);     //公历转阴历
                                            k=1;
                                        } catch (Exception ed) {
                                            //换下一年再试
                                        }
                                    }
                                    if(k==0){
                                        // When no year converts, the event keeps its old stored
                                        // date, which is still before today.
                                        time = event.getTime();
                                    }
                                }
                            } else if(event.getTimetype() == 2) {
                                //设置当前年的（年份），得到本年份的农历生日
                                int i = 0;
                                try {
                                    // Converts the stored solar date to lunar, replaces its
                                    // leading four characters with the current year, and converts
                                    // back to solar. The result is the lunar anniversary as it
                                    // falls this year.
                                    time = ChinaDate.solarToLunar(event.getTime(), false);
                                    time = time.replace(time.substring(0, 4), StringUtil.getCurrentYear());
                                    time = ChinaDate.lunarToSolar(time, false);

                                } catch (Exception er) {
                                    //如果2月29这种年份无法对应阴历，就往后推10年寻找对应
                                    boolean converted=false;
                                    // The offset i grows only after solarToLunar of the stored
                                    // time succeeds. The candidates are the current year plus 1,
                                    // plus 2 and so on up to plus 10, each converted back with
                                    // lunarToSolar.
                                    while (i<10&&!converted) {
                                        try {
                                            time = ChinaDate.solarToLunar(event.getTime(), false);
                                            String lunarYear = time.substring(0, 4);
                                            int currentYear = Integer.parseInt(StringUtil.getCurrentYear());
                                            i++;
                                            time = time.replace(lunarYear, currentYear+i+"");
                                            time = ChinaDate.lunarToSolar(time, false);
                                            converted=true;
                                        } catch (Exception ez) {
                                            //换下一年再试
                                        }
                                    }
                                    if(!converted){
                                        Log.i("updataPeriodEvent", "没有获取到之后的农历生日");
                                        // Keeps the stored date when no candidate year gives a
                                        // solar date.
                                        time = event.getTime();
                                    }
                                }


                                //今年农历生日过了，换成明年的生日
                                int j = 1;
                                try {
                                    // If the date found above is already before today, the lunar
                                    // anniversary is worked out again from the stored time for
                                    // next year. A date found for a later year in the first
                                    // fallback is not earlier than today, so it is kept.
                                    if(StringUtil.dateToStamp(time)<StringUtil.dateToStamp(StringUtil.getCurrentDay())){
                                        time = ChinaDate.solarToLunar(event.getTime(), false);
                                        time = time.replace(time.substring(0, 4), (Integer.parseInt(StringUtil.getCurrentYear()) + 1)+"");
                                        time = ChinaDate.lunarToSolar(time, false);
                                    }

                                } catch (Exception er) {
                                    //如果2月29这种年份无法对应阴历，就往后推10年寻找对应
                                    boolean converted=false;
                                    while (j<10&&!converted) {
                                        try {
                                            time = ChinaDate.solarToLunar(event.getTime(), false);
                                            String lunarYear = time.substring(0, 4);
                                            int currentYear = Integer.parseInt(StringUtil.getCurrentYear());
                                            j++;
                                            time = time.replace(lunarYear, currentYear+j+"");
                                            time = ChinaDate.lunarToSolar(time, false);
                                            converted=true;
                                        } catch (Exception er2) {
                                            //换下一年再试
                                        }
                                    }
                                    if(!converted){
                                        Log.i("updataPeriodEvent", "没有获取到之后的农历生日");
                                        time = event.getTime();
                                    }
                                }

                            }


                            // Sets the computed date on the event in memory only. It reaches the
                            // server through the batch below.
                            event.setTime(time);
                            periodEvent.add(event);

                            // Sent asynchronously, one request per event. Only the last callback
                            // of the pass calls either updataPeriodEvent or getEventList.
                            new BmobBatch().updateBatch(periodEvent).doBatch(new QueryListListener<BatchResult>() {

                                @Override
                                public void done(List<BatchResult> results, BmobException e) {
                                    // The countdown on left runs only in this success branch. A
                                    // failed batch call goes to onError instead.
                                    if (e == null) {
                                        //收集修改失败的数据
                                        int c = results.size();
                                        // results.get(i) belongs to periodEvent.get(i). Here that
                                        // list holds exactly one event, so a per-item error marks
                                        // this event as failed.
                                        for (int i = 0; i < c; i++) {
                                            if (results.get(i).getError() != null) {
                                                errorPeriodEvent.add(periodEvent.get(i));
                                            }
                                        }
                                        // Returns until the last outstanding batch answers. With 3
                                        // events, left goes 3, 2, 1, 0, and only the callback that
                                        // reaches 0 goes on.
                                        if (--left[0] > 0) {
                                            return;
                                        }
                                        //如果还有失败的再次更新
                                        if (errorPeriodEvent.size()>0&&errorPeriodEvent.size()<EventList.size()) {
                                            // Repeats the whole query while a pass still saves
                                            // some. Events that saved successfully no longer
                                            // match, so only the failed ones are fetched again.
                                            updataPeriodEvent(limit);
                                        } else {
                                            // Reached when no update failed or when every update
                                            // failed. With 5 events, 0 or 5 failures load the list
                                            // here, while 2 failures would have started another
                                            // pass.
                                            getEventList(limit);
                                        }
                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(e);
                                        }
                                    }
                                }

                            });

                        }
                    }else{
                        // No past-due yearly events were found, so the requested page loads
                        // directly.
                        getEventList(limit);
                    }
                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        // A failed lookup of past-due events is reported, and the list is not
                        // loaded.
                        getView().onError(e);
                    }
                }
            }

        });
    }



    //分页加载的方式查询
    @Override
    public void getEventList(final int limit){

        //刷新时，回到第一页
        if(limit ==1){
            // Page 1 starts a new paging run, so the page where past events began is forgotten.
            alimit =0;
        }

        //当前用户
        BmobQuery<Event> eventTime = new BmobQuery<Event>();
        // The upcoming query matches the current user's events whose top is not "1" and whose time
        // is today or later.
        eventTime.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));

        //去置顶
        BmobQuery<Event> notTop = new BmobQuery<Event>();
        notTop.addWhereNotEqualTo("top","1");

        //时间大于等于当天
        BmobQuery<Event> eventTimeGreater = new BmobQuery<Event>();
        eventTimeGreater.addWhereGreaterThanOrEqualTo("time", StringUtil.getCurrentDay());


        List<BmobQuery<Event>> andQuerys = new ArrayList<BmobQuery<Event>>();
        andQuerys.add(eventTime);
        andQuerys.add(notTop);
        andQuerys.add(eventTimeGreater);

        //查询
        final BmobQuery<Event> mainQuery = new BmobQuery<Event>();
        // limit is a 1-based page number of 20 rows, so page 3 skips 40 upcoming events. include
        // fetches each event's eventClassify along with it.
        mainQuery.and(andQuerys).include("eventClassify").order("time").setLimit(20).setSkip((limit-1)*20).findObjects(new FindListener<Event>() {

            @Override
            public void done(final List<Event> GreaterThanEventList, BmobException e) {
                if (e == null) {
                    //已经取到20条
                    if (GreaterThanEventList != null &&GreaterThanEventList .size() >= 20) {
                        //第一页的时候，往列表的最上面添加置顶
                        if(limit ==1){
                            // A full page of upcoming events needs no past ones. On page 1 the
                            // pinned events are fetched separately and put in front.
                            BmobQuery<Event> eventTop = new BmobQuery<Event>();
                            eventTop.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));

                            //查置顶事件
                            BmobQuery<Event> avgQuery = new BmobQuery<Event>();
                            // Pinned events of the current user, with no date filter and no skip,
                            // so they come on page 1 whatever their time.
                            avgQuery.addWhereEqualTo("top","1");

                            List<BmobQuery<Event>> andQuerysT = new ArrayList<BmobQuery<Event>>();
                            andQuerysT.add(eventTop);
                            andQuerysT.add(avgQuery);

                            //查询
                            BmobQuery<Event> mainQueryTop = new BmobQuery<Event>();
                            mainQueryTop.and(andQuerysT).include("eventClassify").findObjects(new FindListener<Event>() {
                                @Override
                                public void done(List<Event> EventTopList, BmobException e) {
                                    if (e == null) {
                                        //将置顶添加到列表
                                        if(EventTopList!=null&&EventTopList.size()>0) {
                                            for (Event event : EventTopList) {
                                                // Each pinned event is inserted at index 0, so they
                                                // end up ahead of the upcoming events in reverse
                                                // query order: pinned [T1, T2] gives [T2, T1,
                                                // upcoming...].
                                                GreaterThanEventList.add(0, event);
                                            }
                                        }

                                        //第二次回调,回调所有数据
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            // The same list object, now holding pinned plus
                                            // upcoming events, goes to the view. If the pinned
                                            // query fails, the upcoming page is dropped and
                                            // onError is called instead.
                                            getView().getEventListReturn(GreaterThanEventList);
                                        }
                                    } else {
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            getView().onError(e);
                                        }
                                    }
                                }
                            });
                        }else {

                            //第二次回调,回调所有数据
                            if (getBaseView() != null && getBaseView().get() != null) {
                                // Pages after the first are returned as fetched, without pinned
                                // events.
                                getView().getEventListReturn(GreaterThanEventList);
                            }
                        }

                    }else{

                        //当不到20条的时候，表示需要将时间小于的数据补齐
                        //记住开始补齐时的页数
                        if(alimit==0){
                            // The first short page of this run becomes the base for paging past
                            // events. If upcoming rows fill page 1 and give 5 on page 2, alimit is
                            // 2. Page 2 then skips 0 past rows, and page 3, whose upcoming query
                            // returns nothing, skips 20.
                            alimit =limit;
                        }

                        //时间小于当天补齐到20
                        BmobQuery<Event> eventTimeLess = new BmobQuery<Event>();
                        eventTimeLess.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));

                        BmobQuery<Event> notTopLess = new BmobQuery<Event>();
                        notTopLess.addWhereNotEqualTo("top","1");

                        BmobQuery<Event> eventTimeLess2 = new BmobQuery<Event>();
                        // Mirrors the upcoming query except for the time condition: only events
                        // dated before today, listed newest first.
                        eventTimeLess2.addWhereLessThan("time", StringUtil.getCurrentDay());


                        List<BmobQuery<Event>> andQuerysLess = new ArrayList<BmobQuery<Event>>();
                        andQuerysLess.add(eventTimeLess);
                        andQuerysLess.add(notTopLess);
                        andQuerysLess.add(eventTimeLess2);

                        //查询
                        BmobQuery<Event> mainQueryLess = new BmobQuery<Event>();
                        // The skip counts pages since the short page, so past events are paged on
                        // their own, independent of how many upcoming rows came before.
                        mainQueryLess.and(andQuerysLess).include("eventClassify").order("-time").setLimit(20).setSkip((limit-alimit)*20).findObjects(new FindListener<Event>() {

                            @Override
                            public void done(List<Event> lessEventList, BmobException e) {
                                if (e == null) {

                                    //如果时间小于的数据为空，新建列表
                                    if(lessEventList==null){
                                        // A null result is treated as no past events, so the merge
                                        // below still has a list to fill.
                                        lessEventList=new ArrayList<Event>();
                                    }

                                    if(GreaterThanEventList!=null &&GreaterThanEventList .size()>0){
                                        int c =GreaterThanEventList .size();
                                        // Upcoming events are inserted at index 0 from last to
                                        // first, keeping their ascending order ahead of the past
                                        // ones. Upcoming [A, B] with past [X] gives [B, X] and
                                        // then [A, B, X]. A merged page can therefore hold more
                                        // than 20 rows.
                                        for(int b = c;b>0;b--){
                                            lessEventList.add(0,GreaterThanEventList .get(b-1));
                                        }
                                    }

                                    //第一页的时候，往列表的最上面添加置顶
                                    if(limit ==1){
                                        BmobQuery<Event> eventTop = new BmobQuery<Event>();
                                        eventTop.addWhereEqualTo("user", BmobUser.getCurrentUser(User.class));

                                        //查置顶事件
                                        BmobQuery<Event> avgQuery = new BmobQuery<Event>();
                                        avgQuery.addWhereEqualTo("top","1");

                                        List<BmobQuery<Event>> andQuerysT = new ArrayList<BmobQuery<Event>>();
                                        andQuerysT.add(eventTop);
                                        andQuerysT.add(avgQuery);

                                        //查询
                                        BmobQuery<Event> mainQueryTop = new BmobQuery<Event>();
                                        // A final copy is needed because lessEventList may be
                                        // reassigned above, and the anonymous listener can only
                                        // capture effectively final locals.
                                        final List<Event> finalLessEventList = lessEventList;
                                        mainQueryTop.and(andQuerysT).include("eventClassify").findObjects(new FindListener<Event>() {
                                            @Override
                                            public void done(List<Event> EventTopList, BmobException e) {
                                                if (e == null) {
                                                    //将置顶添加到列表
                                                    if(EventTopList!=null&&EventTopList.size()>0) {
                                                        for (Event event : EventTopList) {
                                                            // Pinned events go in front the same way as on a
                                                            // full page, in reverse query order, ahead of
                                                            // upcoming and then past events.
                                                            finalLessEventList.add(0, event);
                                                        }
                                                    }

                                                    //第二次回调,回调所有数据
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        getView().getEventListReturn(finalLessEventList);
                                                    }
                                                } else {
                                                    if (getBaseView() != null && getBaseView().get() != null) {
                                                        getView().onError(e);
                                                    }
                                                }
                                            }
                                        });
                                    }else {

                                        //第二次回调,回调所有数据
                                        if (getBaseView() != null && getBaseView().get() != null) {
                                            // Pages after the first return the merged upcoming and
                                            // past events without pinned ones.
                                            getView().getEventListReturn(lessEventList);
                                        }
                                    }

                                } else {
                                    if (getBaseView() != null && getBaseView().get() != null) {
                                        // A failure of the past-event query loses the upcoming
                                        // rows already fetched for this page too.
                                        getView().onError(e);
                                    }
                                }
                            }

                        });
                    }

                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        // The upcoming query failed, so getEventListReturn is not called for this
                        // page.
                        getView().onError(e);
                    }
                }
            }

        });
    }


}
