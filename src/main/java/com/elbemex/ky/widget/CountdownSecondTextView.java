/*
 * Shows a seconds countdown as "HH:MM:SS" text. prepareCountdown stores the start value and an
 * optional format, then builds a TimerTask. startTimer(id) runs that task every 1000 ms on a
 * java.util.Timer kept under the id. Each run decrements remainingSeconds on the timer thread and
 * posts a message to the handler, which sets the text on its own thread. destroyTimer cancels the
 * timer and task and clears queued messages.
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
public class CountdownSecondTextView extends TextView {
    long remainingSeconds;
    /**
     * Optional String.format pattern that receives the formatted time as its one argument; when it
     * is null, the time is shown alone.
     */
    String format;
    final int tickMessage = 0x000001;
    final int finishMessage = 0x000002;
    private Timer timer;
    TimerTask timerTask;
    String tag = CountdownSecondTextView.class.getSimpleName();
    public Map<Integer,Timer> timers;
    /**
     * Static, so it is shared by every instance: it holds the last non-zero time that any of them
     * displayed.
     */
    public static String lastDisplayTime;
    private int retryCount;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view, and setText is not called from the timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // There is no break, so every tick falls into the finish case. With a start of 3,
                // the ticks show 00:00:02 and 00:00:01; then 0 falls through and 00:00:00 is set.
                case tickMessage:
                    Log.d(tag, "handleMessage: --------"+remainingSeconds);
                    if(remainingSeconds > 0){
                        setText(format == null ? formatTime(remainingSeconds) : String.format(format,formatTime(remainingSeconds)));
                        lastDisplayTime = formatTime(remainingSeconds);
                    } else {
                        Log.d(tag, "handleMessage: ---0----" + lastDisplayTime);
                    }
                // Once the count is 0, each later run posts finishMessage, so "00:00:00" is set
                // again every second until destroyTimer.
                case finishMessage:
                    if (remainingSeconds <= 0){
                        Log.d(tag, "handleMessage: ---1----" + lastDisplayTime);
                        setText("00:00:00");
                    }
                    break;
            }
        }
    };

    public CountdownSecondTextView(Context context) {
        super(context);
    }

    public CountdownSecondTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownSecondTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountdownSecondTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An empty or null format keeps any earlier one. The task decrements before it posts, so the
     * starting value itself is never shown.
     */
    public void prepareCountdown(String format, long seconds){
        //准备阶段
        if(timers == null){
            timers = new HashMap<>();
        }
        if(!TextUtils.isEmpty(format)){
            this.format = format;
        }
        remainingSeconds = seconds;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(remainingSeconds > 0){
                    remainingSeconds--;
                    Log.d(tag, "run: ------"+handler);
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
     * Needs prepareCountdown first, because timers is null until then. A delay of 0 shows the
     * first value at once. The timer field points only to the newest Timer; older ones stay
     * reachable through their id.
     */
    public void startTimer(int id){
        if(timers.get(id)== null){
            timer = new Timer();
            timers.put(id,timer);
            timers.get(id).schedule(timerTask,0,1000);
        }
    }

    /**
     * timerTask is cleared here, so prepareCountdown must run again before the next startTimer.
     * removeCallbacksAndMessages(null) drops every message already queued on the handler.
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
        if(timers != null){
            Timer idTimer = timers.remove(id);
            if(idTimer != null){
                idTimer.cancel();
            }
        }
    }

    /**
     * Logs at error level, then delegates unchanged; the same holds for the attach-state override
     * below.
     */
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
     * Pads each part below 10 with a leading 0: 3725 gives 1 hour, 2 minutes and 5 seconds, shown
     * as "01:02:05". Hours of 100 or more print in full, so 360000 gives "100:00:00".
     */
    public String formatTime(long seconds) {
        String timedisplay = null;

        long hour=seconds/3600;
        long minute=seconds%3600/60;
        long second=seconds%60;

        if(hour < 10){
            if(hour == 0){
                timedisplay = 0+"" + 0;
            } else {
                timedisplay = 0+""+hour;
            }
        }else{
            timedisplay =  hour+"";
        }

        if(minute < 10){
            if(minute == 0){
                timedisplay =  timedisplay+":"+0+"" + 0;
            } else {
                timedisplay =  timedisplay+":"+0+""+minute;
            }
        }else{
            timedisplay =  timedisplay+":"+minute+"";
        }

        if(second < 10){
            if(second == 0){
                timedisplay =  timedisplay+":"+0+"" + 0;
            } else {
                timedisplay =  timedisplay+":"+0+""+second;
            }
        }else{
            timedisplay =  timedisplay+":"+second+"";
        }
        return timedisplay;
    }


    /**
     * Minutes are not capped at 59, and seconds*60%3600/60 equals seconds%60 for non-negative
     * input. For 125: minute is 2, 7500%3600 is 300, 300/60 is 5, so the result is "02:05".
     */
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

}
