/*
 * Fits a piecewise cubic curve through (x, y) points and evaluates it. allocate sizes the shared
 * coefficient, knot and solution arrays to pointCount. A fit builds one tridiagonal linear system
 * whose unknowns are the slope at each knot, with its first and last rows set by the chosen end
 * conditions. solveTridiagonal solves that system, and computeCoefficients turns the slopes into
 * per-segment coefficients and copies the x values into knots. evaluate finds the segment by
 * binary search over knots and sums that segment's cubic, so calls must go allocate, then a fit,
 * then evaluate, while releaseArrays undoes allocate.
 */
package com.obrizo.aicde.analysis;

public class CubicSpline {
    /**
     * Static sample table; the methods below declare parameters with the same names, so inside
     * them xValues and yValues mean the arguments, not these tables. Any x table that is fitted
     * must be strictly increasing.
     */
    public static double xValues[]={803.063,807.033,811.003,814.970,818.937,822.902,826.865,830.828,834.789,838.748,842.707,846.664,850.619,854.573,858.526,862.478,866.428,870.377,874.325,878.272,882.217,886.161,890.103,894.044,897.985,901.923,905.861,909.798,913.733,917.666,921.599,925.531,929.460,933.390,937.317,941.244,945.170,949.094,953.016,956.938,960.859,964.779,968.697,972.614,976.529,980.444,984.358,988.270,992.181,996.091,1000.000,1003.908,1007.814,1011.720,1015.624,1019.527,1023.429,1027.330,1031.229,1035.128,1039.025,1042.921,1046.816,1050.710,1054.603,1058.495,1062.385,1066.274,1070.162,1074.049,1077.935,1081.820,1085.703,1089.585,1093.467,1097.347,1101.225,1105.103,1108.980,1112.855,1116.729,1120.602,1124.474,1128.345,1132.215,1136.083,1139.950,1143.817,1147.681,1151.545,1155.408,1159.270,1163.130,1166.989,1170.847,1174.704,1178.560,1182.414,1186.268,1190.120,1193.971,1197.821,1201.670,1205.518,1209.364,1213.210,1217.054,1220.897,1224.739,1228.579,1232.419,1236.257,1240.095,1243.931,1247.766,1251.600,1255.432,1259.264,1263.094,1266.923,1270.751,1274.578,1278.404,1282.228,1286.052,1289.874,1293.695,1297.515,1301.334,1305.152,1308.968,1312.783,1316.597,1320.411,1324.222,1328.033,1331.843,1335.651,1339.458,1343.264,1347.069,1350.873,1354.676,1358.477,1362.277,1366.077,1369.875,1373.671,1377.467,1381.262,1385.055,1388.847,1392.638,1396.428,1400.217,1404.005,1407.791,1411.576,1415.360,1419.143,1422.925,1426.706,1430.485,1434.264,1438.041,1441.817,1445.592,1449.366,1453.138,1456.910,1460.680,1464.449,1468.217,1471.984,1475.750,1479.514,1483.277,1487.040,1490.801,1494.561,1498.319,1502.077,1505.833,1509.589,1513.343,1517.096,1520.847,1524.598,1528.381,1532.139,1535.843,1539.589,1543.334,1547.078,1550.820,1554.562,1558.302,1562.041,1565.779,1569.516,1573.251,1576.986,1580.719,1584.451,1588.182,1591.912,1595.641,1599.368,1603.094,1606.820,1610.544,1614.267,1617.989,1621.709,1625.429,1629.147,1632.864,1636.580,1640.295,1644.009,1647.721,1651.433,1655.143,1658.852,1662.560,1666.267,1669.972,1673.677,1677.380,1681.082,1684.783,1688.483,1692.181,1695.879,1699.575,1703.271,1706.965,1710.658,1714.349,1718.040,1721.729,1725.418,1729.105,1732.791,1736.475,1740.159,1743.842,1747.523,1751.203,1754.882,1758.560,1762.237,1765.912,1769.587,1773.260,1776.932,1780.603,1784.273,1787.941,1791.610,1795.275,1798.940,1802.604,1806.267,1809.929,1813.590,1817.249,1820.907,1824.564,1828.220,1831.875,1835.529,1839.181,1842.832,1846.483,1850.132,1853.779,1857.426,1861.072,1864.716,1868.359,1872.001,1875.642,1879.282,1882.921,1886.558,1890.194,1893.830,1897.463,1901.096,1904.728,1908.359,1911.988,1915.616,1919.243,1922.869,1926.494,1930.117,1933.740,1937.361,1940.981,1944.600,1948.218,1951.835,1955.450,1959.065,1962.678,1966.290,1969.901,1973.510,1977.119,1980.726,1984.333,1987.938,1991.542,1995.145,1998.746,2002.347,2005.946,2009.544,2013.141,2016.737,2020.332,2023.925,2027.518,2031.109,2034.699,2038.288,2041.876,2045.463,2049.048,2052.632,2056.215,2059.798,2063.378,2066.958,2070.537,2074.114,2077.690,2081.265,2084.839,2088.412,2091.984,2095.554,2099.123,2102.692,2106.259,2109.824,2113.389,2116.953,2120.515};
    /**
     * Matching y table; when passed to a fit, entry i pairs with x entry i, and only the first
     * pointCount entries are read.
     */
    public static double yValues[]={18.52,18.95,19.38,19.82,20.25,20.68,21.11,21.54,21.97,22.4,22.83,23.25,23.68,24.11,24.54,24.97,25.39,25.82,26.24,26.67,27.1,27.52,27.95,28.37,28.8,29.22,29.64,30.07,30.49,30.91,31.34,31.76,32.18,32.6,33.02,33.44,33.86,34.28,34.7,35.12,35.54,35.96,36.38,36.8,37.22,37.64,38.05,38.47,38.89,39.31,39.72,40.14,40.56,40.97,41.39,41.8,42.22,42.63,43.05,43.46,43.88,44.29,44.7,45.12,45.53,45.94,46.36,46.77,47.18,47.59,48,48.42,48.83,49.24,49.65,50.06,50.47,50.88,51.29,51.7,52.11,52.52,52.93,53.34,53.75,54.15,54.56,54.97,55.38,55.79,56.19,56.6,57.01,57.41,57.82,58.23,58.63,59.04,59.44,59.85,60.26,60.66,61.07,61.47,61.88,62.28,62.68,63.09,63.49,63.9,64.3,64.7,65.11,65.51,65.91,66.31,66.72,67.12,67.52,67.92,68.33,68.73,69.13,69.53,69.93,70.33,70.73,71.13,71.53,71.93,72.33,72.73,73.13,73.53,73.93,74.33,74.73,75.13,75.53,75.93,76.33,76.73,77.12,77.52,77.92,78.32,78.72,79.11,79.51,79.91,80.31,80.7,81.1,81.5,81.89,82.29,82.69,83.08,83.48,83.87,84.27,84.67,85.06,85.46,85.85,86.25,86.64,87.04,87.43,87.83,88.22,88.62,89.01,89.4,89.8,90.19,90.59,90.98,91.37,91.77,92.16,92.55,92.95,93.34,93.73,94.12,94.52,94.91,95.3,95.69,96.09,96.48,96.87,97.26,97.65,98.04,98.44,98.83,99.22,99.61,100,100.39,100.78,101.17,101.56,101.95,102.34,102.73,103.12,103.51,103.9,104.29,104.68,105.07,105.46,105.85,106.24,106.63,107.02,107.4,107.79,108.18,108.57,108.96,109.35,109.73,110.12,110.51,110.9,111.29,111.67,112.06,112.45,112.83,113.22,113.61,114,114.38,114.77,115.15,115.54,115.93,116.31,116.7,117.08,117.47,117.86,118.24,118.63,119.01,119.4,119.78,120.17,120.55,120.94,121.32,121.71,122.09,122.47,122.86,123.24,123.63,124.01,124.39,124.78,125.16,125.54,125.93,126.31,126.69,127.08,127.46,127.84,128.22,128.61,128.99,129.37,129.75,130.13,130.52,130.9,131.28,131.66,132.04,132.42,132.8,133.18,133.57,133.95,134.33,134.71,135.09,135.47,135.85,136.23,136.61,136.99,137.37,137.75,138.13,138.51,138.88,139.26,139.64,140.02,140.4,140.78,141.16,141.54,141.91,142.29,142.67,143.05,143.43,143.8,144.18,144.56,144.94,145.31,145.69,146.07,146.44,146.82,147.2,147.57,147.95,148.33,148.7,149.08,149.46,149.83,150.21,150.58,150.96,151.33,151.71,152.08,152.46,152.83,153.21,153.58,153.96,154.33,154.71,155.08,155.46,155.83,156.2,156.58,156.95,157.33,157.7,158.07,158.45,158.82,159.19,159.56,159.94,160.31,160.68,161.05,161.43,161.8,162.17,162.54,162.91,163.29,163.66,164.03,164.4,164.77,165.14,165.51,165.89,166.26,166.63,167,167.37,167.74,168.11,168.48,168.85,169.22,169.59,169.96,170.33,170.7,171.07,171.43,171.8,172.17,172.54,172.91,173.28,173.65,174.02,174.38,174.75,175.12,175.49,175.86,176.22,176.59,176.96,177.33,177.69,178.06,178.43,178.79,179.16,179.53,179.89,180.26,180.63,180.99,181.36,181.72,182.09,182.46,182.82,183.19,183.55,183.92,184.28,184.65,185.01,185.38,185.74,186.11,186.47,186.84,187.2,187.56,187.93,188.29,188.66,189.02,189.38,189.75,190.11,190.47,190.84,191.2,191.56,191.92,192.29,192.65,193.01,193.37,193.74,194.1,194.46,194.82,195.18,195.55,195.91,196.27,196.63,196.99,197.35,197.71,198.07,198.43,198.79,199.15,199.51,199.87,200.23,200.59,200.95,201.31,201.67,202.03,202.39,202.75,203.11,203.47,203.83,204.19,204.55,204.9,205.26,205.62,205.98,206.34,206.7,207.05,207.41,207.77,208.13,208.48,208.84,209.2,209.56,209.91,210.27,210.63,210.98,211.34,211.7,212.05,212.41,212.76,213.12,213.48,213.83,214.19,214.54,214.9,215.25,215.61,215.96,216.32,216.67,217.03,217.38,217.74,218.09,218.44,218.8,219.15,219.51,219.86,220.21,220.57,220.92,221.27,221.63,221.98,222.33,222.68,223.04,223.39,223.74,224.09,224.45,224.8,225.15,225.5,225.85,226.21,226.56,226.91,227.26,227.61,227.96,228.31,228.66,229.02,229.37,229.72,230.07,230.42,230.77,231.12,231.47,231.82,232.17,232.52,232.87,233.21,233.56,233.91,234.26,234.61,234.96,235.31,235.66,236,236.35,236.7,237.05,237.4,237.74,238.09,238.44,238.79,239.13,239.48,239.83,240.18,240.52,240.87,241.22,241.56,241.91,242.26,242.6,242.95,243.29,243.64,243.99,244.33,244.68,245.02,245.37,245.71,246.06,246.4,246.75,247.09,247.44,247.78,248.13,248.47,248.81,249.16,249.5,249.85,250.19,250.53,250.88,251.22,251.56,251.91,252.25,252.59,252.93,253.28,253.62,253.96,254.3,254.65,254.99,255.33,255.67,256.01,256.35,256.7,257.04,257.38,257.72,258.06,258.4,258.74,259.08,259.42,259.76,260.1,260.44,260.78,261.12,261.46,261.8,262.14,262.48,262.82,263.16,263.5,263.84,264.18,264.52,264.86,265.2,265.53,265.87,266.21,266.55,266.89,267.22,267.56,267.9,268.24,268.57,268.91,269.25,269.59,269.92,270.26,270.6,270.93,271.27,271.61,271.94,272.28,272.61,272.95,273.29,273.62,273.96,274.29,274.63,274.96,275.3,275.63,275.97,276.3,276.64,276.97,277.31,277.64,277.98,278.31,278.64,278.98,279.31,279.64,279.98,280.31,280.64,280.98,281.31,281.64,281.98,282.31,282.64,282.97,283.31,283.64,283.97,284.3,284.63,284.97,285.3,285.63,285.96,286.29,286.62,286.85,287.29,287.62,287.95,288.28,288.61,288.94,289.27,289.6,289.93,290.26,290.59,290.92,291.25,291.58,291.91,292.24,292.56,292.89,293.22,293.55,293.88,294.21,294.54,294.86,295.19,295.52,295.85,296.18,296.5,296.83,297.16,297.49,297.81,298.14,298.47,298.8,299.12,299.45,299.78,300.1,300.43,300.75,301.08,301.41,301.73,302.06,302.38,302.71,303.03,303.36,303.69,304.01,304.34,304.66,304.98,305.31,305.63,305.96,306.28,306.61,306.93,307.25,307.58,307.9,308.23,308.55,308.87,309.2,309.52,309.84,310.16,310.49,310.81,311.13,311.45,311.78,312.1,312.42,312.74,313.06,313.39,313.71,314.03,314.35,314.67,314.99,315.31,315.64,315.96,316.28,316.6,316.92,317.24,317.56,317.88,318.2,318.52,318.84,319.16,319.48,319.8,320.12,320.43,320.75,321.07,321.39,321.71,322.03,322.35,322.67,322.98,323.3,323.62,323.94,324.26,324.57,324.89,325.21,325.53,325.84,326.16,326.48,326.79,327.11,327.43,327.74,328.06,328.38,328.69,329.01,329.32,329.64,329.96,330.27,330.59,330.9,331.22,332.79};
    /**
     * Constant term of each segment's cubic, the y value at the segment's left knot; it has
     * pointCount entries, but only the first pointCount - 1 are written.
     */
    public double[] coeffA = null;
    /**
     * Linear term per segment, equal to the solved slope at the segment's left knot.
     */
    public double[] coeffB = null;
    /**
     * Quadratic and cubic terms per segment, one entry for each gap between knots.
     */
    public double[] coeffC = null;
    public double[] coeffD = null;
    /**
     * x positions of the last fit, copied in by computeCoefficients; findInterval searches them,
     * so they must be ascending.
     */
    public double[] knots = null;
    /**
     * Receives the solution of the tridiagonal system, which computeCoefficients uses as the slope
     * at each knot.
     */
    public double[] secondDerivatives = null;

