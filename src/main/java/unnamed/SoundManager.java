/*
 * Static audio helper holding one looping MediaPlayer for background music and a SoundPool for
 * short effects, with separate music and sound switches. init must be called with a Context before
 * any other method, since it stores the context and creates both players, and the play, pause and
 * switch methods use them without null checks. The music track is picked at random from
 * musicResIds, and restartMusic releases and recreates the player with a new pick.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.elbemex.ky.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundManager {
    private static SoundPool soundPool; // 用于播放短音效的 SoundPool
    private static Map<Integer, Integer> soundIds; // 存储音效资源的ID和对应的编号
    private static MediaPlayer mediaPlayer; // 用于循环播放背景音乐的 MediaPlayer
    private static Context context;

    // 音乐开关，默认为开
    private static boolean isMusicEnabled = true;

    // 修改声音开关，默认为开，针对点击音效
    private static boolean isSoundEnabled = true;

    // 背景音乐的资源ID数组
    private static final int[] musicResIds = {
            R.raw.takepictrue,

    };

    // 初始化方法
    public static void init(Context ctx) {
        SoundManager.context = ctx;
        initMediaPlayer(); // 初始化音乐播放器
        // SoundPool loads effect 1 asynchronously, so a playSound call before loading finishes
        // plays nothing.
        initSoundPool(); // 初始化音效池
    }

    // 初始化音效池
    private static void initSoundPool() {
        // 创建 SoundPool，最大同时播放数量为 10
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // 初始化音效ID映射表
        soundIds = new HashMap<>();
        // 加载音效资源并关联编号
        soundIds.put(1, soundPool.load(context, R.raw.takepictrue, 1));
    }

    // 初始化背景音乐播放器
    private static void initMediaPlayer() {
        // 随机选择背景音乐
        int randomIndex = new Random().nextInt(musicResIds.length);
        // With the single entry in musicResIds, nextInt(1) is always 0, so the same track is
        // chosen every time.
        mediaPlayer = MediaPlayer.create(context, musicResIds[randomIndex]);
        mediaPlayer.setLooping(true);
    }

    // 播放音效
    public static void playSound(int soundId) {
        // 检查音效开关，如果关闭则不播放
        if (!isSoundEnabled) {
            return;
        }

        // 根据编号获取音效资源的ID
        Integer sound = soundIds.get(soundId);
        // Unknown effect numbers are ignored, and only 1 is mapped; playback uses full volume on
        // both channels, priority 1, no loop and normal rate.
        if (sound != null) {
            // 使用 SoundPool 播放音效
            soundPool.play(sound, 1, 1, 1, 0, 1);
        }
    }

    // 暂停播放音乐
    public static void pauseMusic() {
        // 如果音乐播放器正在播放，则暂停
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    // 播放音乐
    public static void playMusic() {
        // 检查音乐开关，如果打开则启动播放
        if (isMusicEnabled) {
            // After a pause, start resumes from the paused position instead of starting over.
            mediaPlayer.start();
        }
    }

    // 重新开始播放音乐
    public static void restartMusic() {
        // 如果音乐播放器已初始化，释放资源
        if (mediaPlayer != null) {
            // Released before initMediaPlayer replaces the reference, so the old player's
            // resources are freed.
            mediaPlayer.release();
        }
        // 重新初始化音乐播放器并播放音乐
        initMediaPlayer();
        playMusic();
    }

    public static boolean isMusicEnabled() {
        return isMusicEnabled;
    }

    public static void setMusicEnabled(boolean enabled) {
        isMusicEnabled = enabled;
        // 根据设置更新音乐开关状态
        if (isMusicEnabled) {
            // Enabling starts playback at once, even if playMusic was never called; disabling
            // pauses, so a later start resumes the same position.
            mediaPlayer.start();
        } else {
            pauseMusic();
        }
    }

    public static boolean isSoundEnabled() {
        return isSoundEnabled;
    }

    public static void setSoundEnabled(boolean enabled) {
        // Read only by playSound, so this switch silences effects but not music.
        isSoundEnabled = enabled;
    }

    public static void playClickSound() {
        // 播放点击音效，音效编号是 1
        playSound(1);
    }
}
