/*
 * Shows the arrival-time picker and sends reservations for the booking screen. getTime builds a
 * two-level picker from D's date list and time options and passes the chosen pair to getTimeReturn
 * as one string. PostReservation sends the request's error text to onError and its success data to
 * PostReservationReturn.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.order;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.http.impl.PostReservationRequestImpl;
import com.valnorix.yeyuhaiba.util.D;

public class AddOrderPresneter extends BasePresenter<AddOrderContract.View> implements AddOrderContract.Presenter {
    private PostReservationRequestImpl postReservationRequest;

    public AddOrderPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    //预约时间选择组件
    @Override
    public void getTime(Context context) {
        // options1 is the index into the date list and option2 the index into that date's time
        // list. The third level is not used. The result is the date entry, a space, the time entry
        // and ":00".
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            StringBuffer stringBuffer = new StringBuffer();
            // The time list is taken at index options1 of the second element of the array D
            // returns, so each date can offer its own times.
            stringBuffer.append(D.getSevendate().get(options1) + " " + ((java.util.List) D.getTimeRangeOptions()[1].get(options1)).get(option2) + ":00");
            getView().getTimeReturn(stringBuffer.toString());
        };
        OptionsPickerView pvCustomTime = new OptionsPickerView.Builder(context, listener)
                .setCancelColor(context.getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels("--", null, null).build();
        // The same D data feed the listener, so the selected indices line up with the lists used
        // there.
        pvCustomTime.setPicker(D.getSevendate(), D.getTimeRangeOptions()[1]);
        pvCustomTime.show();
    }

    @Override
    public void PostReservation(String clerk, String room, String time, String nick, String phone) {
        postReservationRequest = new PostReservationRequestImpl() {
            @Override
            public void requestOnError(String message) {
                // The message is wrapped in a Throwable so the view's onError runs and hides its
                // loading layout.
                getView().onError(new Throwable(message));
            }

            @Override
            public void requestOnSuccess(String data) {
                getView().PostReservationReturn(data);
            }
        };
        postReservationRequest.PostReservation(getProvider(), clerk, room, time, nick, phone);
    }
}