    /**
     * End conditions: Natural means a zero second derivative; ParabolicallyTerminated makes the
     * end segment's cubic term zero; FirstDerivative gives the end slope; SecondDerivative gives
     * the end second derivative.
     */
    public enum SplineBoundaryCondition {
        Natural,
        ParabolicallyTerminated,
        FirstDerivative,
        SecondDerivative,
    }

    /**
     * solveSpline compares incoming types against these three fields and substitutes their values,
     * so reassigning them changes which types get remapped.
     */
    public SplineBoundaryCondition naturalStart = SplineBoundaryCondition.Natural;
    public SplineBoundaryCondition parabolicBoundary = SplineBoundaryCondition.ParabolicallyTerminated;
    /**
     * SecondDerivative with value 0.0 is what both Natural ends and fitWithDefaults end up using.
     */
    public SplineBoundaryCondition defaultBoundary = SplineBoundaryCondition.SecondDerivative;
    /**
     * Set by allocate; every loop and array size in fitting and evaluation uses it, not the
     * lengths of the arrays passed in.
     */
    public int pointCount = 0;

    /**
     * Returns false without touching state when the sizes differ, fewer than two points are given,
     * or allocate has not run; otherwise it fits with zero second derivative at both ends. The
     * loops run to pointCount, not xSize, so the arrays must hold at least pointCount entries.
     */
    public boolean fitWithDefaults(double[] xValues, int xSize, double[] yValues, int ySize) {
        if (xSize != ySize || xSize < 2 || knots == null || coeffA == null || coeffB == null || coeffC == null || coeffD == null) {
            return false;
        }
        fitSpline(xValues, yValues, defaultBoundary, 0.0, defaultBoundary, 0.0);
        return true;
    }

