// Stand-in for the vibration analysis library's statistics (no registry serves it): plain maths
// over one waveform, with only the members the collector module calls.
package vibration.signal.analysis.core.stats;

/**
 * Time-domain indicators, amplitude spectrum and harmonics of a vibration waveform. The methods
 * taking a count use the first count samples.
 */
public class VibrationStatistics {

    /** Root mean square (effective value). */
    public double getValidValue(float[] values) {
        return rms(values, values.length);
    }

    /** Largest absolute sample (peak). */
    public float getFabsMaxValue(float[] values) {
        return peak(values, values.length);
    }

    /** Maximum minus minimum. */
    public float getPeakToPeak(float[] values) {
        float max = values[0];
        float min = values[0];
        for (float v : values) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        return max - min;
    }

    /** Shape factor: RMS / mean absolute value. */
    public double getWaveFactor(float[] values, int count) {
        return rms(values, count) / meanAbs(values, count);
    }

    /** Impulse factor: peak / mean absolute value. */
    public double getPulseFactor(float[] values, int count) {
        return peak(values, count) / meanAbs(values, count);
    }

    /** Crest factor: peak / RMS. */
    public double getPeakFactor(float[] values, int count) {
        return peak(values, count) / rms(values, count);
    }

    /** Clearance factor: peak / (mean of sqrt|x|)^2. */
    public double getClearanceFactor(float[] values, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.sqrt(Math.abs(values[i]));
        }
        double root = sum / count;
        return peak(values, count) / (root * root);
    }

    /** Kurtosis factor: mean of x^4 / RMS^4. */
    public double getKurtosisFactor(float[] values, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.pow(values[i], 4);
        }
        return sum / count / Math.pow(rms(values, count), 4);
    }

    /** Kurtosis: fourth central moment / variance^2. */
    public double getKurtosis(float[] values, int count) {
        return centralMoment(values, count, 4) / Math.pow(centralMoment(values, count, 2), 2);
    }

    /** Skewness: third central moment / standard deviation^3. */
    public double getSlope(float[] values, int count) {
        return centralMoment(values, count, 3) / Math.pow(centralMoment(values, count, 2), 1.5);
    }

    /**
     * Frequencies (Hz) of the spectral lines inside the analysis band: pointCount / ratio lines
     * spaced sampleRate / pointCount apart, starting at 0 Hz (ratio 2.56 is the usual one).
     */
    public float[] getFrequencies(int pointCount, int sampleRate, float ratio) {
        int lines = (int) (pointCount / ratio);
        float[] frequencies = new float[lines];
        for (int k = 0; k < lines; k++) {
            frequencies[k] = (float) k * sampleRate / pointCount;
        }
        return frequencies;
    }

    /**
     * Single-sided amplitude spectrum of the first pointCount samples by a discrete Fourier
     * transform: spectrum[k] is the amplitude at k * sampleRate / pointCount Hz, for k below
     * pointCount / 2; the rest of the array is left at 0. Returns the array it filled.
     */
    public float[] getSpectrum(int pointCount, int sampleRate, float[] spectrum, float[] values) {
        int n = pointCount;
        double[] cos = new double[n];
        double[] sin = new double[n];
        for (int i = 0; i < n; i++) {
            cos[i] = Math.cos(2 * Math.PI * i / n);
            sin[i] = Math.sin(2 * Math.PI * i / n);
        }
        for (int k = 0; k < n / 2; k++) {
            double re = 0;
            double im = 0;
            for (int t = 0; t < n; t++) {
                int index = (int) ((long) k * t % n);
                re += values[t] * cos[index];
                im -= values[t] * sin[index];
            }
            double amplitude = Math.sqrt(re * re + im * im) / n;
            spectrum[k] = (float) (k == 0 ? amplitude : 2 * amplitude);
        }
        return spectrum;
    }

    /**
     * The first three harmonics: the fundamental is the highest line above 0 Hz inside the
     * analysis band (pointCount / 2.56 lines); the 2x and 3x harmonics are the highest line within
     * one line of twice and three times its index. Each result holds the line's frequency and
     * amplitude; a harmonic beyond the spectrum has 0 for both.
     */
    public AnalysisResult[] analyze(float[] spectrum, int pointCount, int sampleRate) {
        int lines = Math.min((int) (pointCount / 2.56f), pointCount / 2);
        int fundamental = 1;
        for (int k = 2; k < lines; k++) {
            if (spectrum[k] > spectrum[fundamental]) {
                fundamental = k;
            }
        }
        float resolution = (float) sampleRate / pointCount;
        AnalysisResult[] results = new AnalysisResult[3];
        for (int h = 1; h <= 3; h++) {
            int center = fundamental * h;
            int from = h == 1 ? center : center - 1;
            int to = Math.min(h == 1 ? center : center + 1, pointCount / 2 - 1);
            int best = -1;
            for (int k = from; k <= to; k++) {
                if (best < 0 || spectrum[k] > spectrum[best]) {
                    best = k;
                }
            }
            results[h - 1] = best < 0 ? new AnalysisResult(0f, 0f) : new AnalysisResult(best * resolution, spectrum[best]);
        }
        return results;
    }

    private static double rms(float[] values, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) values[i] * values[i];
        }
        return Math.sqrt(sum / count);
    }

    private static float peak(float[] values, int count) {
        float max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, Math.abs(values[i]));
        }
        return max;
    }

    private static double meanAbs(float[] values, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(values[i]);
        }
        return sum / count;
    }

    private static double centralMoment(float[] values, int count, int order) {
        double mean = 0;
        for (int i = 0; i < count; i++) {
            mean += values[i];
        }
        mean /= count;
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.pow(values[i] - mean, order);
        }
        return sum / count;
    }
}
