// Stand-in for the vibration analysis library's statistics result (no registry serves it).
package vibration.signal.analysis.core.stats;

/**
 * A harmonic found by VibrationStatistics.analyze; the same data as the harmonic-order model.
 */
public class AnalysisResult extends signal.spectrum.harmonic.order.model.AnalysisResult {

    public AnalysisResult(float rate, float amplitude) {
        super(rate, amplitude);
    }
}