    /**
     * Pass-through to solveSpline; fitSpline and fitWithDefaults reach the solver through here.
     */
    public void fitSplineBoundary(double[] xValues, double[] yValues, SplineBoundaryCondition start, double startVal,
                                  SplineBoundaryCondition end, double endVal) {
        solveSpline(xValues, yValues, start, startVal, end, endVal);
    }

    /**
     * Builds row i as lower[i]·k[i-1] + diag[i]·k[i] + upper[i]·k[i+1] = rhs[i] for knot slopes k,
     * solves it, and builds the coefficients. It needs allocate beforehand and strictly increasing
     * x: equal neighbouring x values divide by zero, which gives infinite or NaN coefficients
     * rather than an exception.
     */
    public void solveSpline(double[] xValues, double[] yValues, SplineBoundaryCondition start, double startVal,
                            SplineBoundaryCondition end, double endVal) {
        SplineBoundaryCondition startType = start;
        SplineBoundaryCondition endType = end;
        double startValue = startVal;
        double endValue = endVal;

        // With two points, both parabolic rows read k0 + k1 = 2·dy/h, so the system is singular:
        // elimination gives diag[1] = 1 - 1·1 = 0. Such a fit falls back to zero second
        // derivatives at both ends.
        if (pointCount == 2 && startType == parabolicBoundary && endType == parabolicBoundary) {
            startType = defaultBoundary;
            endType = defaultBoundary;
            startValue = 0.0;
            endValue = 0.0;
        }

        // A natural end is handled as a zero second derivative
        if (startType == naturalStart) {
            startType = defaultBoundary;
            startValue = 0.0;
        }
        if (endType == naturalStart) {
            endType = defaultBoundary;
            endValue = 0.0;
        }

        // New arrays for each fit, because solveTridiagonal overwrites diag and rhs during
        // elimination.
        double[] lower = new double[pointCount];
        double[] diag = new double[pointCount];
        double[] upper = new double[pointCount];
        double[] rhs = new double[pointCount];

        // Row 0 carries the start condition, and the elimination never reads lower[0]. This switch
        // has no Natural case, so the remapping above must run first; otherwise row 0 stays all
        // zero.
        switch (startType) {
            case ParabolicallyTerminated:
                lower[0] = 0.0;
                diag[0] = 1.0;
                upper[0] = 1.0;
                // Parabolic: k0 + k1 = 2·(y1 - y0)/h0, which makes d = (-2m + k0 + k1)/h² zero for
                // the first segment, leaving a quadratic.
                rhs[0] = 2.0 * (yValues[1] - yValues[0]) / (xValues[1] - xValues[0]);
                break;
            case FirstDerivative:
                lower[0] = 0.0;
                diag[0] = 1.0;
                upper[0] = 0.0;
                rhs[0] = startValue;
                break;
            case SecondDerivative:
                lower[0] = 0.0;
                diag[0] = 2.0;
                upper[0] = 1.0;
                // Setting p''(x0) = 2·c0 = s, with c0 written in slopes, gives 2k0 + k1 = 3·(y1 -
                // y0)/h0 - s·h0/2. Example: y0=0, y1=1, h0=1, s=0 gives 2k0 + k1 = 3.
                rhs[0] = (yValues[1] - yValues[0]) / (xValues[1] - xValues[0]) * 3.0
                        - startValue * 0.5 * (xValues[1] - xValues[0]);
                break;
        }

        // Interior rows make both neighbouring cubics share a second derivative at knot i:
        // h_i·k[i-1] + 2(h_{i-1}+h_i)·k[i] + h_{i-1}·k[i+1] = 3(h_i·m_{i-1} + h_{i-1}·m_i), where
        // h are spacings and m are chord slopes. For increasing x, the diagonal exceeds the sum of
        // the off-diagonals.
        for (int i = 1; i < pointCount - 1; i++) {
            lower[i] = xValues[i + 1] - xValues[i];
            diag[i] = 2.0 * (xValues[i + 1] - xValues[i - 1]);
            upper[i] = xValues[i] - xValues[i - 1];
            rhs[i] = 3.0 * (yValues[i] - yValues[i - 1]) / (xValues[i] - xValues[i - 1]) * (xValues[i + 1] - xValues[i])
                    + 3.0 * (yValues[i + 1] - yValues[i]) / (xValues[i + 1] - xValues[i]) * (xValues[i] - xValues[i - 1]);
        }

        // The last row mirrors row 0; the back substitution never reads upper[pointCount - 1].
        switch (endType) {
            case ParabolicallyTerminated:
                lower[pointCount - 1] = 1.0;
                diag[pointCount - 1] = 1.0;
                upper[pointCount - 1] = 0.0;
                rhs[pointCount - 1] = 2.0 * (yValues[pointCount - 1] - yValues[pointCount - 2])
                        / (xValues[pointCount - 1] - xValues[pointCount - 2]);
                break;
            case FirstDerivative:
                lower[pointCount - 1] = 0.0;
                diag[pointCount - 1] = 1.0;
                upper[pointCount - 1] = 0.0;
                rhs[pointCount - 1] = endValue;
                break;
            case SecondDerivative:
                lower[pointCount - 1] = 1.0;
                diag[pointCount - 1] = 2.0;
                upper[pointCount - 1] = 0.0;
                // A second derivative s at the last knot gives k[n-2] + 2k[n-1] = 3·m + s·h/2, the
                // mirror of row 0 with the sign of the s term flipped.
                rhs[pointCount - 1] = 3.0 * (yValues[pointCount - 1] - yValues[pointCount - 2])
                        / (xValues[pointCount - 1] - xValues[pointCount - 2])
                        + endValue * 0.5 * (xValues[pointCount - 1] - xValues[pointCount - 2]);
                break;
        }

        // The returned array is the secondDerivatives field itself, so computeCoefficients reads
        // the shared solution.
        double[] solution = solveTridiagonal(lower, diag, upper, rhs);
        computeCoefficients(xValues, yValues, solution);
    }

