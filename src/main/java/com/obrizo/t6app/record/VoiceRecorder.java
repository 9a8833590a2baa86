package com.obrizo.t6app.record;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.obrizo.t6app.App;
import com.obrizo.t6app.bean.WebResultBean;
import com.obrizo.t6app.network.UploadingFileCallBack;
import com.obrizo.t6app.utils.CommonUtil;
import com.rendarix.library.JsonUtils;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * 录音: records the microphone to a WAV file under <app storage>/t6/record, plays it and uploads
 * it. The page's screen hears through handler: 1002 started, 1001 volume ("level" 0..6),
 * 1003 finished ("path", "voice_time" in s), 1004 too short (the file is dropped),
 * 1006 playing, 1005 playing ended.
 */
public class VoiceRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final long MIN_MILLIS = 1000;

    private final Activity activity;
    private final Handler handler;
    private final MediaPlayer mediaPlayer;
    private final Novate novate;

    private volatile boolean recording;
    private Thread recordThread;
    private String recordPath;
    private long startTime;

    public VoiceRecorder(Activity activity, Handler handler, MediaPlayer mediaPlayer, Novate novate, String apiUrl) {
        this.activity = activity;
        this.handler = handler;
        this.mediaPlayer = mediaPlayer;
        // novate's base URL is apiUrl, so uploads go to its tnpm-bg/upload
        this.novate = novate;
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        File dir = new File(CommonUtil.getAppStorageDir(activity) + "/t6/record");
        dir.mkdirs();
        final String path = new File(dir, System.currentTimeMillis() + ".wav").getAbsolutePath();
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        recordPath = path;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        send(1002, null);
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeWav(audioRecord, bufferSize, path);
            }
        });
        recordThread.start();
    }

    /**
     * Ends the recording: {"path", "duration" (s)}; a recording under a second is deleted and its
     * path is "".
     */
    public Map<String, Object> stopRecording() {
        Map<String, Object> result = new HashMap<>();
        if (!recording) {
            result.put("path", "");
            result.put("duration", 0L);
            return result;
        }
        recording = false;
        long millis = SystemClock.elapsedRealtime() - startTime;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (millis < MIN_MILLIS) {
            new File(recordPath).delete();
            send(1004, null);
            result.put("path", "");
            result.put("duration", 0L);
            return result;
        }
        Bundle data = new Bundle();
        data.putString("path", recordPath);
        data.putLong("voice_time", millis / 1000);
        send(1003, data);
        result.put("path", recordPath);
        result.put("duration", millis / 1000);
        return result;
    }

    /**
     * Deletes the last recording; the page's answer: delete_record "0" done, "1" nothing there.
     */
    public String checkFileExists() {
        boolean deleted = recordPath != null && new File(recordPath).exists() && new File(recordPath).delete();
        return JsonUtils.toJson(new WebResultBean("delete_record", deleted ? "0" : "1"));
    }

    /**
     * Plays the last recording, or stops it when it is playing.
     */
    public void playRecording() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            send(1005, null);
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    send(1005, null);
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            send(1006, null);
        } catch (IOException | RuntimeException e) {
            App.logger.error("播放录音失败:" + recordPath, e);
        }
    }

    public void upload(UploadingFileCallBack callBack) {
        CommonUtil.uploadFile(activity, new File(recordPath), novate, callBack);
    }

    private void writeWav(AudioRecord audioRecord, int bufferSize, String path) {
        short[] buffer = new short[Math.max(bufferSize / 2, 256)];
        byte[] bytes = new byte[buffer.length * 2];
        long dataLength = 0;
        int lastLevel = -1;
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            file.setLength(0);
            file.write(new byte[44]);
            while (recording) {
                int count = audioRecord.read(buffer, 0, buffer.length);
                if (count <= 0) {
                    continue;
                }
                double sum = 0;
                for (int i = 0; i < count; i++) {
                    bytes[i * 2] = (byte) buffer[i];
                    bytes[i * 2 + 1] = (byte) (buffer[i] >> 8);
                    sum += buffer[i] * buffer[i];
                }
                file.write(bytes, 0, count * 2);
                dataLength += count * 2;
                // 30 dB and below is level 0, each 8 dB more one level up
                double db = 20 * Math.log10(Math.max(1, Math.sqrt(sum / count)));
                int level = (int) Math.max(0, Math.min(6, (db - 30) / 8));
                if (level != lastLevel) {
                    lastLevel = level;
                    Bundle data = new Bundle();
                    data.putInt("level", level);
                    send(1001, data);
                }
            }
            file.seek(0);
            file.write(wavHeader(dataLength));
        } catch (IOException e) {
            App.logger.error("录音写入失败:" + path, e);
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /**
     * RIFF header of 16-bit mono PCM at SAMPLE_RATE.
     */
    private static byte[] wavHeader(long dataLength) {
        byte[] header = new byte[44];
        writeText(header, 0, "RIFF");
        writeInt(header, 4, (int) (dataLength + 36));
        writeText(header, 8, "WAVEfmt ");
        writeInt(header, 16, 16);
        header[20] = 1;
        header[22] = 1;
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, SAMPLE_RATE * 2);
        header[32] = 2;
        header[34] = 16;
        writeText(header, 36, "data");
        writeInt(header, 40, (int) dataLength);
        return header;
    }

    private static void writeText(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeInt(byte[] target, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private void send(int what, Bundle data) {
        Message msg = handler.obtainMessage(what);
        if (data != null) {
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }
}
