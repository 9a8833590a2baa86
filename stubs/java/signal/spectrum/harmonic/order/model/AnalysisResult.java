// Stand-in for the vibration analysis library's harmonic-order result (no registry serves it).
package signal.spectrum.harmonic.order.model;

/**
 * One harmonic of a vibration spectrum: its frequency (Hz) and its amplitude.
 */
public class AnalysisResult {
    public float rate;
    public float amplitude;

    public AnalysisResult(float rate, float amplitude) {
        this.rate = rate;
        this.amplitude = amplitude;
    }
}
