/*
 * Decodes frames received from a measuring device and turns them into vibration statistics,
 * pressure readings and temperature readings, using gain, offset and curve calibration that is
 * loaded per device. parseFrame validates a frame and keeps a copy of it in the frame field. It
 * also sets frameType and, for vibration frames, pointCount, sampleRate and a fresh values array.
 * The other instance methods read that shared state, so parseFrame must succeed first, and
 * removeMeanAndDecimate must fill values before the statistic getters use it. loadCalibration sets
 * offset and the gains and fits the spline sts that decodeTemperatures uses. The static helpers
 * read, decode and save hex curve text, publish CalibrationChart objects and log lines through the
 * shared DataStore, and depend on the static context that the constructor sets.
 */
package com.obrizo.aicde.analysis;

import android.content.Context;
import android.util.Log;

import com.obrizo.aicde.DataStore;
import com.obrizo.aicde.LogAdapter;
import com.obrizo.aicde.R;
import com.obrizo.aicde.common.PathProvider;
import com.obrizo.aicde.util.CrashReporter;
import com.obrizo.aicde.util.CrcUtils;
import com.obrizo.aicde.util.FileUtils;
import com.obrizo.aicde.util.HexCodec;
import com.obrizo.aicde.util.StringUtils;
import com.obrizo.aicde.util.ToastUtils;

import vibration.signal.analysis.core.stats.AnalysisResult;
import vibration.signal.analysis.core.stats.VibrationStatistics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.zip.CRC32;

/**
 * 接收数据帧的解析、统计量计算以及温度换算
 */
public class ReceivedDataAnalysis {
	/**
	 * Every vibration statistic is delegated to this helper, which is passed the values array and
	 * usually pointCount.
	 */
	private VibrationStatistics statistics = new VibrationStatistics();
	/**
	 * Spline fitted by parseCurveData during loadCalibration (mode 0) and evaluated by
	 * kelvinToCelsius when D6 frames are decoded.
	 */
	private CubicSpline sts = new CubicSpline();
	/**
	 * Static, so every instance shares the context of the most recent constructor call;
	 * readDefaultCurve and the raw-resource loaders need a constructor to have run first.
	 */
	private static Context context;
	
	/**
	 * The gains and offset passed here are only starting values; loadCalibration or
	 * loadVibrateConfig overwrite them from a file.
	 */
	public ReceivedDataAnalysis(Context context, float gain1, float gain2, float gain3, float offset) {
		this.gain1 = gain1;
		this.gain2 = gain2;
		this.gain3 = gain3;
		this.offset = offset;
		ReceivedDataAnalysis.context = context;
	}
	
	/**
	 * Appends a line to the shared LogAdapter only when the DataStore temperaturePrint flag is
	 * true. If that flag is missing, unboxing the null Boolean throws, and the catch block reports
	 * the exception instead of logging.
	 */
	public static void logMessage(final String msg) {
		try {
			Boolean boolValue=(Boolean) DataStore.getInstance().get(DataStore.temperaturePrint);
			if(boolValue){
				LogAdapter logAdapter= (LogAdapter) DataStore.getInstance().get(DataStore.log);
				// The adapter is locked while the size check, removal and add run together, so
				// concurrent callers cannot push it past the cap.
				synchronized(logAdapter) {
					// Caps the log at 20 lines: when 20 are already present, the oldest (item 0)
					// is dropped before the new one is added.
					if (logAdapter.getCount() >= 20) {
						logAdapter.remove(logAdapter.getItem(0));
					}
					logAdapter.add(msg);
				}
			}
		} catch (Exception e) {
			CrashReporter.getInstance().logException(e);
		}
	}

	/**
	 * 原始曲线数据读取
	 * 
	 * @return
	 */
	public static String readDefaultCurve() {
		// Reads the whole bundled temperature curve resource as text, sizing the buffer from
		// available(). An I/O error or an empty resource yields "".
		String curve = "";
		int length = 0;
		byte[] buffer;
		
		InputStream defaultCurve = context.getResources().openRawResource(R.raw.tempurature);

		try {
			length = defaultCurve.available();
			buffer = new byte[length];
			defaultCurve.read(buffer);
		} catch (IOException e) {
			Log.e("ReceiveDataAnalysis", "获取温度默认校准曲线数据时出现异常：" + e.getMessage());
			CrashReporter.getInstance().logError("获取温度默认校准曲线数据时出现异常：" + e.getMessage());
			return curve;
		} finally {
			closeQuietly(defaultCurve);
		}
		if (length > 0) {
			curve = new String(buffer);
		}
		return curve;
	}

	/**
	 * 数据帧
	 */
	byte[] frame = null;
	/**
	 * Running total of bytes in accepted frames; only parseFrame adds to it, and nothing shown
	 * resets it.
	 */
	int bytesReceived = 0;
	
	/**
	 * 获取温度校准曲线范围
	 * @return
	 */

	public static String getTempRange() {
		// Returns "-20~320", which matches indexToTemperature over indices 0 to 34 with the step
		// of 10 from getTempStep.
		int min = -20;
		int max = 320;
		return (min + "~" + max);
	}

	/**
	 * 获取温度校准曲线步长
	 * @return
	 */
	public static String getTempStep() {
		int step = 10;
		return (step + "");
	}
	
	/**
	 * 获取温度的偏移
	 * @return
	 */
	public static int getTempOffset() {
		return (35);
	}

	/**
	 * 将温度索引转为温度值
	 * @param index
	 * @return
	 */
	public static int indexToTemperature(int index) {
		// Index 0 gives -20, index 5 gives 30 and index 34 gives 320.
		return -20 + index * 10;
	}

	// 采样点数
	int pointCount = 0;
	
	// 采样频率
	int sampleRate = 0;
	
	// 帧类型
	byte frameType = 0;
	
	// 帧长度
	int frameLength = 0;
	
	// 采样数据
	float[] values = null;
	
	// 增益1
	private float gain1 = 101.5f;
	
	// 增益2
	private float gain2 = 1.067f;
	
	// 增益3
	private float gain3 = 7.931f;
	
	// 偏移量
	private float offset = 0f;
	
