/*
 * Shows a countdown in whole minutes that steps once every 60000 ms. prepareCountdown cancels any
 * running timer, replaces the id map, stores the count and an optional format, and builds a
 * TimerTask. startTimer(id) schedules that task on a new Timer unless the id is already mapped.
 * Each run decrements remainingMinutes on the timer thread and posts to the handler, which sets
 * the text; at zero a fixed literal is shown. destroyTimer cancels the timer and task and clears
 * queued messages.
 */
package com.elbemex.ky.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class CountdownTextView extends TextView {
    long remainingMinutes;
    String format;
    final int tickMessage = 0x000001;
    final int finishMessage = 0x000002;
    private Timer timer;
    TimerTask timerTask;
    String tag = CountdownTextView.class.getSimpleName();
    public Map<Integer,Timer> timers;
    /**
     * Static and shared by all instances of this class. It holds formatTime of the minute count,
     * so 125 minutes is stored as "00:02:05".
     */
    public static String lastDisplayTime;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // There is no break, so every tick falls into the finish case; when the count
                // reaches 0, both branches set the same literal.
                case tickMessage:
                    Log.d(tag, "handleMessage: --------"+remainingMinutes);
                    if(remainingMinutes > 0){
                        // The minute count goes through formatMinuteSecond, which splits it by 60:
                        // 125 remaining shows as "02:05".
                        setText(format == null ? formatMinuteSecond(remainingMinutes) : String.format(format,formatMinuteSecond(remainingMinutes)));
                        lastDisplayTime = formatTime(remainingMinutes);
                        Log.d(tag, "handleMessage: ---1----" + lastDisplayTime);
                    } else {
                        Log.d(tag, "handleMessage: ---0----" + lastDisplayTime);
                        setText("抢红包中..");
                    }
                case finishMessage:
                    if (remainingMinutes <= 0){
                        Log.d(tag, "handleMessage: ---1----" + lastDisplayTime);
                        setText("抢红包中..");
                    }
                    break;
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void prepareCountdown(String format, long seconds){
        //准备阶段
        if(timer != null){
            timer.cancel();
        }
        timers = new HashMap<>();
        if(!TextUtils.isEmpty(format)){
            this.format = format;
        }
        // Integer division drops the partial minute, and the +1 offsets the decrement at the
        // immediate first run. With seconds = 7500 the count is 126 and the first run shows 125 as
        // "02:05". With seconds = 59 the count is 1, so the first run reaches 0 and shows the
        // literal.
        remainingMinutes = seconds/60 + 1;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(remainingMinutes > 0){
                    remainingMinutes--;
                    if(handler != null){
                        handler.sendEmptyMessage(tickMessage);
                    }
                }else{
                    if(handler != null){
                        handler.sendEmptyMessage(finishMessage);
                    }
                }
            }
        };
    }

    /**
     * Needs prepareCountdown first for both the map and the task. A delay of 0 shows the first
     * value at once; after that the value changes every minute.
     */
    public void startTimer(int id){
        if(timers.get(id)== null){
            timer = new Timer();
            timers.put(id,timer);
            timers.get(id).schedule(timerTask,0,60000);
        }
    }

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        Log.e(tag,"removeOnLayoutChangeListener");
        super.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnAttachStateChangeListener(android.view.View.OnAttachStateChangeListener listener) {
        Log.e(tag,"removeOnAttachStateChangeListener");
        super.removeOnAttachStateChangeListener(listener);
    }
    /**
     * Uses the same padding as the seconds view's formatTime: 3725 gives "01:02:05".
     */
    public String formatTime(long times) {
        String timedisplay=null;
        long hour=times/3600;
        long minute=times%3600/60;
        long second=times%60;

        if(hour<10){
            if(hour ==0){
                timedisplay= 0+"" +0;
            }else{
                timedisplay=0+""+hour;
            }
        }else{
            timedisplay=hour+"";
        }

        if(minute<10){
            if(minute ==0){
                timedisplay= timedisplay+":"+0+"" +0;
            }else{
                timedisplay= timedisplay+":"+0+""+minute;
            }
        }else{
            timedisplay= timedisplay+":"+minute+"";
        }
        if(second<10){
            if(second ==0){
                timedisplay= timedisplay+":"+0+""+0;
            }else{
                timedisplay=timedisplay+":"+0+""+second;
            }
        }else{
            timedisplay= timedisplay+":"+second+"";
        }
        return timedisplay;
    }


    public String formatMinuteSecond(long seconds) {
        String timedisplay = null;

        long minute=seconds/60;
        long second=seconds*60%3600/60;
        if(minute < 10){
            if(minute ==0){
                timedisplay =  0+"" +0;
            } else {
                timedisplay =  0+""+minute;
            }
        }else{
            timedisplay =  minute+"";
        }

        if(second < 10){
            if(second ==0){
                timedisplay =  timedisplay+":"+0+""+0;
            } else {
                timedisplay =  timedisplay+":"+0+""+second;
            }
        }else{
            timedisplay =  timedisplay+":"+second+"";
        }
        return timedisplay;
    }
    /**
     * Cancels the id's Timer but leaves it in the map, so startTimer with that id does nothing
     * until prepareCountdown replaces the map. The task reference is also cleared, so
     * prepareCountdown is needed before any restart.
     */
    public void destroyTimer(int id){
        Log.d(tag, "destroyTimer: -----------执行了----------");
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(handler != null){
            handler.removeMessages(tickMessage);
            handler.removeMessages(finishMessage);
            handler.removeCallbacksAndMessages(null);
        }
        if(timers != null && timers.get(id) != null){
            timers.get(id).cancel();
        }
    }

}