    /**
     * Searches values[startIndex .. startIndex+count-1], which must be ascending under
     * compareDoubles. It returns a matching index, or else ~insertionPoint, which is negative; in
     * {0,1,2,3}, key 1.5 ends with low = 2 and returns -3.
     */
    public int binarySearch(double[] values, int startIndex, int count, double key) {
        int low = startIndex;
        int high = startIndex + count - 1;

        while (low <= high) {
            // Adding half the gap to low avoids the int overflow that low + high could reach.
            int mid = (low + ((high - low) >> 1));
            double midVal = values[mid];
            int cmp = compareDoubles(midVal, key);

            if (cmp == 0) {
                return mid;
            }
            if (cmp < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Returns -1, 0 or 1. Here -0.0 and 0.0 compare equal, a NaN ranks below every number
     * (compareDoubles(NaN, 5) is -1), and two NaNs are equal.
     */
    public int compareDoubles(double left, double right) {
        if (left < right) {
            return -1;
        }
        if (left > right) {
            return 1;
        }
        // Reached only when neither < nor > held, so at least one side is NaN.
        if (left != right) {
            if (!Double.isNaN(left)) {
                return 1;
            }
            if (!Double.isNaN(right)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Maps x to the segment whose cubic evaluate uses, clamped to 0 .. pointCount-2, so x outside
     * the knots extrapolates the end segments. With knots {0,1,2,3}: x=1.5 gives 2 - 1 = 1; x=3
     * matches index 3, clamped to 2; x=-5 gives -1, clamped to 0.
     */
    public int findInterval(double xVal) {
        int index = binarySearch(knots, 0, pointCount, xVal);
        if (index < 0) {
            // The insertion point minus one is the knot just left of x.
            index = ~index - 1;
        }
        if (index <= 0) {
            index = 0;
        }
        if (index > pointCount - 2) {
            index = pointCount - 2;
        }
        return index;
    }

    /**
     * Same arguments as solveSpline; it routes through fitSplineBoundary.
     */
    public void fitSpline(double[] xValues, double[] yValues, SplineBoundaryCondition start, double startVal,
                          SplineBoundaryCondition end, double endVal) {
        fitSplineBoundary(xValues, yValues, start, startVal, end, endVal);
    }

    // Thomas algorithm; the solution is written into secondDerivatives
    public double[] solveTridiagonal(double[] lower, double[] diag, double[] upper, double[] rhs) {
        // Forward elimination subtracts factor times the previous row so that lower[i] drops out,
        // changing diag and rhs in place. A zero pivot divides by zero and spreads infinity or
        // NaN.
        for (int i = 1; i < pointCount; i++) {
            double factor = lower[i] / diag[i - 1];
            diag[i] = diag[i] - factor * upper[i - 1];
            rhs[i] = rhs[i] - factor * rhs[i - 1];
        }

        // Back substitution runs from the last row upward. Example, points 0→1 at x 0 and 1 with
        // natural ends: the rows are 2k0+k1=3 and k0+2k1=3, elimination gives diag[1]=1.5 and
        // rhs[1]=1.5, so k1=1 and k0=(3-1)/2=1.
        secondDerivatives[pointCount - 1] = rhs[pointCount - 1] / diag[pointCount - 1];
        for (int i = pointCount - 2; i >= 0; i--) {
            secondDerivatives[i] = (rhs[i] - upper[i] * secondDerivatives[i + 1]) / diag[i];
        }

        return secondDerivatives;
    }

    /**
     * Turns knot slopes into p(t) = a + b·t + c·t² + d·t³ on each segment, with t = x - x[i], so p
     * matches y and slope at both ends. Example: y 0→1, h=1, both slopes 0 gives c=3 and d=-2, and
     * p(1) = 3 - 2 = 1; with both slopes 1 instead, c = d = 0, the line y = x.
     */
    public void computeCoefficients(double[] xValues, double[] yValues, double[] slopes) {
        double[] a = coeffA;
        double[] b = coeffB;
        double[] c = coeffC;
        double[] d = coeffD;

        for (int i = 0; i < pointCount - 1; i++) {
            double h = xValues[i + 1] - xValues[i];
            a[i] = yValues[i];
            b[i] = slopes[i];
            c[i] = (3.0 * (yValues[i + 1] - yValues[i]) / h - 2.0 * slopes[i] - slopes[i + 1]) / h;
            d[i] = (2.0 * (yValues[i] - yValues[i + 1]) / h + slopes[i] + slopes[i + 1]) / (h * h);
        }

        // Knots are written only after a fit, so evaluate searches the x values this fit used.
        System.arraycopy(xValues, 0, knots, 0, pointCount);
    }

    /**
     * Returns -300.0 instead of throwing when pointCount is below 2 or knots or coeffA is
     * unallocated; otherwise findInterval picks the segment.
     */
    public double evaluate(double xVal) {
        if (pointCount < 2 || knots == null || coeffA == null) {
            return -300.0;
        }

        int segment = findInterval(xVal);
        double dx = xVal - knots[segment];

        // Horner form of a + b·dx + c·dx² + d·dx³. With the segment from the computeCoefficients
        // example, x = 0.5 gives 0 + 0.5·(0 + (3 - 2·0.5)·0.5) = 0.5.
        return coeffA[segment] + dx * (coeffB[segment] + (coeffC[segment] + coeffD[segment] * dx) * dx);
    }

    /**
     * Returns false and keeps the old state for fewer than two points. Otherwise it drops earlier
     * arrays and creates zero-filled ones, so any previous fit is lost and evaluate returns 0.0
     * for finite x until the next fit.
     */
    public boolean allocate(int pointCount) {
        if (pointCount < 2) {
            return false;
        }

        releaseArrays();

        this.pointCount = pointCount;
        coeffA = new double[pointCount];
        // One cubic per gap between knots, hence pointCount - 1 entries.
        coeffB = new double[pointCount - 1];
        coeffC = new double[pointCount - 1];
        coeffD = new double[pointCount - 1];
        knots = new double[pointCount];
        secondDerivatives = new double[pointCount];

        return true;
    }

    /**
     * Drops every array reference but leaves pointCount as is; the null checks then make
     * fitWithDefaults return false and evaluate return -300.0 until allocate runs again.
     */
    public void releaseArrays() {
        if (coeffA != null) {
            coeffA = null;
        }
        if (coeffB != null) {
            coeffB = null;
        }
        if (coeffC != null) {
            coeffC = null;
        }
        if (coeffD != null) {
            coeffD = null;
        }
        if (knots != null) {
            knots = null;
        }
        if (secondDerivatives != null) {
            secondDerivatives = null;
        }
    }
}