	/**
	 * 采样数据按倍数稀疏并去除直流分量
	 * 
	 * @param overSample 采样率
	 * @return float[] 采样后的数据
	 */
	public float[] removeMeanAndDecimate(int overSample) {
		// For overSample of at least 2560, overSample becomes the integer ratio to 2560 and
		// overPoint one less. For example, 5120 gives ratio 2 and overPoint 1, while 4000 gives
		// ratio 1 and overPoint 0, so no decimation happens. Below 2560, overPoint stays 0.
		int overPoint = 0;
		
		// 如果采样点数大于或等于2560
		if(overSample >= 2560) {
			// 计算当前实际采样率是测试要求采样率的多少倍
			overSample = overSample / 2560;
			overPoint = overSample - 1;
		}
		// Only vibration frames are converted; for any other type, values is returned untouched,
		// which may be null if no vibration frame has been parsed.
		if (frameType == (byte) 0xD1) { // 0xd1表示是二进制振动数据
			float mean = 0;
			if (overPoint > 0) {
				// 用于存储稀疏后的数据的位置索引
				int nIndex = 0;
				
				// Reads values.length/(overPoint+1) source samples with a stride of overPoint+1
				// samples and writes each one into overPoint+1 consecutive slots. The output keeps
				// the full length but holds each kept sample as a step. With 1024 points and
				// overPoint 1, 512 samples are read and each is written twice.
				for (int i = 0; i < values.length / (overPoint + 1); i++) {
					// Samples start at byte 10 after the frame header and are 2 bytes each;
					// skipping (overPoint+1) samples means skipping 2*(overPoint+1) bytes.
					int src = 10 + i * (overPoint + 1) * 2;
					// Big-endian 16-bit pair; the cast to short restores the sign, so bytes
					// 0xFF,0xFE give -2.
					short vl = (short) ((0xff00 & (frame[src] << 8)) + (0xff & frame[src + 1]));

					for (int n = 0; n <= overPoint; n++) {
						values[nIndex] = applyGain(vl);
						// The index here is the same slot that was just written. Dividing each
						// value by the length before summing builds the average incrementally.
						mean += values[i * (overPoint + 1) + n]/ values.length;
						nIndex++;
					}
				}
			} else {
				for (int i = 0; i < values.length; i++) {
					short vl = (short) ((0xff00 & (frame[10 + i * 2] << 8)) + (0xff & frame[10 + i * 2 + 1]));
					if (applyGain(vl) < -1.0f || applyGain(vl) > 1.0f) {
						values[i] = applyGain(vl);
					}
					values[i] = applyGain(vl);
					mean += values[i] / values.length;

				}
			}
			// 去除直流分量
			for (int i = 0; i < values.length; i++) {
				// Subtracting the average removes the DC component, so the statistics and spectrum
				// see a zero-mean signal.
				values[i] -= mean;
			}

		}
		return values;
	}

	/**
	 * 获取带增益的采样数据
	 * 
	 * @param vl
	 * @return float 带上增益的采样值
	 */
	float applyGain(float vl) {
		// Divides the raw count by 13 and then scales it by the frame mode from getFrameMode. Mode
		// 1 gives *10/gain1, mode 2 gives *10*gain2/gain1, mode 3 gives *10*gain3/gain1, and any
		// other mode keeps only the division by 13. Example: raw 1300 in mode 1 with gain1 101.5
		// gives 100*10/101.5 ≈ 9.852. This needs a parsed frame because the mode comes from it.
		float gain = gain1;
		vl = vl / 13.0f;
		if (getFrameMode() == 1) {
			vl = (vl * 10) / gain;
		} else if (getFrameMode() == 2) {
			vl = (vl * 10 * gain2) / gain;
		} else if (getFrameMode() == 3) {
			vl = (vl * 10 * gain3) / gain;
		}
		
		Log.d("ReceivedDataAnalysis", "getVoValue()value = " + vl);
		return vl;
	}

	///////////////////////////////////////////////////
	// ////////////////// 统计量的方法
	// ////////////////////////
	///////////////////////////////////////////////////

	/**
	 * 获取有效值
	 * 
	 * @return float 有效值
	 */
	public float getValidValue() {
		double dValue = 0.0d;
		// The meaning of the result depends on the frame type: D1 gives the statistic over values,
		// D2 gives the byte-3 value, D3 gives the pressure float, and any other type gives 0.
		switch (frameType) {
		case (byte) 0xD1:
			dValue = statistics.getValidValue(values);
			break;
		case (byte) 0xD2:
			dValue = readMode46Value();
			break;
		case (byte) 0xD3:
			dValue = getPressureValue();
			break;
		default:
			dValue = 0.0d;
			break;
		}
		Log.d("ReceivedDataAnalysis", "getValidValue()dValue = " + dValue);
		return (float) dValue;
	}

	/**
	 * 功能描述:得到模式46的值
	 * 
	 * @return
	 */
	private int readMode46Value() {
		// Returns byte 3 as a signed value in -128..127 when byte 2 marks a D2 frame, and 0
		// otherwise.
		if (frame[2] == (byte) 0xD2) {
			return frame[3];
		} else {
			return 0;
		}
	}

	/**
	 * 功能描述：根据字节数组转压力值
	 * 
	 * @return 压力值
	 */
	public float getPressureValue() {
		float pressure = 0.0f;
		if (frame[2] == (byte) 0xd3) {
			byte[] ba = new byte[4];
			// The four bytes after the 3-byte header are converted by FileUtils.bytesToFloat,
			// which fixes their byte order.
			System.arraycopy(frame, 3, ba, 0, ba.length);
			pressure = FileUtils.bytesToFloat(ba);
		}

		return pressure;
	}

