/*
 * Splits the total sum of squares of the values among factors by fitting nested least-squares
 * models. Each factor in turn adds one indicator column for every level after its first. The drop
 * in residual sum of squares that those columns bring is that factor's sequential sum of squares,
 * on levels - 1 degrees of freedom. The final residual gives the error mean square, which turns
 * each effect, and all columns together, into an F statistic with a p-value from
 * Stats.opPvalueForFstat. All of this is computed once, in the constructor.
 */
package gama.extension.stats.analysis;

import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.map.GamaMap;
import gama.api.types.map.IMap;
import gama.extension.stats.Stats;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;

/** An analysis of variance of additive factors, with the sequential sum of squares of each effect. */
public class GamaAnova {

	private final IMap<String, Double> pValues = new GamaMap<>(), fStats = new GamaMap<>();
	private final double pValue, fStat;
	private final int dfNum, dfDen;

	/** Each factor gives one level label a value; the effects take the factors' names, in order. */
	public GamaAnova (IScope scope, double[] values, Map<String, List<?>> factors) {
		List<double[]> columns = new ArrayList<>();
		Map<String, double[]> effects = new GamaMap<>();
		// With no columns, rss is the squared deviation from the mean, so total is the total sum
		// of squares and the first factor is measured against it.
		double total = rss(values, columns), residual = total;
		for (Map.Entry<String, List<?>> factor : factors.entrySet()) {
			// The first label met becomes the reference level and gets no column of its own.
			List<?> labels = factor.getValue(), levels = labels.stream().distinct().toList();
			if (labels.size() != values.length) throw new GamaRuntimeException("The factor " + factor.getKey() + " has not one level a value");
			if (levels.size() < 2) throw new GamaRuntimeException("The factor " + factor.getKey() + " needs at least two levels");
			for (Object level : levels.subList(1, levels.size())) {
				columns.add(labels.stream().mapToDouble(l -> level.equals(l) ? 1 : 0).toArray());
			}
			double rss = rss(values, columns);
			// An effect counts only what earlier factors left unexplained, so the map's order
			// changes the effects.
			effects.put(factor.getKey(), new double[] { residual - rss, levels.size() - 1 });
			residual = rss;
		}
		dfNum = columns.size();
		dfDen = values.length - 1 - dfNum;
		double meanSquare = residual / dfDen;
		for (Map.Entry<String, double[]> e : effects.entrySet()) {
			// Example: 40.5 and 12.5 on 1 df each, with residual 2.5 on 5 df, give F = 40.5 / 0.5
			// = 81 and 25; overall, (55.5 - 2.5) / 2 / 0.5 = 53.
			double f = e.getValue()[0] / e.getValue()[1] / meanSquare;
			fStats.put(e.getKey(), f);
			pValues.put(e.getKey(), Stats.opPvalueForFstat(scope, f, (int) e.getValue()[1], dfDen));
		}
		fStat = (total - residual) / dfNum / meanSquare;
		pValue = Stats.opPvalueForFstat(scope, fStat, dfNum, dfDen);
	}

	/** The residual sum of squares of the least-squares fit of the values on an intercept and the columns. */
	private static double rss (double[] y, List<double[]> columns) {
		if (columns.isEmpty()) return StatUtils.populationVariance(y) * y.length;
		double[][] x = new double[y.length][columns.size()];
		for (int r = 0; r < y.length; r++) {
			for (int c = 0; c < columns.size(); c++) { x[r][c] = columns.get(c)[r]; }
		}
		OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
		ols.newSampleData(y, x);
		return ols.calculateResidualSumOfSquares();
	}

	public double getPValue () { return pValue; }

	public double getFStat () { return fStat; }

	public int getDfNum () { return dfNum; }

	public int getDfDen () { return dfDen; }

	public IMap<String, Double> getPValues () { return pValues; }

	public IMap<String, Double> getFStats () { return fStats; }
}