	/**
	 * 获取最大绝对值
	 * 
	 * @return float 最大绝对值
	 */
	public float getFabsMaxValue() {
		// Like the getters below, this returns 0 unless the current frame is a vibration frame, so
		// stale values from an earlier frame are not used after another frame type arrives.
		float dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getFabsMaxValue(values);
		}
		Log.d("ReceivedDataAnalysis", "getFabsMaxValue()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取峰峰值
	 * 
	 * @return float 峰峰值
	 */
	public float getPeakToPeak() {
		float dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getPeakToPeak(values);
		}
		Log.d("ReceivedDataAnalysis", "getFengFengValue()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取波形因子
	 * 
	 * @return double
	 */
	public double getWaveFactor() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			// pointCount is passed with values; it equals values.length for the frame that
			// allocated the array.
			dValue = statistics.getWaveFactor(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetWaveFactor()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取脉冲因子
	 * 
	 * @return
	 */
	public double getPulseFactor() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getPulseFactor(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetPulseFactor()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取峰值因子
	 * 
	 * @return
	 */
	public double getPeakFactor() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getPeakFactor(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetPeakFactor()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取裕度因子
	 * 
	 * @return
	 */
	public double getClearanceFactor() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getClearanceFactor(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetClearanceFactor()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取峭度因子
	 * 
	 * @return
	 */
	public double getKurtosisFactor() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getKurtosisFactor(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetKurtosisFactor()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取峭度
	 * 
	 * @return
	 */
	public double getKurtosis() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getKurtosis(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetKurtosis()dValue = " + dValue);
		return dValue;
	}

	/**
	 * 获取斜度
	 * 
	 * @return
	 */
	public double getSlope() {
		double dValue = 0.0f;
		if (frameType == (byte) 0xD1) {
			dValue = statistics.getSlope(values, pointCount);
		}
		Log.d("ReceivedDataAnalysis", "GetSlope()dValue = " + dValue);
		return dValue;
	}

	public float[] getFrequencies() {
		// The frequency axis depends only on pointCount, sampleRate and the fixed factor 2.56
		// passed here, not on sample values.
		float[] frequencies = statistics.getFrequencies(pointCount, sampleRate, 2.56f);
		return frequencies;
	}

	// 频谱幅值
	float[] spectrum = null;

	/**
	 * 计算频谱图
	 * 
	 * @return float[] 频谱幅值
	 */
	public float[] getSpectrum() {
		// The result is kept in the spectrum field because getAnalysisResults reuses it; that
		// method receives null until this has run.
		spectrum = new float[pointCount];
		spectrum = statistics.getSpectrum(pointCount, sampleRate, spectrum, values);
		return spectrum;
	}

	/**
	 * 获取频谱分析结果
	 * 
	 * @return 指标数组
	 */
	public AnalysisResult[] getAnalysisResults() {
		return statistics.analyze(spectrum, pointCount, sampleRate);
	}

	/**
	 * 功能描述： 根据帧头判断帧的类型
	 * 
	 * @param cur_frame
	 * @return
	 */
	private byte detectFrameType(byte[] cur_frame) {
		// Converts the first 4 bytes to lowercase hex. All four equal to 7d gives D1; otherwise
		// the first three bytes 7d 14 XX with XX one of d2, d6, d7 or d3 give that type; anything
		// else, including frames shorter than 4 bytes, gives 0.
		byte frameType = 0;
		byte[] frameHead = new byte[4];
		if (cur_frame.length < 4)
			return 0;
		System.arraycopy(cur_frame, 0, frameHead, 0, frameHead.length);
		String headHex = FileUtils.bytesToHex(frameHead).toLowerCase();
		if (headHex.equals("7d7d7d7d")) {
			frameType = (byte) 0xD1;
		} else if (headHex.substring(0, 6).equals("7d14d2")) {
			frameType = (byte) 0xD2;
		} else if (headHex.substring(0, 6).equals("7d14d6")) {
			frameType = (byte) 0xD6;
		} else if (headHex.substring(0, 6).equals("7d14d7")) {
			frameType = (byte) 0xD7;
		} else if (headHex.substring(0, 6).equals("7d14d3")) {
			frameType = (byte) 0xD3;
		}
		return frameType;
	}

	// 校验数据帧，末尾4个字节为CRC32
	private boolean verifyCrc(byte[] buffer) {
		// Computes CRC32 over every byte except the last 4 and compares it with the last 4 bytes
		// as converted by CrcUtils.toInt. The (int) cast keeps the low 32 bits so both sides
		// compare as signed ints. Buffers shorter than 8 bytes fail.
		int sVal = 0;
		CRC32 crc32 = new CRC32();
		if (buffer.length - 4 < 4) {
			return false;
		}
		crc32.update(buffer, 0, buffer.length - 4);
		byte[] crcHead = new byte[4];
		System.arraycopy(buffer, buffer.length - 4, crcHead, 0, 4);
		sVal = CrcUtils.toInt(crcHead);

		if (sVal == (int) crc32.getValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 解析一帧数据
	 * 
	 * @param frameData 接收到的数据帧
	 * @param srtSetType 当前设置的帧类型
	 * @return 0成功，1帧头错误，2校验错误，3长度错误，4帧类型错误，5点数或采样频率错误
	 */
	public int parseFrame(byte[] frameData, byte srtSetType) {
		// The checks run in order: start byte 0x7D (125), known type, header bytes, CRC, minimum
		// length 20, type allowed by the current setting, and then counts and exact length for
		// vibration frames. The first failure picks the return code. frameType is updated even
		// when a later check fails.
		if (frameData[0] != 125) // 以0x7d表示一帧的开始
		{
			return 1;
		}

		frameType = detectFrameType(frameData);
		// 帧类型错误
		if (frameType == 0) {
			return 4;
		}

		// D2 frames have no case here, so detectFrameType's match is their only header check.
		switch (frameType) {
		case (byte) 0xD1:
			if (frameData[0] != 0x7D || frameData[1] != 0x7D || frameData[2] != 0x7D
					|| frameData[3] != 0x7D) {
				return 1;
			}
			break;

		case (byte) 0xD3:
			if (frameData[0] != 0x7D || frameData[1] != 0x14 || frameData[2] != (byte) 0xD3) {
				return 1;
			}
			break;

		case (byte) 0xD6:
			if (frameData[0] != 0x7D || frameData[1] != 0x14 || frameData[2] != (byte) 0xD6) {
				return 1;
			}
			break;

		case (byte) 0xD7:
			if (frameData[0] != 0x7D || frameData[1] != 0x14 || frameData[2] != (byte) 0xD7) {
				return 1;
			}
			break;
		}

		// 校验数据帧
		if (!verifyCrc(frameData)) {
			return 2;
		}

		// The length check runs after the CRC; any frame that reaches it is at least 8 bytes.
		if (frameData.length < 20) { // 如果长度工都有问题，直接不予处理
			return 3;
		}
		// The previous frame is dropped here, so a rejection further down (wrong type, bad counts
		// or wrong length) leaves frame null rather than holding the old frame.
		if (frame != null) {
			frame = null;
		}
		switch (frameType) {
		case (byte) 0xD1:
			if (srtSetType != (byte) 0xD1) { // 当前设置不为持续振动，而收到持续振动的数据
				return 4;
			}
			// 振动数据：解析采样点数和采样频率
			pointCount = frameData[6] << 8 & 0xff00 | frameData[7] & 0xff;
			if (pointCount % 256 != 0 || pointCount < 256) {
				return 5;
			}
			sampleRate = frameData[8] << 8 & 0xff00 | frameData[9] & 0xff;
			if (sampleRate < 256 || sampleRate > 8192) {
				return 5;
			}
			// 模式类型
			byte frameMode = frameData[4];
			if (values != null) {
				values = null;
			}
			// A new array is allocated for every accepted vibration frame; it stays zero until
			// removeMeanAndDecimate fills it.
			values = new float[pointCount];

			// Expected size is the 10-byte header, 2 bytes per point and 30 trailing bytes: 1024
			// points need 10+2048+30 = 2088 bytes, and any other size returns 3.
			frameLength = 10 + pointCount * 2 + 9 + 9 + 12;
			if (frameLength != frameData.length) {
				return 3;
			}
			frame = new byte[frameLength];
			break;
		case (byte) 0xD3:
		case (byte) 0xD6:
		case (byte) 0xD7:
			// Any of the settings D3, D6 or D7 accepts any of those three frame types, and any
			// length of 20 or more is kept as is.
			if (srtSetType != (byte) 0xD3
					&& srtSetType != (byte) 0xD6
					&& srtSetType != (byte) 0xD7) {
				return 4;
			}
			frameLength = frameData.length;
			frame = new byte[frameLength];
			break;
		default:
			return 4;
		}

		try {
			// Copying the frame means later changes to the caller's array do not alter the frame
			// being analysed.
			System.arraycopy(frameData, 0, frame, 0, frameData.length);
			bytesReceived += frameData.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getFrameMode() {
		// Mode is read from byte 5 as a signed byte; this throws if no frame is held.
		int frameMode = frame[5];
		return frameMode;
	}

	/**
	 * 加载默认的振动配置参数
	 */
	public void loadVibrateConfig() {
		// Reads the bundled vibration config text, splits it on '*' and keeps the text after the
		// first ':' of each field. The fields are offset, gain1, gain2 and gain3 in that order. A
		// field without ':' is kept whole because indexOf returns -1.
		byte buffer[] = null;
		// 读取默认的配置文件参数
		InputStream defaultConfig = context
				.getResources().openRawResource(R.raw.vibrate);

		try {
			int length = defaultConfig.available();
			buffer = new byte[length];
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			defaultConfig.read(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeQuietly(defaultConfig);
		if (buffer.length > 0) {
			String dctString = new String(buffer);
			String[] values = dctString.split("\\*");
			String[] subValues = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				int index = values[i].indexOf(":");
				subValues[i] = values[i].substring(index + 1, values[i].length());
			}
			try {
				// Fields are assigned one by one, so if a later field fails to parse, the earlier
				// ones keep their new values and only the error is logged.
				offset = Float.parseFloat(subValues[0].toString());
				gain1 = Float.parseFloat(subValues[1].toString());;
				gain2 = Float.parseFloat(subValues[2].toString());;
				gain3 = Float.parseFloat(subValues[3].toString());;
			} catch (Exception e) {
				Log.e("ReceivedDataAnalysis", "默认文件res/raw/vibrate校准数据格式有误");
			}

		}
	}

	/**
	 * 温度上限插值
	 * 
	 * @param nR 传感器电阻
	 * @return
	 */
	float interpolateTempHigh(float nR) {
		// Table index j stands for j-200 degrees: within the segment [y[i], y[i+1]] the result
		// runs linearly from i-200 to i-199. Inputs below the first entry return -200, inputs
		// above the last return 660, and -300 means no segment matched. The loop does not stop at
		// a match, but at a shared endpoint both segments give the same value.
		int nPntNums = CubicSpline.yValues.length;
		if (nR < CubicSpline.yValues[0])
			return -200;
		if (nR > CubicSpline.yValues[nPntNums - 1])
			return 660;

		float fTemp = -300;
		for (int i = 0; i < nPntNums - 1; i++) {
			if (nR >= CubicSpline.yValues[i] && nR <= CubicSpline.yValues[i + 1]) {
				fTemp = (float) ((i - 199) - (CubicSpline.yValues[i + 1] - nR)
						/ (CubicSpline.yValues[i + 1] - CubicSpline.yValues[i]));
			}
		}
		return fTemp;
	}

	/**
	 * 温度下限插值
	 * 
	 * @param g_nR 传感器电阻
	 * @return
	 */
	float interpolateTempLow(float g_nR) {
		// Same scheme as interpolateTempHigh on the xValues table, with index j standing for j-50
		// degrees and limits -50 and 200.
		int nPntNums = CubicSpline.xValues.length;
		if (g_nR < CubicSpline.xValues[0])
			return -50;
		if (g_nR > CubicSpline.xValues[nPntNums - 1])
			return 200;

		float fTemp = -300;
		for (int i = 0; i < nPntNums - 1; i++) {
			if (g_nR >= CubicSpline.xValues[i]
					&& g_nR <= CubicSpline.xValues[i + 1]) {
				fTemp = (float) ((i - 49) - (CubicSpline.xValues[i + 1] - g_nR)
						/ (CubicSpline.xValues[i + 1] - CubicSpline.xValues[i]));
			}
		}
		return fTemp;
	}

	/**
	 * 将传感器电压转为温度
	 * 
	 * @param gNv 传感器电压
	 * @param fraMode 校准类型
	 * @return
	 */
	float sensorVoltageToTemp(double gNv, int fraMode) {
		// Converts the voltage with 3300*v/(2.5-v); for example, v=1.25 gives 3300. Mode 1 uses
		// the high table, mode 2 the low table, and any other mode gives -300. v=2.5 gives
		// Infinity, which maps to the top limit.
		float nR = (float) (3300 * gNv / (2.5 - gNv));
		if (fraMode == 1)
			return interpolateTempHigh(nR);
		else if (fraMode == 2)
			return interpolateTempLow(nR);
		else if (fraMode == 3)
			return -300;
		else
			return -300;
	}

	/**
	 * 通过样条曲线将电压转为温度
	 * 
	 * @param dVoltage 电压
	 * @return float
	 */
	float kelvinToCelsius(double dVoltage) {
		// Evaluates the fitted spline at the input; results above 331 or below -32 are reported as
		// -300.
		float temp = (float) sts.evaluate(dVoltage);
		if (temp > 331 || temp < -32)
			return -300;
		return temp;
	}

	/**
	 * 将电压转为温度
	 * @param voltage
	 * @return float
	 */
	public float voltageToTemp(float voltage) {
		float fTemp = 25.0f;
		// Pairs of (voltage, temperature), ascending in voltage, are interpolated linearly. For
		// example, 1238.5 lies between 1210 and 1267 and gives 25 + 5/57*28.5 = 27.5. Inputs
		// outside 857..2143 give -300.
		float TempToVoltageTableStruct[][] = { { 857, -40 }, { 872, -30 },
				{ 889, -20 }, { 908, -10 }, { 930, -5 }, { 959, 0 },
				{ 993, 5 }, { 1039, 10 }, { 1092, 15 }, { 1126, 20 },
				{ 1210, 25 }, { 1267, 30 }, { 1337, 35 }, { 1445, 40 },
				{ 1534, 45 }, { 1650, 50 }, { 1881, 60 }, { 2143, 70 } };
		int nItemNum = TempToVoltageTableStruct.length;
		if (TempToVoltageTableStruct[0][0] > voltage) {
			return -300;
		}
		if (TempToVoltageTableStruct[nItemNum - 1][0] < voltage) {
			return -300;
		}

		for (int i = 0; i < nItemNum - 1; i++) {
			if (TempToVoltageTableStruct[i][0] <= voltage
					&& TempToVoltageTableStruct[i + 1][0] >= voltage) {
				fTemp = TempToVoltageTableStruct[i][1]
						+ (TempToVoltageTableStruct[i + 1][1] - TempToVoltageTableStruct[i][1])
								/ (TempToVoltageTableStruct[i + 1][0] - TempToVoltageTableStruct[i][0])
								* (voltage - TempToVoltageTableStruct[i][0]);
				return fTemp;
			}
		}
		return fTemp;
	}

	/**
	 * 获取环境温度对应的电压
	 * 
	 * @param frameData
	 * @return float
	 */
	float getAmbientVoltage(byte[] frameData) {
		long lvalue = 0;
		// Bytes 1 to 3 form a signed 24-bit big-endian value; byte 0 is ignored. It is built in
		// the top 24 bits of an int and then shifted right by 8 with sign extension. Bytes 00 04
		// BA give 1210, and a leading FF gives a negative value.
		int lo24_30 = frameData[1] << 24 & 0xff000000;
		int hi16_23 = frameData[2] << 16 & 0xff0000;
		int h8_15 = frameData[3] << 8 & 0x00ff00;
		lvalue = lo24_30 | hi16_23 | h8_15;
		lvalue = lvalue >> 8;
		logMessage("环境温度对应的电压=" + lvalue);
		return lvalue;
	}

	/**
	 * 求出当前点测试温度经环境温度补偿后的温度
	 * 
	 * @param fTestTemp
	 * @param fAroundTemp
	 * @return 补偿后的温度
	 */
	float compensateTemp(float fTestTemp, float fAroundTemp) {
		// 获取密度补偿值
		float fRHO = 1;// 以环境温度为基准点的相对密度
		// 温度修正值
		float RhoRateTable[][] = { // 环境温度-补偿值
		{ -40, 28.5f }, { -30, 23 }, { -20, 17.5f }, { -10, 13 }, { 0, 9 },
				{ 10, 5 }, { 20, 0.8f }, { 25, 0 }, { 30, -0.6f }, { 40, -2.5f },
				{ 50, -3.5f }, { 60, -4.5f }, { 70, -2 }, };
		// The first table maps ambient temperature to a correction factor fRHO. Ambient 25 gives
		// 0, so the test temperature comes back unchanged, and ambient outside -40..70 also leaves
		// it unchanged.
		int nItemNum = RhoRateTable.length;
		if (RhoRateTable[0][0] > fAroundTemp)
			return fTestTemp;
		else if (RhoRateTable[nItemNum - 1][0] < fAroundTemp)
			return fTestTemp;

		int i = 0;
		for (; i < nItemNum - 1; i++) {
			if (RhoRateTable[i][0] <= fAroundTemp
					&& RhoRateTable[i + 1][0] >= fAroundTemp) {
				fRHO = RhoRateTable[i][1]
						+ (RhoRateTable[i + 1][1] - RhoRateTable[i][1])
								/ (RhoRateTable[i + 1][0] - RhoRateTable[i][0])
								* (fAroundTemp - RhoRateTable[i][0]);
				break;
			}
		}
		// This guard catches the case where no segment matched, such as a NaN ambient value, for
		// which every comparison is false.
		if (i >= nItemNum - 1)
			return fTestTemp;

		// 进行补偿
		float fTemY, fTemX, fAEmiss, A = 0, B = 0;
		// The second table maps the test temperature to a coefficient, and the result is test
		// minus coefficient*fRHO. For example, ambient 20 (fRHO 0.8) and test 100 (coefficient
		// 0.44) give 100-0.352 = 99.648. Test temperatures outside -20..240 pass through
		// unchanged.
		float Table[][] = { { -20, 1 }, { -10, 0.95f }, { 0, 0.9f },
				{ 10, 0.85f }, { 20, 0.8f }, { 30, 0.75f }, { 40, 0.7f },
				{ 50, 0.655f }, { 60, 0.61f }, { 70, 0.565f }, { 80, 0.51f },
				{ 90, 0.47f }, { 100, 0.44f }, { 110, 0.41f }, { 120, 0.38f },
				{ 130, 0.35f }, { 140, 0.32f }, { 150, 0.29f }, { 160, 0.26f },
				{ 170, 0.23f }, { 180, 0.21f }, { 190, 0.19f }, { 200, 0.17f },
				{ 210, 0.15f }, { 220, 0.13f }, { 230, 0.12f }, { 240, 0.11f },

		};
		int item = Table.length;
		if (Table[0][0] > fTestTemp)
			return fTestTemp;
		else if (Table[item - 1][0] < fTestTemp)
			return fTestTemp;

		for (int j = 0; j < item - 1; j++) {
			if (Table[j][0] <= fTestTemp && Table[j + 1][0] >= fTestTemp) {
				// 上一个点到下一个点的斜率乘以自己
				A = Table[j + 1][1] - Table[j][1];// y
				B = Table[j + 1][0] - Table[j][0];// x
				fTemX = fTestTemp;
				fTemY = fTemX - Table[j][0];
				// 当前温度下的修正系数
				fAEmiss = Table[j][1] + (A / B) * fTemY;
				return fTestTemp - fAEmiss * fRHO;
			}
		}
		return fTestTemp;
	}
	
	/**
	 * 功能描述：根据当前帧计算电压和温度
	 * 
	 * @param dEmissivity 发射率
	 * @return <电压，温度>
	 */
	public double[] decodeTemperatures(double dEmissivity) {
		// Returns {voltage value, temperature}. Only D6 frames are decoded, and byte 7 picks the
		// method: 0 is plain, -128 (0x80) uses an ambient reading, 1 or 2 uses the sensor table.
		// Any other frame type or method gives -300 for both entries.
		double[] temperatures = new double[2];
		double dReflectivity = 1.0 - dEmissivity;
		// Reflectivity is 1-ε and the loss term is 0.001 of it; both feed the emissivity
		// correction below.
		double dEmissivityLoss = 0.001 * dReflectivity;
		DecimalFormat df = new DecimalFormat("#.00");
		double gNv;
		double dTemperature;
		if (frame[2] == (byte) 0xd6) {
			byte[] bytemp = new byte[4];
			System.arraycopy(frame, 3, bytemp, 0, bytemp.length);
			if (frame[7] == 0) { // 常规测温
				int h8_15 = bytemp[3] << 8 & 0xff00;
				// Frame bytes 4 to 6 form a signed 24-bit value in the same way as
				// getAmbientVoltage. It is scaled as raw*5/2^24, offset by 2.5 and multiplied by
				// 1000. Raw 0 gives 2500, and raw 0x400000 gives 1.25 V and then 3750.
				double lvalue = (long) (bytemp[2] << 16 & 0xff0000 | h8_15 | bytemp[1] << 24 & 0xff000000) >> 8;
				// 计算电压
				double dVoltage = (float) (lvalue * 5.0 / Math.pow(2.0, 24.0));
				gNv = 1000.0 * (dVoltage + 2.5);
				// The spline temperature is rounded to two decimals by formatting it and parsing
				// it back.
				double one = Double.parseDouble(df.format(kelvinToCelsius(gNv)));
				// The extra loss grows by 0.05 per 320 degrees above 100 and is 0 at or below 100;
				// for example, 260 gives 160*0.05/320 = 0.025.
				double dRho = (one - 100.0) * 0.05 / 320.0;
				if (one <= 100.0) {
					dRho = 0.0;
				}
				// Written as a negated comparison, so NaN as well as 300 or more returns the fixed
				// 300, with no offset added.
				if (!(one < 300.0)) {
					temperatures[0] = gNv;
					temperatures[1] = 300.0;
					return temperatures;
				}
				double dTempIr = one + 273.15;
				double no1;
				// This is the emissivity correction in kelvin: ((T^4 - ρ·298.15^4)/(ε - loss -
				// dRho))^(1/4). It applies only when T exceeds ρ^(1/4)*298.15. With ε=1 and
				// readings of 100 or less it returns T unchanged.
				if (dTempIr - Math.pow(dReflectivity, 0.25) * 298.15 > 0.0) {
					no1 = Math.pow(1.0 / (dEmissivity - dEmissivityLoss - dRho)
							* (Math.pow(dTempIr, 4.0) - dReflectivity * Math.pow(298.15, 4.0)), 0.25) - 273.15;
				} else {
					no1 = -300.0;
				}
				// In this mode, results below -20 are clamped to -20 without the offset.
				if (no1 < -20.0) {
					temperatures[0] = gNv;
					temperatures[1] = -20.0;
					return temperatures;
				}
				dTemperature = no1 + offset;
			} else if (frame[7] == -128) { // 环温修正
				byte[] bytemp2 = new byte[4];
				System.arraycopy(frame, 8, bytemp2, 0, bytemp2.length);
				int h8_15 = bytemp[3] << 8 & 0xff00;
				double lvalue = (long) (bytemp[2] << 16 & 0xff0000 | h8_15 | bytemp[1] << 24 & 0xff000000) >> 8;
				// 计算电压
				double dVoltage = (float) (lvalue * 5.0 / Math.pow(2.0, 24.0));
				gNv = 1000.0 * (dVoltage + 2.5);
				double one = Double.parseDouble(df.format(kelvinToCelsius(gNv)));
				double dRho = (one - 100.0) * 0.05 / 320.0;
				// 计算环境温度
				double dAmbient = voltageToTemp(getAmbientVoltage(bytemp2));
				logMessage("环境温度=" + dAmbient);
				if (one <= 100.0) {
					dRho = 0.0;
				}
				double no1;
				if (one < 300.0) {
					double dTempIr = one + 273.15;
					double dTempAmbient = dAmbient + 273.15;
					if (dTempIr - Math.pow(dReflectivity, 0.25) * dTempAmbient > 0.0) {
						no1 = Math.pow(1.0 / (dEmissivity - dEmissivityLoss - dRho)
								* (Math.pow(dTempIr, 4.0) - dReflectivity * Math.pow(dTempAmbient, 4.0)), 0.25)
								- 273.15;
					} else {
						no1 = -300.0;
					}
				} else {
					temperatures[0] = gNv;
					temperatures[1] = 300.0;
					no1 = -300.0;
					return temperatures;
				}
				// Unlike the plain mode, a result below -20 here is reported as -300.
				if (no1 < -20.0) {
					temperatures[0] = gNv;
					temperatures[1] = -300.0;
					return temperatures;
				}
				// The corrected value passes through compensateTemp using the same ambient reading
				// before the offset is added.
				dTemperature = compensateTemp((float) no1, (float) dAmbient) + offset;
			} else if (frame[7] == 1 || frame[7] == 2) {
				// 传感器电压值读取
				double lvalue = (long) (bytemp[3] << 8 & 0xff00 | bytemp[2] << 16 & 0xff0000 | bytemp[1] << 24 & 0xff000000) >> 8;
				double dVoltage = (float) (lvalue * 5.0 / Math.pow(2.0, 24.0));
				// Here the voltage is (V+2.5)/40, and frame byte 7 (1 or 2) is passed on as the
				// table choice. Raw 0 gives 0.0625 and a value of about 84.6 in
				// sensorVoltageToTemp.
				gNv = (float) (dVoltage + 2.5) / 40.0f;
				dTemperature = Double.parseDouble(df.format(sensorVoltageToTemp(gNv, frame[7]) + offset));
			} else {
				dTemperature = -300;
				gNv = -300;
			}
		} else {
			dTemperature = -300;
			gNv = -300;
		}
		temperatures[0] = gNv;
		temperatures[1] = dTemperature;
		return temperatures;
	}

	public long bytesToLong(byte[] bytes) {
		// Little-endian: bytes[0] is the lowest byte. At least 8 bytes are needed.
		return bytes[0] & 0xFFL | (bytes[1] & 0xFFL) << 8
				| (bytes[2] & 0xFFL) << 16 | (bytes[3] & 0xFFL) << 24
				| (bytes[4] & 0xFFL) << 32 | (bytes[5] & 0xFFL) << 40
				| (bytes[6] & 0xFFL) << 48 | (bytes[7] & 0xFFL) << 56;
	}

	public double bytesToDouble(byte[] bytes) {
		long l = bytesToLong(bytes);
		System.out.println(l);
		// The 8 bytes are read as IEEE 754 bits; the raw long is also printed to standard output.
		return Double.longBitsToDouble(l);
	}

	public static boolean loadCurveFromHex(String curveHex) {
		double[] x = null;
		double[] y = null;
		float[] numericalX = null;
		float[] numericalY = null;
		try {
			DecimalFormat df = new DecimalFormat("#.00");
			// Each value takes 16 hex characters, x values fill the first half and y values the
			// second half, so count is length/32. For example, 64 characters give 2 points, and
			// leftover characters are ignored.
			int count1 = curveHex.length() / 16 / 2;

			x = new double[count1];
			y = new double[count1];
			numericalX = new float[count1];
			numericalY = new float[count1];

			for (int i = 0; i < count1; i++) {
				x[i] = HexCodec.toDouble(HexCodec.decode(curveHex.substring(i * 16,
										i * 16 + 16)));
				y[i] = HexCodec.toDouble(HexCodec.decode(curveHex.substring((count1 + i) * 16,
										(count1 + i) * 16 + 16)));
				
				numericalX[i] = (float) x[i];
				numericalY[i] = (float) y[i];
				
			}
			CalibrationChart cc = new CalibrationChart(numericalX, numericalY);
			// The chart is published through DataStore; any exception, such as a null string or a
			// decoding failure, returns false instead.
			DataStore.getInstance().put(DataStore.keyCalibrationChart, cc);
			return true;
		} catch (Exception e) {
			Log.e("getCalibration", "读取温度曲线点用于绘制曲线时，出现异常:"
					+ e.getMessage());
			CrashReporter.getInstance().logError("读取温度曲线点用于绘制曲线时，出现异常:" + e.getMessage());
			return false;
		}
	}

	/**
	 * 获取曲线数据中的点数
	 * 
	 * @param curveHex
	 * @return
	 */
	public static int getCurvePointCount(String curveHex) {
		int count;
		try {
			// Same count formula as loadCurveFromHex; a null string makes this throw, and the
			// catch returns 0.
			count = curveHex.length() / 16 / 2;
		} catch (Exception e) {
			Log.e("ReceivedDataAnalysis", e.getMessage());
			count = 0;
		}
		return count;
	}

	/**
	 * 读取本地曲线文件，文件不存在时读取默认曲线
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readCurve(String fileName) {
		String curve = "";
		// The file name is appended to the path from PathProvider (index 6) with no separator
		// added. The default curve is used only when the file does not exist; a read error returns
		// "".
		String strRootPath = new PathProvider().getPath(6);
		if (new File(strRootPath + fileName).exists()) {
			byte[] buffer;
			try {
				FileInputStream curveStream = new FileInputStream(strRootPath + fileName);
				buffer = new byte[curveStream.available()];
				curveStream.read(buffer);
				curveStream.close();
			} catch (Exception e) {
				Log.e("test", "读取本地文件出现异常:" + e.getMessage());
				return "";
			}
			if (buffer.length > 0) {
				curve = new String(buffer);
			}
		} else {
			curve = readDefaultCurve();
		}
		return curve;
	}

	/**
	 * 功能描述：解析曲线数据并生成样条曲线
	 * 
	 * @param buffer
	 * @param cs
	 * @return
	 */
	public boolean parseCurveData(byte[] buffer, CubicSpline cs) {
		double[] v = null;
		int len;
		byte[] buf2 = null;
		len = buffer.length;
		// The buffer holds hex text, so 16 characters decode to 8 bytes, which form one double.
		// Lengths that are not a positive multiple of 16 are rejected.
		if ((len % 16 != 0) || (len < 16)) // 16个字节为一个double数据
		{
			return false;
		}
		/* 分配曲线点和电阻值 */
		int count = len / 16;// 返回值为double的个数
		// The first half of the doubles are curve points and the second half resistance values.
		// For example, 64 characters give 4 doubles and 2 points; with an odd count, the last
		// double is dropped from both halves.
		if (!cs.allocate(count / 2)) { // 一半为曲线点，一半为电阻值
			return false;
		}

		v = new double[count];
		buf2 = new byte[8];

		// Decoded by hexToBytes, so only uppercase hex digits decode correctly, and each 8-byte
		// group is read little-endian.
		byte[] byBuf = hexToBytes(new String(buffer));
		double data;
		for (int i = 0; i < count; i++) {
			buf2[0] = byBuf[i * 8 + 0];
			buf2[1] = byBuf[i * 8 + 1];
			buf2[2] = byBuf[i * 8 + 2];
			buf2[3] = byBuf[i * 8 + 3];
			buf2[4] = byBuf[i * 8 + 4];
			buf2[5] = byBuf[i * 8 + 5];
			buf2[6] = byBuf[i * 8 + 6];
			buf2[7] = byBuf[i * 8 + 7];
			data = bytesToDouble(buf2);
			v[i] = data;
		}

		double[] curvePoints = new double[v.length / 2];
		double[] resistanceValues = new double[v.length / 2];

		System.arraycopy(v, 0, curvePoints, 0, v.length / 2);
		System.arraycopy(v, v.length / 2, resistanceValues, 0, v.length / 2);

		cs.fitWithDefaults(curvePoints, curvePoints.length, resistanceValues,
				resistanceValues.length);
		return true;
	}

	/**
	 * 功能描述：将Hex还原成字节数组
	 * 
	 * @param hexString
	 * @return
	 */
	public byte[] hexToBytes(String hexString) {

		// Two characters make one byte, and an odd trailing character is ignored.
		int len = hexString.length() / 2;
		byte[] bytes = new byte[len];
		char[] chars = hexString.toCharArray();
		for (int i = 0; i < len; i++)
			bytes[i] = (byte) (hexChartoByte(chars[i * 2]) << 4 | hexChartoByte(chars[i * 2 + 1]));

		return bytes;
	}

	private byte hexChartoByte(char ch) {
		// Returns the digit's position in the uppercase alphabet, so 'A' gives 10, while 'a' or
		// any other character gives -1.
		return (byte) "0123456789ABCDEF".indexOf(ch);
	}

	private static void closeQuietly(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the stored curve hex (x half then y half), replaces point curveId+1 with the new x
	 * and y, re-encodes all x values and then all y values, writes them to "<address>-temp.txt",
	 * and publishes the chart. curveId+1 must be below the point count; otherwise the outer catch
	 * logs the error and nothing is written.
	 */
	public static void saveCurve(Context context, String curve, double xValue, double yValue, int curveId,
			String deviceAddress) {
		try {
			PathProvider pp = new PathProvider();
			double[] x = null;
			double [] y = null;
			float[] numericalX = null;
			float[] numericalY = null;
			String strFilePath = pp.getPath(6) + deviceAddress
					+ "-temp.txt";
			int count = curve.length() / 16 / 2;

			x = new double[count];
			y = new double[count];
			numericalX = new float[count];
			numericalY = new float[count];

			for (int i = 0; i < count; i++) {
				x[i] = HexCodec.toDouble(HexCodec.decode(curve.substring(
										i * 16, i * 16 + 16)));
				y[i] = HexCodec.toDouble(HexCodec.decode(curve.substring(
										(count + i) * 16,
										(count + i) * 16 + 16)));
				
				numericalX[i] = (float) x[i];
				numericalY[i] = (float) y[i];
			}
			int pointIndex = curveId + 1;
			x[pointIndex] = xValue;
			y[pointIndex] = yValue;

			
			numericalX[pointIndex] = (float) x[pointIndex];
			numericalY[pointIndex] = (float) y[pointIndex];

			String sum = "";
			String number = "";
			for (int i = 0; i < count; i++) {
				number += HexCodec.encode(HexCodec.fromDouble(x[i]));
			}
			for (int i = 0; i < count; i++) {
				number += HexCodec.encode(HexCodec.fromDouble(y[i]));
			}

			try {
				FileUtils.writeFile(strFilePath, number);
			} catch (IOException e3) {
				// A failed write shows a toast and stops before the chart and the record file are
				// updated.
				ToastUtils.show(context,"将校准完的传感器曲线写入本地时出现异常:"
						+ e3.getMessage());
				Log.e("ReceiveDataAnalysis","将校准完的传感器曲线写入本地时出现异常:"
						+ e3.getMessage());
				CrashReporter.getInstance().logError("将校准完的传感器曲线写入本地时出现异常:"
						+ e3.getMessage());
				return;
			}

			CalibrationChart cc = new CalibrationChart(numericalX, numericalY);
			DataStore.getInstance().put(DataStore.keyCalibrationChart, cc);
			String strFilePath_CCR = pp.getCurveRecordPath();
			String strData = FileUtils.readFile(strFilePath_CCR);
			String[] Data = null;
			String[] strId = null;
			boolean key = false;
			// The record holds "[address,id]" entries. Each entry matching the address increments
			// curveId and is rewritten; if none matches, a new entry is appended. For example,
			// "[A,3][B,5]" saved for B with curveId 2 becomes "[A,3][B,3]" and stores 3.
			if (!StringUtils.isEmpty(strData)) {
				Data = strData.split("]");
				strId = new String[Data.length];
				for (int k = 0; k < Data.length; k++) {
					strId[k] = Data[k].substring(Data[k].indexOf("[") + 1);
					String str = strId[k].split(",")[0];
					if (deviceAddress.equals(str)) {
						curveId++;
						strId[k] = deviceAddress + "," + curveId;
						key = true;
					}
				}
				for (int k = 0; k < strId.length; k++) {
					sum += "[" + strId[k] + "]";
				}
				if (key == false) {
					curveId++;
					sum += "[" + deviceAddress + ","
							+ curveId + "]";
				}
				pointIndex = curveId;
			} else {
				// With no record yet, the single entry uses curveId+1, the same value used for the
				// array index.
				sum = "[" + deviceAddress + ","
						+ pointIndex + "]";
			}
			try {
				FileUtils.writeFile(strFilePath_CCR, sum);
				// The current point index is stored only after the record file has been written.
				DataStore.getInstance().put(DataStore.temperatureCalibrationPointIndex, Integer.valueOf(pointIndex));//存储当前校准的点
			} catch (IOException e2) {
				Log.e("ReceiveDataAnalysis",
						"当前传感器校准记录写入本地AICCalibrationRecord.txt时出现异常:"
								+ e2.getMessage());
				CrashReporter.getInstance().logError("当前传感器校准记录写入本地AICCalibrationRecord.txt时出现异常:"
										+ e2.getMessage());
			}
		} catch (Exception e1) {
			Log.e("UpdateCurve", e1.getMessage());
			CrashReporter.getInstance().logError("UpdateCurve时出现异常:" + e1.getMessage());
		}
	}

	public void loadCalibration(String model, int mode) {
		String strVibrateCfgFilePath;
		int index = 0;
		byte[] buffer = null;
		// Colons are removed from the model text: "AA:BB:CC" gives the files "AABBCC-vibrate.txt"
		// and "AABBCC-temp.txt".
		String[] addressParts = model.split(":");
		String address = addressParts[0];

		for (int i = 1; i < addressParts.length; i++) {
			address = address + addressParts[i];
		}

		PathProvider pp = new PathProvider();
		String strRootPath = pp.getPath(6);
		String strFileName = address + "-temp.txt";
		strVibrateCfgFilePath = address + "-vibrate.txt";

		boolean blHasVibrateCfgFile = false;
		boolean blHasCurveFile = false;
		blHasVibrateCfgFile = new File(strRootPath + strVibrateCfgFilePath)
				.exists();

		if (blHasVibrateCfgFile) {
			byte[] cfgBuffer = null;
			try {

				FileInputStream vibrateCfgStream = new FileInputStream(
						strRootPath + strVibrateCfgFilePath);
				index = vibrateCfgStream.available();
				cfgBuffer = new byte[index];
				vibrateCfgStream.read(cfgBuffer);
				vibrateCfgStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cfgBuffer.length > 0) {
				String dctString = new String(cfgBuffer);
				String[] values = dctString.split("\\*");
				// Fewer than four '*' fields, or a field that fails to parse, falls back to
				// loadVibrateConfig after a toast. That reload overwrites any fields already
				// assigned from this file.
				if (values.length < 4) {
					ToastUtils.show(context, strVibrateCfgFilePath
							+ "文件：参数不全，将调用默认参数");
					Log.e("ReceivedDataAnalysis", strVibrateCfgFilePath + "文件：参数不全，将调用默认参数");
					loadVibrateConfig();
				} else {
					String[] subValues = new String[values.length];
					for (int i = 0; i < values.length; i++) {
						int j = values[i].indexOf(":");
						subValues[i] = values[i].substring(j + 1, values[i].length());
					}
					try {
						offset = Float.parseFloat(subValues[0].toString());
						gain1 = Float.parseFloat(subValues[1].toString());
						gain2 = Float.parseFloat(subValues[2].toString());
						gain3 = Float.parseFloat(subValues[3].toString());
						
						// The raw field strings are stored only after all four have parsed.
						DataStore.getInstance().put(
								DataStore.txtDefaultA,
								subValues[1].toString());
						DataStore.getInstance().put(
								DataStore.txtDefaultV,
								subValues[2].toString());
						DataStore.getInstance().put(
								DataStore.txtDefaultD,
								subValues[3].toString());
						DataStore.getInstance().put(
								DataStore.txtDefaultT,
								subValues[0].toString());
					} catch (Exception e) {
						Log.e("ReceivedDataAnalysis", strVibrateCfgFilePath + "文件：校准数据格式有误，将调用默认参数");
						ToastUtils.show(context,"文件：校准数据格式有误，将调用默认参数");
						loadVibrateConfig();
					}

				}

			}
		} else {
			// 读取默认的配置文件参数
			Log.e("ReceivedDataAnalysis", "未找到参数配置文件" + strVibrateCfgFilePath + "，将启用默认配置");
			loadVibrateConfig();
		}

		// Only mode 0 loads a temperature curve into sts; any other mode changes only the gains
		// and offset.
		if (mode == 0) {
			blHasCurveFile = new File(strRootPath + strFileName).exists();
			InputStream temperatureCurve = null;
			
			if (blHasCurveFile) {
				try {
					FileInputStream temperatureCurveStream = new FileInputStream(
							strRootPath + strFileName);
					index = temperatureCurveStream.available();
					buffer = new byte[index];
					temperatureCurveStream.read(buffer);
					temperatureCurveStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 如果没有曲线插值文件，默认读取默认曲线数据文件
				Log.e("ReceivedDataAnalysis", "未找到曲线插值文件"
						+ strFileName + ",将启用默认配置");
				temperatureCurve = context.getResources().openRawResource(
						R.raw.tempurature);

				try {
					index = temperatureCurve.available();
					buffer = new byte[index];
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					temperatureCurve.read(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				}
				closeQuietly(temperatureCurve);

			}
			if (buffer.length > 0) {

				
				byte[] byTmp = new byte[buffer.length];
				System.arraycopy(buffer, 0, byTmp, 0, byTmp.length);
				// The copied bytes are parsed into this instance's spline, and format errors
				// surface as a log entry and a toast.
				if( !ReceivedDataAnalysis.this
						.parseCurveData(byTmp, this.sts) )
				{
					Log.e("ReceivedDataAnalysis", "曲线插值文件数据格式有误");
					ToastUtils.show(context,"曲线插值文件数据格式有误");
				}
			} else {
				Log.e("ReceivedDataAnalysis", "文件长度不能为空。");
				ToastUtils.show(context,"曲线插值文件长度不能为空");
				
			}
		}
	}

}
